/*
 * Pull-to-refresh list screen for received leave messages. The adapter is created lazily and
 * reused. onViewCreated starts the first refresh and sends item taps to the author's home page
 * behind a login check, and the presenter fills the list through setData and appendData. Two bus
 * subscriptions, both ended at DESTROY, handle deletes. A DeleteEvent opens a confirm dialog and
 * hands the delete to a shared helper, and a ContentDeleteEvent removes the row by position and
 * reloads when the list is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.ContentDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class LeaveMessageFragment extends RefreshRecyclerFragment implements LeaveMessageContract.LeaveMessageListView {

    private LeaveMessageAdapter adapter;

    public static LeaveMessageFragment newInstance() {
        Bundle args = new Bundle();
        LeaveMessageFragment fragment = new LeaveMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // adapter is assigned only in createAdapter, so it must have run by the end of
        // super.onViewCreated before the click listener is set.
        super.onViewCreated(view, savedInstanceState);
        ((LeaveMessageContract.Presenter) presenter).refresh();
        adapter.setOnItemClickListener(new OnItemClickListener<LeaveMessageEntity>() {
            @Override
            public void onItemClick(View view, LeaveMessageEntity model, int position) {
                // Each tap is tracked before navigation; the home page is chosen by the row's
                // masterUid, not the uid the avatar click uses.
                EventTracker.getInstance().trackLeaveMessageClickItem(getActivity(), ResourceUtil.getString(R.string.message_manager_leave));
                openUserHome(model.masterUid);
            }
        });
    }

    private void openUserHome(String uid) {
        // A true result from loginIfNeeded stops here without opening the page.
        if (UserManager.getInstance().loginIfNeeded(getActivity())) {
            return;
        }
        AppRouter.openPersonalHomePage(getActivity(), uid);
    }

    /**
     * Both presenter hooks yield a new LeaveMessagePresenter; createPresenter narrows the type to
     * the contract's presenter.
     */
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    protected LeaveMessageContract.Presenter createPresenter() {
        return new LeaveMessagePresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check keeps a single adapter for the fragment even if createAdapter is called
        // again.
        if (adapter == null) {
            adapter = new LeaveMessageAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void setData(List<LeaveMessageEntity> data) {
        // Replaces the whole list for page 1; appendData adds later pages.
        adapter.replaceData(data);
    }


    @Override
    public void appendData(List<LeaveMessageEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        //订阅删除事件
        RxBus.getInstance().toObservable(DeleteEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DeleteEvent>(getActivity()) {
                    @Override
                    public void onEvent(final DeleteEvent event) {
                        // The event is captured final so the dialog callback can read its id, type
                        // and position after onEvent returns. Any DeleteEvent on the bus reaches
                        // this handler, whatever its type.
                        if (event == null) return;

                        // Deletion waits for confirmation; only onConfirm starts it.
                        DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDeleteListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                // The dialog is dismissed first, then DeleteDialogHelper gets the
                                // event's id, type and row position.
                                DeleteDialogHelper.getInstance().delete(event.id, event.type, event.position);
                            }
                        });
                    }
                });

        RxBus.getInstance().toObservable(ContentDeleteEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<ContentDeleteEvent>(getActivity()) {
                    @Override
                    public void onEvent(ContentDeleteEvent event) {
                        // Removes the row at the event's position and redraws the whole list. If
                        // the list is now empty, onRefresh reloads page 1, which shows the
                        // presenter's no-message notice when the server returns no rows.
                        adapter.getData().remove(event.position);
                        adapter.notifyDataSetChanged();
                        if (adapter.getData().size() == 0) {
                            onRefresh();
                        }
                    }
                });

    }
}
