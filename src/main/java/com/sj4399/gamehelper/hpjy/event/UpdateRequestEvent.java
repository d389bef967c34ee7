package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the home page to check for an update.
 */
public class UpdateRequestEvent {
}
