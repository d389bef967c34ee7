package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the dynamic feeds to reload.
 */
public class DynamicRefreshEvent {
}
