package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted when the server reports that the session is no longer valid; open screens close.
 */
public class AccountOfflineEvent {
}
