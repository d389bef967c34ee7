package com.sj4399.android.sword.tracking;

import android.content.Context;

import com.sj4399.android.sword.analytics.umeng.UmengAnalyticImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each UI action to a fixed event id and forwards it to one Tracker. Methods taking a name
 * send it as the single "name" parameter; the others send the bare event with no parameters.
 */
public class EventTracker {

    /*************************************
     * Variables & objects
     ************************************/
    private Tracker tracker;

    /*************************************
     * SingleTon
     ************************************/
    public EventTracker() {
        // Each instance gets its own UmengAnalyticImpl, including one built through this public
        // constructor; only getInstance shares a single tracker.
        tracker = new UmengAnalyticImpl();
    }

    /**
     * Holder is initialized on the first getInstance call, not when EventTracker loads, and JVM
     * class initialization builds INSTANCE once even across threads.
     */
    private static class Holder {
        public static final EventTracker INSTANCE = new EventTracker();
    }

    public static EventTracker getInstance() {
        // Always returns the same instance; objects made with new EventTracker() do not share its
        // tracker.
        return Holder.INSTANCE;
    }

    /*************************************
     * Functionality-specific methods
     ************************************/
    public void startTracking(Context context) {
        // Lifecycle calls pass straight through; pairing start, pause and stop correctly is left
        // to the caller and the tracker implementation.
        tracker.startTracking(context);
    }

    public void pauseTracking(Context context) {
        tracker.pauseTracking(context);
    }

    /**
     * No copy of the page name is kept here; whatever state exists lives in the tracker.
     */
    public void onPageStart(String pageName) {
        tracker.onPageStart(pageName);
    }

    public void onPageEnd(String pageName) {
        tracker.onPageEnd(pageName);
    }

    public void stopTracking(Context context) {
        tracker.stopTracking(context);
    }

    //>> index ======================================
    /**
     * send tracking event
     * 底部四个tab
     *
     * @param name
     */
    public void trackHomeBottomLayout(Context context, String name) {
        // Bottom-tab clicks can also be sent through the per-tab methods further down; each uses
        // its own id, so calling both records two events.
        tracker.onEventWithParams(context, "home_bottom_layout", buildParams(name));
    }

    /**
     * send tracking event
     * 二级tab标签
     *
     * @param name
     */
    public void trackHomeIndexFragmentTab(Context context, String name) {
        tracker.onEventWithParams(context, "home_index_fragment_tab", buildParams(name));
    }

    /**
     * send tracking event
     * 首页推荐模块的搜索icon
     */
    public void trackHomeSearch(Context context) {
        // Parameterless events go through onEvent, which gets no map at all rather than an empty
        // one.
        tracker.onEvent(context, "home_search");
    }

    /**
     * send tracking event
     * 首页的banner模块
     *
     * @param name
     */
    public void trackHomeIndexBanner(Context context, String name) {
        tracker.onEventWithParams(context, "home_index_banner", buildParams(name));
    }

    /**
     * send tracking event
     * 二级tab中的“更多”
     *
     * @param name
     */
    public void trackHomeHotFragmentModule(Context context, String name) {
        tracker.onEventWithParams(context, "home_hot_fragment_module", buildParams(name));
    }

    /**
     * send tracking event
     * 热门推荐模块
     *
     * @param name
     */
    public void trackHomeHotRecommedList(Context context, String name) {
        // The id string is spelled "recommed"; changing the spelling sends a different event id.
        tracker.onEventWithParams(context, "home_hot_recommed_list", buildParams(name));
    }

    /**
     * send tracking event
     * 精彩资讯
     *
     */
    public void trackHomeNewsList(Context context) {
        tracker.onEvent(context, "home_news_list");
    }

    //<< =============================

    //>> video  ======================================
    /**
     * send tracking event
     * 视频Banner
     *
     * @param name
     */
    public void trackVideoBanner(Context context, String name) {
        tracker.onEventWithParams(context, "video_banner", buildParams(name));
    }

