package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow changes made on the dynamic screens since their data was last loaded, by uid: a user
 * followed or unfollowed from one row shows that state on every row of the same author until a
 * reload brings the server's state.
 */
public class DynamicFollowCache {
    private static final DynamicFollowCache INSTANCE = new DynamicFollowCache();

    private final Map<String, Boolean> follows = new HashMap<>();

    public static DynamicFollowCache getInstance() {
        return INSTANCE;
    }

    public synchronized void addFollow(String uid) {
        follows.put(uid, true);
    }

    public synchronized void removeFollow(String uid) {
        follows.put(uid, false);
    }

    public synchronized void clear() {
        follows.clear();
    }

    /** The changed state of uid, or loaded when it was not changed. */
    public synchronized boolean isFollowed(String uid, boolean loaded) {
        Boolean changed = follows.get(uid);
        return changed != null ? changed : loaded;
    }
}
