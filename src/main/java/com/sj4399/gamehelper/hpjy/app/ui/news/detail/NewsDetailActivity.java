/*
 * Shows one news article and its favorite toggle. Arguments supply type, id, url and an optional
 * fid, which defaults to "0"; type and id are submitted on arrival and drive the favorite calls.
 * The article itself is displayed by a NewsDetailWebFragment placed in the content frame. The
 * presenter reports favorite status through setLoading, which updates the collected flag and the
 * title-bar icon that the action click reads to decide between collecting and un-collecting.
 * Event-bus subscriptions, each bound until DESTROY, react to login results and loading-state
 * events.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.core.remote.DataSubmitter;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.GameMgrVisibilityEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.NewsDetailRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.TitleClickEvent;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.StatusBarUtils;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

public class NewsDetailActivity extends MvpActivity<NewsDetailPresenter> implements
  NewsDetailContract.NewsDetailView {
    private String url;
    private String type;
    @BindView(R.id.flayout_news_detail_content)
    FrameLayout mTargetLayout;
    @BindView(R.id.text_news_detail_top_title)
    TextView mTitleTextView;
    NewsDetailWebFragment webFragment;
    ImageView collectIcon;
    /**
     * Mirrors the last status from setLoading; the favorite action sends "2" when it is true and
     * "1" when it is false.
     */
    boolean collected = false;
    private String id;
    private String fid = "0";
    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_news_detail;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, true, R.color.default_immersion_color);
        this.initWebFragment();
        // Queries favorite status right away, which only happens if a user is logged in and both
        // id and type are present.
        this.refreshCollectState();

        // The favorite action exists only when the layout provides a title bar; collectIcon stays
        // null otherwise.
        if (this.titleBar != null) {
            setTitleClickListener();
            this.collectIcon = (ImageView) this.titleBar.addAction(new TitleBar.IconActionItem(R.drawable.icon_collect) {
                @Override
                public void onActionClick(View actionView) {
                    // Without a login, or without id or type, the tap starts the login flow
                    // instead of sending a favorite request.
                    if (UserManager.getInstance().isLogin() && id != null && type != null) {
                        Logger.log("islogin", "" + UserManager.getInstance().isLogin());
                        EventTracker.getInstance().trackClickFavoriteButton(NewsDetailActivity.this, "文章");
                        // Toggles based on current state: an item already collected sends "2", one
                        // not yet collected sends "1".
                        String onlySign = collected ? "2" : "1";
                        presenter.sendReply(id, type, onlySign);
                    } else {
                        UserManager.getInstance().login(NewsDetailActivity.this);
                    }

                }
            });
        }
        // Articles of type "1" get no favorite icon; every other type, including a null type,
        // completes task 200.
        if (type != null && type.equals("1")) {
            this.collectIcon.setVisibility(View.GONE);
        } else {
            TaskRewardHelper.completeTask(200);
        }
    }


    private void setTitleClickListener() {
        this.mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title taps are broadcast on the event bus rather than handled here, so any
                // subscriber can react.
                RxBus.getInstance().post(new TitleClickEvent());
            }
        });
    }

    private void initWebFragment() {
        // Relies on url and fid having been read by initArguments before this runs.
        this.webFragment = NewsDetailWebFragment.newInstance(url, fid);
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_news_detail_content, this.webFragment).commit();

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.view_news_detail_target);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        RxBus.getInstance().toObservable(LoginStateEvent.class)
          .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
          .subscribe(new RxEventSubscriber<LoginStateEvent>() {
              @Override
              public void onSuccessEvent(LoginStateEvent loginStateEvent) {
                  onLoginState(loginStateEvent);
              }

              public void onLoginState(LoginStateEvent loginEvent) {
                  // State 10 re-queries favorite status so the icon reflects the newly logged-in
                  // user; state 11 shows a login-failure toast; other states are ignored.
                  switch (loginEvent.state) {
                      case 10:
                          refreshCollectState();
                          break;
                      case 11:
                          ToastUtils.show(HpjyApplication.getAppContext(),
                            ResourceUtil.getString(R.string.login_failure));
                          break;

                      default:
                          break;
                  }
              }
          });


        RxBus.getInstance().toObservable(GameMgrVisibilityEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<GameMgrVisibilityEvent>() {
                    @Override
                    public void onSuccessEvent(GameMgrVisibilityEvent gameMgrVisibilityEvent) {
                        onGameMgrVisibility(gameMgrVisibilityEvent);
                    }

                    public void onGameMgrVisibility(GameMgrVisibilityEvent gameMgrVisibility) {
                        // State 1 hides the loading view, state 2 shows a failure toast, and state
                        // 0 or any unrecognized state shows loading.
                        switch (gameMgrVisibility.state) {
                            case 0:
                                showLoading();
                                break;
                            case 1:
                                hideLoading();
                                break;
                            case 2:
                                showToast("加载失败");
                                break;
                            default:
                                showLoading();
                                break;
                        }
                    }
                });
        // Registers offline handling for the account, tied to the same lifecycle subject as the
        // subscriptions above.
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

    private void refreshCollectState() {
        // Same guard as the action click, so no favorite query is sent for anonymous users or
        // incomplete arguments.
        if (UserManager.getInstance().isLogin() && id != null && type != null) {
            presenter.favorite(id, type);
        }
    }

    @Override
    protected void initArguments(Bundle savedParams) {
        this.type = savedParams.getString("type");
        this.id = savedParams.getString("id");
        this.url = savedParams.getString("url");
        // A missing "fid" key keeps the default "0", which is then passed to the web fragment.
        if (savedParams.containsKey("fid")) {
            this.fid = savedParams.getString("fid");
        }

        // The submission only happens when both type and id were supplied; url alone is not
        // enough.
        if (type != null && id != null) {
            Logger.log("EmptyResponseSubscriber", "type=" + type + "id=" + id + "fid=" + fid);
            DataSubmitter.getInstance().submit(type, id);
        }

    }

    /**
     * Despite its name, this is the favorite-status callback: true shows the collected icon and
     * false the plain one, with collected set to match.
     */
    @Override
    public void setLoading(boolean state) {
        if (state) {
            collected = state;
            this.collectIcon.setImageResource(R.drawable.icon_collected);
        } else {
            collected = state;
            this.collectIcon.setImageResource(R.drawable.icon_collect);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Besides the base retry, posts NewsDetailRefreshEvent so subscribers can reload.
        RxBus.getInstance().post(new NewsDetailRefreshEvent());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.default_immersion_color).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
