package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseMvpFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.comments.DynamicCommentsActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.fans.NewFansActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage.LeaveMessageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.mentions.MentionsMyActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.praise.ReceivedPraiseActivtiy;
import com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage.SystemMessageActivity;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.event.NoticeCountEvent;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * Notification list with six entries. Each entry opens its own screen after a login check, and its
 * count is fed by bus events.
 */
public class MessageManagerFragment extends BaseMvpFragment implements MessageManagerContract.MessageManagerView {

    @BindView(R.id.mmiv_message_manager_praise)
    MessageManagerItemView mmivMessageManagerPraise;
    @BindView(R.id.mmiv_message_manager_fans)
    MessageManagerItemView mmivMessageManagerFans;
    @BindView(R.id.mmiv_message_manager_comment)
    MessageManagerItemView mmivMessageManagerComment;
    @BindView(R.id.mmiv_message_manager_at)
    MessageManagerItemView mmivMessageManagerAt;
    @BindView(R.id.mmiv_message_manager_leave)
    MessageManagerItemView mmivMessageManagerLeaveMessage;
    @BindView(R.id.mmiv_message_manager_system_message)
    MessageManagerItemView mmivMessageManagerSystemMessage;

    private UserManager loginChecker;
    /**
     * Id of the entry being navigated to, or -1 when none. It stays set when navigation stops for
     * login and is reset to -1 once the id has been handled.
     */
    private int pendingClickId = -1;

