package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the mine page to redraw its user header.
 */
public class LoginEvent {
}
