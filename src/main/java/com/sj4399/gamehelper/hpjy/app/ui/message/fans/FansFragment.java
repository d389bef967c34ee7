/*
 * Shows the new-fans list and keeps each row's follow state and deletions in step through the
 * app-wide RxBus. The presenter loads data when the view is created and again on every later
 * resume, sending it through setData and appendData into a NewFansAdapter built on first use. Four
 * subscriptions last until DESTROY and act only while this fragment's activity is on top.
 * FollowEvent asks for a follow change after a login check, and type 2 also needs a confirm
 * dialog. FollowChangedEvent flips the row's follow flag, DeleteEvent asks to confirm a delete,
 * and ContentDeleteEvent drops the row and reloads once the list is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.event.ContentDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class FansFragment extends RefreshRecyclerFragment implements FansContract.View {

    /**
     * False until the first onResume; it lets onResume skip a reload while the refresh from
     * onViewCreated is already running.
     */
    private boolean hasResumed = false;

    @Override
    protected void initViewAndData() {

    }

    public static FansFragment newInstance() {
        final Bundle args = new Bundle();
        final FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FansContract.Presenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FansContract.Presenter) presenter).refresh();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    public void setData(List<NewFansEntity> data) {
        adapter.replaceData(data);
    }

    public void appendData(List<NewFansEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            // Passes the fans title string as the adapter's from value, which NewFansAdapter hands
            // to its NewFansItemDelegate.
            adapter = new NewFansAdapter(getActivity(), ResourceUtil.getString(R.string.message_manager_fans));
        }
        return adapter;
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.<FollowEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleFollowEvent((FollowEvent) object);
                    }

                    public void handleFollowEvent(final FollowEvent event) {
                        // Checked before the login prompt, so a screen in the background never
                        // opens the login flow.
                        if (!isActivityActive()) {
                            return;
                        }
                        //login check
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        // Type 2 waits for the confirm dialog: which 0 only dismisses it, and any
                        // other button dismisses it and then calls changeFollowState. Other types
                        // call changeFollowState at once with the same uid, type and position.
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        ((FansContract.Presenter) presenter).changeFollowState(event.uid, event.type, event.position);
                                    }
                                }
                            });
                        } else {
                            ((FansContract.Presenter) presenter).changeFollowState(event.uid, event.type, event.position);
                        }

                    }
                });

        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.<FollowChangedEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleFollowChanged((FollowChangedEvent) object);
                    }

                    public void handleFollowChanged(FollowChangedEvent event) {
                        if (!isActivityActive()) {
                            return;
                        }
                        // Flips the flag instead of setting it, so each change must post exactly
                        // one event; two events for one change would cancel out. Example: row 4
                        // with follow true becomes false, and only row 4 is rebound.
                        adapter.getData().get(event.position).follow = !adapter.getData().get(event.position).follow;
                        adapter.notifyItemChanged(event.position);
                    }
                });

        RxBus.getInstance().toObservable(DeleteEvent.class)
                .compose(RxLifecycle.<DeleteEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleDeleteEvent((DeleteEvent) object);
                    }

                    public void handleDeleteEvent(final DeleteEvent event) {
                        if (event == null) {
                            return;
                        }
                        // Same top-activity check as in DynamicCommentsFragment, which also
                        // listens for DeleteEvent on the shared bus, so only the visible screen
                        // opens the dialog.
                        if (isActivityActive()) {
                            DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDeleteListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    dialog.dismiss();
                                    DeleteDialogHelper.getInstance().delete(event.id, event.type, event.position);
                                }
                            });
                        }
                    }
                });

        RxBus.getInstance().toObservable(ContentDeleteEvent.class)
                .compose(RxLifecycle.<ContentDeleteEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleContentDelete((ContentDeleteEvent) object);
                    }

                    public void handleContentDelete(final ContentDeleteEvent event) {
                        if (isActivityActive()) {
                            // Removes by index, then notifyDataSetChanged rebinds all rows instead
                            // of animating one removal. When the last row is gone, onRefresh
                            // reloads the list.
                            adapter.getData().remove(event.position);
                            adapter.notifyDataSetChanged();
                            if (adapter.getData().size() == 0) {
                                onRefresh();
                            }
                        }
                    }
                });
    }

    private boolean isActivityActive() {
        return (ActivityStack.getInstance().getTopActivity() == getActivity());
    }

    @Override
    public void onResume() {
        // Example: on first open, onViewCreated has already refreshed, so this call only sets
        // hasResumed. Coming back from another screen then calls onRefresh before super.onResume,
        // so the list is reloaded each time the screen returns.
        if (hasResumed) {
            onRefresh();
        }
        hasResumed = true;
        super.onResume();
    }

    /**
     * Built only in createAdapter. The event handlers, setData and appendData use it directly, so
     * they rely on createAdapter having run first.
     */
    private NewFansAdapter adapter;
}
