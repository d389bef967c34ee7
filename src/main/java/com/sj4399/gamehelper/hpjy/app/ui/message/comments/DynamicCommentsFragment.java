/*
 * Shows the paged list of comment notifications and handles deleting them. When the view is
 * created it asks the presenter to refresh, and the presenter sends results back through setData
 * for page 1 and appendData for later pages; both forward to the adapter, which is built on first
 * use. Deleting takes two steps over the app-wide RxBus. A DeleteEvent, posted by a row's long
 * press, opens a confirm dialog that passes id, type and position to DeleteDialogHelper, and a
 * ContentDeleteEvent removes the row at its position. Both subscriptions end at DESTROY and act
 * only while this fragment's activity is on top of ActivityStack.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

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
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.hpjy.event.ContentDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;

import java.util.List;

public class DynamicCommentsFragment extends RefreshRecyclerFragment implements DynamicCommentsContract.View {

    public static DynamicCommentsFragment newInstance() {
        final Bundle args = new Bundle();
        final DynamicCommentsFragment fragment = new DynamicCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DynamicCommentsContract.Presenter createPresenter() {
        return new DynamicCommentsPresenter();
    }

    /**
     * Built once in createAdapter and reused after that. setData, appendData and the delete
     * handler all go through this instance, so it must exist before the presenter delivers data.
     */
    public DynamicCommentsAdapter adapter;

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The refresh comes after super so that the base setup has run before the presenter can
        // call back into setData or appendData.
        super.onViewCreated(view, savedInstanceState);
        ((DynamicCommentsContract.Presenter) presenter).refresh();
    }

    @Override
    protected boolean needEventBus() {
        // Always true; the delete flow depends on the subscriptions set up in initEventBus.
        return true;
    }

    @Override
    public void setData(List<DynamicCommentsEntity> data) {
        adapter.replaceData(data);
    }

    @Override
    public void appendData(List<DynamicCommentsEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {

        // The null check keeps a single adapter even if createAdapter is called more than once.
        if (adapter == null) {
            adapter = new DynamicCommentsAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        RxBus.getInstance().toObservable(DeleteEvent.class).compose(RxLifecycle.<DeleteEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).
                subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleDeleteEvent((DeleteEvent) object);
                    }

                    public void handleDeleteEvent(final DeleteEvent event) {
                        if (event == null) {
                            return;
                        }
                        // RxBus is shared by the whole app and FansFragment also subscribes to
                        // DeleteEvent. This check lets only the fragment whose activity is in
                        // front open the dialog, instead of one dialog per listening screen.
                        if (isActivityActive()) {
                            DialogFactory.showDeleteConfirm(DynamicCommentsFragment.this.getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDeleteListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    dialog.dismiss();
                                    DeleteDialogHelper.getInstance().delete(event.id, event.type, event.position);
                                }
                            });
                        }
                    }
                });

        RxBus.getInstance().toObservable(ContentDeleteEvent.class).compose(RxLifecycle.<ContentDeleteEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).
                subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleContentDelete((ContentDeleteEvent) object);
                    }

                    public void handleContentDelete(final ContentDeleteEvent event) {
                        if (isActivityActive()) {
                            // event.position is an index into the current adapter data. Example:
                            // rows A, B, C with position 1 leave A, C, and notifyItemRemoved
                            // animates only that row while later rows move up.
                            adapter.getData().remove(event.position);
                            adapter.notifyItemRemoved(event.position);
                            if (adapter.getData().size() == 0) {                  //删除后无数据处理
                                onRefresh();
                            }
                        }
                    }
                });
    }

    private boolean isActivityActive() {
        // True only when the activity on top of ActivityStack is this fragment's host, compared by
        // reference, so events that arrive while another screen is in front are ignored.
        return (ActivityStack.getInstance().getTopActivity() == getActivity());
    }
}
