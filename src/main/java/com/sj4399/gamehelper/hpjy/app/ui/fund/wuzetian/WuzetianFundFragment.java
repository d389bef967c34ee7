/*
 * Shows one period of a fund campaign: the period title, total power and its progress bar, the
 * user's fund, score and rank, the first three ranking entries, and buttons for rules, ranking,
 * details, Q-coin exchange, tasks and sharing. A WuzetianFundPresenter is created once and cached,
 * and every refresh goes through onFirstUserInvisible, which asks it to reload; showFundInfo is
 * the view callback that receives the data. When the status is "1", bindFundInfo fills the views
 * and registers clicks; otherwise a cover layout is shown. Bus events for fund amount, a matching
 * completed task, a follow and a praise update text or trigger a refresh until the fragment is
 * destroyed. The last period shown is kept in LotteryConfig, so a change of period brings up a
 * prompt once.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian;

import android.app.Activity;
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

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseMvpFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.local.prefs.LotteryConfig;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinDataEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.events.FundAmountEvent;
import com.sj4399.gamehelper.hpjy.event.TaskCompleteEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;

import java.util.List;

import rx.functions.Action1;

public class WuzetianFundFragment extends BaseMvpFragment implements WuzetianContract.WuzetianView {

    @BindView(R.id.fund_wuzetian_title_tv)
    TextView mTitleTv;

    @BindView(R.id.fund_wuzetian_item0_title)
    TextView mTopItemFundTipsTv;

    @BindView(R.id.fund_wuzetian_lottery_date_tv)
    TextView mLotteryDateTv;

    @BindView(R.id.fund_wuzetian_period_icon_img)
    SimpleDraweeView mPeriodImg;

    // 首Item下面隔出一条线（横线）view
    @BindView(R.id.fund_wuzetian_top_item0_driver)
    View mTopItemDividerV;

    @BindView(R.id.fund_wuzetian_fund_tv)
    TextView mFundTv;

    @BindView(R.id.fund_wuzetian_power_tv)
    TextView mPowerTv;

    @BindView(R.id.fund_wuzetian_progressbar)
    ProgressBar mProgressbar;

    @BindView(R.id.fund_wuzetian_myrank_tv)
    TextView mMyRankTv;

    @BindView(R.id.fund_wuzetian_my_score_tv)
    TextView mMyScoreTv;

    @BindView(R.id.fund_wuzetian_watch_rank_tv)
    TextView mWatchRankTv;

    @BindView(R.id.fund_wuzetian_rule_tv)
    TextView mRuleTv;

    @BindView(R.id.fund_wuzetian_details_tv)
    TextView mDetailsTv;

    @BindView(R.id.fund_wuzetian_exchange_q_tv)
    TextView mQCoinsTv;

    @BindView(R.id.fund_wuzetian_task_tv)
    TextView mTaskTv;

    @BindView(R.id.fund_wuzetian_invite_friends)
    TextView mInviteTv;

    @BindView(R.id.fund_wuzetian_my_score_content)
    RelativeLayout mScoreRl;

    @BindView(R.id.fund_item_rank_icon0)
    SimpleDraweeView fundRankHeadIcon0;
    @BindView(R.id.fund_item_rank_name0)
    TextView fundItemRankName0;
    @BindView(R.id.fund_item_rank_integral0)
    TextView fundItemRankIntegral0;

    @BindView(R.id.fund_item_rank_icon1)
    SimpleDraweeView fundRankHeadIcon1;
    @BindView(R.id.fund_item_rank_name1)
    TextView fundItemRankName1;
    @BindView(R.id.fund_item_rank_integral1)
    TextView fundItemRankIntegral1;

    @BindView(R.id.fund_item_rank_icon2)
    SimpleDraweeView fundRankHeadIcon2;
    @BindView(R.id.fund_item_rank_name2)
    TextView fundItemRankName2;
    @BindView(R.id.fund_item_rank_integral2)
    TextView fundItemRankIntegral2;

    /**
     * Cover shown over the content when showFundInfo receives a status other than "1".
     */
    @BindView(R.id.fund_no_open_cover_rlayout)
    RelativeLayout fundNoOpenCoverRlayout;

    /**
     * Cached by createWuzetianPresenter so this field and the presenter handed over by
     * createPresenter are the same object; it stays null until createPresenter runs.
     */
    private WuzetianFundPresenter presenter;

    /**
     * Set on the first FollowChangedEvent with followState 1, so a follow triggers at most one
     * refresh per fragment instance.
     */
    private boolean userRefreshed;

    /**
     * Set on the first praise event, so praising triggers at most one refresh per fragment
     * instance.
     */
    private boolean lotteryRefreshed;

    public static WuzetianFundFragment newInstance() {
        return new WuzetianFundFragment();
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_wuzetian_fund;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        // Each subscription is bound to lifecycleSubject and ends at the DESTROY event, so the
        // handlers stop running once the fragment is destroyed.
        RxBus.getInstance().toObservable(FundAmountEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FundAmountEvent>() {
                    @Override
                    public void onSuccessEvent(FundAmountEvent param) {
                        updateFundAmount(param);
                    }

                    // Writes the amount with the yuan suffix into mFundTv only; a null event is
                    // ignored and nothing else on the screen changes.
                    void updateFundAmount(FundAmountEvent fundAmount) {
                        if (fundAmount != null) {
                            mFundTv.setText(fundAmount.amount + "元");
                        }
                    }
                });

        RxBus.getInstance().toObservable(TaskCompleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TaskCompleteEvent>() {
                    @Override
                    public void onSuccessEvent(TaskCompleteEvent param) {
                        refreshOnTaskComplete(param);
                    }

                    void refreshOnTaskComplete(TaskCompleteEvent event) {
                        // Only a task whose id equals the fourth entry of validCodes (index 3)
                        // refreshes the screen; any other completed task is ignored.
                        int taskId = Constants.CodeList.validCodes.get(3);
                        if (taskId == event.taskId) {
                            onFirstUserInvisible();
                        }

                    }
                });

        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowChangedEvent>() {
                    @Override
                    public void onSuccessEvent(FollowChangedEvent param) {
                        refreshOnFollowChanged(param);
                    }

                    void refreshOnFollowChanged(FollowChangedEvent event) {
                        // Only followState 1 counts, and only the first time: a follow refreshes
                        // and sets the flag, and any later follow or unfollow does nothing.
                        if (1 == event.followState && !userRefreshed) {
                            userRefreshed = true;
                            onFirstUserInvisible();
                        }
                    }
                });

        RxBus.getInstance().toObservable(DynamicInfoPraiseEvent.Praised.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<DynamicInfoPraiseEvent.Praised>() {
                    @Override
                    public void onSuccessEvent(DynamicInfoPraiseEvent.Praised param) {
                        refreshOnPraise(param);
                    }

                    void refreshOnPraise(DynamicInfoPraiseEvent.Praised event) {
                        if (!lotteryRefreshed) {
                            lotteryRefreshed = true;

                            onFirstUserInvisible();
                        }
                    }
                });

    }

    /**
     * The first time the fragment becomes visible to the user, data is loaded through the same
     * refresh path used by retries and bus events.
     */
    @Override
    protected void onFirstUserVisible() {
        onFirstUserInvisible();
    }

    /**
     * Shared refresh entry point for first visibility, retry and the bus handlers; it does nothing
     * while presenter is still null.
     */
    public void onFirstUserInvisible() {
        if (null != presenter) {
            presenter.refresh();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading view is looked up in the host activity's layout, not in this fragment's
        // view, so context must be an Activity containing that id.
        return ((Activity) context).findViewById(R.id.fund_wuzetian_index_loading);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWuzetianPresenter();
    }

    /**
     * Creates the presenter on the first call only; later calls return the same instance, so the
     * presenter field always matches what createPresenter returned.
     */
    protected WuzetianContract.WuzetianPresenter createWuzetianPresenter() {
        if (null == presenter) {
            presenter = new WuzetianFundPresenter();
        }
        return presenter;
    }

    @Override
    public void onRetry() {
        // Runs the base retry handling first, then reloads the data.
        super.onRetry();
        onFirstUserInvisible();
    }

    /**
     * 显示数据
     */
    @Override
    public void showFundInfo(FundSkinDataEntity data) {
        // Only status "1" fills the screen; any other value leaves the views as they were and
        // shows the cover instead.
        if (data.status.equals("1")) {
            bindFundInfo(data);
        } else {
            fundNoOpenCoverRlayout.setVisibility(View.VISIBLE);
            // A click listener that does nothing still makes the cover clickable, so taps on it
            // are consumed and do not reach the views underneath.
            fundNoOpenCoverRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 绑定数据
     */
    private void bindFundInfo(FundSkinDataEntity data) {

        // 期号
        final String period = String.valueOf(data.period);
        int yellowColor = ResourceUtil.getColor(R.color.font_color_yellow);
        // Formats the title resource with the period number, then colours those digits yellow; for
        // example, period 12 highlights "12" inside the formatted title.
        final SpannableString title = StringUtils.highlight(ResourceUtil.getString(R.string.fund_wuzetian_period_title, period), new String[]{period}, new int[]{yellowColor});
        mTitleTv.setText(title);

        // 助力值进度
        String current = data.curpower;
        String sum = data.maxpower;
        // Example: curpower "350" and maxpower "1000" give "总助力值  350 / 1000", with "350" in
        // yellow and " / 1000" in the dark font colour.
        String max = "总助力值  " + current + " / " + sum;
        SpannableString maxSpan2 = StringUtils.highlight(max,
                new String[]{current, " / " + sum},
                new int[]{yellowColor, ResourceUtil.getColor(R.color.font_color_dark)});
        mPowerTv.setText(maxSpan2);
        // Max is set before progress because ProgressBar clamps progress to the current max, so
        // 350 of 1000 fills 35%; Integer.parseInt throws NumberFormatException if either string is
        // not a whole number.
        mProgressbar.setMax(Integer.parseInt(sum));
        mProgressbar.setProgress(Integer.parseInt(current));

        // Logged-in users see their fund, the details link, the divider and the score block;
        // logged-out users get these hidden and a login prompt in the rank line.
        if (data.login) {

            mTopItemFundTipsTv.setText("我的基金: ");
            mFundTv.setVisibility(View.VISIBLE);
            mDetailsTv.setVisibility(View.VISIBLE);
            mTopItemDividerV.setVisibility(View.VISIBLE);
            mScoreRl.setVisibility(View.VISIBLE);

            mFundTv.setText(data.fund + "元");
            // An empty or null score is shown as 0.
            mMyScoreTv.setText("当前积分: " + (TextUtils.isEmpty(data.score) ? "0" : data.score));
            String rankStr = "我的排名 : " + data.rank;
            // Colours the rank value red inside "我的排名 : <rank>".
            mMyRankTv.setText(StringUtils.highlight(rankStr, new String[]{data.rank},
                    new int[]{ResourceUtil.getColor(R.color.color_red_primary)}));
        } else {

            mTopItemFundTipsTv.setText("我的基金:  -");

            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift between the logged-in and logged-out states.
            mFundTv.setVisibility(View.INVISIBLE);
            mDetailsTv.setVisibility(View.INVISIBLE);
            mTopItemDividerV.setVisibility(View.INVISIBLE);
            // Only the "去登录" part of the prompt is clickable: it records a tracking event and
            // starts login from the host activity.
            ClickableSpan clickable = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    EventTracker.getInstance().trackFundWuzetianModule(context, "去登录");
                    UserManager.getInstance().login((Activity) context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the yellow colour is set on the paint, so the default link styling such
                    // as the underline is not applied.
                    ds.setColor(context.getResources().getColor(R.color.font_color_yellow));
                }
            };
            StringUtils.setClickableSpans(mMyRankTv, "还未登录无法查看自己排名, 去登录?", new String[]{"去登录"},
                    new ClickableSpan[]{clickable});
            mScoreRl.setVisibility(View.INVISIBLE);
        }

        // The lottery date line is filled from data.content through a format string resource.
        mLotteryDateTv.setText(ResourceUtil.getString(R.string.fund_lottery_wuzetian_date, data.content));

        // The period icon is loaded only when a URL is present; otherwise the image keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(data.icon)) {
            ImageLoader.load(mPeriodImg, data.icon);
        }

        // The rule and ranking buttons work without login; the ranking page is opened with the
        // argument "1".
        RxViewUtil.throttleClick(mRuleTv, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackFundWuzetianModule(context, "查看规则");
                Routers.open(context,
                        "wzry4399://web?title=规则&url=http://fund.example/static/common/1_hero_fund.html");
            }
        });

        RxViewUtil.throttleClick(mWatchRankTv, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackFundWuzetianModule(context, "查看更多排名");
                AppRouter.openFundRanking(((Activity) context), "1");
            }
        });

        // The navigation buttons capture this data object, so their clicks use the shareData from
        // the latest bind.
        bindNavigationClicks(data);
        showRankHeads(data.funRank);
        // A saved value of 0 skips the prompt, and only the new period is stored. Example: saved
        // 12 and new 13 show the prompt and then store 13, so the next refresh of period 13 shows
        // nothing.
        int lastPeriod = LotteryConfig.getInstance().getIntValue("wuzetianperiod");
        if (0 != lastPeriod && lastPeriod != data.period) {
            // 期号变化时提示查看上一期
            ((FundActivity) context).setLastPrizeRemind(true);
            // Flags the host FundActivity to show the last-prize reminder (so context must be a
            // FundActivity), then shows a confirm dialog that back press or an outside tap cannot
            // cancel.
            String lastWuzetianLotteryTips = ResourceUtil.getString(R.string.fund_lottery_wuzetian_tips);
            DialogFactory.showConfirmWithTitle(this.getChildFragmentManager(), lastWuzetianLotteryTips,
                    "去查看", "知道了", new ConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onResult(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A which value of 1 clears the reminder and opens the last-prize page
                            // with 0; any other answer only closes the dialog and leaves the
                            // reminder set.
                            if (1 == which) {
                                ((FundActivity) context).setLastPrizeRemind(false);
                                AppRouter.openLastPrize((Activity) context, 0);
                            }
                        }
                    }).setCancelable(false);
        }
        // Stored after the comparison on every bind, so the saved value always matches the period
        // last shown.
        LotteryConfig.getInstance().setIntValue("wuzetianperiod", data.period);
    }

    /**
     * 明细、Q币兑换、做任务得积分、邀请好友助力按钮导航
     */
    private void bindNavigationClicks(final FundSkinDataEntity data) {
        // Each of the four buttons acts only when loginIfNeeded returns false; a true result skips
        // both the tracking event and the navigation.
        RxViewUtil.throttleClick(mDetailsTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    EventTracker.getInstance().trackFundWuzetianModule(context, "明细");
                    AppRouter.openDetailsList((Activity) context);
                }
            }
        });

        RxViewUtil.throttleClick(mQCoinsTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    EventTracker.getInstance().trackFundWuzetianModule(context, "兑换Q币");
                    AppRouter.openQCoinsExchange((Activity) context);
                }
            }
        });

        RxViewUtil.throttleClick(mTaskTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    EventTracker.getInstance().trackFundWuzetianModule(context, "做任务得积分");
                    // The task page and the share dialog both receive data.shareData from the bind
                    // that registered them.
                    AppRouter.openTaskGetIntegral((Activity) context, data.shareData);
                }
            }
        });
        RxViewUtil.throttleClick(mInviteTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    EventTracker.getInstance().trackFundWuzetianModule(context, "邀请好友助力");
                    // Opens the share dialog with the title text and the code 9001.
                    ShareHelper.showShareDialog(getChildFragmentManager(), context, data.shareData, "吃鸡基金", 9001);
                }
            }
        });
    }

    /**
     * 是否为空的uid
     */
    private boolean isEmptyUid(String uid) {
        // Null, empty and "0" all count as no user; for example, uid "0" skips avatar loading and
        // the avatar click.
        return TextUtils.isEmpty(uid) || "0".equals(uid);
    }

    /**
     * 显示前三名的头像、昵称和积分
     */
    private void showRankHeads(final List<FundRankingListEntity> rankList) {
        // Walks the list from its last entry down to index 0 and fills only indexes 0 to 2: entry
        // 0 goes into the views suffixed 1, entry 1 into those suffixed 0, and entry 2 into those
        // suffixed 2. Entries past the third are ignored, and an empty list leaves all three slots
        // unchanged.
        for (int i = rankList.size() - 1; i >= 0; i--) {
            if (i == 0) {
                // With an empty uid no avatar is loaded and no click is registered, but the nick
                // and score text are still written.
                if (!isEmptyUid(rankList.get(i).uid)) {
                    ImageLoader.load(fundRankHeadIcon1, AppUtils.getImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClick(fundRankHeadIcon1, new Action1() {
                        @Override
                        public void call(Object o) {
                            // Reads the uid from the captured list at click time, so it opens the
                            // profile of the entry bound in this pass.
                            AppRouter.openPersonalHomePage((Activity) context, rankList.get(0).uid);
                        }
                    });
                }
                fundItemRankName1.setText(rankList.get(i).nick);
                fundItemRankIntegral1.setText("积分: " + rankList.get(i).integral);
            }
            if (i == 1) {
                if (!isEmptyUid(rankList.get(i).uid)) {
                    ImageLoader.load(fundRankHeadIcon0, AppUtils.getImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClick(fundRankHeadIcon0, new Action1() {
                        @Override
                        public void call(Object o) {
                            AppRouter.openPersonalHomePage((Activity) context, rankList.get(1).uid);
                        }
                    });
                }
                fundItemRankName0.setText(rankList.get(i).nick);
                fundItemRankIntegral0.setText("积分: " + rankList.get(i).integral);
            }
            if (i == 2) {
                if (!isEmptyUid(rankList.get(i).uid)) {
                    ImageLoader.load(fundRankHeadIcon2, AppUtils.getImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClick(fundRankHeadIcon2, new Action1() {
                        @Override
                        public void call(Object o) {
                            AppRouter.openPersonalHomePage((Activity) context, rankList.get(2).uid);
                        }
                    });
                }
                // The third entry fills slot 2, the only slot whose suffix matches its list index.
                fundItemRankName2.setText(rankList.get(i).nick);
                fundItemRankIntegral2.setText("积分: " + rankList.get(i).integral);
            }
        }
    }
}
