/*
 * Runs the daily sign-in screen: a header with the consecutive-day count, a sign-in button, a step
 * bar of per-day coin rewards and an alarm-reminder switch, placed above a list the presenter
 * fills. The presenter first calls showSignIn with the index data and then setData with the list.
 * Tapping the button either calls loadUserSignIn directly or starts login and sets waitingLogin,
 * so a later login event can finish the sign-in. showUserSignIn then updates the header and reuses
 * coinLabels, which only showSignIn fills, so showSignIn must have run first. Bus subscriptions
 * stay active until the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.signin.adapter.SignAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.stepsview.StepsView;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AlarmClockRemindConfig;
import com.sj4399.gamehelper.hpjy.data.local.prefs.KingGloryConfig;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignInEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.hpjy.event.CoinAddEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.PageJumpEvent;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.utils.AlarmHelper;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.util.List;

import rx.functions.Action1;

public class SignInFragment extends RefreshRecyclerFragment implements SignInContract.SignInView {

    private SignAdapter adapter;
    private View headerView;
    private TextView daysText;
    private TextView signInButton;
    private StepsView stepsView;
    private SwitchButton alarmSwitch;
    private final String maxDays = "7";
    private final String minDays = "0";
    /**
     * Holds one "+coins" label per reward day, filled by showSignIn and indexed by day count in
     * both show methods.
     */
    private String[] coinLabels = new String[7];
    /**
     * Set when a tap on the button started a login, so a later login event with state 10 resumes
     * the sign-in instead of being ignored.
     */
    private boolean waitingLogin = false;
    /**
     * Lets onResume skip the first resume, because onViewCreated already issues the first load.
     */
    private boolean hasResumed = false;

    @Override
    protected BasePresenter createPresenter() {
        return createSignInPresenter();
    }

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    protected SignInPresenter createSignInPresenter() {
        return new SignInPresenter(getActivity());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused, so setData always writes into the adapter the list was built
        // with.
        if (adapter == null) {
            adapter = new SignAdapter(getActivity());
        }

        return adapter;
    }

    @Override
    public void onResume() {
        /**
         * 第一次进入界面不做处理，
         * 重新回到界面时自动刷新页面数据
         *
         */
        if (hasResumed) {
            ((SignInContract.Presenter) presenter).loadSignIn();
        }

        hasResumed = true;
        super.onResume();
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up in the activity's hierarchy rather than in this fragment's view.
        return getActivity().findViewById(R.id.llayout_root);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SignInContract.Presenter) presenter).loadSignIn();
        /*signin页面设置背景颜色*/
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // The completeTask call runs on every view creation while the stored install flag equals
        // 1.
        if (KingGloryConfig.getInstance().getKingGloryInstalled() == 1) {
            TaskRewardHelper.completeTask(100);
        }
    }

    public void appendData(List<DisplayItem> itemList) {

    }

    @Override
    public void setData(List<DisplayItem> itemList) {
        adapter.replaceData(itemList);
    }

    @Override
    public void showSignIn(SignInEntity entity) {
        // days is placed into HTML as-is and highlighted. &nbsp pads it from the surrounding text.
        String daysCount = ResourceUtil.getString(R.string.continuous_sign_in) + "&nbsp<font color='#ffab1a'>"+ entity.days + "&nbsp</font>" + ResourceUtil.getString(R.string.day);
        daysText.setText(Html.fromHtml(daysCount));

        SignInEntity.EveryDayCoinsEntity entityToday = null;
        List<SignInEntity.EveryDayCoinsEntity> entityCoins = entity.everyDayCoinsEntity;
        // With 0 or 7 consecutive days, today's reward is the first entry; otherwise the day count
        // is used directly as the index. For example, days "3" gives entityCoins.get(3), the
        // fourth day's reward.
        if (entity.days.equals(minDays) || entity.days.equals(maxDays)) {
            entityToday = entity.everyDayCoinsEntity.get(0);
        } else {
            entityToday = entityCoins.get(Integer.parseInt(entity.days));
        }
        SpannableBuilder builder = new SpannableBuilder(
                ResourceUtil.getString(R.string.sign_in_today,entityToday.coins));
        signInButton.setText(builder);

        // Each reward becomes a "+N" label, so coins 10 becomes "+10"; these labels feed the step
        // bar and the come-back-tomorrow text.
        for (int i = 0; i < entityCoins.size(); i++) {
            coinLabels[i] = "+" + entityCoins.get(i).coins;
        }


        // When already signed in, the button shows tomorrow's reward: coinLabels[days], or
        // coinLabels[0] once days reaches 7 and the cycle restarts. For example, days "2" shows
        // coinLabels[2], the third day's label.
        if (entity.isSign) {
            // 今日已签到
            if (entity.days.equals(maxDays)) {
                SpannableBuilder builder2 = new SpannableBuilder(
                        ResourceUtil.getString(R.string.come_back_tomorrow, coinLabels[0]));
                signInButton.setText(builder2);
            } else {
                int thisDay = Integer.valueOf(entity.days);
                SpannableBuilder getMoreCoinsSpan2 = new SpannableBuilder(
                        ResourceUtil.getString(R.string.come_back_tomorrow, coinLabels[thisDay]));
                signInButton.setText(getMoreCoinsSpan2);
            }
            signInButton.setBackgroundResource(R.drawable.bg_signin_corner_shape_false);
            signInButton.setEnabled(false);
        }

        // The first draw applies the labels and colours from position 0; the second draw moves
        // progress to days minus one. For example, days "4" gives position 3 and days "0" gives
        // -1.
        stepsView.setCompletedPosition(0)
                .setLabels(coinLabels)
                .setBarColor(ResourceUtil.getColor(R.color.color_download_gray))
                .setProgressColor(ResourceUtil.getColor(R.color.font_color_yellow))
                .setLabelColor(ResourceUtil.getColor(R.color.font_color_yellow))
                .drawView();

        stepsView.setCompletedPosition(Integer.parseInt(entity.days) - 1)
                .drawView();

        // Throttled so that rapid taps do not send several sign-in requests. Logged-out users go
        // to login first, and waitingLogin carries the intent across.
        RxViewUtil.throttleClick(signInButton, new Action1() {
            @Override
            public void call(Object o) {

                if (UserManager.getInstance().isLogin()) {
                    ((SignInContract.Presenter) presenter).loadUserSignIn();
                } else {
                    waitingLogin = true;
                    UserManager.getInstance().login(getActivity());
                }
            }
        });


        /*设置签到提醒*/
        Boolean isStart = AlarmClockRemindConfig.getInstance().isStartAlarmClockRemind();
        if (isStart) {
            AlarmHelper.setDailyAlarm(getActivity());
        }
        alarmSwitch.setCheckedImmediately(isStart);
        alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The choice is saved first, then tracked and used to schedule or cancel the
                // alarm; a toast appears only when turning the alarm on.
                AlarmClockRemindConfig.getInstance().setStartAlarmClockRemind(isChecked);
                if (isChecked) {
                    EventTracker.getInstance().trackSignAlarmClockRemind(getActivity(), ResourceUtil.getString(R.string.open_alarm_clock_remind));
                    AlarmHelper.setDailyAlarm(getActivity());
                    ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.open_alarm_clock_remind));
                } else {
                    EventTracker.getInstance().trackSignAlarmClockRemind(getActivity(), ResourceUtil.getString(R.string.close_alarm_clock_remind));
                    AlarmHelper.cancelDailyAlarm(getActivity());
                }
            }
        });
    }

    @Override
    public void showUserSignIn(UserSignInEntity entity) {
        // Called only after a successful sign-in request; the button is disabled at once so it
        // cannot be pressed again.
        EventTracker.getInstance().trackSignDays(getActivity(), entity.days);

        signInButton.setBackgroundResource(R.drawable.bg_signin_corner_shape_false);
        signInButton.setEnabled(false);

        // Same rule as in showSignIn: day 7 wraps to coinLabels[0], otherwise coinLabels[days] is
        // the next day's reward.
        if (entity.days.equals(maxDays)) {
            SpannableBuilder builder2 = new SpannableBuilder(
                    ResourceUtil.getString(R.string.come_back_tomorrow, coinLabels[0]));
            signInButton.setText(builder2);
        } else {
            SpannableBuilder builder2 = new SpannableBuilder(
                    ResourceUtil.getString(R.string.come_back_tomorrow, coinLabels[Integer.parseInt(entity.days)]));
            signInButton.setText(builder2);
        }

        // Same text as in showSignIn, but the count is highlighted in a different colour after
        // signing in.
        String daysCount = ResourceUtil.getString(R.string.continuous_sign_in) + "&nbsp<font color='#2f9ceb'>" + entity.days + "&nbsp</font>" + ResourceUtil.getString(R.string.day);
        daysText.setText(Html.fromHtml(daysCount));

        // Moves the step bar to the new day count minus one; labels and colours stay as showSignIn
        // set them.
        stepsView.setCompletedPosition(Integer.valueOf(entity.days) - 1).drawView();

        // Refreshes the user's store info and broadcasts the coins gained; entity.get must parse
        // as a decimal integer for the event.
        UserManager.getInstance().refreshStoreInfo();

        RxBus.getInstance().post(new CoinAddEvent(Integer.valueOf(entity.get)));
    }

    @Override
    protected View getHeaderView() {
        // The views found here are stored in fields that showSignIn and showUserSignIn use, so
        // this must run before either of them.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.wzry_include_signin_header_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        headerView.setLayoutParams(params);

        stepsView = (StepsView) headerView.findViewById(R.id.sign_in_stepsview_header);
        daysText = (TextView) headerView.findViewById(R.id.sign_in_days_text_header);
        signInButton = (TextView) headerView.findViewById(R.id.sign_in_signin_btn_header);
        alarmSwitch = (SwitchButton) headerView.findViewById(R.id.switch_button);
        return headerView;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();

        // Login results are matched against waitingLogin, so only a login this screen started
        // leads to an automatic sign-in.
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onLoginState((LoginStateEvent) event);
                    }

                    public void onLoginState(LoginStateEvent event) {
                        // States 13 and 11 clear the pending flag, and 11 also shows the
                        // login-failure toast. State 10 calls loadUserSignIn only if a tap was
                        // waiting; any other state is ignored.
                        switch (event.state) {
                            case 13:
                                waitingLogin = false;
                                break;
                            case 11:
                                waitingLogin = false;
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                                break;
                            case 10:
                                if (waitingLogin) {
                                    waitingLogin = false;
                                    ((SignInContract.Presenter) presenter).loadUserSignIn();
                                }
                                break;
                        }
                    }
                });


        // Each of the types 0, 1 and 2 posts a TabSwitchEvent with its own arguments and closes
        // the hosting activity. Other types do nothing.
        RxBus.getInstance().toObservable(PageJumpEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onLoginEvent((PageJumpEvent) event);
                    }

                    public void onLoginEvent(PageJumpEvent event) {
                        if (event.type == 0) {
                            RxBus.getInstance().post(new TabSwitchEvent(0, 1));
                            getActivity().finish();
                        } else if (1 == event.type) {
                            RxBus.getInstance().post(new TabSwitchEvent(1));
                            getActivity().finish();
                        } else if (2 == event.type) {
                            RxBus.getInstance().post(new TabSwitchEvent(3));
                            getActivity().finish();
                        }
                    }
                });

        // Offline-account handling is tied to the same lifecycle subject as the subscriptions
        // above.
        OfflineHelper.observeAccountOffline(lifecycleSubject, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_signin_layout;
    }


    @Override
    public void onRetry() {
        // A retry reloads the index data the same way the first load does.
        super.onRetry();
        ((SignInContract.Presenter) presenter).loadSignIn();
    }
}
