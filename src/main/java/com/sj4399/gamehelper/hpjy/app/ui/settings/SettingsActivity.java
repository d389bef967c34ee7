/*
 * Settings screen with menu rows for feedback, about, cache clearing and version check, a
 * login/logout button, and a message-board switch that appears only when a user is stored.
 * onCreate builds the version badge and the cache size label, wires the login button, then
 * refreshes login and update state before reading the stored user. initData subscribes to bus
 * events for update checks, login state and the message-setting result, and each subscription ends
 * at DESTROY. Toggling the switch records the choice in messageOpen and asks SettingsPresenter to
 * post it. The MessageSettingEvent that follows either saves that choice into the stored user or
 * restores the switch from it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.app.ui.settings.about.AboutActivity;
import com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion.FeedBackActivity;
import com.sj4399.gamehelper.hpjy.app.ui.udpate.UpdateDialogFragment;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.share.ShareContract.ShareView;
import com.sj4399.gamehelper.hpjy.core.update.AutoUpdateManager;
import com.sj4399.gamehelper.hpjy.core.update.UpdateCache;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.AppUpdateEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.MessageSettingEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 设置界面
 */
public class SettingsActivity extends SimpleMvpActivity<SettingsPresenter> implements ShareView {
    @BindView(R.id.mmiv_settings_feedback)
    MyMenuItemView mmivSettingsFeedback;
    @BindView(R.id.mmiv_settings_aboutus)
    MyMenuItemView mmivSettingsAboutus;
    @BindView(R.id.mmiv_settings_clear_cache)
    MyMenuItemView mmivSettingsClearCache;
    @BindView(R.id.mmiv_settings_current_version)
    MyMenuItemView mmivSettingsCurrentVersion;
    @BindView(R.id.text_settings_login)
    TextView textSettingsLogin;
    @BindView(R.id.rlayout_setting_message)
    RelativeLayout rLayoutSettingMessage;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.text_message_content)
    TextView textContent;

    /**
     * Created in code instead of being bound, and added to the right side of the version row;
     * refreshUpdateState switches it between VISIBLE and GONE.
     */
    TextView newVersionTip;//新版本提示
    private boolean messageLoaded = false;
    /**
     * The stored user read in onCreate; when it is null the message row is hidden. Its messageOpen
     * holds the last confirmed switch value, which a failed post rolls back to.
     */
    private UserEntity userInfo;

    /**
     * The switch value waiting for, or already given, server confirmation; it is set on every
     * toggle and reconciled with userInfo when MessageSettingEvent arrives.
     */
    private boolean messageOpen;

    /**
     * Taken from AutoUpdateManager.isDownloaded; it decides whether tapping the version row runs
     * an online check or shows the update dialog.
     */
    private boolean hasNewVersion = false;
    /**
     * Loaded from UpdateCache by refreshUpdateState and handed to the update dialog when the
     * version row is tapped.
     */
    private UpdateEntity updateInfo;//缓存的更新信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);

        // initVersionItem must run before refreshStates, because refreshUpdateState sets the
        // visibility of the newVersionTip view that initVersionItem creates.
        initVersionItem();
        initLoginButton();
        refreshStates();
        userInfo = UserManager.getInstance().getUserEntity();
        if(userInfo != null){
            messageOpen = userInfo.messageOpen;
            // The saved value is applied before the listener is attached further down, so
            // restoring it does not post a setting to the server.
            switchButton.setCheckedImmediately(messageOpen);
            SpannableString spannableString = new SpannableString("留言板(开/关)");
            // The first three characters get one text style and the rest of the string another;
            // SPAN_EXCLUSIVE_EXCLUSIVE stops either style from spreading to text inserted at the
            // span edges.
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.personal_message_text_style), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.personal_message_text_size), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textContent.setText(spannableString);
            rLayoutSettingMessage.setVisibility(View.VISIBLE);
        }else{
            rLayoutSettingMessage.setVisibility(View.GONE);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // messageOpen takes the new value at once, before the server answers; the
                // MessageSettingEvent handler in initData later keeps it or reverts it.
                messageOpen = b;
                if(b){
                    // "1" is posted when the switch turns on and "2" when it turns off, and each
                    // case is also logged to EventTracker.
                    presenter.postMessageSetting("1");
                    EventTracker.getInstance().trackPersonalLeavingMessageModule(SettingsActivity.this, "留言板开");
                }else{
                    presenter.postMessageSetting("2");
                    EventTracker.getInstance().trackPersonalLeavingMessageModule(SettingsActivity.this, "留言板关");
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_settings;
    }

    private void initVersionItem() {
        newVersionTip = new TextView(this);
        newVersionTip.setBackgroundResource(R.drawable.bg_new_version_tip);
        newVersionTip.setText("NEW");
        newVersionTip.setTextColor(Color.WHITE);
        newVersionTip.setGravity(Gravity.CENTER);
        newVersionTip.setVisibility(View.INVISIBLE);

        // 40 by 19 dp, converted to pixels for the device density, placed at the right and centred
        // vertically within the version row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 40), DensityUtils.dpToPx(this, 19));
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mmivSettingsCurrentVersion.addRightView(newVersionTip, layoutParams);

        // The version shown is the fixed text "1.0.9", the same literal that refreshUpdateState
        // compares the cached version against.
        mmivSettingsCurrentVersion.setLeftText(ResourceUtil.getString(R.string.current_version, "1.0.9"));
        // The cache size is read once here; clearCache later sets the label to 0 without reading
        // the size again.
        long cacheSize = ImageLoader.getCacheSize();
        showCacheSize(cacheSize);
    }

    private void refreshStates() {
        refreshUserInfo();
        refreshUpdateState();
    }

    /**
     * 刷新更新状态
     */
    protected void refreshUpdateState() {
        updateInfo = UpdateCache.load();
        // A cached update counts only when its version differs from "1.0.9". For example, a cached
        // "1.1.0" keeps hasVersionCache true, while a cached "1.0.9" or no cache at all makes it
        // false and clears UpdateCache.
        boolean hasVersionCache = updateInfo != null;
        if (hasVersionCache && !"1.0.9".equals(updateInfo.version)) {//与当前版本相同则置为false
            hasVersionCache = true;
        } else {
            hasVersionCache = false;
        }
        if (!hasVersionCache) {
            UpdateCache.clear();
        }


        hasNewVersion = AutoUpdateManager.getInstance().isDownloaded();
        // The badge appears only when a differing cached version exists and the update is already
        // downloaded; if either is missing, it is hidden with GONE.
        if (hasVersionCache && hasNewVersion) {
            newVersionTip.setVisibility(View.VISIBLE);
        } else {
            newVersionTip.setVisibility(View.GONE);
        }
    }

    private void showCacheSize(long cacheSize) {

        String cacheNum = NumberFormatter.formatFileSize(cacheSize);
        mmivSettingsClearCache.setRightText(cacheNum);
    }

    @OnClick({R.id.mmiv_settings_feedback, R.id.mmiv_settings_aboutus, R.id.mmiv_settings_clear_cache, R.id.mmiv_settings_current_version})
    public void onClick(View view) {
        // Each row first logs the tap to EventTracker and then acts on it.
        switch (view.getId()) {
            case R.id.mmiv_settings_feedback:
                EventTracker.getInstance().trackMineSettingModule(this, ResourceUtil.getString(R.string.feedback));
                AppRouter.startActivity(this, FeedBackActivity.class);
                break;
            case R.id.mmiv_settings_aboutus://关于我们
                EventTracker.getInstance().trackMineSettingModule(this, ResourceUtil.getString(R.string.about_us));
                AppRouter.startActivity(this, AboutActivity.class);
                break;
            case R.id.mmiv_settings_clear_cache://清除缓存
                EventTracker.getInstance().trackMineSettingModule(this, ResourceUtil.getString(R.string.clear_cache));
                clearCache();
                break;
            case R.id.mmiv_settings_current_version: {//版本
                EventTracker.getInstance().trackMineSettingModule(this, "版本检测");
                // Without a network only a toast appears. Otherwise, an update that is not yet
                // downloaded starts a manual check whose result comes back later as an
                // AppUpdateEvent, and a downloaded one opens the update dialog from updateInfo.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(this, R.string.msg_error_network);
                } else {
                    if (!hasNewVersion) {
                        ToastUtils.show(this, "正在检查更新...");
                        AutoUpdateManager.getInstance().checkManually(this);
                    } else {
                        // If no update info was cached, the tap does nothing more.
                        if (updateInfo != null) {
                            UpdateDialogFragment.newInstance(updateInfo, false).show(getSupportFragmentManager(), "update");
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    private void clearCache() {
        ImageLoader.clear();
        // The label is set to 0 right after clearing instead of reading the size back from
        // ImageLoader.
        showCacheSize(0);
        ToastUtils.show(this, "清除缓存成功");
    }

    private void initLoginButton() {
        RxViewUtil.throttleClick(textSettingsLogin, new Action1() {
            @Override
            public void call(Object o) {
                // A logged-in user must confirm before presenter.logout runs; otherwise login
                // starts at once. Either outcome comes back as a LoginStateEvent, handled in
                // initData.
                if (presenter == null || presenter.isLoggedIn()) {
                    final ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.confirm_logout));
                    confirmDialogFragment.show(getSupportFragmentManager(), "setting");
                    confirmDialogFragment.setConfirmDialogListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            EventTracker.getInstance().trackSettingLoginOrLogout(SettingsActivity.this, ResourceUtil.getString(R.string.logout));
                            presenter.logout();
                        }
                    });
                } else {
                    EventTracker.getInstance().trackSettingLoginOrLogout(SettingsActivity.this, ResourceUtil.getString(R.string.login));
                    presenter.login();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//禁止键盘自动弹出

    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void initData() {

        // Each subscription is bound to DESTROY on lifecycleSubject, so its handler stops
        // receiving events once the activity is destroyed.
        RxBus.getInstance().toObservable(AppUpdateEvent.class)
                .compose(RxLifecycle.<AppUpdateEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<AppUpdateEvent>() {
                    @Override
                    public void onSuccessEvent(AppUpdateEvent event) {
                        // A check that finds no update only shows the latest-version toast; a
                        // found update reruns refreshUpdateState so the badge and updateInfo
                        // reflect it.
                        if (!event.hasUpdate) {
                            ToastUtils.show(SettingsActivity.this, R.string.mine_latest_version);
                        } else {
                            refreshUpdateState();
                        }
                    }
                });

        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.<LoginStateEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LoginStateEvent>() {
                    @Override
                    public void onSuccessEvent(LoginStateEvent event) {
                        // State 10 closes the screen without a message and state 12 shows a toast
                        // first; any other state is ignored.
                        switch (event.state) {
                            case 10:
                                finish();
                                break;
                            case 12://退出登录成功
                                ToastUtils.show(SettingsActivity.this, ResourceUtil.getString(R.string.logout_success));
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });

        RxBus.getInstance().toObservable(MessageSettingEvent.class).compose(RxLifecycle.<MessageSettingEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<MessageSettingEvent>() {
                    @Override
                    public void onSuccessEvent(MessageSettingEvent event) {
                        // On success the pending switch value is saved into the stored user. On
                        // failure, messageOpen and the switch return to the stored value through
                        // the NoEvent setter, so the revert does not post another request. In both
                        // cases the event's message is shown as a toast.
                        if(event.success){
                            userInfo.messageOpen = messageOpen;
                            UserManager.getInstance().saveUserEntity(userInfo);
                        } else {
                            messageOpen = userInfo.messageOpen;
                            switchButton.setCheckedImmediatelyNoEvent(messageOpen);
                        }
                        ToastUtils.show(SettingsActivity.this,  event.message);
                    }
                });
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUserInfo() {
        // This sets the login button's text, background and colour from the
        // login state; refreshStates calls it on creation.
        if (presenter != null && presenter.isLoggedIn()) {
            textSettingsLogin.setText(getResources().getString(R.string.account_out));
            textSettingsLogin.setBackgroundResource(R.drawable.bg_white_item_selector);
            textSettingsLogin.setTextColor(ContextCompat.getColor(this, R.color.color_btn_yellow_selected));
        } else {
            textSettingsLogin.setBackgroundResource(R.drawable.btn_yellow_corner8_selector);
            textSettingsLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
            textSettingsLogin.setText(getResources().getString(R.string.login));
        }
    }

    @Override
    public void showTaskTip(TaskTipEntity taskTipEntity) {

    }

    @Override
    public void showShare(ShareEntity shareEntity) {

    }
}
