package com.sj4399.gamehelper.hpjy.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.DynamicEditActivity;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise.PraiseListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize.LastPrizeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.ranking.FundRankingActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist.DetailsListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins.QCoinsExchangeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral.TaskGetIntegralActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.HonorGameActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.hpjy.app.ui.myprize.MyPrizeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report.LeaveMessageReportActivity;
import com.sj4399.gamehelper.hpjy.app.ui.search.SearchActivity;
import com.sj4399.gamehelper.hpjy.app.ui.settings.SettingsActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppRouter {

    /**
     * The game entity travels as a Serializable extra under "data", and the target reads it back
     * by that key.
     */
    public static void openHonorGame(Activity container, GameInfoEntity data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        startActivityWithBundle(container, HonorGameActivity.class, bundle);
    }

    public static void openPraiseList(Activity container, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivityWithBundle(container, PraiseListActivity.class, bundle);
    }

    /**
     * Opens the detail with no comment target, passing comment id "0" and an empty nick as the
     * defaults.
     */
    public static void openDynamicDetail(Activity container, String id, boolean isFromNotify) {
        openDynamicDetailWithComment(container, id, isFromNotify, "0", "");
    }

    public static void openDynamicDetailWithComment(Activity container, String id, boolean isFromNotify, String commentId, String nick) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The isFromNotify argument is stored under the key "is_comment", so the target sees the
        // flag by that name.
        bundle.putBoolean("is_comment", isFromNotify);
        bundle.putString("comment_id", commentId);
        bundle.putString("nick", nick);
        startActivityWithBundle(container, DynamicDetailActivity.class, bundle);

    }

    public static void openWelfareCenter(Context container) {
        String url = buildHpjyUrl("welfare_center");
        Routers.open(container, url);
    }

    /**
     * The int goes under "tab_id"; openFundActivity stores its int under "type" instead.
     */
    public static void openLastPrize(Activity container, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", type);
        startActivityWithBundle(container, LastPrizeActivity.class, bundle);
    }

    /**
     * ShareEntity goes as a Serializable extra under "data", the same key openHonorGame uses for a
     * different type.
     */
    public static void openTaskGetIntegral(Activity container, ShareEntity shareData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", shareData);
        startActivityWithBundle(container, TaskGetIntegralActivity.class, bundle);
    }

    public static void openFundRanking(Activity container, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivityWithBundle(container, FundRankingActivity.class, bundle);
    }

    public static void openDetailsList(Activity container) {
        startActivity(container, DetailsListActivity.class);
    }

    public static void openQCoinsExchange(Activity container) {
        startActivity(container, QCoinsExchangeActivity.class);
    }

    public static void openFund(Context container) {
        String url = buildHpjyUrl("fund");
        Routers.open(container, url);
    }

    public static void openFundActivity(Activity container, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivityWithBundle(container, FundActivity.class, bundle);
    }

    /**
     * Both values are URI-encoded by buildUrlWithParams, so a title "A B" becomes title=A%20B; a
     * HashMap has no fixed order, so id and title may appear either way round.
     */
    public static void openHeroDetail(Context fromContext, String id, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        Routers.open(fromContext, buildUrlWithParams("hero_detail", params));
    }

    public static void openSkinList(Context context) {
        Routers.open(context, buildHpjyUrl("skin_list"));
    }

    public static final String buildHpjyUrl(String path) {
        return "hpjy4399://" + path;
    }

    public static void openMyPrize(Activity context) {
        startActivity(context, MyPrizeActivity.class);
    }


    /**
     * The hero id is sent under "title", and the index is turned into text, e.g. skinIndex 3
     * becomes position=3.
     */
    public static void openSkinDetail(Context fromContext, String skinId, String hreoId, int skinIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("id", skinId);
        params.put("title", hreoId);
        params.put("position", skinIndex + "");
        Routers.open(fromContext, buildUrlWithParams("skin_detail", params));
    }

    public static void openTreasureList(Context context) {
        String url = buildHpjyUrl("treasure_list");
        Routers.open(context, url);
    }

    public static void openExchangeCenter(Context context) {
        String url = buildHpjyUrl("exchange_center");
        Routers.open(context, url);
    }

    public static void openTreasureDetail(Context context, String treasureId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", treasureId);
        Routers.open(context, buildUrlWithParams("treasure_detail", params));
    }


    /**
     * Comment id, nick and content go into the Bundle unchanged under their own keys; no URL
     * encoding applies on this path.
     */
    public static void openLeaveMessageReport(Activity activity, String commentId, String nick, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", commentId);
        bundle.putString("nick", nick);
        bundle.putString("content", content);
        startActivityWithBundle(activity, LeaveMessageReportActivity.class, bundle);
    }

    public static void openPastTreasureDetail(Context context, String perNo) {
        Map<String, String> params = new HashMap<>();
        params.put("id", perNo);
        Routers.open(context, buildUrlWithParams("past_treasure_detail", params));
    }

    public static void openPastTreasure(Context context) {
        String url = buildHpjyUrl("past_treasure");
        Routers.open(context, url);
    }

    public static void openExchangeDetail(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrlWithParams("exchange_detail", params));
    }

    public static void openVideoDetail(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrlWithParams("video/detail", params));
    }

    /**
     * The title argument is sent under the "url" key and tag under "fid"; type and id are written
     * as decimal text, e.g. id 42 becomes id=42.
     */
    public static void openNewsDetail(Context fromContext, String title, int type, int id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("url", title);
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        params.put("fid", tag);
        Routers.open(fromContext, buildUrlWithParams("news/detail", params));
    }

    public static void openWeb(Context fromContext, String url, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        // A title that fails StringUtils.isNotEmpty is left out, so the URL then carries only the
        // url pair.
        if (StringUtils.isNotEmpty((CharSequence) title)) {
            params.put("title", title);
        }
        Routers.open(fromContext, buildUrlWithParams("web", params));
    }

    public static void openPersonalHomePage(Activity activity, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        startActivityWithBundle(activity, PersonalHomePageActivity.class, bundle);
    }

    /**
     * Delegates with isLocal false, so "picture_local" is stored as false.
     */
    public static void openPicturePreview(Activity activity, ArrayList<String> picUrlList, int position) {
        openPicturePreviewWithLocal(activity, picUrlList, position, false);
    }

    public static void openPicturePreviewWithLocal(Activity activity, ArrayList<String> picUrlList, int position, boolean isLocal) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // position is not checked against the list size here; the target receives both values as
        // given.
        bundle.putStringArrayList("picUrlList", picUrlList);
        bundle.putBoolean("picture_local", isLocal);
        startActivityWithBundle(activity, PicturePreviewActivity.class, bundle);
    }

    public static void openTopicDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivityWithBundle(activity, TopicDetailActivity.class, bundle);
    }

    /**
     * Starts for a result, so whatever the target returns arrives in the caller's onActivityResult
     * with this requestCode.
     */
    public static void openTopicList(Activity activity, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivityForResult(activity, TopicListActivity.class, bundle, requestCode);
    }

    public static void openTopicCreate(Activity activity) {
        startActivity(activity, TopicCreateActivity.class);
    }

    /**
     * 构造一个动态编写器Bundle
     */
    public static void openDynamicEditNew(Activity activity) {
        // A new editor starts with empty content and isArticleEditor false.
        openDynamicEdit(activity, "", false);
    }

    /**
     * 构造一个动态编写器Bundle
     *
     * @param content         默认内容
     */
    public static void openDynamicEdit(Activity activity, String content, boolean isArticleEditor) {
        Bundle bundle = new Bundle();
        // isArticleEditor is stored under "create_topic" and content under
        // "team_team_dynamic_explain"; the editor reads these keys.
        bundle.putBoolean("create_topic", isArticleEditor);
        bundle.putString("team_team_dynamic_explain", content);
        startActivityWithBundle(activity, DynamicEditActivity.class, bundle);
    }

    /**
     * 构造一个动态编写器Bundle
     */
    public static void openDynamicEditWithCard(Activity activity, ShareCardEntity content) {
        Bundle bundle = new Bundle();
        // Only the card goes in, under "content"; the "create_topic" and text keys that
        // openDynamicEdit sets are absent.
        bundle.putSerializable("content", content);
        startActivityWithBundle(activity, DynamicEditActivity.class, bundle);
    }

    public static void openSettings(Activity activity) {
        // A null Bundle means the Intent carries no extras.
        startActivityWithBundle(activity, SettingsActivity.class, null);
    }

    public static void startActivity(Activity context, Class<?> cls) {
        startActivityWithBundle(context, cls, null);
    }

    public static void openSearch(Activity context, String type, boolean isConnected) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isconnected", isConnected);
        startActivityWithBundle(context, SearchActivity.class, bundle);
    }


    /**
     * Builds the Intent the same way as startActivityWithBundle, but the result returns to context
     * tagged with requestCode.
     */
    public static void startActivityForResult(Activity context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        // A null bundle is skipped, so no extras are added.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivityWithBundle(Activity context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Builds <scheme>://url?k=v&k=v from the map; for example, ("treasure_detail", {id=7}) gives
     * <scheme>://treasure_detail?id=7. Keys are appended as given and values are URI-encoded. An empty map leaves
     * a trailing '?', and a null value is written as the text null.
     */
    public static final String buildUrlWithParams(String url, Map<String, String> paramsMap) {
        StringBuilder paramUrlBuilder = new StringBuilder();
        paramUrlBuilder.append(buildHpjyUrl(url));
        paramUrlBuilder.append('?');
        boolean first = true;
        // Pairs follow the map's own iteration order, which for the HashMaps built above is
        // unspecified.
        for (String key : paramsMap.keySet()) {
            if (first) {
                first = false;
            } else {
                paramUrlBuilder.append('&');
            }
            paramUrlBuilder.append(key);
            paramUrlBuilder.append('=');
            paramUrlBuilder.append(Uri.encode(paramsMap.get(key)));
        }
        // Logs the finished URL under the "router" tag before returning it.
        Logger.log("router", paramUrlBuilder.toString());
        return paramUrlBuilder.toString();
    }
}
