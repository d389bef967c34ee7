package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;

/**
 * A tap on a follow button: type 1 follows, 2 unfollows the user uid shown at position.
 */
public class FollowEvent implements RxActivitySubscriber.OnTop {
    public int type;
    public String uid;
    public int position;

    public FollowEvent(int type, String uid, int position) {
        this.type = type;
        this.uid = uid;
        this.position = position;
    }
}