    @Override
    protected BasePresenter createPresenter() {
        return initPrepare();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public static MessageManagerFragment newInstance() {
        return new MessageManagerFragment();
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginChecker = UserManager.getInstance();
        // Wires throttled click handlers for all six entries.
        onFirstUserInvisible();
        //是否有点击未跳转？
        navigateTo(DeleteDialogHelper.getInstance().getPendingId());
    }

    private boolean hasResumed = false;

    @Override
    public void onResume() {
        boolean isFirst = hasResumed;
        hasResumed = true;

        super.onResume();
        // Asks for the unread counts now (and restarts the polling), so the rows show them on
        // opening and again on coming back from a list that marked its messages read.
        PollingManager.getInstance().start(5 * 60 * 1000);

    }


    @Override
    protected void initViewAndData() {
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    protected MessageManagerContract.Presenter initPrepare() {
        return new MessagePresenter();
    }

    private void onFirstUserInvisible() {
        RxViewUtil.throttleClick(mmivMessageManagerPraise, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_praise);
            }
        });
        RxViewUtil.throttleClick(mmivMessageManagerFans, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_fans);
            }
        });
        RxViewUtil.throttleClick(mmivMessageManagerComment, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_comment);
            }
        });
        RxViewUtil.throttleClick(mmivMessageManagerAt, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_at);
            }
        });
        RxViewUtil.throttleClick(mmivMessageManagerLeaveMessage, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_leave);
            }
        });
        RxViewUtil.throttleClick(mmivMessageManagerSystemMessage, new Action1() {
            @Override
            public void call(Object o) {
                navigateTo(R.id.mmiv_message_manager_system_message);
            }
        });
    }

    /**
     * When loginChecker is set and the user is logged out, this starts login and returns, leaving
     * pendingClickId set. A null loginChecker skips the check. Each known id logs a tracking event
     * with the entry's label before opening its screen.
     */
    private void navigateTo(int pendingId) {
        pendingClickId = pendingId;
        if (loginChecker != null && !loginChecker.isLogin()) {
            loginChecker.login(getActivity());
            return;
        }
        switch (pendingClickId) {
            case R.id.mmiv_message_manager_praise:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_praise));
                AppRouter.startActivity(getActivity(), ReceivedPraiseActivtiy.class);
                break;
            case R.id.mmiv_message_manager_fans:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_fans));
                AppRouter.startActivity(getActivity(), NewFansActivity.class);
                break;
            case R.id.mmiv_message_manager_comment:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_comment));
                AppRouter.startActivity(getActivity(), DynamicCommentsActivity.class);
                break;
            case R.id.mmiv_message_manager_at:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_at));
                AppRouter.startActivity(getActivity(), MentionsMyActivity.class);
                break;
            case R.id.mmiv_message_manager_leave:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_leave));
                AppRouter.startActivity(getActivity(), LeaveMessageActivity.class);
                break;
            case R.id.mmiv_message_manager_system_message:
                EventTracker.getInstance().trackMessageManager(getActivity(), ResourceUtil.getString(R.string.message_manager_system));
                AppRouter.startActivity(getActivity(), SystemMessageActivity.class);
                break;
            default:
                break;
        }
        // Reached for known and unknown ids alike, but not on the login path.
        pendingClickId = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_message_manager_layout;
    }


    @Override
    protected void initEventBus() {
        // All three subscriptions end at DESTROY.
        RxBus.getInstance().toObservable(DeleteEvent.class).compose((RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object data) {
                        handleDeleteEvent((DeleteEvent) data);

                    }

                    public void handleDeleteEvent(DeleteEvent data) {
                        if (data == null) {
                            return;
                        }
                        // Delete events are applied only when this fragment's activity is on top
                        // of the stack. While another screen is in front, they are not passed to
                        // DeleteDialogHelper from here.
                        if (isTopActivity()) {
                            DeleteDialogHelper.getInstance().updateNotice(data.type, data.id, data.position);
                        }
                    }
                });

        RxBus.getInstance().toObservable(NoticeReadEvent.class).compose((RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object data) {
                        handleNoticeRead((NoticeReadEvent) data);

                    }

                    // A read event clears one entry's count and recomputes the tab badge. Null
                    // events are ignored.
                    public void handleNoticeRead(NoticeReadEvent data) {
                        if (data != null) {
                            clearNotice(data.type);
                        }
                    }
                });

        RxBus.getInstance().toObservable(NoticeCountEvent.class).compose((RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object data) {
                        handleNoticeCount((NoticeCountEvent) data);
                    }

                    public void handleNoticeCount(NoticeCountEvent data) {
                        if (data != null) {
                            MessageEntity entity = data.entity;
                            showNoticeCounts(entity);
                            // context is cast to MessageManagerActivity, so this handler only
                            // works with that host; any other host throws ClassCastException. The
                            // event count goes to the tab badge, and the entity fills the six
                            // rows.
                            MessageManagerActivity messageActivity = (MessageManagerActivity) context;
                            messageActivity.setNotifyBadge(data.count);

                        }
                    }
                });
    }

    private void showNoticeCounts(MessageEntity entity) {
        this.mmivMessageManagerPraise.setNoticeNums(entity.getPraiseNum());
        this.mmivMessageManagerFans.setNoticeNums(entity.getFansNum());
        this.mmivMessageManagerComment.setNoticeNums(entity.getCommentsNum());
        this.mmivMessageManagerAt.setNoticeNums(entity.getMentionsNum());
        this.mmivMessageManagerLeaveMessage.setNoticeNums(entity.getLeaveNum());
        this.mmivMessageManagerSystemMessage.setNoticeNums(entity.getSystemNum());
    }

    /**
     * Type codes: 1 praise, 2 fans, 3 comment, 4 mentions, 5 system, 6 leave message. Any other
     * value only refreshes the tab badge. markRead runs before getTotalCount so the badge total
     * already excludes this type.
     */
    private void clearNotice(int type) {
        DeleteDialogHelper.getInstance().markRead(type);
        MessageManagerActivity messageActivity = (MessageManagerActivity) context;
        messageActivity.setNotifyBadge(DeleteDialogHelper.getInstance().getTotalCount());
        if (type == 1) {
            this.mmivMessageManagerPraise.setNoticeNums(0);
        } else if (type == 2) {
            this.mmivMessageManagerFans.setNoticeNums(0);
        } else if (type == 3) {
            this.mmivMessageManagerComment.setNoticeNums(0);
        } else if (type == 4) {
            this.mmivMessageManagerAt.setNoticeNums(0);
        } else if (type == 5) {
            this.mmivMessageManagerSystemMessage.setNoticeNums(0);
        } else if (type == 6) {
            this.mmivMessageManagerLeaveMessage.setNoticeNums(0);
        }
    }

    private boolean isTopActivity() {
        // Compares by reference against this fragment's host activity.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
