package com.sj4399.gamehelper.hpjy.data.model.message;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The answer of service/dynamic/Follow (follow or unfollow a user); callers read only the envelope.
 */
public class FollowEntity implements DisplayItem {
}
