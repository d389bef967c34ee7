/*
 * Shows favorited entries in an editable list and removes the selected ones. The presenter loads
 * pages and pushes them into setData and appendData, which keep allItems and the adapter rows in
 * step. In edit mode, taps keep three selection records consistent: the adapter's position
 * selection, selectedItems and each entity's checked flag. Deleting asks for confirmation, joins
 * the selected ids, asks the presenter to cancel them and prunes the list locally at once. State
 * is exchanged over RxBus: the fragment posts CollectStateEvent type 1 and reacts to
 * FavoriteDeleteEvent type 0 and CollectStateEvent type 3.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.app.uicomm.BaseEditRecyclerFragment;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.event.CollectStateEvent;
import com.sj4399.gamehelper.hpjy.event.FavoriteDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 资讯收藏页Fragment
 */

public class StrategyFavoriteFragment extends BaseEditRecyclerFragment implements StrategyFavoriteContract.StrategyFavoriteView {

    @BindView(R.id.llayout_favorite_no_result)
    LinearLayout llayoutFavoriteNoResult;

    @BindView(R.id.btn_go_collect)
    Button btnGOCollect;

    /**
     * Created lazily in createAdapter and then dereferenced without null checks in onViewCreated,
     * selectAll and the delete flow, so createAdapter must have run before any of them.
     */
    private StrategyFavoriteAdapter adapter;

    public static Fragment newInstance() {
        return new StrategyFavoriteFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returning the existing instance on a repeated call keeps the click listener set in
        // onViewCreated attached.
        if (adapter == null) {
            adapter = new StrategyFavoriteAdapter(this.getContext());
        }
        return adapter;
    }

    @Override
    protected void onItemClick(Object favoriteEntity) {
        onFavoriteBound((FavoriteInfoEntity.FavoriteEntity) favoriteEntity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStrategyPresenter();
    }

    /**
     * Returns the concrete presenter type so subclasses can substitute it. The literal "2" becomes
     * the list category that loadPage parses with Integer.parseInt.
     */
    protected StrategyFavoritePresenter createStrategyPresenter() {
        return new StrategyFavoritePresenter("2", getActivity());
    }

    @Override
    protected void initViewAndData() {
        // Loads the data through onRefresh, so the offline reset in onRefresh also applies to the
        // first load.
        onRefresh();
    }

    protected void onFavoriteBound(FavoriteInfoEntity.FavoriteEntity favoriteEntity) {
    }

    @Override
    protected void deleteSelected() {

    }

    /**
     * Keeps the adapter selection, selectedItems and every entity's checked flag in agreement.
     * When selecting, selectedItems becomes a copy of allItems and each entry is marked. When
     * clearing, the flags are reset before the list is emptied, because the loop walks
     * selectedItems and would find nothing afterwards.
     */
    @Override
    protected void selectAll(boolean allSelected) {
        adapter.selectAll(allSelected);
        if (allSelected) {
            selectedItems.clear();
            selectedItems.addAll(allItems);
            for (int i = 0; i < selectedItems.size(); i++) {
                FavoriteInfoEntity.FavoriteEntity entity = (FavoriteInfoEntity.FavoriteEntity) selectedItems.get(i);
                entity.checked = true;
            }
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                FavoriteInfoEntity.FavoriteEntity entity = (FavoriteInfoEntity.FavoriteEntity) selectedItems.get(i);
                entity.checked = false;
            }
            selectedItems.clear();
        }
        // The delete button is enabled only while at least one entry is selected.
        updateDeleteButton(!selectedItems.isEmpty());
    }

