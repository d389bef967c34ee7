/*
 * Runs the "mine" tab: a header with the user's avatar, name, coin count and follow and fan
 * counts, plus entries that open other screens. onViewCreated wires the click listeners and starts
 * the presenter's first data and share-info loads, so the presenter must already exist by then.
 * Menu entries that need an account go through handleMenuClick, which sends logged-out users to
 * login instead. RxBus subscriptions, each ended on DESTROY, handle login, task, share, avatar and
 * contact events by completing reward tasks, refreshing data or redrawing the header through
 * refreshUserInfo. The presenter reports back through showShare and showTaskTip.
 */
package com.sj4399.gamehelper.hpjy.app.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseMvpFragment;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.FavoriteActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.info.PersonInfoActivity;
import com.sj4399.gamehelper.hpjy.app.ui.task.TaskListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.IncomeAndExpensesActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.share.ShareContract;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.event.ApiResultEvent;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.event.ContactsEvent;
import com.sj4399.gamehelper.hpjy.event.LoginEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.RefreshEvent;
import com.sj4399.gamehelper.hpjy.event.ShareEvent;
import com.sj4399.gamehelper.hpjy.event.TaskCompleteEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.KingGloryConfig;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 应用内的个人中心
 */

public class HomeMineFragment extends BaseMvpFragment<MineContract.MinePresenter>
        implements ShareContract.ShareView {
    /**
     * Used only to cancel pendingRunnable in onDestroy; no callback is posted on it here.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the latest list from a ContactsEvent; its contents are replaced in place, so the
     * reference stays the same.
     */
    private ArrayList<ContactEntity> contacts = new ArrayList<>();
    /**
     * Id of the menu entry the user tapped while logged out, or -1 when none is pending;
     * handleMenuClick, the header click, the login-state handler and onDestroy all reset it to -1.
     */
    private int pendingMenuId = -1;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlayout_mine_user_container)
    RelativeLayout mUserContainerLayout;
    @BindView(R.id.sdv_mine_user_icon)
    SimpleDraweeView mUserIconImage;
    @BindView(R.id.text_mine_user_name)
    TextView mUserNameTextView;
    @BindView(R.id.text_mine_user_coin)
    TextView mUserCoinTextView;
    @BindView(R.id.image_mine_user_arrow)
    ImageView mUserArrowImage;
    @BindView(R.id.text_mine_top_settings)
    TextView mTopSettingTextView;
    @BindView(R.id.mmiv_mine_favorite)
    MyMenuItemView favoriteItemView;
    @BindView(R.id.mmiv_mine_myprize)
    MyMenuItemView myPrizeItemView;
    @BindView(R.id.mmiv_mine_share_app)
    MyMenuItemView shareAppItemView;
    @BindView(R.id.text_mine_nav_coin)
    DrawableCenterTextView navCoinTextView;
    @BindView(R.id.image_task_remind)
    ImageView imageTaskRemind;
    @BindView(R.id.text_mine_nav_exchange)
    DrawableCenterTextView mExchangeCenterView;      //兑换中心入口
    @BindView(R.id.text_mine_nav_treasure)
    DrawableCenterTextView mCoinTreasureView;        //币宝入口
    @BindView(R.id.text_mine_nav_activity_center)
    DrawableCenterTextView mActivityCenterView;      //活动中心入口
    @BindView(R.id.text_mine_user_follow)
    TextView mUserFollowTextView;                    //我的关注
    @BindView(R.id.text_mine_user_fan)
    TextView mUserFanTextView;                          //我的粉丝
    @BindView(R.id.text_mine_user_income_and_expenses)
    TextView mUserIncomeAndExpenseTextView;         //收支明细

    /**
     * Share data cached by showShare; while it is null, the share entry asks the presenter to load
     * it.
     */
    private ShareEntity shareEntity;
    /**
     * Last task-tip flag from showTaskTip; it mirrors whether imageTaskRemind is visible.
     */
    private boolean hasTaskTip = false;
    /**
     * Removed from mHandler in onDestroy when non-null; nothing in this class assigns it.
     */
    private Runnable pendingRunnable;
    /**
     * The UserManager singleton, captured once; it is the login check and store-info source for
     * the event handlers and for refreshUserInfo.
     */
    private UserManager userManager = UserManager.getInstance();
    /**
     * Set when the user taps share before shareEntity has loaded, so showShare opens the dialog
     * once the data arrives.
     */
    private boolean shareRequested = false;

    /**
     * Delegates to initPrepare, so overriding initPrepare is enough to swap the presenter.
     */
    @Override
    protected MineContract.MinePresenter createPresenter() {
        return initPrepare();
    }

    public static HomeMineFragment newInstance() {
        return new HomeMineFragment();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_mine;

    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initClickListeners();
        // Called on every view creation, so a recreated view fetches user data and share info
        // again rather than reusing old results.
        presenter.refresh();
        presenter.loadShareInfo();
    }

    /**
     * Store info is only refreshed when logged in. refreshUserInfo then redraws the header with the
     * store info already cached.
     */
    @Override
    protected void onUserVisible() {
        if (userManager.isLogin()) {
            userManager.refreshStoreInfo();
        }
        presenter.refreshUserData();
        refreshUserInfo();
        super.onUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers every header and menu click; entries that need an account go through
     * handleMenuClick, and the rest open their screen directly through AppRouter.
     */
    private void initClickListeners() {
        //处理用户信息跳转
        RxViewUtil.throttleClick(mUserContainerLayout, new Action1() {
            @Override
            public void call(Object o) {
                if (presenter == null)
                    return;
                // A header tap drops any menu entry remembered from an earlier logged-out tap, so
                // a later login won't be tied to that stale entry.
                pendingMenuId = -1;
                if (presenter.isLoggedIn()) {
                    AppRouter.startActivity((Activity) getContext(), PersonInfoActivity.class);
                } else {
                    presenter.login();
                }
            }
        });
        //处理收藏
        RxViewUtil.throttleClick(favoriteItemView, new Action1() {
            @Override
            public void call(Object o) {
                handleMenuClick(R.id.mmiv_mine_favorite);
            }
        });
        //处理我的大奖
        RxViewUtil.throttleClick(myPrizeItemView, new Action1() {
            @Override
            public void call(Object o) {
                handleMenuClick(R.id.mmiv_mine_myprize);
            }
        });
        //处理用户个人信息跳转
        RxViewUtil.throttleClick(mUserIconImage, new Action1() {
            @Override
            public void call(Object o) {
                handleMenuClick(R.id.sdv_mine_user_icon);
            }
        });
        //处理分享app
        RxViewUtil.throttleClick(shareAppItemView, new Action1() {
            @Override
            public void call(Object o) {
                // If share info hasn't arrived yet, only the request flag is set here, and
                // showShare opens the dialog later; with a null presenter and no data, the else
                // branch runs with a null shareEntity.
                if (shareEntity == null && presenter != null) {
                    shareRequested = true;
                    presenter.loadShareInfo();
                } else {
                    // 301 is passed as the task id, the same value the ShareEvent handler compares
                    // against.
                    ShareHelper.showShareDialog(getChildFragmentManager(), getActivity(),
                            shareEntity, ResourceUtil.getString(R.string.home_mine_fragment), 301);
                }
            }
        });
        //处理app设置
        RxViewUtil.throttleClick(mTopSettingTextView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineSetting(getContext());
                AppRouter.openSettings((Activity) getContext());
            }
        });

        //处理领币入口
        RxViewUtil.throttleClick(navCoinTextView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_get_coin));

                Bundle bundle = new Bundle();
                // The "type" extra is the only argument TaskListActivity receives from this entry.
                bundle.putInt("type", 2);
                AppRouter.startActivityWithBundle(getActivity(), TaskListActivity.class, bundle);
            }
        });

        //处理兑换中心
        RxViewUtil.throttleClick(mExchangeCenterView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_exchange));
                AppRouter.openExchangeCenter(getContext());
            }
        });

        //收支明细
        RxViewUtil.throttleClick(mUserIncomeAndExpenseTextView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineIncomeAndExpense(getActivity());
                handleMenuClick(R.id.text_mine_user_income_and_expenses);
            }
        });

        //币宝入口
        RxViewUtil.throttleClick(mCoinTreasureView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_coin_treasure));
                AppRouter.openTreasureList(getContext());
            }
        });

        //活动中心
        RxViewUtil.throttleClick(mActivityCenterView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_activity_center));
                AppRouter.openWelfareCenter(getContext());
            }
        });
    }

    /**
     * Records the id first so that a logged-out tap leaves it in pendingMenuId after
     * presenter.login(); a null presenter skips the login check and is treated as logged in.
     */
    private void handleMenuClick(int id) {
        pendingMenuId = id;
        //未登录时先去登录，保留待处理的菜单id
        if (presenter != null && !presenter.isLoggedIn()) {
            presenter.login();
            return;
        }
        // Only the user-icon case fills this.
        UserEntity userInfo = null;

        // Switches on the field just set, not on the parameter; both hold the same value here. An
        // id with no case falls to default and does nothing.
        switch (pendingMenuId) {
            //处理我的收藏
            case R.id.mmiv_mine_favorite:
                EventTracker.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_favorite));
                EventTracker.getInstance().trackMineCollection(getContext());
                AppRouter.startActivity((Activity) getContext(), FavoriteActivity.class);
                break;

            //处理我的大奖
            case R.id.mmiv_mine_myprize:
                EventTracker.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_award));
                EventTracker.getInstance().trackMineAward(getContext());
                AppRouter.openMyPrize(getHostActivity());
                break;

            //处理用户个人信息跳转
            case R.id.sdv_mine_user_icon:
                userInfo = UserManager.getInstance().getUserEntity();
                // With no cached user entity, the tap does nothing, with no error or login prompt.
                if (userInfo != null) {
                    AppRouter.openPersonalHomePage(getActivity(), userInfo.userId);
                }
                break;

            case R.id.text_mine_user_income_and_expenses:
                AppRouter.startActivity(getActivity(), IncomeAndExpensesActivity.class);
                break;

            default:
                break;
        }

        // Reached only on the logged-in path, so a handled tap never stays pending.
        pendingMenuId = -1;
    }

    /**
     * Protected factory that createPresenter uses; it returns a fresh MinePresenterImpl each call.
     */
    protected MineContract.MinePresenter initPrepare() {
        return new MinePresenterImpl();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return (Activity) getContext();
    }

    /**
     * Each subscription is composed with bindUntilEvent(DESTROY), so it stops when the fragment is
     * destroyed and no handler runs against a dead fragment.
     */
    @Override
    protected void initEventBus() {
        //处理用户任务完成
        RxBus.getInstance().toObservable(ApiResultEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onTaskEvent((ApiResultEvent) event);
                    }

                    public void onTaskEvent(ApiResultEvent result) {
                        // Store info is refreshed on any non-null result while logged in, whatever
                        // the response code; the task completion below needs both checks to pass.
                        if (result != null && userManager.isLogin()) {
                            userManager.refreshStoreInfo();

                            // Both conditions must hold: code 10000 with status "1" completes task
                            // 103, while the same code with any other status only refreshes store
                            // info.
                            if (result.response.code == 10000 && result.response.data.status.equals("1")) {
                                TaskRewardHelper.completeTask(103);
                            }
                        }
                    }
                });

        //处理用户登陆状态，任务的完成
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onCoinChangeEvent((LoginStateEvent) event);
                    }

                    // Maps the login state to an action: 20000 is ignored, 10 may complete task
                    // 100 and redraws, 11 does nothing, 12 only redraws, and any other value
                    // clears pendingMenuId without redrawing.
                    public void onCoinChangeEvent(LoginStateEvent stateEvent) {
                        int state = stateEvent.state;
                        if (state != 20000) {
                            switch (state) {
                                case 10:
                                    // Task 100 is completed only when the config flag read here
                                    // equals 1; the header is redrawn either way.
                                    if (KingGloryConfig.getInstance().getKingGloryInstalled() == 1) {
                                        TaskRewardHelper.completeTask(100);
                                    }
                                    break;
                                case 11:
                                    // Returns out of the handler, not the switch, so state 11
                                    // skips refreshUserInfo too.
                                    return;
                                case 12:
                                    break;
                                default:
                                    // An unlisted state, for example 13, clears the remembered
                                    // menu tap, so that entry won't open later.
                                    pendingMenuId = -1;
                                    return;
                            }
                            // Reached only by states 10 and 12.
                            refreshUserInfo();
                        }
                    }
                });

        //处理用户登陆
        RxBus.getInstance().toObservable(LoginEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onLoginEvent((LoginEvent) event);
                    }

                    public void onLoginEvent(LoginEvent loginEvent) {
                        // Same order as onUserVisible: store info first when logged in, then user
                        // data, then an immediate redraw from what is already cached.
                        if (userManager.isLogin()) {
                            userManager.refreshStoreInfo();
                        }
                        presenter.refreshUserData();
                        refreshUserInfo();
                    }
                });

        //处理任务刷新
        RxBus.getInstance().toObservable(RefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onRefreshEvent((RefreshEvent) event);
                    }

                    public void onRefreshEvent(RefreshEvent result) {
                        refreshUserInfo();
                    }
                });

        //处理分享成功绑定任务完成
        RxBus.getInstance().toObservable(ShareEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onShareEvent((ShareEvent) event);
                    }

                    public void onShareEvent(ShareEvent result) {
                        if (result != null) {
                            // Compares against the string form of 301, so a task id such as "0301"
                            // fails the check even though it parses to the same number.
                            if (result.taskId.equals(String.valueOf(301))) {
                                TaskRewardHelper.completeTask(Integer.parseInt(result.taskId));
                            }
                        }
                    }
                });

        //处理头像的变动
        RxBus.getInstance().toObservable(AvatarChangeEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onAvatarChangeEvent((AvatarChangeEvent) event);
                    }

                    public void onAvatarChangeEvent(AvatarChangeEvent avatarEntity) {
                        // Change type 1 evicts the cached image at the user's avatar URL, so the
                        // next load fetches it again; this reads getUserEntity().userId and so
                        // needs a cached user entity.
                        if (avatarEntity.changeType == 1) {
                            ImageLoader.evictFromCache(AppUtils.getImageUrl(UserManager.getInstance().getUserEntity().userId));
                        }
                        // The icon is cleared first. refreshUserInfo then sets it again from the URL
                        // when logged in.
                        ImageLoader.load(mUserIconImage, (String) null);

                        refreshUserInfo();
                    }
                });

        //处理任务完成刷新金币
        RxBus.getInstance().toObservable(TaskCompleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onTaskCompleteEvent((TaskCompleteEvent) event);
                    }

                    public void onTaskCompleteEvent(TaskCompleteEvent taskCompleteEvent) {
                        // Ids found in Constants.CodeList.validCodes are skipped; every other
                        // completed task triggers a user-data refresh from the presenter.
                        if (Constants.CodeList.validCodes.contains(taskCompleteEvent.taskId)) {
                            return;
                        }
                        presenter.refreshUserData();
                    }
                });

        //保存通讯录
        RxBus.getInstance().toObservable(ContactsEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onContactsEvent((ContactsEvent) event);
                    }

                    public void onContactsEvent(ContactsEvent eventEntity) {
                        // A null list leaves the previous contacts in place, while an empty list
                        // clears them.
                        if (eventEntity.contacts != null) {
                            contacts.clear();
                            contacts.addAll(eventEntity.contacts);
                        }
                    }
                });

    }

    @Override
    public void refreshUserInfo() {
        Logger.log("HomeMineFragment", "refreshUserInfo--" + presenter.isLoggedIn());
        if (presenter.isLoggedIn()) {
            UserEntity user = presenter.getUser();
            ImageLoader.load(mUserIconImage, AppUtils.getImageUrl(user.userId));
            mUserNameTextView.setText(user.userName);
            // For example, a coin value of 250 is formatted as a String into the user_coin
            // resource text.
            String coinStr = String.format(ResourceUtil.getString(R.string.user_coin), String.valueOf(user.coin));
            SpannableString coinSpannable = new SpannableString(coinStr);
            // Styles the text from index 4 to the end, so the formatted text must be at least four
            // characters long or setSpan throws; for a 10-character string, indexes 4 through 9
            // get the style.
            coinSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.home_mine_user_coin_style), 4, coinStr
                    .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mUserCoinTextView.setText(coinSpannable);

            UserStoreInfoEntity infoEntity = userManager.getUserStoreInfo();
            // Until store info has loaded, a logged-in user sees 0 for both counts, while a
            // logged-out user sees "-".
            if (infoEntity == null) {
                mUserFollowTextView.setText(ResourceUtil.getString(R.string.user_follow, 0));
                mUserFanTextView.setText(ResourceUtil.getString(R.string.user_fan, 0));
            } else {
                mUserFollowTextView.setText(ResourceUtil.getString(R.string.user_follow, String.valueOf(infoEntity.follow)));
                mUserFanTextView.setText(ResourceUtil.getString(R.string.user_fan, String.valueOf(infoEntity.fan)));
            }
        } else {
            // When logged out, the avatar is cleared and each value shows a placeholder.
            ImageLoader.load(mUserIconImage, (String) null);
            mUserNameTextView.setText(ResourceUtil.getString(R.string.not_login));
            mUserCoinTextView.setText(ResourceUtil.getString(R.string.user_coin, "-"));


            mUserFollowTextView.setText(ResourceUtil.getString(R.string.user_follow, "-"));
            mUserFanTextView.setText(ResourceUtil.getString(R.string.user_fan, "-"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pendingMenuId and removes any queued pendingRunnable so nothing from this
        // fragment runs after destruction.
        pendingMenuId = -1;
        if (pendingRunnable != null) {
            mHandler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void showShare(ShareEntity entity) {
        shareEntity = entity;
        if (shareRequested) {
            shareRequested = false;
            ShareHelper.showShareDialog(getChildFragmentManager(), getActivity(),
                    shareEntity, ResourceUtil.getString(R.string.home_mine_fragment), 301);
        }
    }

    @Override
    public void showTaskTip(TaskTipEntity taskTip) {
        // A null tip leaves the reminder icon as it was.
        if (taskTip != null) {
            hasTaskTip = taskTip.taskTip;
            if (hasTaskTip) {
                imageTaskRemind.setVisibility(View.VISIBLE);
            } else {
                imageTaskRemind.setVisibility(View.GONE);
            }
        }
    }

}
