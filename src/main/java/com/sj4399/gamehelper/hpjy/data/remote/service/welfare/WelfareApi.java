package com.sj4399.gamehelper.hpjy.data.remote.service.welfare;

import com.sj4399.android.sword.response.ResponseData;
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
import com.sj4399.gamehelper.hpjy.data.model.welfare.WelfareEntity;

import rx.Observable;

/**
 * 获取热门活动api
 */
public interface WelfareApi {

    /**
     * 获取首页热门活动列表
     *
     * @param page 页数
     * @param type 类型
     */
    Observable<WelfareEntity> loadWelfareList(int page, String type);

    /**
     * 获取金额兑换列表
     *
     * @param page 页数
     */
    Observable<ExchangeGoodsListEntity> loadExchangeList(int page);

    /**
     * 获取抽奖列表
     *
     * @param page 页数
     */
    Observable<TreasureIndexEntity> loadTreasureInfo(int page);

    /**
     * 用户提交收货地址
     *
     * @param entity 收货地址信息实体类
     */
    Observable<ResponseData> saveAddress(AddressInfoEntity entity);


    /**
     * 获取用户礼品
     *
     * @param page 页数
     */
    Observable<PagedListEntity<MyGiftEntity>> loadMyGiftList(int page);

    /**
     * 用户兑换物品
     *
     * @param id 商品id
     */
    Observable<ResponseData> exchange(String id);

    /**
     * 获取商品详细内容
     *
     * @param id 商品id
     */
    Observable<TreasureDetailEntity> loadTreasureDetail(String id);

    /**
     * 用户抽奖
     *
     * @param id   商品id
     * @param nums 抽奖次数
     */
    Observable<ResponseData<TicketNumsEntity>> drawTreasure(String id, String nums);

    /**
     * 获取历史抽奖
     *
     * @param page 页数
     */
    Observable<PastTreasureListEntity> loadPastTreasures(int page);

    /**
     * 获取中奖详情
     *
     * @param id 商品id
     */
    Observable<GoodsDetailWrapperEntity> loadExchangeDetail(String id);

    /**
     * 获取历史抽奖商品详情
     *
     * @param id 商品id
     */
    Observable<TreasureDetailEntity> loadPastTreasureDetail(String id);

    /**
     * 获取抽奖记录
     *
     * @param page 页数
     */
    Observable<TreasureTicketListEntity> loadTreasureRecord(int page);

    /**
     * 获取兑换记录
     *
     * @param page 页数
     */
    Observable<ExchangeRecordListEntity> loadMyExchangeList(int page);
}