    /**
     * send tracking event
     * 视频模块搜索
     */
    public void trackVideoSearch(Context context) {
        tracker.onEvent(context, "video_search");
    }

    /**
     * send tracking event
     * 视频模块的换一批
     *
     * @param name
     */
    public void trackVideoChangeBatch(Context context, String name) {
        tracker.onEventWithParams(context, "video_change_batch", buildParams(name));
    }

    /**
     * send tracking event
     * 视频模块板块更多
     *
     * @param name
     */
    public void trackVideoSectionMore(Context context, String name) {
        tracker.onEventWithParams(context, "video_section_more", buildParams(name));
    }

    /**
     * send tracking event
     * 视频点击
     *
     * @param name
     */
    public void trackVideoSectionList(Context context, String name) {
        // Shares its description with trackVideoSectionListTitle but sends a separate id, so the
        // two are counted apart.
        tracker.onEventWithParams(context, "video_section_list", buildParams(name));
    }

    /**
     * send tracking event
     * 视频点击
     *
     * @param name
     */
    public void trackVideoSectionListTitle(Context context, String name) {
        // Separate id from video_section_list; the two events are never merged here.
        tracker.onEventWithParams(context, "video_section_list_title", buildParams(name));
    }

    //<< =============================

    //>> mine =======================================
    /**
     * send tracking event
     * 我的收藏
     */
    public void trackMineCollection(Context context) {
        tracker.onEvent(context, "mine_collection");
    }

    /**
     * send tracking event
     * 我的奖励
     */
    public void trackMineAward(Context context) {
        tracker.onEvent(context, "mine_award");
    }

    /**
     * send tracking event
     * 设置页面
     */
    public void trackMineSetting(Context context) {
        tracker.onEvent(context, "mine_setting");
    }

    /**
     * send tracking event
     * 设置页面功能模块
     *
     * @param name
     */
    public void trackMineSettingModule(Context context, String name) {
        tracker.onEventWithParams(context, "mine_setting_module", buildParams(name));
    }

    /**
     * send tracking event
     * 登出登录
     *
     * @param name
     */
    public void trackSettingLoginOrLogout(Context context, String name) {
        // Login and logout share this one id; only name can tell them apart.
        tracker.onEventWithParams(context, "setting_login_or_logout", buildParams(name));
    }

    /**
     * send tracking event
     * 收藏页点击tab
     *
     * @param name
     */
    public void trackFavoriteTab(Context context, String name) {
        tracker.onEventWithParams(context, "favorite_tab", buildParams(name));
    }

    /**
     * send tracking event
     * 收藏页编辑按钮
     */
    public void trackFavoriteEdit(Context context) {
        tracker.onEvent(context, "favorite_edit");
    }

    //<< =============================

    //>> heroskin ====================================
    /**
     * send tracking event
     * 英雄皮肤引导页消失
     */
    public void trackHeroskinWindowDisappear(Context context) {
        tracker.onEvent(context, "heroskin_window_disappear");
    }

    /**
     * send tracking event
     * 英雄皮肤标签模块
     *
     * @param name
     */
    public void trackHeroskinTabsModule(Context context, String name) {
        tracker.onEventWithParams(context, "heroskin_tabs_module", buildParams(name));
    }

    /**
     * send tracking event
     * 英雄查询模块
     *
     * @param name
     */
    public void trackQueryHeroModule(Context context, String name) {
        tracker.onEventWithParams(context, "query_hero_module", buildParams(name));
    }

    //<< =============================

    //>> welfare ===================================
    /**
     * send tracking event
     * 个人礼包
     */
    public void trackWelfareGift(Context context) {
        tracker.onEvent(context, "welfare_gift");
    }

    /**
     * send tracking event
     * 我的派对
     */
    public void trackWelfareParty(Context context) {
        tracker.onEvent(context, "welfare_party");
    }

    /**
     * send tracking event
     * 选择英雄和角色
     *
     * @param name
     */
    public void trackHomeStrategyHeroSelector(Context context, String name) {
        tracker.onEventWithParams(context, "home_strategy_hero_selector", buildParams(name));
    }

