package com.sj4399.gamehelper.hpjy.event;

/**
 * A skin exchange was completed; the exchange records reload.
 */
public class SkinExchangeRefreshEvent {
}
