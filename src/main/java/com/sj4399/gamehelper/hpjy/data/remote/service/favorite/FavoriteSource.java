package com.sj4399.gamehelper.hpjy.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;

import rx.Observable;

/**
 * The user's favourites. A type names the kind of content (e.g. 2 strategies, 3 videos); an
 * action is 1 to collect and 2 to cancel.
 */
public interface FavoriteSource {
    Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(int type, int page);

    /** Collects (action 1) or cancels (action 2) the items whose ids are given, comma-separated. */
    Observable<ResponseData<EmptyDataEntity>> collect(int type, int action, String ids);

    /** Code 10000 when the item is among the favourites. */
    Observable<ResponseData<EmptyDataEntity>> queryCollectStatus(String id, int type);
}