    /**
     * send tracking event
     * 攻略列表
     *
     * @param name
     */
    public void trackHomeStrategyList(Context context, String name) {
        tracker.onEventWithParams(context, "home_strategy_list", buildParams(name));
    }

    /**
     * send tracking event
     * 点击下载
     */
    public void trackHomeHotGameDown(Context context) {
        tracker.onEvent(context, "home_hot_game_down");
    }

    /**
     * send tracking event
     * 点击更新
     */
    public void trackHomeHotGameUpdate(Context context) {
        tracker.onEvent(context, "home_hot_game_update");
    }

    /**
     * send tracking event
     * 点击启动
     */
    public void trackHomeHotGameStart(Context context) {
        tracker.onEvent(context, "home_hot_game_start");
    }

    /**
     * send tracking event
     * 分类
     *
     * @param name
     */
    public void trackHomeVideoCategory(Context context, String name) {
        tracker.onEventWithParams(context, "home_video_category", buildParams(name));
    }

    /**
     * send tracking event
     * 收藏，收藏/取消收藏
     *
     * @param name
     */
    public void trackHomevideoCollection(Context context, String name) {
        // Collecting and uncollecting share this one id; only name can tell them apart.
        tracker.onEventWithParams(context, "homevideo_collection", buildParams(name));
    }

    /**
     * send tracking event
     * 点击banner
     *
     * @param name
     */
    public void trackActivityCenterBanner(Context context, String name) {
        tracker.onEventWithParams(context, "activity_center_banner", buildParams(name));
    }

    /**
     * send tracking event
     * 点击我的派对条目
     *
     * @param name
     */
    public void trackActivityCenterParty(Context context, String name) {
        tracker.onEventWithParams(context, "activity_center_party", buildParams(name));
    }

    /**
     * send tracking event
     * 点击个人记录条目
     *
     * @param name
     */
    public void trackActivityCenterGift(Context context, String name) {
        tracker.onEventWithParams(context, "activity_center_gift", buildParams(name));
    }

    /**
     * send tracking event
     * 点击金币兑换条目
     *
     * @param name
     */
    public void trackSkinCoinExchange(Context context, String name) {
        tracker.onEventWithParams(context, "skin_coin_exchange", buildParams(name));
    }

    /**
     * send tracking event
     * 点击碎片兑换条目
     *
     * @param name
     */
    public void trackSkinFragmentExchange(Context context, String name) {
        tracker.onEventWithParams(context, "skin_fragment_exchange", buildParams(name));
    }

    /**
     * send tracking event
     * 兑换记录
     */
    public void trackSkinExchangeRecord(Context context) {
        tracker.onEvent(context, "skin_exchange_record");
    }

    /**
     * send tracking event
     * 点击我的表现
     *
     * @param name
     */
    public void trackMineNavigation(Context context, String name) {
        tracker.onEventWithParams(context, "mine_navigation", buildParams(name));
    }

    /**
     * send tracking event
     * 点击收益及支出
     */
    public void trackMineIncomeAndExpense(Context context) {
        tracker.onEvent(context, "mine_income_and_expense");
    }

    /**
     * send tracking event
     * 设置签到闹钟
     *
     * @param name
     */
    public void trackSignAlarmClockRemind(Context context, String name) {
        tracker.onEventWithParams(context, "sign_alarm_clock_remind", buildParams(name));
    }

    /**
     * send tracking event
     * 规则按钮
     *
     * @param name
     */
    public void trackRuleButton(Context context, String name) {
        tracker.onEventWithParams(context, "rule_button", buildParams(name));
    }

    /**
     * send tracking event
     * 签到item
     *
     * @param name
     */
    public void trackSignList(Context context, String name) {
        tracker.onEventWithParams(context, "sign_list", buildParams(name));
    }

    /**
     * send tracking event
     *
     * @param name
     */
    public void trackSignDays(Context context, String name) {
        // The value travels as text under "name"; a numeric day count must be turned into a string
        // by the caller.
        tracker.onEventWithParams(context, "sign_days", buildParams(name));
    }

