/*
 * Loads pages of favorites for one type from the favorite service and hands them to the view, and
 * sends cancel requests. Page 1 replaces the presenter's items and the view's data; later pages go
 * to the view's appendData. hasNext chooses between the load-more footer and no footer. A
 * successful cancel clears items and calls refresh, which reloads the list and brings back the
 * loading state.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.video;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.response.ResponseData;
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

public class VideoFavoritePresenter
        extends VideoFavoriteContract.Presenter {
    /**
     * Kept as a string and parsed on each request, so a non-numeric type throws
     * NumberFormatException in loadPage.
     */
    private String typeId = "";

    private Context context;
    public VideoFavoritePresenter(String typeId,Context context) {
        this.typeId = typeId;
        this.context = context;
    }

    @Override
    public void loadPage(final int page) {
        // A loading state appears only while items is empty, which happens on the first load and
        // after a cancel has cleared it; later pages rely on the footer.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getFavoriteService().getFavoriteList(Integer.parseInt(typeId), page)
                .compose(ApiResultTransformer.<FavoriteInfoEntity>apiResultTransformer())
                .compose(RxLifecycle.<FavoriteInfoEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FavoriteInfoEntity>() {
                    @Override
                    public void onSuccess(FavoriteInfoEntity result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        view.onLoadFinished();
                        // Whether anything is already loaded is passed along so the base failure
                        // handling can react to a failed first load differently from a failed
                        // later page.
                        onLoadFailed(items.isEmpty(), errorCode, msg);

                        // Offline, an empty list is sent to setData, which checks the network
                        // again and shows the retry state.
                        if(!NetworkUtils.isNetworkAvailable(context)){
                            ArrayList<FavoriteInfoEntity.FavoriteEntity> videoEntities = new ArrayList<>();
                            view.setData(videoEntities);
                        }

                    }

                    public void handleResult(FavoriteInfoEntity result) {
                        view.onLoadFinished();
                        // A null result changes nothing on screen apart from the onLoadFinished call
                        // above.
                        if (result != null) {
                            // For page 1 with 10 entries, items becomes those 10 and the view's
                            // data is replaced; page 2 is only appended in the view.
                            if (page == 1) {
                                items.clear();
                                items.addAll(result.list);

                                view.setData(result.list);
                            } else {
                                view.appendData(result.list);
                            }
                            // With no next page, hideFooter is called instead of showLoadMoreFooter.
                            if (result.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                });

    }

    @Override
    protected void cancelCollect(String ids, String type, String channel) {
        // The fragment passes "3" and "2", which become the ints 3 and 2 for the service call.
        DataServiceLocator.getFavoriteService().collect(Integer.parseInt(type),
                Integer.parseInt(channel),
                ids)
                .compose(RxLifecycle.<ResponseData<EmptyDataEntity>>applySchedulers())
                .compose(RxLifecycle.<ResponseData<EmptyDataEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData<EmptyDataEntity>>(view.getHostActivity(),"正在取消收藏...") {
                    @Override
                    public void onSuccess(ResponseData<EmptyDataEntity> result) {
                        handleCancelSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtils.show(context, context.getResources().getString(R.string.cancel_collect_failure));
                    }

                    public void handleCancelSuccess(ResponseData<EmptyDataEntity> result) {
                        ToastUtils.show(context, context.getResources().getString(R.string.cancel_collect_success));
                        // Clearing items before refresh makes loadPage show the loading state
                        // again while page 1 reloads.
                        items.clear();
                        refresh();//重新刷新
                    }
                });
    }
}
