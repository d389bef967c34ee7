/*
 * Drives a screen that pings the network every five seconds while visible and lets the user toggle
 * call, message and notification shielding. Each toggle is saved in AccessibilityConfig and then
 * gated on the app's accessibility service being enabled. Message and notification toggles also
 * need notification access. A failed check reverts the switch without firing its listener and
 * opens PermissionSettingActivity. Two boolean fields record service start and stop calls so a
 * running service is not started again. Ping results arrive from PingPresenter through showDelay
 * and showPingError, and pingHandler is emptied on invisibility and destroy so no refresh runs
 * afterward.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.PackageUtils;
import com.sj4399.android.sword.uiframework.mvp.BaseMvpFragment;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.receivers.ShieldPhoneHelper;
import com.sj4399.gamehelper.hpjy.app.service.MsgAccessibilityService;
import com.sj4399.gamehelper.hpjy.app.service.NotificationGetService;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call.PhoneCallRecordActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message.MessageRecordActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission.PermissionSettingActivity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.AccessibilityHelper;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.NotificationUtils;
import com.sj4399.gamehelper.hpjy.utils.PermissionUtil;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;
import com.sj4399.terrariapeaid.library.videoplayer.util.ScreenUtils;

import rx.functions.Action1;

public class HomeAccessibilityFragment extends BaseMvpFragment<HomeAccessibilityContract.Presenter> implements HomeAccessibilityContract.View {

    public static Fragment initPrepare() {
        return new HomeAccessibilityFragment();
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_accessibility;
    }

    @Override
    protected android.view.View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected HomeAccessibilityContract.Presenter createPresenter() {
        // The PingPresenter returned here is the presenter used for every refresh in this
        // fragment.
        return new PingPresenter();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialised before the listeners are set, because every shielding toggle asks
        // AccessibilityHelper whether the accessibility service is enabled.
        AccessibilityHelper.getInstance().init(HpjyApplication.getAppContext());
        msgServiceIntent = new Intent(getActivity(), MsgAccessibilityService.class);
        // Below Android 4.3 the notification intent stays null, which makes
        // startNotificationService and stopNotificationService do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { // android 4.3+
            notificationServiceIntent = new Intent(getActivity(), NotificationGetService.class);
        }
        setupListeners();
        // One immediate ping on view creation, separate from the handler loop that onUserVisible
        // and onFirstUserVisible start.
        presenter.refresh();
        setupTipsPadding();
    }

    private void setupTipsPadding() {
        // On notch screens the tips text gets a 30 dp top inset, converted to pixels for the
        // current display density.
        if (ScreenUtils.isNotchScreen(context)) {
            mTipsTextView.setPadding(0, DensityUtils.dpToPx(context, 30), 0, 0);
        }
    }

    private void setupListeners() {
        // Clicks are throttled by RxViewUtil and tracked before the install check, so the event is
        // recorded even when the game is missing. Before launching, task 205 is completed and a
        // reward is claimed with the first entry of Constants.CodeList.validCodes, so that list
        // must not be empty.
        RxViewUtil.throttleClick(mGameStartBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(R.string.umeng_click_start_game));
                if (AppUtils.isAppInstalled("com.tencent.tmgp.pubgmhd")) {
                    TaskRewardHelper.completeTask(205);
                    TaskRewardHelper.claimReward(Constants.CodeList.validCodes.get(0));
                    PackageUtils.launchApp(getActivity(), "com.tencent.tmgp.pubgmhd");
                } else {
                    ToastUtils.show(getActivity(), R.string.game_not_install_toast);
                }
            }
        });

        // Both record rows only track the click and open their record screens; they do not change
        // any shielding state.
        RxViewUtil.throttleClick(mShieldingCall, new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(R.string.umeng_click_shielding_call));
                AppRouter.startActivity(getActivity(), PhoneCallRecordActivity.class);
            }
        });
        RxViewUtil.throttleClick(mShieldingMessage, new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(R.string.umeng_click_shielding_message));
                AppRouter.startActivity(getActivity(), MessageRecordActivity.class);
            }
        });

        // Turning call shielding on first needs READ_CONTACTS. If that permission is missing, it
        // is requested. On denial the switch is reset with setCheckedNoEvent, so this listener is
        // not re-entered; app settings then open and a toast asks for the contacts permission.
        // Turning shielding off needs no permission and goes straight to applyCallShielding.
        mShieldingCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtil.requestPermissions(getActivity(), new PermissionUtil.PermissionObserver() {
                            @Override
                            public void onResult(Boolean hasPermission) {
                                if (hasPermission) {
                                    applyCallShielding(buttonView, isChecked);
                                } else {
                                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                                    PermissionUtil.openAppSettings(context);
                                    ToastUtils.show(context, "请允许读取联系人权限");
                                }
                            }
                        }, Manifest.permission.READ_CONTACTS);
                    } else {
                        applyCallShielding(buttonView, isChecked);
                    }
                } else {
                    applyCallShielding(buttonView, isChecked);
                }
            }
        });
        // Same permission flow as the call switch, ending in applyMessageShielding instead.
        mShieldingMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtil.requestPermissions(getActivity(), new PermissionUtil.PermissionObserver() {
                            @Override
                            public void onResult(Boolean hasPermission) {
                                if (hasPermission) {
                                    applyMessageShielding(buttonView, isChecked);
                                } else {
                                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                                    PermissionUtil.openAppSettings(context);
                                    ToastUtils.show(context, "请允许读取联系人权限");
                                }
                            }
                        }, Manifest.permission.READ_CONTACTS);
                    } else {
                        applyMessageShielding(buttonView, isChecked);
                    }
                } else {
                    applyMessageShielding(buttonView, isChecked);
                }
            }
        });

        // Notification shielding needs no contacts permission. The flag is saved before
        // updateNotificationService runs, because its stop decision reads the flag back from
        // AccessibilityConfig.
        mShieldingNoticeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(
                        isChecked ? R.string.umeng_click_shielding_notice_open : R.string.umeng_click_shielding_notice_close));
                AccessibilityConfig.getInstance().setNoticeShielding(isChecked);
                updateNotificationService(buttonView, isChecked);
            }
        });

    }

    /**
     * The flag is saved and the event tracked before the accessibility check, so on a failed check
     * updateCallReceiver writes false back over the saved value.
     */
    private void applyCallShielding(CompoundButton buttonView, boolean isChecked) {
        EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(isChecked ? R.string.umeng_click_shielding_call_open : R.string.umeng_click_shielding_call_close));
        AccessibilityConfig.getInstance().setPhoneShielding(isChecked);
        updateCallReceiver(buttonView, isChecked);
    }

    /**
     * Message shielding shares the notification service with notice shielding, so it goes through
     * the same start and stop path.
     */
    private void applyMessageShielding(CompoundButton buttonView, boolean isChecked) {
        EventTracker.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(isChecked ? R.string.umeng_click_shielding_message_open : R.string.umeng_click_shielding_message_close));
        AccessibilityConfig.getInstance().setMessageShielding(isChecked);
        applyNoticeShielding(buttonView, isChecked);
    }

    /**
     * Type 1 is the value handed to PermissionSettingActivity under the key count. When the
     * accessibility service is enabled, checking starts the phone listener on the current activity
     * and unchecking stops it.
     */
    private void updateCallReceiver(CompoundButton buttonView, boolean isChecked) {
        if (!checkAccessibilityEnabled(buttonView, 1)) {
            AccessibilityConfig.getInstance().setPhoneShielding(false);
            return;
        }

        if (isChecked) {
            ShieldPhoneHelper.getInstance().listen(getActivity());
        } else {
            ShieldPhoneHelper.getInstance().stopListening();
        }
    }

    /**
     * A plain pass-through to updateNotificationService, which also handles the notice switch.
     */
    private void applyNoticeShielding(CompoundButton buttonView, boolean isChecked) {
        updateNotificationService(buttonView, isChecked);
    }

    private void updateNotificationService(CompoundButton buttonView, boolean isChecked) {
        // The || short-circuits. Notification access is checked, and its settings screen opened,
        // only once the accessibility service is enabled.
        if (!checkAccessibilityEnabled(buttonView, 2) || !checkNotificationPermission(buttonView))
            return;

        // The service is stopped only when neither message nor notice shielding is still saved as
        // on. Example: with both on, turning notice off saves false for notice while message stays
        // true, so the service keeps running. A check while the service is already running falls
        // to the else branch, but the flag that was just saved as true prevents a stop.
        if (isChecked && !notificationServiceRunning) {
            startNotificationService();
        } else if (!(AccessibilityConfig.getInstance().isMessageShielding() || AccessibilityConfig.getInstance().isNoticeShielding())) {
            stopNotificationService();
        }

    }

    /**
     * notificationServiceRunning changes only when an intent exists, so below Android 4.3 it stays
     * false.
     */
    private void startNotificationService() {
        if (notificationServiceIntent != null) {
            getContext().startService(notificationServiceIntent);
            notificationServiceRunning = true;
        }
    }

    private void stopNotificationService() {
        if (notificationServiceIntent != null) {
            getContext().stopService(notificationServiceIntent);
            notificationServiceRunning = false;
        }
    }

    /**
     * For a package p the component id is p/.app.service.MsgAccessibilityService, the class name
     * relative to the package. On failure it opens the settings screen, reverts the switch without
     * firing its listener, and clears both the message and notice flags, whichever switch was
     * toggled.
     */
    private boolean checkAccessibilityEnabled(CompoundButton buttonView, int type) {
        String PKG_NAME = getActivity().getPackageName();
        String serviceStr = PKG_NAME + "/" + "." + "app.service.MsgAccessibilityService";

        if (!AccessibilityHelper.getInstance().isServiceEnabled(serviceStr)) {
            showPermissionSettings(type);
            ((SwitchButton) buttonView).setCheckedNoEvent(false);
            AccessibilityConfig.getInstance().setMessageShielding(false);
            AccessibilityConfig.getInstance().setNoticeShielding(false);
            return false;
        }

        return true;
    }

    /**
     * Notification access is required only from Android 4.3 on, and on older versions this always
     * returns true. A failure opens settings screen type 2 and clears the same two flags as the
     * accessibility check.
     */
    private boolean checkNotificationPermission(CompoundButton buttonView) {
        if (!NotificationUtils.isEnabled(getActivity())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            showPermissionSettings(2);

            ((SwitchButton) buttonView).setCheckedNoEvent(false);
            AccessibilityConfig.getInstance().setMessageShielding(false);
            AccessibilityConfig.getInstance().setNoticeShielding(false);

            return false;
        }
        return true;
    }

    /**
     * The type travels under the key count. This fragment passes 1 for the call switch and 2 for
     * the message and notice paths.
     */
    private void showPermissionSettings(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", type);
        AppRouter.startActivityWithBundle(getActivity(), PermissionSettingActivity.class, bundle);
    }

    /**
     * Colours the delay by value: 50 or less is green with the good state text, 51 to 99 is yellow
     * with average, and 100 and above is red with worse. Example: 75 fails the first test and
     * passes 50 < 75 < 100, so it shows yellow. Both delay views are made visible again because
     * showPingError hides them.
     */
    @Override
    public void showDelay(long time) {
        if (time <= 50) {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_green_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string.current_network_state_good));
        } else if (time > 50 && time < 100) {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_yellow_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string.current_network_state_average));
        } else {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_red_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string.current_network_state_worse));
        }
        mDelayTime.setText(String.valueOf(time));
        mDelayTime.setVisibility(android.view.View.VISIBLE);
        mDelayTimeUnit.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showPingError() {
        // INVISIBLE rather than GONE keeps the space of the delay views in the layout while the
        // error text shows.
        mDelayTime.setVisibility(android.view.View.INVISIBLE);
        mDelayTimeUnit.setVisibility(android.view.View.INVISIBLE);
        mCurrentNetWorkState.setText(ResourceUtil.getString(R.string.current_network_state_error));
    }



    /**
     * Message 1 runs a ping and reposts itself after 5000 ms, giving one ping every five seconds
     * until the messages are removed. The Handler uses the looper of the thread that constructs
     * the fragment.
     */
    private Handler pingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                presenter.refresh();
                pingHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    };

    /**
     * Created once in onViewCreated, so the same intent both starts and stops each service.
     */
    private Intent msgServiceIntent;
    private Intent notificationServiceIntent;
    /**
     * Record whether this fragment last started or stopped each service, so a start is skipped
     * while the flag is true.
     */
    private boolean notificationServiceRunning;
    private boolean msgServiceRunning;

    @BindView(R.id.text_delay_time)
    TextView mDelayTime;
    @BindView(R.id.text_delay_time_unit)
    TextView mDelayTimeUnit;
    @BindView(R.id.text_current_network_state)
    TextView mCurrentNetWorkState;

    @BindView(R.id.text_game_start_btn)
    TextView mGameStartBtn;
    @BindView(R.id.llayout_shielding_call)
    LinearLayout mShieldingCall;
    @BindView(R.id.llayout_shielding_message)
    LinearLayout mShieldingMessage;
    @BindView(R.id.llayout_shielding_notice)
    LinearLayout mShieldingNotice;

    @BindView(R.id.switch_shielding_call)
    SwitchButton mShieldingCallSwitch;
    @BindView(R.id.switch_shielding_message)
    SwitchButton mShieldingMessageSwitch;
    @BindView(R.id.switch_shielding_notice)
    SwitchButton mShieldingNoticeSwitch;
    @BindView(R.id.text_tips_accessibility)
    TextView mTipsTextView;


    @Override
    public void onDestroy() {
        // Pending pings are dropped first so the handler cannot call the presenter after
        // destruction. The message and notice flags are then cleared and the notification service
        // stopped; the saved phone shielding flag is left as it is.
        pingHandler.removeCallbacksAndMessages(null);
        ShieldPhoneHelper.getInstance().stopListening();
        AccessibilityConfig.getInstance().setMessageShielding(false);
        AccessibilityConfig.getInstance().setNoticeShielding(false);
        stopNotificationService();
        super.onDestroy();
    }


    /**
     * 处于可见状态的时候， 检查是否需要启动Service
     */
    @Override
    protected void onUserVisible() {
        // Starts the message service if it has not been started yet, and resumes the five-second
        // ping loop.
        updateMsgService(true);
        pingHandler.sendEmptyMessage(1);
        super.onUserVisible();
    }

    /**
     * 不在可见状态时候，检查是否需要关闭服务
     */
    @Override
    protected void onUserInvisible() {
        // Whether the message service stops depends on isKingGloryRunning inside updateMsgService,
        // while the ping loop stops unconditionally.
        updateMsgService(false);
        pingHandler.removeCallbacksAndMessages(null);
        super.onUserInvisible();
    }

    /**
     * 首次进入时候启用服务
     */
    @Override
    protected void onFirstUserVisible() {
        updateMsgService(true);
        pingHandler.sendEmptyMessage(1);
        super.onFirstUserVisible();
    }

    /**
     * Whenever the start branch is not taken, including a start request while the service is
     * already running, the service is stopped only if AccessibilityConfig.isKingGloryRunning
     * returns false.
     */
    private void updateMsgService(boolean isServiceOn) {
        if (isServiceOn && !msgServiceRunning) { // 如果需要启动的时候，而服务没有开启，启动服务
            getActivity().startService(msgServiceIntent);
            msgServiceRunning = true;
        } else if (!AccessibilityConfig.getInstance().isKingGloryRunning()){ // 否则若游戏没有运行，关闭服务
            getActivity().stopService(msgServiceIntent);
            msgServiceRunning = false;
        }
    }
}
