package com.sj4399.gamehelper.hpjy.event;

/**
 * A tap in the editor's mentioned-contacts row: action 1001 opens the contact picker, 1002
 * removes the contact at index target.
 */
public class ContactActionEvent {
    public int action;
    public int target;

    public ContactActionEvent(int action, int target) {
        this.action = action;
        this.target = target;
    }
}
