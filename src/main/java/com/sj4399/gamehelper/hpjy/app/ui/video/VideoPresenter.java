/*
 * Loads the video home data one page at a time and pushes it to the VideoView. Page 1 resets the
 * presenter's items, shows the header from the sliders, sections and categories, and replaces the
 * list; later pages only append videos. After either case, the page's hasNext flag shows or hides
 * the footer. Every result, success or error, first ends the view's loading state.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.CurrentPageListEntity;
import com.sj4399.gamehelper.hpjy.data.model.VideoIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class VideoPresenter extends VideoContract.Presenter {

    @Override
    public void loadPage(final int page) {
        // 列表为空时显示加载
        if (items.isEmpty()) {
            // The full loading state shows only while nothing is held yet, so loading a later page
            // does not cover the list.
            view.showLoading();
        }

        DataServiceLocator.getItemByIdApi()
                .loadItemById(page)
                .compose(ApiResultTransformer.apiResultTransformer())// api result transfrom
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((VideoIndexEntity) data);
                    }

                    protected void handleResponse(VideoIndexEntity videoIndexEntity) {
                        view.onLoadFinished();
                        // A null body stops here after onLoadFinished, leaving items and the list
                        // unchanged.
                        if (videoIndexEntity == null) {
                            return;
                        }
                        final CurrentPageListEntity currentPageListEntity = videoIndexEntity.videos;

                        // Only page 1 resets state. items holds the page entity itself, so it is
                        // non-empty after any first-page success.
                        if (page == 1) {
                            //先清空当前数据
                            items.clear();
                            //add firstpage object as the first item of items list
                            items.add(currentPageListEntity);

                            //显示头
                            view.showHeader(videoIndexEntity.sliders, videoIndexEntity.sections, videoIndexEntity.category);

                            view.setData(currentPageListEntity.list);
                        } else {
                            // 显示加载更多
                            view.appendData(currentPageListEntity.list);
                        }

                        // hasNext alone decides between the load-more footer and no footer.
                        if (videoIndexEntity.videos.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadFinished();
                        // Passes whether nothing has loaded yet: true when page 1 fails on a fresh
                        // screen, false when page 2 fails after page 1 succeeded.
                        onLoadFailed(items.isEmpty(), errorCode, message);
                    }
                });
    }
}
