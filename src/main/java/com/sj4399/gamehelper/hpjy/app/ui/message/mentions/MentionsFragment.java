/*
 * Shows the paged list of mentions in a pull-to-refresh recycler and handles row deletion over
 * RxBus. Once the view exists it asks MentionsPresenterImpl for the first page, and the presenter
 * pushes results back through setData and appendData into the cached MentionsListAdapter. A
 * DeleteEvent from a long-pressed row opens a confirm dialog that passes the id, type and position
 * to DeleteDialogHelper. A ContentDeleteEvent both reloads the list and drops the row at its
 * position. Each subscription acts only while this fragment's activity is on top of ActivityStack,
 * and each ends on the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.mentions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.event.ContentDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;

import java.util.List;

public class MentionsFragment extends RefreshRecyclerFragment
        implements MentionsContract.MentionsView {
    /**
     * Created lazily by createAdapter; setData, appendData and the delete handlers all expect it
     * to exist already.
     */
    private MentionsListAdapter mAdapter;

    /**
     * The arguments Bundle carries no keys; the fragment needs nothing from its caller.
     */
    public static MentionsFragment newInstance() {
        Bundle args = new Bundle();
        MentionsFragment fragment = new MentionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the base view setup is in place before refresh() starts the first
        // load through the presenter, cast from the base field to the contract type.
        super.onViewCreated(view, savedInstanceState);

        ((MentionsContract.MentionsPresenter) presenter).refresh();
    }

    @Override
    public void setData(List<MentionsEntity> mentions) {
        // Replaces the whole list; the presenter calls this for page 1, including with an empty
        // list when the first page has no rows.
        mAdapter.replaceData(mentions);
    }

    @Override
    public void appendData(List<MentionsEntity> mentions) {
        // Called by the presenter for pages after the first, with that page's rows.
        mAdapter.addItems(mentions);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so overriding that method swaps the presenter implementation.
        return newPresenter();
    }

    protected MentionsContract.MentionsPresenter newPresenter() {
        return new MentionsPresenterImpl();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Builds the adapter once and returns the same instance on later calls, keeping the field
        // and the recycler on one object.
        if (mAdapter == null) {
            mAdapter = new MentionsListAdapter(getActivity());
        }
        return mAdapter;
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
        // Keeps the base class subscriptions before the three added below.
        super.initEventBus();

        // 内容删除后刷新列表
        RxBus.getInstance()
                .toObservable(ContentDeleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleEvent((ContentDeleteEvent) event);
                    }

                    // Every subscriber of this event type receives each post, so only the fragment
                    // whose activity is on top reloads.
                    public void handleEvent(ContentDeleteEvent event) {
                        if (isCurrentActivity()) {
                            onRefresh();
                        }
                    }
                });

        // 删除二次确认
        RxBus.getInstance()
                .toObservable(DeleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleEvent((DeleteEvent) event);
                    }

                    public void handleEvent(final DeleteEvent event) {
                        // A null event is dropped before any dialog is shown.
                        if (event == null) {
                            return;
                        }

                        if (isCurrentActivity()) {
                            // The dialog is attached to the child fragment manager, and nothing is
                            // deleted until onConfirm runs.
                            DialogFactory.showDeleteConfirm(getChildFragmentManager(),
                                    new DeleteConfirmDialogFrament.OnDeleteListener() {
                                        @Override
                                        public void onConfirm(DialogInterface dialog) {
                                            // Dismiss first, then pass the id, type and row
                                            // position carried by the long-pressed row to
                                            // DeleteDialogHelper.
                                            dialog.dismiss();
                                            DeleteDialogHelper.getInstance().delete(event.id, event.type, event.position);
                                        }
                                    });
                        }
                    }
                });

        // 内容删除 从列表中去除这条数据
        RxBus.getInstance()
                .toObservable(ContentDeleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleEvent((ContentDeleteEvent) event);
                    }

                    // Reacts to the same event type as the reload subscriber above, so both
                    // handlers run for one delete.
                    public void handleEvent(ContentDeleteEvent event) {
                        if (isCurrentActivity()) {
                            // remove(int) drops by index, so event.position must still equal the
                            // row's index in the adapter data.
                            mAdapter.getData().remove(event.position);
                            // A full rebind, not a single-item notice, rebinds every remaining
                            // row, so the position each long-click listener captured at bind time
                            // moves to its new index; for example, after row 2 of 5 is removed,
                            // the old row 3 is rebound with position 2.
                            mAdapter.notifyDataSetChanged();
                            // Once the last row is gone, the list is reloaded instead of staying
                            // blank.
                            if (mAdapter.getData().size() == 0) {
                                onRefresh();
                            }
                        }
                    }
                });
    }

    /**
     * Compares the top of ActivityStack with this fragment's host by reference. It is false while
     * another activity covers it, and also when getActivity() returns null because the fragment is
     * detached.
     */
    private boolean isCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
