/*
 * Shares a ShareEntity as a web page to QQ or WeChat through ShareSDK, and shows the dialog for
 * choosing between them. The dialog path checks the network, tracks the choice, then calls
 * shareToWechat or shareToQQ. Both fill ShareParams and hand them to share. Results go to the
 * given listener, which by default is a ShareCallback that completes the task tied to the share on
 * success.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.share.ShareDialogFragment;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import java.util.HashMap;

/**
 * 微信，qq的分享功能
 */
public class ShareHelper {
    /***
     * QQ分享
     */
    public static void shareToQQ(Context activityContext, ShareEntity shareEntity,
                                 PlatformActionListener listener) {
        if (shareEntity == null) {
            return;
        }
        // Both share methods set the web page type; title, text, image and link come straight from
        // the entity.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareEntity.shareTitle);
        // QQ takes the link as the title URL, while WeChat below uses setUrl.
        sp.setTitleUrl(shareEntity.shareUrl);
        sp.setText(shareEntity.shareContent);
        sp.setImageUrl(shareEntity.sharePic);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        share(activityContext, QQ.NAME, sp, listener);
    }

    /***
     * 微信分享
     */
    public static void shareToWechat(Context activityContext, ShareEntity shareEntity,
                                     PlatformActionListener listener) {
        if (shareEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareEntity.shareTitle);
        sp.setText(shareEntity.shareContent);
        sp.setImageUrl(shareEntity.sharePic);
        sp.setUrl(shareEntity.shareUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        share(activityContext, Wechat.NAME, sp, listener);
    }

    public static void share(Context context, String name, Platform.ShareParams sp,
                             PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(name);
        // With no platform registered under the name, a not-found toast is shown; any name other
        // than Wechat.NAME gets the QQ message.
        if (platform == null) {
            ToastUtils.show(context, name.equals(Wechat.NAME) ? ResourceUtil.getString(R.string.share_wx_not_found) : ResourceUtil.getString
                    (R.string.share_qq_not_found));
            return;
        }
        // A null listener leaves whatever listener the platform already has.
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        // 执行分享
        platform.share(sp);
    }

    /**
     * @param source 来源，如：游戏攻略 如果有：则统计：游戏攻略微信分享,游戏攻略qq分享
     * @param taskId 分享成功后完成的任务id
     */
    public static void showShareDialog(FragmentManager fragmentManager,
                                       final Context context,
                                       final ShareEntity shareEntity,
                                       final String source, int taskId) {
        // Default path: results go to a ShareCallback that completes taskId on success.
        showShareDialog(fragmentManager, context, shareEntity, source, taskId,
                new ShareCallback(taskId));
    }

    public static void showShareDialog(FragmentManager fragmentManager,
                                       final Context context,
                                       final ShareEntity shareEntity,
                                       final String source, int taskId,
                                       final PlatformActionListener
                                               listener) {
        // A null entity shows no dialog.
        if (shareEntity == null) {
            return;
        }
        DialogFactory.showShare(fragmentManager, new ShareDialogFragment.OnShareListener
                () {
            @Override
            public void onShareSelected(DialogInterface dialog, int position) {
                // The network is checked on each selection, not when the dialog opens. When
                // offline, the dialog closes with a failure toast and nothing is shared.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Position 0 is WeChat and any other position is QQ. The tracking label is
                    // source plus the platform text, so source 游戏攻略 gives 游戏攻略微信分享.
                    if (position == 0) {
                        EventTracker.getInstance().trackShareAppAndGame(context, source + "微信分享");
                        ShareHelper.shareToWechat(context, shareEntity, listener);
                        dialog.dismiss();
                    } else {
                        EventTracker.getInstance().trackShareAppAndGame(context, source + "qq分享");
                        ShareHelper.shareToQQ(context, shareEntity, listener);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.show(context, ResourceUtil.getString(R.string.share_failure));
                }
            }
        });
    }

    /**
     * 分享回调
     */
    public static class ShareCallback implements PlatformActionListener {

        /**
         * Id passed to TaskRewardHelper.completeTask once a share completes.
         */
        private int taskId;

        public ShareCallback(int taskId) {
            this.taskId = taskId;
        }

        /**
         * On success a toast is shown and the task is completed, which can post TaskCompleteEvent
         * once the server answers.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.success_share_wx));
            TaskRewardHelper.completeTask(taskId);
        }

        /**
         * Error and cancel only show a toast; the task is not completed.
         */
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.failure_share_wx));
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.cancel_share_wx));
        }
    }
}
