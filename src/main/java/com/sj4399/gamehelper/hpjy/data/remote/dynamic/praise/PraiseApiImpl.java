/*
 * Implements the praise contract with a Retrofit PraiseService built once in the constructor.
 * Listing praisers signs a map of the id and the page, while praising a post or a comment sends
 * buildIdParams output to separate endpoints.
 */
package com.sj4399.gamehelper.hpjy.data.remote.dynamic.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseWrapperEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.PraiseService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PraiseApiImpl implements PraiseApi {

    private PraiseService api;

    public PraiseApiImpl() {
        api = RetrofitFactory.createApi(PraiseService.class);
    }

    @Override
    public Observable<ResponseData<PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>>>>
    fetchPraisers(String dynamicId, int page) {
        // The post id goes under the plain key id rather than dynamic_id; for example, dynamicId
        // "88" with page 2 becomes id=88, page=2 before signing.
        Map<String, String> ids = new HashMap<>();
        ids.put("id", dynamicId);
        ids.put("page", String.valueOf(page));
        return api.getPraiseContentList(RequestSigner.signParams(ids));
    }

    @Override
    public Observable<ResponseData> praisePost(String dynamicId) {
        // praisePost and praiseComment send identical id parameters. Only the endpoint,
        // getPraiseContent or getPraiseComment, tells them apart.
        return api.getPraiseContent(RequestSigner.buildIdParams(dynamicId));
    }

    @Override
    public Observable<ResponseData> praiseComment(String commentId) {
        return api.getPraiseComment(RequestSigner.buildIdParams(commentId));
    }
}
