package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;

/**
 * A follow or unfollow went through. followState 1 means the user uid is no longer followed,
 * higher values that it is followed; position is the row that asked for it.
 */
public class FollowChangedEvent implements RxActivitySubscriber.OnTop {
    public int followState;
    public String uid;
    public int position;

    public FollowChangedEvent(int followState, String uid) {
        this.followState = followState;
        this.uid = uid;
    }
}