    /**
     * send tracking event
     */
    public void trackExchangeCenterList(Context context) {
        // Sent without parameters, unlike trackExchangeButton, which carries a name.
        tracker.onEvent(context, "exchange_center_list");
    }

    /**
     * send tracking event
     * 点击兑换
     *
     * @param name
     */
    public void trackExchangeButton(Context context, String name) {
        tracker.onEventWithParams(context, "exchange_button", buildParams(name));
    }

    /**
     * send tracking event
     * 点击任务
     *
     * @param name
     */
    public void trackTasksListItem(Context context, String name) {
        tracker.onEventWithParams(context, "tasks_list_item", buildParams(name));
    }

    /**
     * send tracking event
     * 分享应用&游戏回调
     *
     * @param name
     */
    public void trackShareAppAndGame(Context context, String name) {
        tracker.onEventWithParams(context, "share_app_and_game", buildParams(name));
    }

    /**
     * send tracking event
     * 点击游戏管理的录屏入口
     */
    public void trackGameManagePlayVideo(Context context) {
        tracker.onEvent(context, "game_manage_play_video");
    }

    /**
     * send tracking event
     * 补充资料模块
     *
     * @param name
     */
    public void trackMineDatamodify(Context context, String name) {
        tracker.onEventWithParams(context, "mine_datamodify", buildParams(name));
    }

    /**
     * send tracking event
     * 保存QQ号
     */
    public void trackUserQqSave(Context context) {
        // Only the save action is recorded; the QQ number itself is not included in the event.
        tracker.onEvent(context, "user_qq_save");
    }

    /**
     * send tracking event
     * 点击游戏下载按钮
     *
     * @param name
     */
    public void trackGamemanageDownloadButton(Context context, String name) {
        tracker.onEventWithParams(context, "gamemanage_download_button", buildParams(name));
    }

    /**
     * send tracking event
     * 填写收货地址模块
     *
     * @param name
     */
    public void trackUserReceiptInfo(Context context, String name) {
        // Whatever is passed as name reaches the tracker unchanged; no address fields are added
        // here.
        tracker.onEventWithParams(context, "user_receipt_info", buildParams(name));
    }

    /**
     * send tracking event
     * 提交收货地址模块
     *
     * @param name
     */
    public void trackReceiptInfoSubmit(Context context, String name) {
        // As with user_receipt_info, name is forwarded unchanged and no address data is attached
        // here.
        tracker.onEventWithParams(context, "receipt_info_submit", buildParams(name));
    }

    /**
     * send tracking event
     * 跳转我的夺宝/我的兑换
     *
     * @param name
     */
    public void trackMytreasureAndMyexchangeButton(Context context, String name) {
        // The id ends in a capital "Button" and is sent exactly as written, so changing its case
        // sends a different id.
        tracker.onEventWithParams(context, "mytreasure_and_myexchange_Button", buildParams(name));
    }

    /**
     * send tracking event
     * 夺宝列表item
     *
     * @param name
     */
    public void trackCoinTreasureList(Context context, String name) {
        tracker.onEventWithParams(context, "coin_treasure_list", buildParams(name));
    }

    /**
     * send tracking event
     * 我的夺宝列表
     */
    public void trackMyTreasureList(Context context) {
        tracker.onEvent(context, "my_treasure_list");
    }

    /**
     * send tracking event
     * 往期列表
     *
     * @param name
     */
    public void trackTreasureCenterPastList(Context context, String name) {
        // Separate id from treasure_past_list, which covers items reached through the "more" page.
        tracker.onEventWithParams(context, "treasure_center_past_list", buildParams(name));
    }

    /**
     * send tracking event
     * 往期列表 更多
     */
    public void trackTreasurePastMore(Context context) {
        // Sent without parameters; clicks inside the expanded past list go to
        // trackTreasurePastList instead.
        tracker.onEvent(context, "treasure_past_more");
    }

