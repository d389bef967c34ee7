/*
 * Runs the skin fund screen. A presenter is created once and asked to refresh the first time the
 * page becomes visible, and its view callbacks fill in the period title, the energy bar, the
 * login-dependent rank block and a top-three energy ranking. The draw, QQ and record taps go
 * through handleClick, which sends a logged-out user to login and otherwise starts a draw, opens
 * the award QQ dialog or opens the prize record screen. Four RxBus subscriptions, each ended at
 * DESTROY, update the stored QQ number, forward QQ submissions, refresh after a lottery result and
 * start a draw. qqNumber is state shared by the index data, the bus events and the presenter
 * callback. It is read when the QQ dialog or the record screen opens.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseMvpFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record.PrizeRecordActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.local.prefs.LotteryConfig;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.SkinFundRankEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.FundIndexEvent;
import com.sj4399.gamehelper.hpjy.event.FundLotteryEvent;
import com.sj4399.gamehelper.hpjy.event.FundRankRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.FundSkinRefreshEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SkinFundFragment extends BaseMvpFragment implements SkinFundContract.SkinFundView {
    @BindView(R.id.fund_rank_title_text)
    TextView fundRankTitleText;
    @BindView(R.id.fund_rank_rule_text)
    TextView fundRankRuleText;
    @BindView(R.id.fund_item_rank_icon0)
    SimpleDraweeView fundRankHeadIcon0;
    @BindView(R.id.fund_item_rank_icon1)
    SimpleDraweeView fundRankHeadIcon1;
    @BindView(R.id.fund_item_rank_icon2)
    SimpleDraweeView fundRankHeadIcon2;
    @BindView(R.id.fund_item_rank_name0)
    TextView fundItemRankName0;
    @BindView(R.id.fund_item_rank_name1)
    TextView fundItemRankName1;
    @BindView(R.id.fund_item_rank_name2)
    TextView fundItemRankName2;
    @BindView(R.id.fund_item_rank_integral0)
    TextView fundItemRankIntegral0;
    @BindView(R.id.fund_item_rank_integral1)
    TextView fundItemRankIntegral1;
    @BindView(R.id.fund_item_rank_integral2)
    TextView fundItemRankIntegral2;
    @BindView(R.id.fund_wuzetian_watch_rank_tv)
    TextView fundRankMoreText;
    @BindView(R.id.fund_wuzetian_title_tv)
    TextView skinFundTitleText;
    @BindView(R.id.fund_sdv)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.fund_description_text)
    TextView fundDescriptionText;
    @BindView(R.id.fund_rank_get_skin)
    TextView fundRankDescriptionText;
    @BindView(R.id.fund_wuzetian_power_tv)
    TextView mProgressBarText;
    @BindView(R.id.fund_wuzetian_myrank_tv)
    TextView skinFundRankText;
    @BindView(R.id.fund_user_login_rlayout)
    RelativeLayout mUserLoginRlayout;
    @BindView(R.id.fund_myrank_layout)
    RelativeLayout fundMyRankLayout;
    @BindView(R.id.fund_wuzetian_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.fund_skin_luck_draw_text)
    TextView luckDrawText;
    @BindView(R.id.fund_skin_qq_llayout)
    TextView qqLlayout;
    @BindView(R.id.fund_skin_record_llayout)
    TextView recordLlayout;
    @BindView(R.id.skin_bottom_llayout)
    ConstraintLayout skinBottomLlayout;
    @BindView(R.id.fund_user_login_tv)
    TextView fundUserLoginText;
    @BindView(R.id.fund_headline_text)
    TextView fundHeadlineText;
    @BindView(R.id.fund_no_open_cover_rlayout)
    RelativeLayout fundNoOpenCoverRlayout;
    /**
     * Yellow used for the period number in the title and for the current energy in the bar. It is
     * set again on each showSkinIndex before use.
     */
    private int highlightColor;
    /**
     * Draw loading dialog, created on the first showDrawLoading and then kept.
     */
    private Dialog progressDialog;
    /**
     * QQ number for prize delivery, where an empty string means none is known. It is handed to the
     * award QQ dialog and passed to PrizeRecordActivity under the "qq" key.
     */
    private String qqNumber = "";
    /**
     * Id of the click handleClick is working on. It goes back to -1 after a logged-in click is
     * handled, but stays set when the user is sent to login instead.
     */
    private int pendingClickId = -1;
    private String maxPower = "0";
    /**
     * Three view slots per rank row, indexed by the entry's position in the rank list.
     */
    private SimpleDraweeView[] rankHeadIcons;
    private TextView[] rankNameTexts;
    private TextView[] rankIntegralTexts;

    public static SkinFundFragment newInstance() {
        return new SkinFundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_skin_fund;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Each subscription is bound to lifecycleSubject until DESTROY, so none of these handlers runs
     * after the fragment is destroyed.
     */
    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(FundSkinRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onSkinRefresh((FundSkinRefreshEvent) event);
                    }

                    private void onSkinRefresh(FundSkinRefreshEvent event) {
                        // An event without a QQ leaves the stored number as it is and does not
                        // clear it.
                        if (event == null || event.qq == null) {
                            return;
                        }
                        qqNumber = event.qq;
                    }
                });
        RxBus.getInstance().toObservable(FundIndexEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onFundIndexEvent((FundIndexEvent) event);
                    }

                    private void onFundIndexEvent(FundIndexEvent event) {
                        // Only the instance whose host activity is the top of ActivityStack
                        // submits the QQ. Instances in background activities ignore the event, so
                        // the QQ is submitted once.
                        if (!isCurrentActivity()) {
                            return;
                        }
                        if (presenter != null && event.qq != null) {
                            ((SkinFundContract.SkinFundPresenter) presenter).submitQq(event.qq);
                        }
                    }
                });
        RxBus.getInstance().toObservable(FundLotteryEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onLotteryEvent((FundLotteryEvent) event);
                    }

                    private void onLotteryEvent(FundLotteryEvent event) {
                        // A result and a prize are both required, or neither the refresh nor the
                        // prize dialog happens. The refresh is requested before the prize dialog
                        // is shown.
                        if (event == null || event.result == null || event.prize == null) {
                            return;
                        }
                        if (presenter != null) {
                            ((SkinFundContract.SkinFundPresenter) presenter).refresh();
                        }
                        DialogFactory.showLuckDraw(getFragmentManager(), event.prize);
                    }
                });
        RxBus.getInstance().toObservable(FundRankRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onRankRefresh((FundRankRefreshEvent) event);
                    }

                    private void onRankRefresh(FundRankRefreshEvent event) {
                        // A rank refresh event starts a draw through the presenter directly,
                        // without the login and coin checks that handleClick applies.
                        if (presenter != null) {
                            ((SkinFundContract.SkinFundPresenter) presenter).drawLuck();
                        }
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return getSkinFundPresenter();
    }

    public void refresh() {
        if (presenter != null) {
            ((SkinFundContract.SkinFundPresenter) presenter).refresh();
        }
    }

    /**
     * The presenter is built on the first call and the same instance is returned afterwards.
     * createPresenter obtains it through here.
     */
    protected SkinFundContract.SkinFundPresenter getSkinFundPresenter() {
        if (presenter == null) {
            presenter = new SkinFundPresenterImpl(getActivity());
        }
        return (SkinFundContract.SkinFundPresenter) presenter;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading view is looked up in the host activity's layout, not in this fragment's
        // view. So the activity must contain fund_skin_index_loading, and context must be an
        // Activity.
        return ((Activity) context).findViewById(R.id.fund_skin_index_loading);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until showSkinIndex has data to show.
        skinBottomLlayout.setVisibility(View.GONE);
        // The order differs from the id suffixes. The first rank entry goes to the views ending in
        // 1, the second to those ending in 0, and the third to those ending in 2.
        rankHeadIcons = new SimpleDraweeView[]{fundRankHeadIcon1, fundRankHeadIcon0, fundRankHeadIcon2};
        rankNameTexts = new TextView[]{fundItemRankName1, fundItemRankName0, fundItemRankName2};
        rankIntegralTexts = new TextView[]{fundItemRankIntegral1, fundItemRankIntegral0, fundItemRankIntegral2};
        initClickListeners();
        initLoginText();
        mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(R.drawable.progress_fund_skin_drawable));
    }

    @Override
    protected void onFirstUserVisible() {
        refresh();
    }

    private void initClickListeners() {
        fundRankTitleText.setText(R.string.energy_rank);
        // Each click logs a tracking event with the control's label before acting. Draw, QQ and
        // record go through handleClick and so need login, while the rules and ranking links open
        // directly.
        RxViewUtil.throttleClick(luckDrawText, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackClickSkinModule(getActivity(), "开始抽");
                handleClick(R.id.fund_skin_luck_draw_text);
            }
        });
        RxViewUtil.throttleClick(fundRankRuleText, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackClickSkinModule(getActivity(), fundRankRuleText.getText().toString());
                // Opens the rules page through the router's web scheme, with no login required.
                Routers.open(getActivity(), "wzry4399://web?title=规则&url=http://app.example/static/common/1_skin_fund.html");
            }
        });
        RxViewUtil.throttleClick(fundRankMoreText, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackClickSkinModule(getActivity(), fundRankMoreText.getText().toString());
                AppRouter.openFundRanking((Activity) context, "2");
            }
        });
        RxViewUtil.throttleClick(qqLlayout, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackClickSkinModule(getActivity(), ResourceUtil.getString(R.string.fund_skin_accept_the_award_qq));
                handleClick(R.id.fund_skin_qq_llayout);
            }
        });
        RxViewUtil.throttleClick(recordLlayout, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackClickSkinModule(getActivity(), ResourceUtil.getString(R.string.prize_record));
                handleClick(R.id.fund_skin_record_llayout);
            }
        });
    }

    /**
     * 登录状态
     *
     * @param isLogin
     */
    private void setLoggedIn(boolean isLogin) {
        if (isLogin) {
            mUserLoginRlayout.setVisibility(View.GONE);
            fundMyRankLayout.setVisibility(View.VISIBLE);

        } else {
            mUserLoginRlayout.setVisibility(View.VISIBLE);
            fundMyRankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 "登录" 文字点击事件
     */
    private void initLoginText() {
        // Makes the 去登录 phrase inside the login tips tappable. Tapping it logs a tracking event
        // and starts login with the host activity.
        String tips = ResourceUtil.getString(R.string.fund_user_login);
        ClickableSpan[] clickableSpans = new ClickableSpan[1];
        String[] loginText = new String[]{"去登录"};
        clickableSpans[0] = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventTracker.getInstance().trackClickSkinModule(getContext(), loginText[0]);
                UserManager.getInstance().login((Activity) context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the span only gets the yellow color and none of
                // ClickableSpan's default link color or underline.
                ds.setColor(context.getResources().getColor(R.color.font_color_yellow));
            }
        };
        StringUtils.setClickableSpans(fundUserLoginText, tips, loginText, clickableSpans);
    }

    /**
     * Stores the clicked id and then routes by it. A logged-out user is sent to login, and the
     * method returns before pendingClickId is reset, so the id stays set after the login call.
     */
    private void handleClick(int id) {
        this.pendingClickId = id;
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
            return;
        } else {
            switch (pendingClickId) {
                case R.id.fund_skin_luck_draw_text:
                    // A draw needs a presenter and a stored coin value of at least 5. In every
                    // other case the not-enough-coins toast appears: coin 4 gives the toast and
                    // coin 5 starts a draw.
                    if (presenter != null && UserManager.getInstance().getUserStoreInfo().coin >= 5) {
                        ((SkinFundContract.SkinFundPresenter) presenter).drawLuck();
                    } else {
                        ToastUtils.show(getActivity(), "助币不足无法抽取能量");
                    }
                    break;
                case R.id.fund_skin_qq_llayout:
                    DialogFactory.showAwardQq(getFragmentManager(), getActivity(), qqNumber);
                    break;
                case R.id.fund_skin_record_llayout:
                    Bundle bundle = new Bundle();
                    bundle.putString("qq", qqNumber);
                    AppRouter.startActivityWithBundle(getActivity(), PrizeRecordActivity.class, bundle);
                    break;
                case R.id.fund_wuzetian_watch_rank_tv:
                    AppRouter.openFundRanking((Activity) context, "2");
                    break;
            }
        }
        // Reached only on the logged-in path.
        pendingClickId = -1;
    }

    @Override
    public void showSkinIndex(FundSkinIndexEntity entity) {
        // The bottom bar is shown with the primary color on every call, including when the fund is
        // not open.
        skinBottomLlayout.setBackgroundColor(ResourceUtil.getColor(R.color.colorPrimary));
        skinBottomLlayout.setVisibility(View.VISIBLE);
        // Status "0" shows the cover and returns early. The QQ number, title, energy bar, ranks
        // and stored period then keep their earlier values. entity.status must not be null here.
        if (entity.status.equals("0")) {
            fundNoOpenCoverRlayout.setVisibility(View.VISIBLE);
            // swallow clicks so the views under the cover can't be used
            fundNoOpenCoverRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        }
        // A null or empty QQ from the entity is stored as an empty string.
        if (TextUtils.isEmpty(entity.qq)) {
            qqNumber = "";
        } else {
            qqNumber = entity.qq;
        }
        String period = entity.period;
        highlightColor = ResourceUtil.getColor(R.color.color_download_yellow);
        // Highlights the period number inside the formatted title: for period 12, the "12" in the
        // resulting text is shown in highlightColor.
        SpannableString spanText = StringUtils.highlight(
                ResourceUtil.getString(R.string.fund_skin_period_title, period),
                new String[]{period},
                new int[]{highlightColor});
        skinFundTitleText.setText(spanText);
        ImageLoader.load(mSimpleDraweeView, entity.icon);
        fundHeadlineText.setText(entity.content);
        maxPower = entity.maxpower;
        // parseInt requires maxpower to be an integer string. The max is set before the progress,
        // because ProgressBar clamps progress to the current max.
        mProgressBar.setMax(Integer.parseInt(entity.maxpower));
        setPowerProgress(entity.curpower, entity.maxpower, highlightColor, mProgressBarText, mProgressBar);
        // The login block follows the entity's login flag, not UserManager's current state.
        setLoggedIn(entity.login);
        // The rank value is shown in red after the fixed label.
        String rankString = "我的排名 : " + entity.rank;
        skinFundRankText.setText(StringUtils.highlight(rankString,
                new String[]{entity.rank},
                new int[]{ResourceUtil.getColor(R.color.color_red_primary)}));
        // A null or empty list leaves the three rank slots showing whatever they showed before.
        if (entity.funrankList != null && entity.funrankList.size() != 0) {
            showRanks(entity.funrankList);
        }
        // a period change since the last visit means the previous draw has results to look at
        int historyPeriod = LotteryConfig.getInstance().getIntValue("skinperiod");
        // Compares against the period saved on an earlier call, and a saved value of 0 is skipped.
        // For example, saved 12 with current 13 sets the remind flag on FundActivity and shows the
        // dialog, while saved 13 with current 13 shows nothing. period must parse as an integer,
        // and context must be a FundActivity.
        if (historyPeriod != 0 && historyPeriod != Integer.parseInt(period)) {
            ((FundActivity) context).setLastPrizeRemind(true);
            String skinTips = ResourceUtil.getString(R.string.fund_lottery_skin_tips);
            DialogFactory.showConfirmWithTitle(getChildFragmentManager(), skinTips, "去查看", "知道了",
                    new ConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onResult(DialogInterface dialog, int which) {
                            // setCancelable(false) keeps the dialog open until this listener
                            // dismisses it. Only when which is 1 is the remind flag cleared and
                            // FundActivity opened with argument 1.
                            dialog.dismiss();
                            if (which == 1) {
                                ((FundActivity) context).setLastPrizeRemind(false);
                                AppRouter.openFundActivity((Activity) context, 1);
                            }
                        }
                    }).setCancelable(false);
        }
        // Saved after the comparison, so the next call compares against this period. It is written
        // whether or not the dialog was shown.
        LotteryConfig.getInstance().setIntValue("skinperiod", Integer.parseInt(period));
    }

    /**
     * 展示能量排行榜
     *
     * @param entities
     */
    private void showRanks(List<SkinFundRankEntity> entities) {
        // Only positions 0 to 2 are drawn and later entries are ignored. An entry whose uid is
        // empty or "0" leaves its slot unchanged. Each position maps to its own slot, so the
        // reverse loop order does not affect the result. For example, four entries with uid "0" at
        // position 1 fill slots 0 and 2 only.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (i == 0 && !isEmptyUid(entities.get(i).uid)) {
                showRankItem(0, entities.get(i));
            }
            if (i == 1 && !isEmptyUid(entities.get(i).uid)) {
                showRankItem(1, entities.get(i));
            }
            if (i == 2 && !isEmptyUid(entities.get(i).uid)) {
                showRankItem(2, entities.get(i));
            }
        }
    }

    /**
     * 展示能量排行榜当个元素
     *
     * @param index
     * @param entity
     */
    private void showRankItem(final int index, final SkinFundRankEntity entity) {
        // The avatar URL is derived from the uid, not from a field of the entity.
        ImageLoader.load(rankHeadIcons[index], AppUtils.getImageUrl(entity.uid));
        rankNameTexts[index].setText(entity.nick);
        rankIntegralTexts[index].setText("能量 : " + entity.score);
        // Tapping the avatar opens that user's home page. index + 1 turns the slot into a 1-based
        // place for the tracking label.
        RxViewUtil.throttleClick(rankHeadIcons[index], new Action1() {
            @Override
            public void call(Object o) {
                String eventString = ResourceUtil.getString(R.string.fund_skin_click_rang_icon, index + 1);
                EventTracker.getInstance().trackClickSkinModule(getContext(), eventString);
                AppRouter.openPersonalHomePage(getActivity(), entity.uid);
            }
        });
    }

    /**
     * Null, empty and "0" all count as no user.
     */
    private boolean isEmptyUid(String uid) {
        return TextUtils.isEmpty(uid) || "0".equals(uid);
    }

    /**
     * 设置能量条
     *
     * @param curPower     当前的能量数
     * @param maxPower     能量上线
     * @param colorRes     "/" 分开的上下的数字的颜色值
     * @param progressText 进度条文字
     * @param progressBar  进度条
     */
    private void setPowerProgress(String curPower, String maxPower, int colorRes, TextView progressText, ProgressBar progressBar) {
        // The current value is highlighted in colorRes and the " / max" part in the dark font
        // color.
        String progress = "我的能量 " + curPower + " / " + maxPower;
        progressText.setText(StringUtils.highlight(progress,
                new String[]{curPower, " / " + maxPower},
                new int[]{colorRes, ResourceUtil.getColor(R.color.font_color_dark)}));
        // Progress is capped at max: curPower 120 with maxPower 100 sets 100, and curPower 40 sets
        // 40. Both strings must parse as integers, or NumberFormatException is thrown.
        if (Integer.parseInt(curPower) >= Integer.parseInt(maxPower)) {
            progressBar.setProgress(Integer.parseInt(maxPower));
        } else {
            progressBar.setProgress(Integer.parseInt(curPower));
        }
    }

    @Override
    public void showQqNumber(String qqNum) {
        ToastUtils.show(getActivity(), "提交成功");
        // Runs after a QQ submission succeeds, and later QQ dialog and record clicks use the new
        // number. Store info is reloaded only while a user is logged in.
        qqNumber = qqNum;
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().refreshStoreInfo();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(getActivity(), msg);

    }

    /**
     * The dialog is created once and reused on later calls. hideDrawLoading only dismisses it.
     */
    @Override
    public void showDrawLoading() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createSkinFundDialog(getActivity());
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideDrawLoading() {
        // Does nothing if showDrawLoading has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRetry() {
        // After the base class's retry, the data is requested again through the presenter.
        super.onRetry();
        refresh();
    }

    private boolean isCurrentActivity() {
        // Compares references with the top of ActivityStack, so this is false while another
        // activity sits above the host.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
