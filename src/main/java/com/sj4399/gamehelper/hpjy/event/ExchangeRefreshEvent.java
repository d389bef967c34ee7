package com.sj4399.gamehelper.hpjy.event;

/**
 * Receipt information was sent for an exchange or a prize; the record lists reload.
 */
public class ExchangeRefreshEvent {
}
