/*
 * Shows a user's message board as a list and ties it to the hosting PersonalHomePageActivity and
 * to a presenter built from the "uid" argument. Row taps pick a reply target and open the
 * activity's comment input. Buttons inside rows post MessageOptionEvent and MessageDeleteEvent on
 * RxBus, and this fragment answers them with a report popup or a confirm dialog before asking the
 * presenter to delete. LeaveMessageEvent brings text typed in the activity back here to be sent,
 * and presenter callbacks switch the activity between message and comment modes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.dynamic.report.ReportPopup;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.DeleteEvents.MessageDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.LeaveMessageEvent;
import com.sj4399.gamehelper.hpjy.event.MessageOptionEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent.MessageRefreshEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class MessageFragment extends RefreshRecyclerFragment implements MessageContract.MessageView {

    /**
     * Created once by createAdapter and reused after that, so setData, appendData and the bus
     * handlers all work on the same list.
     */
    private MessageListAdapter adapter;
    /**
     * Holds the last value passed to setCommentEnabled; that value is also pushed to the activity,
     * and the open checks below read the activity's copy.
     */
    private boolean enabled = false;
    /**
     * Id of the message the next reply is attached to. It starts empty, is set only by a row tap,
     * and is sent by the LeaveMessageEvent handler for every type other than TYPE_MESSAGE.
     */
    private String replyUid = "";

    @Override
    protected BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    /**
     * The uid is stored in the arguments under "uid"; createMessagePresenter and the report popup
     * both read it back under that key.
     */
    public static MessageFragment newInstance(String uid) {
        Bundle args = new Bundle();
        MessageFragment msgFragment = new MessageFragment();
        args.putString("uid", uid);
        msgFragment.setArguments(args);
        return msgFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is switched off, so the first load is started right here through the
        // presenter instead.
        refreshLayout.setEnabled(false);
        if (presenter != null) {
            ((MessageContract.MessagePresenter) presenter).refresh();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // While the board is closed, taps do nothing; a logged-out user is sent to login
                // instead of getting a reply box.
                if (!((PersonalHomePageActivity) getActivity()).isMessageBoardOpen()) {
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().login(getActivity());
                    return;
                }

                if (o instanceof PersonalMessageDetailEntity) {
                    PersonalMessageDetailEntity detailEntity = (PersonalMessageDetailEntity) o;

                    EventTracker.getInstance().trackPersonalLeavingMessageModule(getActivity(), "留言板列表点击");
                    if (UserManager.getInstance().isCurrentUser(detailEntity.uid)) {
                        ToastUtils.show(getActivity(), "自己不可以给自己回复哦~");
                        return;
                    }
                    // The reply target is stored after the self-reply check, so tapping your own
                    // message keeps the earlier target.
                    replyUid = detailEntity.id;
                    ((PersonalHomePageActivity) getActivity()).showCommentInput();
                    ((PersonalHomePageActivity) getActivity()).setReplyHint(LeaveMessageEvent.TYPE_REPLY,
                            detailEntity.nick);
                }
            }
        });


        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                    super.onScrollStateChanged(recyclerView1, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                    if (!((PersonalHomePageActivity) getActivity()).isMessageBoardOpen()) {
                        return;
                    }
                    // Only a scroll of more than 20 pixels in one callback brings up the message
                    // view: a dy of -25 triggers it, a dy of 15 does not.
                    if (Math.abs(dy) > 20) {
                        ((PersonalHomePageActivity) getActivity()).showMessageView();

                    }
                }
            });
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks; the touch only moves the activity into message view while the board is open.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (((PersonalHomePageActivity) getActivity()).isMessageBoardOpen()) {
                    ((PersonalHomePageActivity) getActivity()).showMessageView();
                }
                return false;
            }
        });
    }

    protected MessageContract.MessagePresenter createMessagePresenter() {
        // Reads the uid that newInstance placed in the arguments.
        return new MessagePresenterImpl(getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new MessageListAdapter(getActivity());
        }
        return adapter;
    }



    /**
     * replaceData swaps the whole list, while appendData adds new rows after the existing ones.
     */
    public void setData(List<DisplayItem> datas) {
        adapter.replaceData(datas);
    }

    public void appendData(List<DisplayItem> datas) {
        adapter.addItems(datas);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        // Handles the option button in a row: the user must be logged in, and the popup shows only
        // if this fragment's activity is on top.
        RxBus.getInstance().toObservable(MessageOptionEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject
                , RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                showOptions((MessageOptionEvent) event);
            }

            public void showOptions(final MessageOptionEvent event) {
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().login(getActivity());
                    return;
                }
                if (!isActivityCurrent()) {
                    return;
                }
                // The popup gets the page owner's uid, the activity's root layout and the message
                // author's uid. Its delete goes straight to the presenter with no dialog, and its
                // report opens the report screen with the message id, nick and content.
                ReportPopup reportPopup = new ReportPopup(getArguments().getString
                        ("uid"), ((PersonalHomePageActivity) getActivity()).getRelayoutRoot(),
                        event.uid);
                reportPopup.showAtLocation(Gravity.BOTTOM, 0, 0);
                reportPopup.setListener(new ReportPopup.ReportPopupListener() {
                    @Override
                    public void onDeleteClick() {
                        EventTracker.getInstance().trackPersonalLeavingMessageModule
                                (getActivity(), "删除");
                        if (presenter != null) {
                            ((MessageContract.MessagePresenter) presenter).deleteMessage(
                                    event.id, event.position);
                        }
                    }

                    @Override
                    public void onReportClick() {
                        AppRouter.openLeaveMessageReport(getActivity(), event.id, event
                                .nick, event.content);
                        EventTracker.getInstance().trackPersonalLeavingMessageModule
                                (getActivity(), "举报");
                    }
                });
            }
        });
        // Handles the delete button in a row: after the top-activity check, a confirm dialog
        // opens. A result id of 0 only closes it; any other id closes it and deletes the message
        // at the event's id and position.
        RxBus.getInstance().toObservable(MessageDeleteEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxActivitySubscriber<MessageDeleteEvent>(getActivity()) {
            @Override
            public void onEvent(final MessageDeleteEvent event) {
                if (!isActivityCurrent()) {
                    return;
                }
                EventTracker.getInstance().trackDynamicDynamicDeleteButton
                        (HpjyApplication.getAppContext(), "个人留言删除");
                DialogFactory.showCommonConfirm(getChildFragmentManager(),
                        ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete), new
                                ConfirmDialogFragment.OnConfirmListener() {
                                    @Override
                                    public void onResult(DialogInterface which, int id) {
                                        if (id == 0) {
                                            which.dismiss();
                                        } else {
                                            which.dismiss();
                                            ((MessageContract.MessagePresenter) presenter)
                                                    .deleteMessage(event.id, event.position);
                                        }
                                    }
                                });

            }
        });
        // Drops a removed row from the list. Once the list is empty, the presenter is asked to
        // refresh so the board is reloaded rather than left blank.
        RxBus.getInstance().toObservable(MessageRefreshEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxActivitySubscriber<MessageRefreshEvent>
                (getActivity()) {
            @Override
            public void onEvent(MessageRefreshEvent event) {
                if (!isActivityCurrent()) {
                    return;
                }
                // The position indexes the adapter's current data, so position 2 removes the third
                // row. notifyDataSetChanged then rebinds every row, and each row's captured
                // position matches its new index again.
                adapter.getData().remove(event.position);
                adapter.notifyDataSetChanged();
                if (adapter.getData().size() <= 0) {
                    ((MessageContract.MessagePresenter) presenter).refresh();


                }
            }
        });

        RxBus.getInstance().toObservable(LeaveMessageEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject
                , RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object o) {
                handleMessageEvent((LeaveMessageEvent) o);
            }

            public void handleMessageEvent(LeaveMessageEvent event) {
                if (!isActivityCurrent()) {
                    return;
                }
                // The event type picks the call. TYPE_MESSAGE passes the event's own target id and
                // text to reportMessage; any other type sends the text to replyMessage with the
                // replyUid chosen by the last row tap.
                if (LeaveMessageEvent.TYPE_MESSAGE.equals(event.type)) {
                    ((MessageContract.MessagePresenter) presenter).reportMessage(event.targetId, event.content);
                } else {
                    ((MessageContract.MessagePresenter) presenter).replyMessage(replyUid, event.content);
                }
            }
        });
    }

    /**
     * RxBus is shared, so a personal page stacked under another one still receives events. This
     * check lets only the fragment whose activity is on top of ActivityStack act on them.
     */
    private boolean isActivityCurrent() {
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_personal_message;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Message mode is switched on only when this fragment is the one the user is looking at,
        // so a hidden fragment finishing its load does not change the activity's mode.
        if (getUserVisibleHint()) {
            ((PersonalHomePageActivity) getActivity()).showMessageMode();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showSuccess(String message) {
        // After a successful send, the activity's input is cleared and the list reloads so the new
        // entry can appear.
        ToastUtils.show(getActivity(), message);
        ((PersonalHomePageActivity) getActivity()).resetInput();
        ((MessageContract.MessagePresenter) presenter).refresh();
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void setCommentEnabled(boolean enabled) {
        // The flag is forwarded to the activity, and its isMessageBoardOpen gates the row taps,
        // scrolls and touches handled above.
        this.enabled = enabled;
        ((PersonalHomePageActivity) getActivity()).setMessageBoardOpen(this.enabled);
    }

    @Override
    public void hideFooter() {
        // Hiding the footer, like a toast from the base class below, switches the activity back to
        // comment mode.
        super.hideFooter();
        ((PersonalHomePageActivity) getActivity()).showCommentMode();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        ((PersonalHomePageActivity) getActivity()).showCommentMode();
    }
}
