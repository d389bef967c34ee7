/*
 * Static helpers that build the app's dialogs in two styles. The show methods create a fragment
 * dialog, attach any listener and cancel flag, hand it to the given FragmentManager under a fixed
 * tag, and return it so the caller can keep or dismiss it. The create methods only construct and
 * configure a plain Dialog against a Context; nothing appears until the caller calls show on the
 * result. No state is kept between calls.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.AwardQqDialogFragment;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.FundLuckDrawDialogFragment;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.LuckDrawLoadingDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.ban.BanWarningDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.expired.ExpiredDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.LotteryTipDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.NotWinningDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.SkinLotteryDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.SkinRuleDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.MessageDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.SingleConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PermissionDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PermissionFailTipsDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PrivacyAgreementDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.share.ShareDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * @描述: 对话框显示.
 */
public class DialogFactory {

    /**
     * 单选确认对话框
     */
    public static DialogFragment showSingleConfirm(FragmentManager manager, String title) {
        // No listener is attached here; the caller gets the fragment back to add one or to dismiss
        // it.
        SingleConfirmDialogFrament dialogFrament = SingleConfirmDialogFrament.newInstance(title);
        dialogFrament.show(manager, "single_confirm");
        return dialogFrament;
    }

    /**
     * 显示提示界面.
     */
    public static PermissionFailTipsDialogFragment showPermissionFail(FragmentManager manager, String title, PermissionFailTipsDialogFragment.OnFailTipsClickListener listener) {
        PermissionFailTipsDialogFragment dialogFragment = PermissionFailTipsDialogFragment
                .newInstance();
        // The listener and the non-cancelable flag are set before showing, so both are in place
        // when the dialog first appears. With cancelable false, the back key and outside touches
        // cannot close it, which leaves dismissal to the dialog's own controls.
        dialogFragment.setListener(listener);
        dialogFragment.setCancelable(false);
        // The title goes in through showWithPermission rather than newInstance, together with the
        // manager and the tag.
        dialogFragment.showWithPermission(manager, "permissionFailDialog", title);
        return dialogFragment;
    }

