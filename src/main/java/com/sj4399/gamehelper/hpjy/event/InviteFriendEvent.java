package com.sj4399.gamehelper.hpjy.event;

/**
 * The invite button of the task page was tapped.
 */
public class InviteFriendEvent {
}
