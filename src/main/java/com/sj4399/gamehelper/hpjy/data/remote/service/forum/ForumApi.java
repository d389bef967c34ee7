package com.sj4399.gamehelper.hpjy.data.remote.service.forum;

import com.sj4399.gamehelper.hpjy.data.model.UserAvatarEntity;
import com.sj4399.gamehelper.hpjy.data.model.forum.ForumResponseData;

import rx.Observable;

/**
 * The forum account of the logged-in user: its avatar (which also renews the forum cookie), the
 * nickname check and the avatar upload. Answers are forum envelopes, code 100 = success.
 */
public interface ForumApi {
    Observable<ForumResponseData<UserAvatarEntity>> getAvatar(String uid, String accessToken);

    /** Saves the nickname on the forum, which refuses one that is taken or not allowed. */
    Observable<ForumResponseData> checkNickname(String nickname);

    /** Uploads the picture at the given path as the new avatar. */
    Observable<ForumResponseData> updateSignature(String path);
}
