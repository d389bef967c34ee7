package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;

/**
 * The posting ban of the current user.
 */
public class UserBanEvent {
    public UserBanPostEntity banPost;

    public UserBanEvent(UserBanPostEntity banPost) {
        this.banPost = banPost;
    }
}
