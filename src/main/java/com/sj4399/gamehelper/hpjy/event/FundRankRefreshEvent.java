package com.sj4399.gamehelper.hpjy.event;

/**
 * A fund draw finished; the fund page reloads.
 */
public class FundRankRefreshEvent {
}