    @Override
    protected void onDeleteClicked(View view) {
        // With nothing selected, this shows a hint and returns without opening the dialog.
        if (selectedItems.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
            return;
        }
        String content = ResourceUtil.getString(R.string.cancel_strategy_collect);
        ConfirmDialogFragment deleteDialog = ConfirmDialogFragment.newInstance(content);
        deleteDialog.showDialog(getChildFragmentManager(), "strategy_favorite");
        // The listener is attached after showDialog, and the deletion work runs only when the user
        // confirms.
        deleteDialog.setConfirmDialogListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Joins the selected ids with commas, using init to skip the separator before the
                // first id. For example, ids 12, 15 and 30 produce "12,15,30".
                StringBuilder sb = new StringBuilder();
                boolean init = true;
                for (FavoriteInfoEntity.FavoriteEntity entity : (List<FavoriteInfoEntity.FavoriteEntity>) selectedItems) {
                    if (init) {
                        init = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append(entity.id);
                }
                // Online, the request is sent and the rows are removed locally at once, without
                // waiting for the result. The presenter refreshes the list from the server after a
                // successful cancel.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    ((StrategyFavoritePresenter) presenter).cancelCollect(sb.toString(), "2", "2");
                    // removeAll must run before selectedItems is cleared. If the order were
                    // reversed, nothing would be removed from allItems.
                    allItems.removeAll(selectedItems);
                    selectedItems.clear();
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();
                    // If the list is now empty and more pages exist, it reloads, flips the
                    // select-all flag and resets the label. Otherwise it leaves edit mode.
                    if (allItems.isEmpty()) {
                        if (hasMorePages) {
                            onRefresh();
                            allSelected = !allSelected;
                            mSelectedAllBtn.setText("全选");
                        } else {
                            onSelectModeChanged(false);
                            setEditMode(false);
                        }
                    } else {
                        // Rows remain, but if the server has more pages the list is reloaded so
                        // later entries fill the gap.
                        if (hasMorePages) {
                            onRefresh();
                        }
                    }
                    // selectedItems is empty at this point, so the delete button is disabled.
                    updateDeleteButton(!selectedItems.isEmpty());
                } else {
                    // Offline, no request is sent. The fragment shows the retry state, drops the
                    // whole selection, leaves edit mode, shows the failure toast and posts
                    // CollectStateEvent(2, false).
                    showRetryState();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        FavoriteInfoEntity.FavoriteEntity entity = (FavoriteInfoEntity.FavoriteEntity) selectedItems.get(i);
                        entity.checked = false;
                    }
                    selectedItems.clear();
                    adapter.setEditMode(false);
                    onSelectModeChanged(false);
                    ToastUtils.show(getContext(), ResourceUtil.getString(R.string.cancel_collect_failure));
                    RxBus.getInstance().post(new CollectStateEvent(2, false));
                    setEditMode(false);
                }
            }
        });
    }

    /**
     * When online, allItems is rebuilt from the new list. A null or empty list shows the no-result
     * layout and posts availability false. Otherwise the list is shown, availability true is
     * posted, and the rows are replaced. When offline, the retry state is shown with both the list
     * and the no-result layout hidden.
     */
    @Override
    public void setData(List<FavoriteInfoEntity.FavoriteEntity> favoriteEntityList) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            allItems.clear();
            if (favoriteEntityList == null || favoriteEntityList.size() == 0) {
                llayoutFavoriteNoResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                onSelectModeChanged(false);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                onSelectModeChanged(true);
                llayoutFavoriteNoResult.setVisibility(View.GONE);
                allItems.addAll(favoriteEntityList);
                adapter.replaceData(favoriteEntityList);
            }
        } else {
            showRetryState();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Later pages are added to both allItems and the adapter, so select-all and the delete flow
     * cover every loaded row.
     */
    @Override
    public void appendData(List<FavoriteInfoEntity.FavoriteEntity> favoriteEntityList) {
        allItems.addAll(favoriteEntityList);
        adapter.addItems(favoriteEntityList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list stays hidden until setData receives a non-empty result.
        mRecyclerView.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener<FavoriteInfoEntity.FavoriteEntity>() {
            @Override
            public void onItemClick(View view, FavoriteInfoEntity.FavoriteEntity entity, int position) {
                // In edit mode a tap toggles the adapter selection, and the checked flag decides
                // whether the entry leaves or joins selectedItems. The flag flips only when
                // membership actually changes. For example, tapping an unchecked entry adds it and
                // sets checked to true; tapping it again removes it and sets checked back to
                // false.
                if (adapter.isEditMode()) {
                    adapter.toggleSelection(position);
                    if (entity.checked) {
                        if (selectedItems.contains(entity)) {
                            selectedItems.remove(entity);
                            entity.checked = !entity.checked;
                        }
                    } else {
                        if (!selectedItems.contains(entity)) {
                            selectedItems.add(entity);
                            entity.checked = !entity.checked;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // All rows count as selected when the selection size equals the adapter row
                    // count. For example, 5 selected out of 5 rows sets allSelected to true, and 4
                    // out of 5 sets it to false.
                    if (selectedItems.size() == adapter.getItemCount()) {
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }
                    updateSelectAllText();
                    updateDeleteButton(!selectedItems.isEmpty());
                } else {
                    // Outside edit mode a tap opens the detail page. entity.id must be numeric,
                    // because Integer.parseInt throws on any other value.
                    AppRouter.openNewsDetail(getContext(), entity.link, Integer.parseInt("2"), Integer.parseInt(entity.id), entity.fid);
                }
            }
        });
        // Throttling drops rapid repeat taps. The click finishes the host activity and posts
        // TabSwitchEvent(0, 1).
        RxViewUtil.throttleClick(btnGOCollect, new Action1() {
            @Override
            public void call(Object o) {
                getActivity().finish();
                RxBus.getInstance().post(new TabSwitchEvent(0, 1));
            }
        });
    }

    @Override
    protected void initEventBus() {
        // Both subscriptions end when lifecycleSubject emits DESTROY.
        RxBus.getInstance().toObservable(FavoriteDeleteEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleDelete((FavoriteDeleteEvent) t);
                    }

                    public void handleDelete(FavoriteDeleteEvent event) {
                        // Only type 0 is handled: the selection is cleared and both the adapter
                        // and the fragment take their edit mode from event.enabled.
                        if (event.type == 0) {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                FavoriteInfoEntity.FavoriteEntity entity = (FavoriteInfoEntity.FavoriteEntity) selectedItems.get(i);
                                entity.checked = false;
                            }
                            selectedItems.clear();
                            adapter.setEditMode(event.enabled);
                            setEditMode(event.enabled);
                        }
                    }
                });

        RxBus.getInstance().toObservable(CollectStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleCollectState((CollectStateEvent) t);
                    }

                    public void handleCollectState(CollectStateEvent event) {
                        // Only type 3 is handled. The fragment's edit mode follows hasData, the
                        // adapter's edit mode is forced off, and the retry state is shown.
                        if (event.type == 3) {
                            setEditMode(event.hasData);
                            adapter.setEditMode(false);
                            showRetryState();
                        }
                    }
                });
    }

    @Override
    protected void onSelectModeChanged(boolean isAvailable) {
        // Posts type 1. The fragment's own subscriber reacts only to type 3, so this post does not
        // come back to it.
        RxBus.getInstance().post(new CollectStateEvent(1, isAvailable));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites changed on other screens appear when the user
        // returns.
        onRefresh();
    }

    @Override
    public void onRetry() {
        // In addition to the base retry handling, the presenter is asked to reload directly.
        super.onRetry();
        ((StrategyFavoritePresenter) presenter).refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // When offline, a refresh clears the selection and flags, hides both the list and the
        // no-result layout, posts availability false and leaves edit mode. When online, only the
        // base refresh runs.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            for (int i = 0; i < selectedItems.size(); i++) {
                FavoriteInfoEntity.FavoriteEntity entity = (FavoriteInfoEntity.FavoriteEntity) selectedItems.get(i);
                entity.checked = false;
            }
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            selectedItems.clear();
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
