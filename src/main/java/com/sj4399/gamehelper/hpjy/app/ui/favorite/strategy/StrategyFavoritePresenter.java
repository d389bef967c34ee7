/*
 * Loads pages of favorite entries from the favorite service and pushes them to the view, and
 * cancels favorites by id. loadPage replaces the data on page 1 and appends on later pages,
 * showing the load-more footer while hasNext is true. On error it reports the failure and, when
 * offline, sends an empty list. cancelCollect shows a progress dialog over the host Activity, and
 * on success clears items and calls refresh so the list is reloaded.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

import java.util.ArrayList;

public class StrategyFavoritePresenter extends StrategyFavoriteContract.StrategyFavoriteBasePresenter {

    /**
     * Holds the list category as a string and is parsed to int on every request, so a non-numeric
     * value makes loadPage throw.
     */
    private String favoriteId = "";
    private Context context;

    public StrategyFavoritePresenter(String fromFavourByTag, Context context) {
        this.favoriteId = fromFavourByTag;
        this.context = context;
    }

    @Override
    public void loadPage(final int page) {
        // The full loading state is shown only when nothing has been loaded yet, so paging does
        // not blank visible rows.
        if (items.isEmpty()) {
            view.showLoading();
        }
        view.showContent();
        DataServiceLocator.getFavoriteService().getFavoriteList(Integer.parseInt(favoriteId), page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FavoriteInfoEntity>() {
                    @Override
                    public void onSuccess(FavoriteInfoEntity data) {
                        handleResult(data);
                    }

                    public void handleResult(FavoriteInfoEntity favoriteEntity) {
                        // Loading is finished and showEmpty is called before the null check, so a
                        // null result ends with only these two calls.
                        view.onLoadFinished();
                        view.showEmpty();
                        if (favoriteEntity != null) {
                            // Page 1 replaces the data and copies the list's entries into items.
                            // Later pages are only appended to the view.
                            if (page == 1) {
                                items.clear();
                                items.addAll(favoriteEntity.list);
                                view.setData(favoriteEntity.list);
                            } else {
                                view.appendData(favoriteEntity.list);
                            }
                            // When there is no next page, hideFooter is called. Otherwise the
                            // progress indicator is hidden.
                            if (favoriteEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int status, String errorMsg) {
                        view.onLoadFinished();
                        // onLoadFailed is told whether any items are loaded at all.
                        onLoadFailed(items.isEmpty(), status, errorMsg);
                        // When offline, an empty list goes to setData, which sees the same offline
                        // state and shows the retry state with both views hidden.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ArrayList<FavoriteInfoEntity.FavoriteEntity> list = new ArrayList<>();
                            view.setData(list);
                        }
                    }
                });
    }

    @Override
    protected void cancelCollect(String rec, String type, String fromSource) {
        // type and fromSource are parsed to ints, while rec is passed on unchanged as the
        // comma-joined id string.
        DataServiceLocator.getFavoriteService().collect(Integer.parseInt(type), Integer.parseInt(fromSource), rec)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData<EmptyDataEntity>>(view.getHostActivity(), "正在取消收藏...") {

                    @Override
                    public void onSuccess(ResponseData<EmptyDataEntity> data) {
                        handleCancelResult(data);
                    }

                    public void handleCancelResult(ResponseData<EmptyDataEntity> data) {
                        ToastUtils.show(context, context.getResources().getString(R.string.cancel_collect_success));
                        // items is cleared before refresh, so the next loadPage finds it empty and
                        // shows the loading state.
                        items.clear();
                        refresh();
                    }

                    @Override
                    public void onError(int status, String errorMsg) {
                        // On failure only a toast is shown. The fragment has already removed the
                        // rows locally, so the list stays pruned until the next refresh.
                        ToastUtils.show(context, context.getResources().getString(R.string.cancel_collect_failure));
                    }
                });
    }
}
