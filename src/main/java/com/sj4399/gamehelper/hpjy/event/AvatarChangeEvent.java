package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted when the user's avatar or profile may have changed; changeType 1 means a new avatar was
 * uploaded, so its cached image must be dropped.
 */
public class AvatarChangeEvent {
    public int changeType;

    public AvatarChangeEvent(int changeType) {
        this.changeType = changeType;
    }
}
