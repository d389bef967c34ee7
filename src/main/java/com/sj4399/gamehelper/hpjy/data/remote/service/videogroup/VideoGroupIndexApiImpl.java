/*
 * Requests one page of a video group through VideoGroupService, which is created once in the
 * constructor.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.videogroup;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.VideoGroupService;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;

import java.util.Map;

import rx.Observable;

/**
 * A page of one video collection (service/video/GroupList); the collection goes as "id".
 */
public class VideoGroupIndexApiImpl implements VideoGroupIndexApi {
    private final VideoGroupService api;

    public VideoGroupIndexApiImpl() {
        api = RetrofitFactory.createApi(VideoGroupService.class);
    }

    @Override
    public Observable<ResponseData<VideoGroupIndexEntity>> loadVideoGroupIndex(int type, int page) {
        // put is called on the map that buildPageParams returns, so that map must be mutable.
        Map<String, String> params = RequestSigner.buildPageParams(page);
        // The type argument becomes the group id, e.g. type 7 and page 2 send the page-2
        // parameters plus id "7".
        params.put("id", String.valueOf(type));
        // The map is sent as built, with no signParams pass.
        return api.getVideoGroups(params);
    }
}
