/*
 * Runs a user's personal home page: a collapsing header with avatar, nickname, sex, follow and fan
 * counts, a follow or edit button and a bobbing energy bubble, above two tabs holding a message
 * board and a dynamic feed. A HomePagePresenter built from userId loads the data and calls back
 * into showDetail, showTitle, showError, showDisplayItems and the header item methods. RxBus
 * events for login state, follow requests, follow changes and avatar changes either refresh the
 * presenter or update shared fields such as isFollowed, canSteal, stealTip and needRefresh. Two
 * timers count down to the next refresh, and both are cancelled in onDestroy. The message bar and
 * the comment input are swapped in and out by the tab listener and the show methods. Sending a
 * comment only posts a LeaveMessageEvent on the bus.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.dynamic.PersonalDynamicFragment;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.section.BroadcastItem;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.section.VisitorItem;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message.MessageFragment;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans.MyFansListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.info.PersonInfoActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.local.prefs.ClickEnergyConfig;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.event.LeaveMessageEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.BackgroundUtils;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.StatusBarUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 我的界面
 */
public class PersonalHomePageActivity extends SimpleMvpActivity
    implements AppBarLayout.OnOffsetChangedListener, PersonalHomePageContract.HomePageView {

  /**
   * Energy amount from the last showDetail, passed straight to updateEnergyView for the bubble
   * label.
   */
  private int energyValue;

  @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.text_personal_home_page_nick) TextView nickTextView;
  @BindView(R.id.text_personal_home_page_certification) TextView certificationTextView;
  @BindView(R.id.text_personal_home_page_official) TextView officialTextView;
  @BindView(R.id.text_personal_homepage_follow_num) TextView followNumTextView;
  @BindView(R.id.text_personal_homepage_fans_num) TextView fansNumTextView;
  @BindView(R.id.text_personal_home_page_edit) TextView editTextView;
  @BindView(R.id.llayout_personal_home_page_edit) LinearLayout editLlayout;
  @BindView(R.id.image_personal_home_page_edit) ImageView editImageView;
  @BindView(R.id.imageview) ImageView backgroundImageView;
  @BindView(R.id.rlayout_root) RelativeLayout rlayoutRoot;
  @BindView(R.id.header_root) LinearLayout headerLayout;
  @BindView(R.id.image_toolbar_background) ImageView backgroundToolbarImageView;
  @BindView(R.id.image_toolbar_back) ImageView backImageView;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;


  /* 消息板 开始*/
  @BindView(R.id.rlayout_leaving_message) RelativeLayout rlayoutMessage;
  /**
   * Message board widgets: the leave-message bar (rlayoutMessage) and the comment input row
   * (mCommentInputRLayout) are shown one at a time, and the emotion board sits under the input.
   */
  @BindView(R.id.button_leaving_message) Button buttonMessage;
  @BindView(R.id.rlayout_input) RelativeLayout mCommentInputRLayout;
  @BindView(R.id.edit_comment_input) EmojiEditText mEojiEditText;
  @BindView(R.id.flayout_emotion) FrameLayout mEmotionBoard;
  private EmotionBoardFragment emotionBoardFragment;
  private EmotionKeyboard emotionKeyboard;
  @BindView(R.id.image_dynamic_emotion) ImageView imageViewEmotion;
  @BindView(R.id.llayout_root) LinearLayout loadlayoutRoot;
  @BindView(R.id.text_dynamic_comment_send) TextView textViewSend;
  /* 消息板 结束*/

  public SlidingTabLayout tabLayout;
  protected FixedViewPager viewPager;
  protected TabPagerAdapter pagerAdapter;
  /**
   * Whether the viewer follows the page owner. showDetail sets it from info.follow, and a
   * FollowChangedEvent sets it to true for any followState other than 1. It decides between asking
   * to confirm an unfollow and following at once.
   */
  private boolean isFollowed;

  /**
   * Copy of isFollowed taken in showDetail. In handleFollowChanged, a followState 2 event triggers
   * a full refresh only while this is false, and the follow branches reset it to false.
   */
  private boolean followChanged;
  /**
   * Owner uid from the "uid" argument. It stays empty when the key is absent and is read by the
   * presenter, the tabs and outgoing LeaveMessageEvents.
   */
  private String userId = "";
  /**
   * Visibility of the message bar saved when the dynamic tab is chosen, so returning to the
   * message tab can bring back either the bar (VISIBLE) or the comment input (GONE).
   */
  int savedMessageVisibility = View.VISIBLE;
  /**
   * Whether tapping the energy bubble may collect energy. It drives the bubble style in
   * updateEnergyView. While it is false and stealTip is non-empty, a tap only shows stealTip.
   */
  private boolean canSteal = true;
  /**
   * Uid of the profile actually loaded. It stays "0" until showDetail supplies a non-null info.uid
   * and is used for the current-user checks and loadDetail.
   */
  private String ownerUid = "0";

  /**
   * Text toasted when a tap on the energy bubble is refused. It is set from follow changes,
   * showTitle and showError, and cleared when a refresh re-enables stealing.
   */
  private String stealTip = "";
  @BindView(R.id.relayout_root) LinearLayout relayoutRoot;
  /**
   * Ticks left before the energy timer refreshes the page. showDetail overwrites it with
   * info.energyTime, and each one-second tick subtracts one.
   */
  private int energyTimeLeft = 300 * 1000;

  private int energyTotal = 0;

  /**
   * Toolbar top inside the app bar, read once on the first offset callback, because any gap
   * between the app bar and the toolbar shifts the collapse threshold.
   */
  private int toolbarTop = 0;
  @BindView(R.id.mAppBarLayout) AppBarLayout mAppBarLayout;
  private boolean firstScroll = true;

  /**
   * Set after a refresh caused by login state 10 or by an avatar change, then consumed by the next
   * showDisplayItems.
   */
  private boolean needRefresh;

  @BindView(R.id.sdv_user_icon) SimpleDraweeView mUserIcon;
  @BindView(R.id.image_user_sex) ImageView mUserSexImageview;
  @BindView(R.id.text_personal_homepage_line) TextView mUserIsLineTextView;
  @BindView(R.id.text_personal_home_chat) LinearLayout mChatTV;

  private Toolbar toolbar;

  // comment
  private String replyTarget = LeaveMessageEvent.TYPE_MESSAGE;

  /**
   * Unchecked cast: displayList must be a List of DisplayItem, or a ClassCastException is thrown
   * here.
   */
  @Override
  public void appendData(Object displayList) {
    appendDisplayItems((List<DisplayItem>) displayList);
  }

  @Override
  public void setData(Object displayList) {
    setDisplayItems((List<DisplayItem>) displayList);
  }

  @Override
  protected BasePresenter createPresenter() {
    // Goes through the overridable createHomePagePresenter, which reads userId, so initArguments
    // has to have filled userId before the presenter is created.
    return createHomePagePresenter();
  }

  @Override
  protected View getLoadingTargetView() {
    return coordinatorLayout;
  }

  @Override
  protected boolean isImmersionEnabled() {
    // 是否需要全屏 true表示全屏
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.wzry_activity_home;
  }

  @Override
  protected boolean shouldInitData() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(this, false, R.color.font_color_141A26);
    // Both the message bar and the comment input start hidden. Later calls such as
    // setMessageBoardOpen, showMessageView or tab switches decide which one appears.
    rlayoutMessage.setVisibility(View.GONE);
    mCommentInputRLayout.setVisibility(View.GONE);
    tabLayout = (SlidingTabLayout) findViewById(R.id.common_top_tabs);
    viewPager = (FixedViewPager) findViewById(R.id.common_viewpager);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    // Tabs must be added before setupOffscreenLimit, which reads the adapter count (two pages) to
    // keep both fragments alive.
    setupTabs(pagerAdapter);
    setupOffscreenLimit();
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
    // Scrolling is turned off on the pager, so page changes come from the tab strip, whose
    // listener below keeps the message bar and input in step with the page.
    viewPager.setEnableScroll(false);
    tabLayout.setCurrentTab(0);
    tabLayout.setOnTabSelectListener(new TabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Page 1 is the dynamic tab, added second in setupTabs. The saved visibility is guarded by
        // the null check, but the three hide calls after it run unconditionally.
        if (position == 1) {
          // 动态页，记住留言栏状态后隐藏留言栏和评论框
          if (mCommentInputRLayout != null && rlayoutMessage != null) {
            savedMessageVisibility = rlayoutMessage.getVisibility();
          }
          mCommentInputRLayout.setVisibility(View.GONE);
          rlayoutMessage.setVisibility(View.GONE);
          mEmotionBoard.setVisibility(View.GONE);
        } else {
          // 留言板页，恢复之前的显示状态
          if (savedMessageVisibility == View.GONE) {
            rlayoutMessage.setVisibility(View.GONE);
            mCommentInputRLayout.setVisibility(View.VISIBLE);
          } else if (savedMessageVisibility == View.VISIBLE) {
            rlayoutMessage.setVisibility(View.VISIBLE);
            mCommentInputRLayout.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onTabReselect(int position) {

      }
    });


    // Alpha stays at 1 throughout, so only y moves: from 55dp down to 65dp and back to 55dp over
    // 2500 ms, repeating forever with linear timing to make the energy bubble bob.
    PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0F, 1.0F, 1.0F);
    PropertyValuesHolder pvhTranslateY =
        PropertyValuesHolder.ofFloat("y", DensityUtils.dpToPx(this, 55.0F),
            DensityUtils.dpToPx(this, 65.0F), DensityUtils.dpToPx(this, 55.0F));
    // The animator is started here and in onResume, cancelled in onPause, and cancelled and nulled
    // in onDestroy.
    energyAnimator =
        ObjectAnimator.ofPropertyValuesHolder(energyRlayout, pvhAlpha, pvhTranslateY)
            .setDuration(2500);
    // 设置重复的次数
    energyAnimator.setRepeatCount(ValueAnimator.INFINITE);
    // 设置效果 （线性移动）
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    energyAnimator.setInterpolator(linearInterpolator);

    // 运行动画
    energyAnimator.start();

    // First data load. The presenter answers through showDetail, the header item callbacks and
    // showDisplayItems.
    if (presenter != null) {
      ((PersonalHomePageContract.Presenter) presenter).refresh();
    }

    // Removed again in onDestroy so the app bar no longer calls back into a destroyed activity.
    mAppBarLayout.addOnOffsetChangedListener(this);

    collapsingToolbarLayout.setTitleEnabled(false);

    mEojiEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The send button is enabled only for non-blank text. For example, "   " leaves it
        // disabled, while " hi" enables it.
        String input = editable.toString();
        if (textViewSend == null) {
          return;
        }
        if (StringUtils.isBlank(input)) {
          textViewSend.setEnabled(false);
        } else {
          textViewSend.setEnabled(true);
        }
      }
    });
    // Click handlers and the emotion keyboard are wired after the views above are set up.
    // InputManagerHelper is bound to relayoutRoot, the same root exposed by getRelayoutRoot.
    bindClickListeners();

    initEmotionKeyboard();
    initEmotionFragment();
    InputManagerHelper.attachToActivity(this).bind(relayoutRoot);

    Util.setFilters(mEojiEditText);
  }

  private ObjectAnimator energyAnimator;
  @BindView(R.id.text_energy_num) TextView energyNumText;
  @BindView(R.id.rlayout_energy) RelativeLayout energyRlayout;
  @BindView(R.id.text_energy_can_steal) TextView mEneryCanStealTV;

  /**
   * Also runs right after onCreate, so start() restarts the animator that onCreate already began.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (energyAnimator != null) {
      energyAnimator.start();
    }
  }

  /**
   * Stops the bobbing animation while the page is hidden and folds away an open emotion board, so
   * it is not left showing on return.
   */
  @Override
  protected void onPause() {
    super.onPause();
    // 暂停动画
    if (energyAnimator != null) {
      energyAnimator.cancel();
    }
    if (null != mEmotionBoard && mEmotionBoard.isShown()) {
      if (emotionKeyboard != null) {
        emotionKeyboard.hideEmotionView();
      }
    }
  }

  /**
   * stealTimer counts stealCountdown down and energyTimer counts energyTimeLeft down. Each is
   * cancelled and replaced whenever it is rescheduled, so at most one of each runs.
   */
  private Timer stealTimer, energyTimer;
  private TimerTask stealTimerTask, energyTimerTask;
  /**
   * Set to info.leftTime + 1 in showDetail. The countdown in updateEnergyView starts only while
   * this is above 1, that is, when leftTime is at least 1.
   */
  private int stealCountdown = 0;

  /**
   * Removes the offset listener, stops the animator and cancels both timers and tasks before the
   * base class tears down the activity.
   */
  @Override public void onDestroy() {
    //移除AppBarLayout监听
    mAppBarLayout.removeOnOffsetChangedListener(this);
    if (energyAnimator != null) {
      energyAnimator.cancel();
      energyAnimator = null;
    }

    cancelTimer(stealTimer);
    cancelTimerTask(stealTimerTask);

    cancelTimer(energyTimer);
    cancelTimerTask(energyTimerTask);

    super.onDestroy();
  }

  /**
   * Null-tolerant, because a timer exists only after the matching countdown has been scheduled.
   */
  private void cancelTimer(Timer timer) {
    if (timer != null) {
      timer.cancel();
    }
  }

  private void cancelTimerTask(TimerTask timerTask) {
    if (timerTask != null) {
      timerTask.cancel();
    }
  }

  public LinearLayout getRelayoutRoot() {
    return relayoutRoot;
  }

  @Override
  protected void initData() {
    // Each subscription is bound until the DESTROY lifecycle event, so no bus event reaches this
    // activity after it is destroyed.
    RxBus.getInstance()
        .toObservable(LoginStateEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object eventType) {
            LoginStateEvent event = (LoginStateEvent) eventType;
            handleLoginState(event);
          }

          public void handleLoginState(LoginStateEvent event) {
            // State 10 refreshes and sets needRefresh, so the next item delivery replaces the
            // dynamic list. State 12 only refreshes, and any other state is ignored.
            switch (event.state) {
              case 10:
                ((PersonalHomePageContract.Presenter) presenter).refresh();
                needRefresh = true;
                break;
              case 12:
                ((PersonalHomePageContract.Presenter) presenter).refresh();
                break;
              default:
                break;
            }
          }
        });

    RxBus.getInstance()
        .toObservable(FollowEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxActivitySubscriber<FollowEvent>(this) {
          @Override public void onEvent(final FollowEvent event) {
            // A logged-out user is sent to login and the event is dropped, not queued.
            if (!UserManager.getInstance().isLogin()) {
              UserManager.getInstance().login(PersonalHomePageActivity.this);
              return;
            }
            // Unfollowing needs confirmation. Button 0 only dismisses the dialog, while any other
            // button dismisses it and then calls loadList with the event's uid, type and position.
            // Without an existing follow, loadList runs at once.
            if (isFollowed) {
              DialogFactory.showCommonConfirm(getSupportFragmentManager(),
                  getString(R.string.confirm_cancel_attention),
                  new ConfirmDialogFragment.OnConfirmListener() {
                    @Override public void onResult(DialogInterface d, int w) {
                      if (w == 0) {
                        d.dismiss();
                      } else {
                        d.dismiss();
                        ((PersonalHomePageContract.Presenter) presenter)
                            .loadList(event.uid, event.type, event.position);
                      }
                    }
                  });
            } else {
              ((PersonalHomePageContract.Presenter) presenter)
                  .loadList(event.uid, event.type, event.position);
            }
          }
        });

    RxBus.getInstance()
        .toObservable(FollowChangedEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object eventType) {
            FollowChangedEvent event = (FollowChangedEvent) eventType;
            handleFollowChanged(event);
          }

          public void handleFollowChanged(FollowChangedEvent event) {
            // Example: showDetail with info.follow true sets followChanged true, so a followState
            // 2 event takes the else branch and sets followChanged false. The next followState 2
            // event then resets stealing and refreshes.
            isFollowed = event.followState != 1;
            updateFollowButton(isFollowed);
            if (2 == event.followState && !followChanged) {
              stealTip = "";
              canSteal = true;
              if (presenter != null) {
                ((PersonalHomePageContract.Presenter) presenter).refresh();
              }
            } else {
              // Following makes the bubble unstealable. -1 restyles it without changing its
              // number, and if stealCountdown is above 1 it also starts the countdown, because -1
              // counts as no energy.
              if (canSteal && isFollowed) {
                followChanged = false;
                stealTip = getString(R.string.follow_user_steal_energy);
                canSteal = false;
                updateEnergyView(canSteal, -1);
              } else if (isFollowed) {
                followChanged = false;
                stealTip = getString(R.string.follow_user_steal_energy);
              }
            }
          }
        });

    RxBus.getInstance()
        .toObservable(AvatarChangeEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object eventType) {
            AvatarChangeEvent event = (AvatarChangeEvent) eventType;
            handleAvatarChange(event);
          }

          public void handleAvatarChange(AvatarChangeEvent rxEvent) {

            // Only the owner's own page reloads on an avatar change. needRefresh makes the
            // following item delivery replace the dynamic list.
            if (UserManager.getInstance().isCurrentUser(ownerUid)) {

              if (null != presenter) {
                ((PersonalHomePageContract.Presenter) presenter).refresh();
                needRefresh = true;
              }
            }
          }
        });
  }

  @Override protected void initTitleBar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The visible title is the separate toolbarTitle view that onOffsetChanged toggles, so the
    // toolbar's own title is emptied.
    toolbar.setTitle("");

    backImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Hides the keyboard first. onBackPressed may still be consumed by the emotion keyboard
        // instead of closing the page.
        Util.hideInputKeyboard(PersonalHomePageActivity.this);
        onBackPressed();
      }
    });
  }

  @Override
  protected boolean shouldHideKeyboard() {
    return true;
  }

  @Override
  protected void initArguments(Bundle bundle) {
    // bundle must be non-null. If the key is present but maps to null, userId becomes null, a case
    // the message button handler checks for.
    if (bundle.containsKey("uid")) {
      userId = bundle.getString("uid");
    }
  }

  private void initEmotionFragment() {
    // The emotion board fragment is added hidden into flayout_emotion under the tag "fragment",
    // and the EmotionKeyboard built earlier shows and hides its container.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    emotionBoardFragment = new EmotionBoardFragment();
    transaction.add(R.id.flayout_emotion, emotionBoardFragment, "fragment");
    transaction.hide(emotionBoardFragment).commit();
  }

  private void initEmotionKeyboard() {
    // Links the emotion container, the content layout, the edit text and the emoji button into one
    // EmotionKeyboard. The global item click manager is then pointed at the same edit text so
    // emoji taps insert into it.
    emotionKeyboard = EmotionKeyboard.with(this)
        .setEmotionView(mEmotionBoard)
        .bindToContent(loadlayoutRoot)
        .bindToEditText(mEojiEditText)
        .bindToEmotionButton(imageViewEmotion)
        .build();
    GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
    globalOnItemClickManager.attachToEditText(mEojiEditText);
  }

  /**
   * 点击留言，平台留言模式变成评论输入模式
   */
  public void showCommentInput() {
    // The input row is made visible and focused before the input method is requested, so the
    // keyboard opens on mEojiEditText.
    rlayoutMessage.setVisibility(View.GONE);
    mCommentInputRLayout.setVisibility(View.VISIBLE);
    mCommentInputRLayout.requestFocus();
    // 弹出键盘
    Util.showInputMethod(this, mEojiEditText);
  }

  /**
   * 评论输入模式变成平台留言模式
   */
  public void showMessageView() {
    // Null-tolerant, unlike showCommentInput, and it also collapses the emotion board and hides
    // the keyboard.
    if (rlayoutMessage != null) rlayoutMessage.setVisibility(View.VISIBLE);
    if (mCommentInputRLayout != null) mCommentInputRLayout.setVisibility(View.GONE);
    if (mEmotionBoard != null) mEmotionBoard.setVisibility(View.GONE);

    Util.hideInputKeyboard(this);
  }

  private void bindClickListeners() {
    // 点击留言
    RxViewUtil.throttleClick(buttonMessage, new Action1() {
      @Override
      public void call(Object o) {
        // Tracking fires only for a logged-in visitor leaving a message on someone else's page.
        if (userId != null) {
          if (UserManager.getInstance().isLogin() && !UserManager
              .getInstance()
              .isCurrentUser(userId)) {
            EventTracker.getInstance().trackPersonalLeavingMessageModule(PersonalHomePageActivity.this,
                getString(R.string.leave_message_others));
          }
        }

        // Restores the default hint and target, so a reply target left by an earlier setReplyHint
        // does not carry into a plain message.
        mEojiEditText.setHint(ResourceUtil.getString(R.string.comment_hint_say_something));
        replyTarget = LeaveMessageEvent.TYPE_MESSAGE;
        // 直接跳到富文本输入框
        showCommentInput();
      }
    });

    RxViewUtil.throttleClick(textViewSend, new Action1() {
      @Override
      public void call(Object o) {
        EventTracker.getInstance().trackPersonalLeavingMessageModule(PersonalHomePageActivity.this,
            getString(R.string.send_button));
        // replyTarget is either LeaveMessageEvent.TYPE_MESSAGE or the reply id set by
        // setReplyHint.
        sendComment(replyTarget);
      }
    });

    // 点击空白区域让键盘区域表情不显示
    backgroundImageView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {

        if (null != mEmotionBoard && mEmotionBoard.isShown()) {
          if (emotionKeyboard != null) {
            emotionKeyboard.hideEmotionView();
          }
        }

        // Returning false lets the touch reach the image's other handlers after the emotion board
        // is hidden.
        return false;
      }
    });
  }

  /**
   * 提交评论
   */
  private void sendComment(String id) {

    // Checks run in order: network, login, then non-blank text. The first failure shows its
    // message or starts login and stops the send.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastUtils.show(this, R.string.dynamic_edit_network_useless);
      return;
    }

    // A true result stops the send here.
    if (UserManager.getInstance().loginIfNeeded(this)) {
      return;
    }

    if (TextUtils.isEmpty(mEojiEditText.getText().toString())
        || mEojiEditText.getText().toString().trim().length() == 0) {
      ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
      return;
    }

    // The activity does no network work itself. It posts the normalized text with the target id
    // and owner uid, and whatever subscribes to LeaveMessageEvent does the sending. The input is
    // not cleared here, and resetInput does that.
    String content = StringUtils.normalize(mEojiEditText.getText().toString());
    RxBus.getInstance().post(new LeaveMessageEvent(id, userId, content));
  }

  protected void setupOffscreenLimit() {
    // The limit equals the page count (2), so neither tab is destroyed when the other is shown.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
  }

  protected void setupTabs(TabPagerAdapter pagerAdapter) {
    // Order matters: index 0 is the message board and index 1 the dynamic feed, which onTabSelect
    // depends on. The dynamic fragment is kept so showDisplayItems can feed it.
    pagerAdapter.addFragment(MessageFragment.newInstance(userId), getString(R.string.message_board));
    dynamicFragment=PersonalDynamicFragment.newInstance(userId);
    pagerAdapter.addFragment(dynamicFragment, getString(R.string.main_tab_dynamic));
  }

  private PersonalDynamicFragment dynamicFragment;
  /**
   * 切换title
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    // appbarlayout和toolbar，toolbar和下方内容如果不是紧接着的，就会有空隙；这里需要第一次需要去获取一下
    if (firstScroll) {
      toolbarTop = toolbar.getTop();
      firstScroll = false;
    }

    // verticalOffset is 0 or negative while collapsing, hence abs. Example: header 300px, toolbar
    // 56px, toolbarTop 24px gives a threshold of 220, so at an offset of -220 or beyond the
    // toolbar title replaces the header.
    if (Math.abs(verticalOffset) >=
        rlayoutRoot.getHeight() - toolbar.getHeight() - toolbarTop) {
      // 标题
      backgroundToolbarImageView.setVisibility(View.VISIBLE);
      toolbarTitle.setVisibility(View.VISIBLE);
      // 头像
      rlayoutRoot.setVisibility(View.INVISIBLE);
    } else {
      backgroundToolbarImageView.setVisibility(View.GONE);
      toolbarTitle.setVisibility(View.INVISIBLE);
      rlayoutRoot.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void initImmersionBar() {
    // Makes the status bar transparent without fitting system windows.
    com.gyf.barlibrary.ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init();
  }

  /**
   * 可偷取、不可偷取
   */
  private void updateEnergyView(boolean canSteal, int energy) {
    // 能量或者可偷能量背景图
    if (canSteal) {
      // canSteal only picks the text colour and background. The number and the countdown are
      // handled below.
      energyNumText.setTextColor(ResourceUtil.getColor(R.color.font_color_fffaee));
      BackgroundUtils.setBackgroundRes(energyNumText, R.drawable.bg_can_steal);
    } else {
      energyNumText.setTextColor(ResourceUtil.getColor(R.color.font_color_ece3cf));
      BackgroundUtils.setBackgroundRes(energyNumText, R.drawable.bg_do_not_steal);
    }
    // 能量字
    if (energy != -1) {
      // -1 means "keep the current text". For example, energy 12 gives the energy word on the
      // first line and "+12" on the second, with the R.string.energy part sized to 13sp.
      String tmp = "能量" + "\n" + "+" + energy;
      energyNumText.setText(StringUtils.applySpanSizes(tmp,
          new String[] { getString(R.string.energy) },
          new int[] { DensityUtils.spToPx(this, 13.0F) }));
    }

    // Three cases: no energy with time left starts a one-second countdown, energy with stealing
    // allowed shows the can-reap text, and anything else hides the label. INVISIBLE keeps its
    // space in the layout.
    if (energy <= 0 && stealCountdown > 1) {
      if (stealTimer != null) {
        stealTimer.cancel();
        stealTimer = null;
      }

      if (stealTimerTask != null) {
        stealTimerTask.cancel();
        stealTimerTask = null;
      }
      stealTimer = new Timer();
      stealTimerTask = new TimerTask() {
        @Override
        public void run() {
          // Example: leftTime 3 makes stealCountdown 4. Ticks show 3, 2, then 1, and the fourth
          // tick reaches 0, which cancels the timer and refreshes the page.
          --stealCountdown;
          if (stealCountdown < 1) {
            stealTimer.cancel();

            // 重新刷新
            ((PersonalHomePageContract.Presenter) presenter).refresh();
          } else {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                String countdown = DurationFormatter.format(stealCountdown);
                // The label is looked up again if the field is null, so the countdown text can
                // still be set.
                if (mEneryCanStealTV == null) {
                  mEneryCanStealTV = (TextView) findViewById(R.id.text_energy_can_steal);
                }
                if (!TextUtils.isEmpty(countdown)) {
                  mEneryCanStealTV.setText(countdown);
                }
              }
            });
          }
        }
      };
      stealTimer.schedule(stealTimerTask, 1000, 1000); // 延时1000ms后执行，1000ms执行一次
      mEneryCanStealTV.setVisibility(View.VISIBLE);
    } else if (energy > 0 && canSteal) {
      mEneryCanStealTV.setText(ResourceUtil.getString(R.string.can_reap_energy));
      mEneryCanStealTV.setVisibility(View.VISIBLE);
    } else {
      mEneryCanStealTV.setText("");
      mEneryCanStealTV.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shared by showDetail and the FollowChangedEvent handler, so the button always matches
   * isFollowed.
   */
  private void updateFollowButton(boolean isFollowed) {
    if (isFollowed) {
      editImageView.setImageResource(R.drawable.icon_focused);
      editTextView.setText(ResourceUtil.getString(R.string.newfans_followed));
    } else {
      editImageView.setImageResource(R.drawable.icon_dynamic_follow_add);
      editTextView.setText(ResourceUtil.getString(R.string.newfans_attention));
    }
  }

  /**
   * 隐藏聊天入口
   */
  private void hideChat(final PersonalHomePageDetailEntity info) {
    // Hides the chat entry whatever info holds.
    mChatTV.setVisibility(View.GONE);
  }

  /**
   * 隐藏在线状态
   */
  private void hideLine(final PersonalHomePageDetailEntity info) {
    mUserIsLineTextView.setVisibility(View.GONE);
  }
  private void confirmCancelFollow(final String userId) {
    DialogFactory.showCommonConfirm(getSupportFragmentManager(),
        ResourceUtil.getString(R.string.confirm_cancel_attention),
        new ConfirmDialogFragment.OnConfirmListener() {
          @Override
          public void onResult(DialogInterface d, int w) {
            // Button 0 only closes the dialog. Otherwise loadList runs with type 2, where
            // following from showDetail uses type 1.
            if (w == 0) {
              d.dismiss();
            } else {
              d.dismiss();
              ((PersonalHomePageContract.Presenter) presenter).loadList(userId, 2, 0);
            }
          }
        });
  }

  @Override
  public void showDetail(final PersonalHomePageDetailEntity info) {

    // A null uid keeps the previous ownerUid, which starts as "0".
    if (info.uid != null) {
      ownerUid = info.uid;
    }

    energyValue = info.energy;
    // Plus one so the first countdown tick displays leftTime itself. See the worked example in
    // updateEnergyView.
    stealCountdown = info.leftTime + 1;
    // info.energyFlag alone decides canSteal on every load, overriding whatever follow changes or
    // errors set before.
    if (!info.energyFlag) {
      canSteal = false;
      updateEnergyView(canSteal, energyValue);
    } else {
      canSteal = true;
      updateEnergyView(canSteal, energyValue);
    }

    energyTimeLeft = info.energyTime;

    // The energy refresh timer runs only for a logged-in visitor on someone else's page. Any
    // earlier timer is cancelled first so reloads do not stack timers.
    if (UserManager.getInstance().isLogin() && !UserManager.getInstance().isCurrentUser(ownerUid)) {
      if (energyTimer != null) {
        energyTimer.cancel();
        energyTimer = null;
      }

      if (energyTimerTask != null) {
        energyTimerTask.cancel();
        energyTimerTask = null;
      }
      energyTimer = new Timer();
      energyTimerTask = new TimerTask() {
        @Override
        public void run() {
          // Example: energyTime 3 decrements to 2, 1, then 0 on the third one-second tick, which
          // cancels the timer and refreshes.
          --energyTimeLeft;
          if (energyTimeLeft < 1) {
            energyTimer.cancel();

            // 重新刷新
            ((PersonalHomePageContract.Presenter) presenter).refresh();
          }
        }
      };
      energyTimer.schedule(energyTimerTask, 1000, 1000); // 延时1000ms后执行，1000ms执行一次
    }

    //头像
    String imageUrl = AppUtils.getImageUrl(info.uid);
    ImageLoader.load(mUserIcon, imageUrl);

    //性别

    if (info.sex == 0) {
      //保密
      mUserSexImageview.setVisibility(View.GONE);
    } else if (info.sex == 1) {
      //男
      mUserSexImageview.setVisibility(View.VISIBLE);
      mUserSexImageview.setImageResource(R.drawable.icon_man);
    } else if (info.sex == 2) {
      //女

      mUserSexImageview.setVisibility(View.VISIBLE);
      mUserSexImageview.setImageResource(R.drawable.icon_woman);
    }

    // As with sex above, values outside the handled ones leave the badges as they were.
    if (info.identity == 0) {
      certificationTextView.setVisibility(View.GONE);
      officialTextView.setVisibility(View.GONE);
    } else if (info.identity == 1) {
      certificationTextView.setVisibility(View.VISIBLE);
      officialTextView.setVisibility(View.VISIBLE);
    }

    // 昵称
    toolbarTitle.setText(info.nick);
    nickTextView.setText(info.nick);
    followNumTextView.setText(ResourceUtil.getString(R.string.personal_home_page_follow,
        String.valueOf(info.followNum)));
    fansNumTextView.setText(ResourceUtil.getString(R.string.personal_home_page_fan,
        String.valueOf(info.fanNum)));

    // The owner sees an edit button. A visitor sees the follow state, and followChanged mirrors it
    // for handleFollowChanged.
    if (info.self) {
      editImageView.setImageResource(R.drawable.icon_edit);
      editTextView.setText(ResourceUtil.getString(R.string.personal_home_page_edit));
    } else {
      isFollowed = info.follow;
      followChanged = isFollowed;
      updateFollowButton(isFollowed);
    }

    // 是否在线
    hideLine(info);

    // 聊天
    hideChat(info);

    // These listeners are set again on every showDetail and capture this call's info, so they act
    // on the latest loaded profile.
    RxViewUtil.throttleClick(editLlayout, new Action1() {

      @Override
      public void call(Object o) {
        // 编辑 or 关注
        if (info.self) {
          EventTracker.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this,
              ResourceUtil.getString(R.string.personal_edit_button));
          AppRouter.startActivity(PersonalHomePageActivity.this, PersonInfoActivity.class);
        } else if (isFollowed) {
          EventTracker.getInstance()
              .trackFollowButton(PersonalHomePageActivity.this,
                  ResourceUtil.getString(R.string.message_manager_fans) +
                      ResourceUtil.getString(R.string.newfans_followed));
          confirmCancelFollow(info.uid);
        } else {
          // Following needs login, while the edit and unfollow paths above do not check it here.
          if (UserManager.getInstance().loginIfNeeded(PersonalHomePageActivity.this)) {
            return;
          }
          EventTracker.getInstance()
              .trackFollowButton(PersonalHomePageActivity.this,
                  ResourceUtil.getString(R.string.message_manager_fans) +
                      ResourceUtil.getString(R.string.newfans_attention));
          ((PersonalHomePageContract.Presenter) presenter).loadList(info.uid, 1, 0);
        }
      }
    });


    // 关注人数
    RxViewUtil.throttleClick(followNumTextView, new Action1() {
      @Override
      public void call(Object o) {
        EventTracker.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this,
            ResourceUtil.getString(R.string.personal_follow_num_button));
        Bundle bundle = new Bundle();
        bundle.putString("uid", info.uid);
        AppRouter.startActivityWithBundle(PersonalHomePageActivity.this,
            MyFollowListActivity.class, bundle);
      }
    });

    // 粉丝人数
    RxViewUtil.throttleClick(fansNumTextView, new Action1() {
      @Override
      public void call(Object o) {
        EventTracker.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this,
            ResourceUtil.getString(R.string.personal_fans_num_button));
        Bundle bundle = new Bundle();
        bundle.putString("uid", info.uid);
        AppRouter.startActivityWithBundle(PersonalHomePageActivity.this,
            MyFansListActivity.class, bundle);
      }
    });

    // 能量
    RxViewUtil.throttleClick(energyRlayout, new Action1() {
      @Override
      public void call(Object o) {
        // A refused tap only toasts. If stealTip is empty, even an unstealable bubble falls to the
        // else branch. The very first tap on this device opens the energy explanation page and
        // records that it happened, and later taps track and request energy.
        if (!canSteal && !TextUtils.isEmpty(stealTip)) {
          ToastUtils.show(PersonalHomePageActivity.this, stealTip);

        }else {

          if (!ClickEnergyConfig.getInstance().isFirstClickEnergyButton()) {
            ClickEnergyConfig.getInstance().setFirstClickEnergyButton(true);
            Routers.open(PersonalHomePageActivity.this,
                "wzry4399://web?title=能量说明&url=http://app.example/static/common/1_user_energy"
                    + ".html");
          } else {
            EventTracker.getInstance().trackHomePageEnergyModule(PersonalHomePageActivity.this,
                ResourceUtil.getString(R.string.energy));
            requestEnergy();
          }
        }
      }
    });
  }

  /**
   * Logged-out users go to login. Otherwise the presenter's loadDetail is called with the loaded
   * owner's uid, not userId.
   */
  private void requestEnergy() {
    if (!UserManager.getInstance().isLogin()) {
      UserManager.getInstance().login(this);
    } else {
      ((PersonalHomePageContract.Presenter) presenter).loadDetail(ownerUid);
    }
  }

  @Override
  public void showTitle(String title,String score) {
    // A non-null title means energy was collected. score must parse as an int, or a
    // NumberFormatException is thrown. On another user's page a followState 2 event is posted,
    // which handleFollowChanged picks up.
    if (title != null) {
      canSteal = false;
      updateEnergyView(canSteal, Integer.parseInt(score));
      if (!UserManager.getInstance().isCurrentUser(userId)) {
        FollowChangedEvent followEvent = new FollowChangedEvent(0, userId);
        followEvent.followState = 2;
        RxBus.getInstance().post(followEvent);
      }
      // The toast and the later refusal tip differ for harvesting one's own energy and reaping
      // someone else's.
      if (UserManager.getInstance().isCurrentUser(userId)) {
        ToastUtils.show(this, ResourceUtil.getString(R.string.energy_harvest, title));
        stealTip = ResourceUtil.getString(R.string.non_generated_energy);
      } else {
        ToastUtils.show(this, ResourceUtil.getString(R.string.energy_reap, title));
        stealTip = getString(R.string.taken_it_today);
      }
    }
  }

  @Override
  public void showError(String errorContent) {
    // The error becomes the refusal tip. Only errors that do not contain the retry_energy text
    // disable stealing, so a retryable error leaves the bubble tappable.
    ToastUtils.show(this, errorContent);
    stealTip = errorContent;
    if (!errorContent.contains(getString(R.string.retry_energy))) {
      canSteal = false;
      updateEnergyView(canSteal, -1);
    }
  }

  @Override
  public void showFollowCount(int count) {
    energyTotal = count;
  }

  @Override
  public void showCorps(PersonalHomePageCorpsEntity model) {
  }

  @Override
  public void showEmptyView() {
    // Clears the header items that showPictures and showVisitIndex add.
    if (null != headerLayout) {
      headerLayout.removeAllViews();
    }
  }

  @Override
  public void showPictures(List<String> pictures) {
    // Skipped when the header or the list is null. Otherwise a BroadcastItem is built on
    // headerLayout, tied to lifecycleSubject and the owner's userId.
    if (null != headerLayout && null != pictures) {
      new BroadcastItem(this, headerLayout, lifecycleSubject, pictures, userId);
    }
  }

  @Override
  public void showVisitIndex(PersonalHomePageVisitIndexEntity index) {
    // Same guard as showPictures, building a VisitorItem on headerLayout.
    if (null != headerLayout && null != index) {
      new VisitorItem(this, headerLayout, lifecycleSubject, index, userId);
    }
  }

  protected PersonalHomePageContract.Presenter createHomePagePresenter() {
    // Reads userId, so it depends on initArguments having run first.
    return new HomePagePresenter(userId);
  }

  public void appendDisplayItems(List<DisplayItem> datas) {
  }

  public void setDisplayItems(List<DisplayItem> datas) {
  }

  @Override public void showDisplayItems(List<DisplayItem> datas, boolean hasMore) {
    // Nothing happens before setupTabs has created the dynamic fragment.
    if (dynamicFragment!=null) {
      // needRefresh is one-shot. The first item delivery after a login-state-10 or avatar refresh
      // replaces the tab's list (refreshList); every other delivery goes to handleItems.
      if (needRefresh) {
        needRefresh = false;
        dynamicFragment.refreshList(datas);
      } else {
        dynamicFragment.handleItems(datas, hasMore);
      }
    }
  }

  @Override
  public void hideFooter() {
  }

  @Override
  public void onLoadFinished() {
    // Ends the loading state on coordinatorLayout, the target given by getLoadingTargetView.
    hideLoading();
  }

  @Override
  public void showLoadMoreFooter() {
  }

  @Override
  public void onNoMorePages() {
  }

  public void resetInput() {
    // Clears the text, then calls interceptBackPress to fold the keyboard or emotion board (its
    // result is ignored), and finally restores the default target and hint. emotionKeyboard must
    // already be built in onCreate.
    mEojiEditText.setText("");
    emotionKeyboard.interceptBackPress();
    replyTarget = LeaveMessageEvent.TYPE_MESSAGE;
    mEojiEditText.setHint(ResourceUtil.getString(R.string.comment_hint_say_something));
  }

  /**
   * 显示留言按钮，隐藏评论输入框
   */
  public void showMessageMode() {
    mCommentInputRLayout.setVisibility(View.GONE);
    rlayoutMessage.setVisibility(View.VISIBLE);
  }

  /**
   * 显示评论输入框，隐藏留言按钮
   */
  public void showCommentMode() {
    rlayoutMessage.setVisibility(View.GONE);
    mCommentInputRLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 客户回复留言，或者指定人留言
   *
   * @param replyId 回复
   */
  public void setReplyHint(String replyId, String replyNick) {
    // Sets the hint from the reply template filled with replyNick. replyId becomes the target of
    // the next send until the message button or resetInput restores TYPE_MESSAGE.
    String comment = String.format(getResources().getString(R.string.dynamic_comment_reply_hint),
        replyNick);
    mEojiEditText.setHint(comment);
    replyTarget = replyId;
  }

  @Override
  public void onBackPressed() {
    // 键盘、评论界面消失
    if (!emotionKeyboard.interceptBackPress()) {
      super.onBackPressed();
    }
  }

  private boolean messageBoardOpen = false;

  public void setMessageBoardOpen(boolean open) {
    this.messageBoardOpen = open;
    // Open shows the orange leave-message button enabled. Closed greys it, shows the closed text
    // and disables it, so that button cannot open the comment input.
    if (messageBoardOpen) {
      BackgroundUtils.setBackgroundRes(buttonMessage, R.drawable.btn_orange_corner6_selector);
      buttonMessage.setText(getString(R.string.message_manager_leave));
      buttonMessage.setEnabled(true);
    } else {
      buttonMessage.setBackgroundColor(ResourceUtil.getColor(R.color.color_download_gray));
      buttonMessage.setText(getString(R.string.close_message_board));
      buttonMessage.setEnabled(false);
    }
  }

  public boolean isMessageBoardOpen() {
    return messageBoardOpen;
  }

  @Override
  public void onRetry() {
    // After the base retry, the presenter reloads everything, as in onCreate.
    super.onRetry();
    if (presenter != null) {
      ((PersonalHomePageContract.Presenter) presenter).refresh();
    }
  }

  @Override
  public Activity getHostActivity() {
    // Hands the presenter this activity as its host.
    return this;
  }

}