    /**
     * 显示协议信息
     */
    public static PrivacyAgreementDialogFragment showPrivacyAgreement
    (FragmentManager manager, PrivacyAgreementDialogFragment.OnAgreementClickListener listener) {
        PrivacyAgreementDialogFragment dialogFragment = PrivacyAgreementDialogFragment
                .newInstance();
        // Same order as the permission-fail dialog: listener and cancel flag first, then show. The
        // user cannot back out of the agreement prompt.
        dialogFragment.setListener(listener);
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, "privacyAgreementDialog");
        return dialogFragment;
    }

    /**
     * 显示 权限提示.
     */
    public static PermissionDialogFragment showPermissionDialog(FragmentManager manager, String title, PermissionDialogFragment.OnNextClickListener listener) {
        PermissionDialogFragment dialogFragment = PermissionDialogFragment.newInstance(title);
        dialogFragment.setListener(listener);
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, "permissionDialog");
        return dialogFragment;
    }

    /**
     * 公用弹框
     *
     * @param manager  FragmentManager
     * @param title    弹框标题
     * @param listener 点击事件
     */
    public static DialogFragment showCommonConfirm(FragmentManager manager, String title, ConfirmDialogFragment.OnConfirmListener listener) {
        // The listener is attached after construction because newInstance takes only the title.
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(title);
        confirmDialogFragment.setOnConfirmListener(listener);
        confirmDialogFragment.show(manager, "common_confirm");
        return confirmDialogFragment;
    }

    /**
     * 登录弹框
     *
     * @param activity Activity
     * @param manager  FragmentManager
     * @param title    弹框标题
     */
    public static DialogFragment showLoginConfirm(final Activity activity, FragmentManager manager, String title) {

        // The confirm button text is the localized login string; the title comes from the caller.
        String rightTitle = ResourceUtil.getString(R.string.login);
        return showConfirm(manager, title, rightTitle, new ConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onResult(DialogInterface dialog, int which) {
                // Only which == 1 starts login for the given activity; any other value just closes
                // the dialog. The dialog is dismissed in both cases.
                if (which == 1) {
                    UserManager.getInstance().login(activity);
                }
                dialog.dismiss();
            }
        });
    }

    public static DialogFragment showConfirm(FragmentManager manager, String title, String rightTitle, ConfirmDialogFragment.OnConfirmListener listener) {
        // Unlike most show methods, this adds the fragment through its own transaction with
        // commitAllowingStateLoss, so it does not throw after the host has saved state. The
        // confirm_dialog tag is shared with showConfirmWithTitle.
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstanceWithSureText(title, rightTitle);
        confirmDialogFragment.setOnConfirmListener(listener);
        manager.beginTransaction().add(confirmDialogFragment, "confirm_dialog").commitAllowingStateLoss();
        return confirmDialogFragment;
    }

    public static DialogFragment showConfirmWithTitle(FragmentManager manager, String title, String leftTextTitle, String rightTextTitle, ConfirmDialogFragment.OnConfirmListener listener) {
        // The caller sets both button labels; otherwise this matches showConfirm, including the
        // shared tag.
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstanceWithButtonTexts(title, leftTextTitle, rightTextTitle);
        confirmDialogFragment.setOnConfirmListener(listener);
        manager.beginTransaction().add(confirmDialogFragment, "confirm_dialog").commitAllowingStateLoss();
        return confirmDialogFragment;
    }

    /**
     * 创建进度对话框
     *
     * @param context    上下文
     * @param content    提示文字
     * @param cancelable 是否可取消
     */
    public static Dialog createProgressDialog(Context context, String content, boolean cancelable) {
        // Inflating with a null root drops the XML root's layout params, which is why explicit
        // WRAP_CONTENT params are passed to setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.wzry_dialog_progress_layout, null);
        TextView contentView = (TextView) view.findViewById(R.id.text_progress_dialog_content);
        // An empty content string keeps whatever text the layout defines. The null check covers a
        // layout without that text view.
        if (contentView != null && StringUtils.isNotEmpty((CharSequence) content)) {
            contentView.setText(content);
        }
        // The dialog is returned unshown; the caller must call show and, later, dismiss.
        Dialog dialog = new Dialog(context, R.style.ProgressDialogTheme);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 创建抽奖提示对话框
     *
     * @param context 上下文
     */
    public static LotteryTipDialog createCenteredDialog(Context context) {
        LotteryTipDialog dialog = new LotteryTipDialog(context);
        // Touching outside does not close it. The back key is governed separately by
        // setCancelable, which this method leaves alone.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建皮肤规则对话框
     *
     * @param activity 上下文
     */
    public static SkinRuleDialog createSecondaryDialog(Context activity) {
        // Returned with the dialog class's own defaults; no cancel behaviour is changed here.
        SkinRuleDialog dialog = new SkinRuleDialog(activity);

        return dialog;
    }

    /**
     * 创建消息对话框
     *
     * @param context 上下文
     */
    public static MessageDialog createMessageDialog(Context context, String rule) {
        MessageDialog dialog = new MessageDialog(context, rule);
        // This marks the window as an ordinary application window, which is attached to an
        // activity's token, so the context passed in should be an Activity.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 未中奖提示
     *
     * @param context 上下文
     */
    public static NotWinningDialog createItemPickerDialog(Context context, int type, ResultCallback callback) {
        // The type is passed straight to the dialog, and the callback is set after construction,
        // so the callback is not yet available inside the dialog's constructor.
        NotWinningDialog dialog = new NotWinningDialog(context, type);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * 皮肤抽奖对话框
     *
     * @param mContext   上下文
     * @param categories 分类列表
     */
    public static SkinLotteryDialog createCategoryDialog(Context mContext, List<CategoryEntity> categories) {
        // No cancel or window settings are applied, and the list is passed as given.
        return new SkinLotteryDialog(mContext, categories);
    }


    /**
     * 过期提示对话框
     *
     * @param context 上下文
     */
    public static ExpiredDialog createFloatingDialog(Context context) {
        ExpiredDialog dialog = new ExpiredDialog(context);
        // Same window setup as createMessageDialog: application window type and no dismissal on an
        // outside touch.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 分享弹框
     */
    public static ShareDialogFragment showShare(FragmentManager manager, ShareDialogFragment.OnShareListener listener) {
        // Built with the plain constructor; only the listener is configured before it is shown
        // under the tag share.
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setListener(listener);
        dialogFragment.show(manager, "share");
        return dialogFragment;
    }

    /**
     * 删除确认弹框
     *
     * @param manager  FragmentManager
     * @param listener 事件
     */
    public static DeleteConfirmDialogFrament showDeleteConfirm(FragmentManager manager, DeleteConfirmDialogFrament.OnDeleteListener listener) {
        DeleteConfirmDialogFrament dialogFrament = DeleteConfirmDialogFrament.newInstance();
        // The listener is set before the fragment is added under the tag deleteDialog.
        dialogFrament.setOnDeleteListener(listener);
        dialogFrament.show(manager, "deleteDialog");
        return dialogFrament;
    }

    public static BanWarningDialog createUserBanDialog(Context context, UserBanPostEntity entity) {
        // Only tip and tipExtra are copied from the entity, so the entity must be non-null.
        return createTipDialog(context, entity.tip, entity.tipExtra);
    }

    public static BanWarningDialog createTipDialog(Context context, String tip, String tipExtra) {
        // Shares the window setup of the message and expired dialogs.
        BanWarningDialog dialog = new BanWarningDialog(context, tip, tipExtra);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static AwardQqDialogFragment showAwardQq(FragmentManager manager, Activity activity, String message) {
        // The message goes in through newInstance, and the fragment is shown under the tag
        // AwardQq.
        AwardQqDialogFragment awardQqDialogFragment = AwardQqDialogFragment.newInstance(message);
        awardQqDialogFragment.show(manager, "AwardQq");
        return awardQqDialogFragment;
    }

    //基金抽奖弹框
    public static FundLuckDrawDialogFragment showLuckDraw(FragmentManager manager, String url) {
        // The url is handed to newInstance, and the fragment is shown under the tag luckDraw.
        FundLuckDrawDialogFragment dialog = FundLuckDrawDialogFragment.newInstance(url);
        dialog.show(manager, "luckDraw");
        return dialog;
    }


    /**
     * 皮肤基金抽奖加载对话框
     *
     * @param context 上下文
     */
    public static LuckDrawLoadingDialog createSkinFundDialog(Context context) {
        LuckDrawLoadingDialog loadingDialog = new LuckDrawLoadingDialog(context);
        // An outside touch does not close the loading dialog; the back key follows the dialog's
        // own cancel setting.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }


}
