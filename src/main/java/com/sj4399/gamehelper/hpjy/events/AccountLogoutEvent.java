package com.sj4399.gamehelper.hpjy.events;

/**
 * Posted after a screen closed because the session went offline.
 */
public class AccountLogoutEvent {
}