    /**
     * send tracking event
     * 往期列表 更多 点击
     *
     * @param name
     */
    public void trackTreasurePastList(Context context, String name) {
        tracker.onEventWithParams(context, "treasure_past_list", buildParams(name));
    }

    /**
     * send tracking event
     * 兑换详情界面 的 兑换按钮
     *
     * @param name
     */
    public void trackExchangeDetailExchangeButton(Context context, String name) {
        tracker.onEventWithParams(context, "exchange_detail_exchange_button", buildParams(name));
    }

    /**
     * send tracking event
     * 视频合集 的 条目
     *
     * @param name
     */
    public void trackVideoCollectionListItem(Context context, String name) {
        tracker.onEventWithParams(context, "video_collection_list_item", buildParams(name));
    }

    /**
     * send tracking event
     * 动态首页 跳转 消息管理
     *
     * @param name
     */
    public void trackDynamicMessageButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_message_button", buildParams(name));
    }

    /**
     * send tracking event
     * 消息管理 点入消息item
     *
     * @param name
     */
    public void trackMessageManager(Context context, String name) {
        tracker.onEventWithParams(context, "message_manager", buildParams(name));
    }

    /**
     * send tracking event
     * 发表动态
     *
     * @param name
     */
    public void trackDynamicEditMessageButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_edit_message_button", buildParams(name));
    }

    /**
     * send tracking event
     * 长按动态删除
     *
     * @param name
     */
    public void trackDynamicDynamicDeleteButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_dynamic_delete_button", buildParams(name));
    }

    /**
     * send tracking event
     * 点击讨论
     *
     * @param name
     */
    public void trackDynamicCommentButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_comment_button", buildParams(name));
    }

    /**
     * send tracking event
     * 点击赞
     *
     * @param name
     */
    public void trackDynamicPraiseButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_praise_button", buildParams(name));
    }

    /**
     * send tracking event
     * 点击评论的赞
     *
     * @param name
     */
    public void trackDynamicCommentPraiseButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_comment_praise_button", buildParams(name));
    }

    /**
     * send tracking event
     * 点击查看更多赞
     *
     * @param name
     */
    public void trackDynamicPraiseListClick(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_praise_list_click", buildParams(name));
    }

    /**
     * send tracking event
     * 长按自己评论删除
     *
     * @param name
     */
    public void trackDynamicCommentDeleteButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_comment_delete_button", buildParams(name));
    }

    /**
     * send tracking event
     * 发表动态时删除图片
     *
     * @param name
     */
    public void trackDynamicEditImageDelete(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_edit_image_delete", buildParams(name));
    }

    /**
     * send tracking event
     * 发表动态时添加图片
     *
     * @param name
     */
    public void trackDynamicEditImageAdd(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_edit_image_add", buildParams(name));
    }

    /**
     * send tracking event
     * 动态页item
     *
     * @param name
     */
    public void trackHomeDynamicList(Context context, String name) {
        tracker.onEventWithParams(context, "home_dynamic_list", buildParams(name));
    }

    /**
     * send tracking event
     * 关注与取消关注
     *
     * @param name
     */
    public void trackFollowButton(Context context, String name) {
        // Following and unfollowing share this one id; only name can tell them apart.
        tracker.onEventWithParams(context, "follow_button", buildParams(name));
    }

    /**
     * send tracking event
     * 个人主页的tab
     *
     * @param name
     */
    public void trackPersonalHomePageSection(Context context, String name) {
        tracker.onEventWithParams(context, "personal_home_page_section", buildParams(name));
    }

    /**
     * send tracking event
     * 读取图片列表图片入口的访问量
     *
     * @param name
     */
    public void trackPictureListEnter(Context context, String name) {
        tracker.onEventWithParams(context, "picture_list_enter", buildParams(name));
    }

    /**
     * send tracking event
     * 点击个人中心和他人个人主面的头像
     *
     * @param name
     */
    public void trackUserIcon(Context context, String name) {
        // Avatar clicks use user_icon and nickname clicks use user_name; the two are counted
        // separately.
        tracker.onEventWithParams(context, "user_icon", buildParams(name));
    }

    /**
     * send tracking event
     * 点击个人中心和他人个人主面的昵称
     *
     * @param name
     */
    public void trackUserName(Context context, String name) {
        tracker.onEventWithParams(context, "user_name", buildParams(name));
    }

    /**
     * send tracking event
     * 点击添加好友页面头像
     *
     * @param name
     */
    public void trackRecommendFriendAvatar(Context context, String name) {
        // Separate from user_icon, so avatar clicks on the add-friend page are not counted with
        // profile avatar clicks.
        tracker.onEventWithParams(context, "recommend_friend_avatar", buildParams(name));
    }

    /**
     * send tracking event
     * 点击消息管理二级tab
     *
     * @param name
     */
    public void trackMessageManagerTab(Context context, String name) {
        // Separate id from message_manager, so tab switches and item opens are counted apart.
        tracker.onEventWithParams(context, "message_manager_tab", buildParams(name));
    }

    /**
     * send tracking event
     * splash点击
     *
     * @param name
     */
    public void trackSplashModule(Context context, String name) {
        tracker.onEventWithParams(context, "splash_module", buildParams(name));
    }

    /**
     * send tracking event
     * 首页底部tab--1--首页
     *
     * @param name
     */
    public void trackHomeBottomLayoutIndex(Context context, String name) {
        // Each bottom tab has its own id here, unlike trackHomeBottomLayout, which sends all four
        // tabs under one id.
        tracker.onEventWithParams(context, "home_bottom_layout_index", buildParams(name));
    }

    /**
     * send tracking event
     * 首页底部tab--2--视频
     *
     * @param name
     */
    public void trackHomeBottomLayoutVideo(Context context, String name) {
        tracker.onEventWithParams(context, "home_bottom_layout_video", buildParams(name));
    }

    /**
     * send tracking event
     * 首页底部tab--3--动态
     *
     * @param name
     */
    public void trackHomeBottomLayoutDynamic(Context context, String name) {
        tracker.onEventWithParams(context, "home_bottom_layout_dynamic", buildParams(name));
    }

    /**
     * send tracking event
     * 首页底部tab--4--我的
     *
     * @param name
     */
    public void trackHomeBottomLayoutMine(Context context, String name) {
        tracker.onEventWithParams(context, "home_bottom_layout_mine", buildParams(name));
    }

    /**
     * send tracking event
     * 首页我的页面获取闹钟数目
     */
    public void trackAlarmClockNums(Context context) {
        // Only the occurrence is sent; no alarm count is passed to the tracker.
        tracker.onEvent(context, "alarm_clock_nums");
    }

    /**
     * send tracking event
     * 我的头像
     */
    public void trackDynamicHeaderUserIcon(Context context) {
        // Sent without parameters, unlike user_icon, which carries a name.
        tracker.onEvent(context, "dynamic_header_user_icon");
    }

    /**
     * send tracking event
     * 动态首页，搜索图标
     *
     * @param name
     */
    public void trackDynamicFriendSearchButton(Context context, String name) {
        tracker.onEventWithParams(context, "dynamic_friend_search_button", buildParams(name));
    }

    /**
     * send tracking event
     * 动态首页：未登入弹框、至发表、点赞、评论、进入动态搜索 、点击我的
     *
     * @param name
     */
    public void trackDynamicUserLogin(Context context, String name) {
        // Several entry points listed above share this one id, so name is the only field that
        // separates them.
        tracker.onEventWithParams(context, "dynamic_user_login", buildParams(name));
    }

    /**
     * send tracking event
     * 话题更多页
     *
     * @param name
     */
    public void trackTopicMorePage(Context context, String name) {
        tracker.onEventWithParams(context, "topic_more_page", buildParams(name));
    }

    /**
     * send tracking event
     * 话题创建页
     *
     * @param name
     */
    public void trackTopicCreatePage(Context context, String name) {
        tracker.onEventWithParams(context, "topic_create_page", buildParams(name));
    }

    /**
     * send tracking event
     * 话题详情页
     *
     * @param name
     */
    public void trackTopicDetailPage(Context context, String name) {
        tracker.onEventWithParams(context, "topic_detail_page", buildParams(name));
    }

    /**
     * send tracking event
     * 首页我的-列表item
     *
     * @param name
     */
    public void trackHomeMineListItem(Context context, String name) {
        tracker.onEventWithParams(context, "home_mine_list_item", buildParams(name));
    }

    //<< =============================

    //>> video detail ===============================
    /**
     * send tracking event
     * 播放
     */
    public void trackVideoDetailPlay(Context context) {
        // Sent without parameters, so nothing here distinguishes which video was played.
        tracker.onEvent(context, "video_detail_play");
    }

    /**
     * send tracking event
     */
    public void trackAccessibilityClickEvent(Context context, String name) {
        // Its id differs from the detail variant below, so the two click sources are counted
        // apart.
        tracker.onEventWithParams(context, "accessibility_click_event", buildParams(name));
    }

    /**
     * send tracking event
     */
    public void trackAccessibilityDetailClickEvent(Context context, String name) {
        tracker.onEventWithParams(context, "accessibility_detail_click_event", buildParams(name));
    }


    /**
     * 游戏详情收藏
     */
    public void trackClickFavoriteButton(Context context, String name) {
        // This id is separate from mine_collection and homevideo_collection, so favorites from
        // game details are counted apart from those.
        tracker.onEventWithParams(context, "click_favorite_button", buildParams(name));
    }

    /**
     * 点击皮肤
     */
    public void trackClickSkinModule(Context context, String name) {
        tracker.onEventWithParams(context, "click_skin_module", buildParams(name));
    }

    /**
     * 基金榜单
     */
    public void trackFundRankModule(Context context, String name) {
        tracker.onEventWithParams(context, "fund_rank_module", buildParams(name));
    }

    /**
     * 点击武则天
     */
    public void trackFundWuzetianModule(Context context, String name) {
        tracker.onEventWithParams(context, "fund_wuzetian_module", buildParams(name));
    }

    /**
     * 任务详情
     */
    public void trackFundTaskModule(Context context, String name) {
        tracker.onEventWithParams(context, "fund_task_module", buildParams(name));
    }

    /**
     * 我的能量
     */
    public void trackHomePageEnergyModule(Context context, String name) {
        tracker.onEventWithParams(context, "home_page_energy_module", buildParams(name));
    }

    /**
     * 上期奖品
     */
    public void trackClickFundLastPrizeModule(Context context, String name) {
        tracker.onEventWithParams(context, "click_fund_last_prize_module", buildParams(name));
    }

    /**
     * 游戏安装完成
     */
    public void trackGameInstallComplete(Context context, String name) {
        tracker.onEventWithParams(context, "game_install_complete", buildParams(name));
    }

    /**
     * 个人留言模块
     */
    public void trackPersonalLeavingMessageModule(Context context, String name) {
        tracker.onEventWithParams(context, "personal_leaving_message_module", buildParams(name));
    }

    /**
     * Sent under "leave_message_click_item" with name as the only parameter.
     */
    public void trackLeaveMessageClickItem(Context context, String name) {
        tracker.onEventWithParams(context, "leave_message_click_item", buildParams(name));
    }

    /**
     * 点击皮肤抽奖入口
     */
    public void trackNewVersionSkinLottery(Context context, String name) {
        tracker.onEventWithParams(context, "new_version_skin_lottery", buildParams(name));
    }


    /**
     * 只传name
     *
     * @param name
     * @return
     */
    private Map<String, String> buildParams(String name) {
        // A fresh map per call, so a tracker may keep or change it without affecting later events.
        Map<String, String> params = new HashMap<>();
        // A null name is stored as a null value, which HashMap allows; how it is sent depends on
        // the tracker.
        params.put("name", name);
        return params;
    }

}
