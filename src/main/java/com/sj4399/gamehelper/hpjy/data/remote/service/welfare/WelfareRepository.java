/*
 * Sends welfare, exchange and treasure-draw requests through one WelfareService built in the
 * constructor. Parameter maps come from RequestSigner helpers, with any extra fields added
 * afterwards. List pages use buildPageParams, single items use buildIdParams and the address form
 * uses buildCommonParams. List and detail reads are unwrapped by ApiResultTransformer. saveAddress
 * also updates the cached user store info after a successful save.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.welfare;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.api.WelfareService;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.AddressInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeRecordListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GoodsDetailWrapperEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TicketNumsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.WelfareEntity;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Methods that compose ApiResultTransformer emit the unwrapped entity. exchange, drawTreasure
 * and saveAddress emit ResponseData itself.
 */
public class WelfareRepository implements WelfareApi {
    /**
     * Package-private, so code in this package can read or replace the service after construction.
     */
    WelfareService api;

    public WelfareRepository() {
        api = RetrofitFactory.createApi(WelfareService.class);
    }

    @Override
    public Observable<WelfareEntity> loadWelfareList(int page, String type) {
        Map<String, String> params = RequestSigner.buildPageParams(page);
        // The type field is added after buildPageParams returns, alongside whatever paging fields
        // that helper placed.
        params.put("type", type);
        return api.getActivityList(params).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ExchangeGoodsListEntity> loadExchangeList(int pageIndex) {
        // The page index goes straight to buildPageParams with no bounds check here; the other
        // page-based loaders in this class do the same.
        return api.getExchangeList(RequestSigner.buildPageParams(pageIndex))
                .compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<GoodsDetailWrapperEntity> loadExchangeDetail(String id) {
        // buildIdParams wraps the id. The same helper feeds loadTreasureDetail,
        // loadPastTreasureDetail, exchange and drawTreasure.
        return api.getExchangeDetail(RequestSigner.buildIdParams(id)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<TreasureDetailEntity> loadTreasureDetail(String id) {
        return api.getTreasureDetail(RequestSigner.buildIdParams(id)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<TreasureDetailEntity> loadPastTreasureDetail(String id) {
        return api.getPastTreasureDetail(RequestSigner.buildIdParams(id)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<TreasureIndexEntity> loadTreasureInfo(int pageIndex) {
        return api.getTreasureList(RequestSigner.buildPageParams(pageIndex)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ResponseData> exchange(String id) {
        // No transformer is applied, so the subscriber has to read success or failure from the
        // response itself.
        return api.exchange(RequestSigner.buildIdParams(id));
    }

    @Override
    public Observable<ExchangeRecordListEntity> loadMyExchangeList(int page) {
        return api.getMyExchangeList(RequestSigner.buildPageParams(page)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ResponseData> saveAddress(final AddressInfoEntity address) {
        // Starts from the common parameters because this request carries no id or page. The name,
        // qq, phone and address fields are then taken from the entity.
        Map<String, String> params = RequestSigner.buildCommonParams();
        params.put("name", address.name);
        params.put("qq", address.qq);
        params.put("phone", address.phone);
        params.put("address", address.address);
        // The map step runs for every emitted response, success or not, and returns that same
        // response. It therefore adds a side effect without changing what subscribers receive.
        return api.setExchangeAddress(params).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData response) {
                if (response.isSuccess()) {
                    // The cache is touched only when a store info object already exists. With none
                    // cached, a successful save changes nothing locally.
                    UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
                    if (userStoreInfoEntity != null) {
                        // Stores a reference to the caller's entity, so later edits to that object
                        // also show in the cached store info.
                        userStoreInfoEntity.address = address;
                        UserManager.getInstance().refreshStoreInfo();
                    }
                }
                return response;
            }
        });
    }

    @Override
    public Observable<PastTreasureListEntity> loadPastTreasures(int page) {
        return api.getPastTreasures(RequestSigner.buildPageParams(page)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ResponseData<TicketNumsEntity>> drawTreasure(String id, String nums) {
        // The first argument goes through buildIdParams and the second is sent as "nums".
        Map<String, String> params = RequestSigner.buildIdParams(id);
        // The nums value is sent exactly as given; the draw count is not parsed or checked here.
        params.put("nums", nums);
        return api.getTreasure(params);
    }

    @Override
    public Observable<TreasureTicketListEntity> loadTreasureRecord(int page) {
        return api.getMyTreasureList(RequestSigner.buildPageParams(page)).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<PagedListEntity<MyGiftEntity>> loadMyGiftList(int page) {
        return api.getLibaoList(RequestSigner.buildPageParams(page)).compose(ApiResultTransformer.apiResultTransformer());
    }
}
