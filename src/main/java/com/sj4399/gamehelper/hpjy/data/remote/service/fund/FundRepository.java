/*
 * Maps each fund call to one FundApi endpoint and builds its parameters with RequestSigner:
 * buildCommonParams when there are no arguments, buildPageParams for a page, signParams over a map
 * for qq and money. getFundInfo and getFundRanking pass the result through ApiResultTransformer
 * and emit the entity itself; the others return the ResponseData envelope for the caller to check.
 * A type argument picks between hero and skin endpoints by comparing it with HERO_FUND.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.fund;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.FundApi;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQcoinsEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingUserEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTaskListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTotalEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.SkinLuckDrawEnergyEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FundRepository implements FundSource {
    /**
     * The type value that selects the hero endpoints; any other value, "2" or null included,
     * selects the skin endpoints, and calling equals on the constant keeps a null type from
     * throwing.
     */
    private static final String HERO_FUND = "1";

    private final FundApi api;

    public FundRepository() {
        api = RetrofitFactory.createApi(FundApi.class);
    }

    @Override
    public Observable<FundSkinDataEntity> getFundInfo() {
        // The transformer yields the bare FundSkinDataEntity that the return type asks for.
        return api.getHeroFundHome(RequestSigner.buildCommonParams())
                .compose(ApiResultTransformer.<FundSkinDataEntity>apiResultTransformer());
    }

    @Override
    public Observable<ResponseData<PagedListEntity<FundMemoEntity>>> getFundDetails(int page) {
        // Reads one page of the hero fund's prize list.
        return api.getHeroPrizeList(RequestSigner.buildPageParams(page));
    }

    @Override
    public Observable<ResponseData<FundQcoinsEntity>> getQCoinsExchangeList() {
        // The exchange list is fetched from getHeroQuestions with only the common parameters.
        return api.getHeroQuestions(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<FundTotalEntity>> exchangeQCoins(String money, String qq) {
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        params.put("qq", qq);
        // money and qq are sent as the caller gives them, with no check here, e.g. money "10" goes
        // as {money "10", qq ...}.
        return api.exchangeHeroQuestion(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<PagedListEntity<FundTaskListEntity>>> getFundTaskList() {
        return api.getHeroTaskList(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<FundSkinIndexEntity>> getSkinFundIndex() {
        return api.getSkinFundHome(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<SkinLuckDrawEnergyEntity>> getSkinLuckDrawEnergy() {
        // Energy is fetched through exchangeSkinEnergy with only the common parameters.
        return api.exchangeSkinEnergy(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<FundQqEntity>> submitFundQq(String qq) {
        Map<String, String> params = new HashMap<>();
        params.put("qq", qq);
        return api.setFundQq(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<PagedListEntity<PrizeRecordEntity>>> getPrizeRecords(int page) {
        return api.getSkinMyPrize(RequestSigner.buildPageParams(page));
    }

    @Override
    public Observable<ResponseData<LastPrizeIndexEntity>> getLastPrizeList(int page, String type) {
        Map<String, String> params = RequestSigner.buildPageParams(page);
        // Both branches take the same page map, e.g. page 1 with type "1" calls
        // getHeroLastWeekPrize, with type "2" getSkinLastWeekPrize.
        return HERO_FUND.equals(type) ? api.getHeroLastWeekPrize(params) : api.getSkinLastWeekPrize(params);
    }

    @Override
    public Observable<FundRankingUserEntity> getFundRanking(int page, String type) {
        Map<String, String> params = RequestSigner.buildPageParams(page);
        // The endpoint is chosen first and the transformer is applied to whichever Observable was
        // picked, so both rankings emit the bare entity.
        return (HERO_FUND.equals(type) ? api.getHeroRank(params) : api.getSkinRank(params))
                .compose(ApiResultTransformer.<FundRankingUserEntity>apiResultTransformer());
    }
}
