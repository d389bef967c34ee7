/*
 * Shows the user's favorite videos in a list that can switch into an edit mode for multi-selecting
 * and removing entries. Entries arrive from VideoFavoritePresenter through setData for the first
 * page and appendData for later pages, and both keep allItems in step with the adapter. Selection
 * lives in three places: the adapter's selection set, the selectedItems list and each entity's
 * checked flag, so the handlers update them together. The network is checked before results are
 * shown and before a cancel is sent; when offline, the list is hidden, edit mode is dropped and a
 * retry state appears. RxBus events coordinate this edit state with other screens until DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.app.uicomm.BaseEditRecyclerFragment;
import com.sj4399.gamehelper.hpjy.event.CollectStateEvent;
import com.sj4399.gamehelper.hpjy.event.FavoriteDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class VideoFavoriteFragment extends BaseEditRecyclerFragment<FavoriteInfoEntity.FavoriteEntity, VideoFavoritePresenter> implements VideoFavoriteContract.VideoFavoriteListView {


    @BindView(R.id.llayout_favorite_no_result)
    LinearLayout llayoutFavoriteNoResult;
    @BindView(R.id.btn_go_collect)
    Button btnGOCollect;

    /**
     * Created once in createAdapter and reused on later calls, so the click listener set in
     * onViewCreated stays on the instance the list shows.
     */
    private VideoFavoriteAdapter adapter;

    public static Fragment newInstance() {
        return new VideoFavoriteFragment();
    }

    @Override
    protected void onDeleteClicked(View v) {
        // An empty selection only shows a toast and never opens the confirm dialog.
        if (selectedItems.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
            return;
        }
        // isStart writes a comma before every entry after the first, so checked entities with ids
        // 5, 8 and 9 give "5,8,9".
        boolean isStart = true;
        StringBuilder ids = new StringBuilder();
        for (FavoriteInfoEntity.FavoriteEntity entity : selectedItems) {
            if (isStart) {
                isStart = false;
            } else {
                ids.append(",");
            }
            if (entity.checked) {
                ids.append(entity.id);
            }
        }
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.cancel_video_collect));
        confirmDialog.show(getChildFragmentManager(), "video_favorite");
        // Nothing is cancelled until the user confirms; dismissing the dialog leaves the list and
        // selection untouched.
        confirmDialog.setConfirmDialogListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog mDialog) {
                if(NetworkUtils.isNetworkAvailable(getContext())) {

                    // The request is asynchronous, so the selected rows are removed locally right
                    // away; the presenter reloads the list again once the server reports success.
                    presenter.cancelCollect(ids.toString(), "3", "2");

                    allItems.removeAll(selectedItems);
                    selectedItems.clear();
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();

                    // An emptied list either reloads while more pages exist or leaves select and edit mode
                    // so no empty edit screen stays up.
                    if (allItems.isEmpty()) {
                        if (hasMorePages) {
                            onRefresh();
                            // The select-all flag is flipped and the button is reset to its
                            // select-all label before the refreshed data arrives.
                            allSelected = !allSelected;
                            mSelectedAllBtn.setText("全选");
                        } else {
                            onSelectModeChanged(false);
                            setEditMode(false);
                        }
                    }else{
                        if(hasMorePages){
                            onRefresh();
                        }
                    }
                    // Both online branches have already cleared selectedItems, so this always
                    // passes false here.
                    updateDeleteButton(!selectedItems.isEmpty());
                }else{
                    // Offline: nothing is sent, every selected entity is unchecked, edit mode is
                    // dropped in the adapter and the fragment, and a failure toast is shown.
                    showRetryState();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        selectedItems.get(i).checked = false;
                    }
                    selectedItems.clear();
                    adapter.setEditMode(false);
                    onSelectModeChanged(false);
                    RxBus.getInstance().post(new CollectStateEvent(3, false));
                    ToastUtils.show(getContext(), ResourceUtil.getString(R.string.cancel_collect_failure));
                    setEditMode(false);
                }
            }
        });
    }

    @Override
    protected VideoFavoritePresenter createPresenter() {
        // The "3" type is parsed by the presenter into an int for each list request.
        return new VideoFavoritePresenter("3", getActivity());
    }

    @Override
    protected void initViewAndData() {
        // First load; onResume refreshes again each time the fragment comes back into view.
        onRefresh();
    }

    @Override
    public void setData(List<FavoriteInfoEntity.FavoriteEntity> videos) {
        // Offline, the incoming list is ignored. The presenter sends an empty list exactly when a
        // load fails offline, and this branch turns that into the retry state.
        if(NetworkUtils.isNetworkAvailable(getContext())) {
            allItems.clear();
            // A null or empty list shows the no-result view and posts select mode off.
            if (videos == null || videos.size() == 0) {
                llayoutFavoriteNoResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                onSelectModeChanged(false);
            } else {
                onSelectModeChanged(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                llayoutFavoriteNoResult.setVisibility(View.GONE);
                // allItems receives the same entries as the adapter because selectAll copies
                // allItems into the selection.
                allItems.addAll(videos);
                adapter.replaceData(videos);
            }
        }else{
            showRetryState();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendData(List<FavoriteInfoEntity.FavoriteEntity> videos) {
        // Later pages extend allItems too, so select-all covers every page loaded so far.
        allItems.addAll(videos);
        adapter.addItems(videos);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list stays hidden until setData has something to show.
        mRecyclerView.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new OnItemClickListener<FavoriteInfoEntity.FavoriteEntity>() {
            @Override
            public void onItemClick(View view, FavoriteInfoEntity.FavoriteEntity entity, int position) {
                if (!adapter.isEditMode()) {
                    AppRouter.openVideoDetail(getContext(), String.valueOf(entity.id));
                }else{
                    // toggleSelection updates the adapter's set; the entity's checked flag then
                    // decides the side. A checked entity leaves selectedItems and is unchecked, an
                    // unchecked one joins and is checked. The contains checks keep duplicates out.
                    adapter.toggleSelection(position);
                    if(entity.checked){
                        if(selectedItems.contains(entity)){
                            selectedItems.remove(entity);
                            entity.checked = !entity.checked;
                        }
                    }else{
                        if(!selectedItems.contains(entity)){
                            selectedItems.add(entity);
                            entity.checked = !entity.checked;
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // With 4 rows loaded, selecting all 4 sets allSelected true; deselecting one
                    // makes it false, and the select-all text follows.
                    if(selectedItems.size()==adapter.getItemCount()){
                        allSelected=true;
                    }else{
                        allSelected=false;
                    }
                    updateSelectAllText();
                    updateDeleteButton(!selectedItems.isEmpty());
                }
            }
        });

        // The click is throttled, closes the host activity and posts TabSwitchEvent(1).
        RxViewUtil.throttleClick(btnGOCollect, new Action1() {
            @Override
            public void call(Object o) {
                getActivity().finish();
                RxBus.getInstance().post(new TabSwitchEvent(1));
            }
        });

    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            VideoFavoriteAdapter iAdapter = new VideoFavoriteAdapter(getContext());
            adapter = iAdapter;
        }
        return adapter;
    }

    @Override
    protected void initEventBus() {

        // A FavoriteDeleteEvent of type 1 unchecks and clears the selection, then applies its
        // enabled flag to the adapter and the fragment's edit mode.
        RxBus.getInstance().toObservable(FavoriteDeleteEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onFavoriteDelete((FavoriteDeleteEvent) event);
                    }

                    public void onFavoriteDelete(FavoriteDeleteEvent deleteEvent) {
                        if (deleteEvent.type == 1) {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                selectedItems.get(i).checked = false;
                            }
                            selectedItems.clear();
                            adapter.setEditMode(deleteEvent.enabled);
                            setEditMode(deleteEvent.enabled);
                        }
                    }
                });

        // Only CollectStateEvent type 2 is handled: edit mode follows hasData, the adapter leaves
        // edit mode and the retry state is shown.
        RxBus.getInstance().toObservable(CollectStateEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onCollectStateChanged((CollectStateEvent) event);
                    }

                    public void onCollectStateChanged(CollectStateEvent stateEvent) {
                        if (stateEvent.type == 2) {
                            setEditMode(stateEvent.hasData);
                            adapter.setEditMode(false);
                            showRetryState();
                        }
                    }
                });
    }

    @Override
    protected void onSelectModeChanged(boolean flag) {
        // Posts type 0, which the type-2 handler above ignores, so this post never loops back into
        // this fragment.
        RxBus.getInstance().post(new CollectStateEvent(0, flag));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites removed elsewhere, such as on a detail screen,
        // disappear when the user returns.
        onRefresh();
    }

    @Override
    protected void onItemClick(FavoriteInfoEntity.FavoriteEntity entity) {
    }

    @Override
    protected void selectAll(boolean flag) {
        // The adapter's selection is set first, then selectedItems and the checked flags are made
        // to match; selecting copies allItems, so only loaded pages are selected.
        adapter.selectAll(flag);
        if (flag) {
            selectedItems.clear();
            selectedItems.addAll(allItems);
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).checked = true;
            }
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).checked = false;
            }
            selectedItems.clear();
        }
        updateDeleteButton(!selectedItems.isEmpty());
    }

    @Override
    protected void deleteSelected() {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry handling, the presenter reloads from its first page.
        presenter.refresh();
    }

    @Override
    public void showRetryState() {
        super.showRetryState();
        // Entering the retry state also posts select mode off, so no select controls stay up over
        // the retry screen.
        onSelectModeChanged(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh still runs offline; after it, selection, both list views and edit mode
        // are reset so no stale edit screen remains.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).checked = false;
            }
            selectedItems.clear();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            adapter.setEditMode(false);
            onSelectModeChanged(false);
            setEditMode(false);
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
}
