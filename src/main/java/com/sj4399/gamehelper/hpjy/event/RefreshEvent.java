package com.sj4399.gamehelper.hpjy.event;

/**
 * The user's store info (coins, level) was reloaded.
 */
public class RefreshEvent {
}
