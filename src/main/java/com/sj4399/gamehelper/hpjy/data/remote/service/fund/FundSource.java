/*
 * Lists the fund calls that FundRepository implements. Two methods emit bare entities and the rest
 * ResponseData envelopes; the methods taking a type serve either fund, while the others serve the
 * one fund that FundRepository maps them to.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.fund;

import com.sj4399.android.sword.response.ResponseData;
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

import rx.Observable;

/**
 * The two funds: the hero (wuzetian) fund and the skin fund. A fund type "1" is the hero fund,
 * "2" the skin fund.
 */
public interface FundSource {
    /** The hero fund's home, unwrapped. */
    Observable<FundSkinDataEntity> getFundInfo();

    /**
     * One page of the hero fund's prize list.
     */
    Observable<ResponseData<PagedListEntity<FundMemoEntity>>> getFundDetails(int page);

    /**
     * The Q coins exchange options, fetched by FundRepository from getHeroQuestions.
     */
    Observable<ResponseData<FundQcoinsEntity>> getQCoinsExchangeList();

    /**
     * Exchanges the given money amount to the given QQ number; both go as strings.
     */
    Observable<ResponseData<FundTotalEntity>> exchangeQCoins(String money, String qq);

    /**
     * The hero fund's task list, with no page argument.
     */
    Observable<ResponseData<PagedListEntity<FundTaskListEntity>>> getFundTaskList();

    /**
     * The skin fund's home data.
     */
    Observable<ResponseData<FundSkinIndexEntity>> getSkinFundIndex();

    /**
     * The skin draw energy, fetched by FundRepository from exchangeSkinEnergy.
     */
    Observable<ResponseData<SkinLuckDrawEnergyEntity>> getSkinLuckDrawEnergy();

    /**
     * Sends the QQ number kept for the fund.
     */
    Observable<ResponseData<FundQqEntity>> submitFundQq(String qq);

    /**
     * One page of the user's skin prizes, from getSkinMyPrize.
     */
    Observable<ResponseData<PagedListEntity<PrizeRecordEntity>>> getPrizeRecords(int page);

    /**
     * Last week's prizes of the fund named by type, one page at a time.
     */
    Observable<ResponseData<LastPrizeIndexEntity>> getLastPrizeList(int page, String type);

    /** The ranking of one fund, unwrapped. */
    Observable<FundRankingUserEntity> getFundRanking(int page, String type);
}
