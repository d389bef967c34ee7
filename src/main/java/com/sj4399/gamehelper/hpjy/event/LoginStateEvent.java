package com.sj4399.gamehelper.hpjy.event;

/**
 * Login state changes: 10 logged in, 11 login failed, 12 logged out, 13 login cancelled,
 * 20000 refused with a message.
 */
public class LoginStateEvent {
    public int state;
    public String message;

    public LoginStateEvent(int state) {
        this.state = state;
    }

    public LoginStateEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
