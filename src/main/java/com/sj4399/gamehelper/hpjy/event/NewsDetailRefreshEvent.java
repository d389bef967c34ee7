package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the news page to reload.
 */
public class NewsDetailRefreshEvent {
}
