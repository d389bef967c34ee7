package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

/**
 * The author of the dynamic shown in the detail screen, so comment rows can mark the author's own
 * comments.
 */
public class DynamicAuthorManager {
    private static final DynamicAuthorManager INSTANCE = new DynamicAuthorManager();

    private String authorUid;

    public static DynamicAuthorManager getInstance() {
        return INSTANCE;
    }

    public void setAuthor(String uid) {
        authorUid = uid;
    }

    public boolean isAuthor(String uid) {
        return authorUid != null && authorUid.equals(uid);
    }
}
