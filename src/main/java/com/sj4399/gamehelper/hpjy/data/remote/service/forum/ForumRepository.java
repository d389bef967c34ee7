/*
 * Forwards forum account calls to UserProfileApi, created once through
 * RetrofitFactory.createMyApi: avatar and nickname requests go as form fields in a map, the avatar
 * upload as a multipart body.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.forum;

import com.sj4399.gamehelper.hpjy.data.api.UserProfileApi;
import com.sj4399.gamehelper.hpjy.data.model.UserAvatarEntity;
import com.sj4399.gamehelper.hpjy.data.model.forum.ForumResponseData;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.repository.util.MimeTypeResolver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ForumRepository implements ForumApi {
    private final UserProfileApi api;

    public ForumRepository() {
        api = RetrofitFactory.createMyApi(UserProfileApi.class);
    }

    @Override
    public Observable<ForumResponseData<UserAvatarEntity>> getAvatar(String uid, String accessToken) {
        Map<String, String> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("access_token", accessToken);
        // The map goes to refreshCookie, carrying uid and access_token.
        return api.refreshCookie(fields);
    }

    @Override
    public Observable<ForumResponseData> checkNickname(String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("nick", nickname);
        return api.saveNick(fields);
    }

    @Override
    public Observable<ForumResponseData> updateSignature(String path) {
        File file = new File(path);
        // The MIME type comes from the name, e.g. "/sdcard/a.png" gives image/png and an unknown
        // extension application/octet-stream; OkHttp reads the file only when it writes the
        // request, so a missing file fails then.
        RequestBody picture = RequestBody.create(MediaType.parse(MimeTypeResolver.getMimeType(path)), file);
        // The form part is named avatar and carries the file's own name, e.g. a.png.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), picture)
                .build();
        return api.uploadAvatar(body);
    }
}
