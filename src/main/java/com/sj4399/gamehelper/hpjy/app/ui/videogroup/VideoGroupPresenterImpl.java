/*
 * Loads a video group's videos page by page and pushes the results to the bound view. Each
 * loadPage call requests one page for the group id, runs it through the API result transformer and
 * a subscription tied to the DESTROY lifecycle event, then hands success or failure to the view.
 * Page 1 resets the list and shows the group detail; later pages are appended, and the footer
 * reflects whether another page exists.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class VideoGroupPresenterImpl extends VideoGroupContract.VideoGroupPresenter {
    /**
     * Parsed to an int on every loadPage call, so it must be a decimal integer string; null or
     * other text makes Integer.parseInt throw NumberFormatException.
     */
    private String videoGroupId;
    public VideoGroupPresenterImpl( String videoGroupId) {
        this.videoGroupId = videoGroupId;
    }
    @Override
    public void loadPage(final int page) {
        // The full loading state shows only while no items are held; later pages load without it.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The subscription ends when the lifecycle emits DESTROY, so a response arriving after
        // that does not reach the view.
        DataServiceLocator.getVideoGroupIndexApi()
                .loadVideoGroupIndex(Integer.parseInt(videoGroupId),page)
                .compose(ApiResultTransformer.<VideoGroupIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.<VideoGroupIndexEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<VideoGroupIndexEntity>() {
                    @Override
                    public void onSuccess(VideoGroupIndexEntity data) {
                        handleIndex(data);
                    }

                    // The view's loading indicator is finished before anything else, whatever the
                    // data holds.
                    public void handleIndex(VideoGroupIndexEntity data) {
                        view.onLoadFinished();
                        // A null result changes nothing beyond the onLoadFinished call above.
                        if (data != null) {
                            // Page 1 clears the held items and replaces the view's list, so a
                            // refresh drops all earlier pages. Only this page is copied into
                            // items, so items.isEmpty() is true until a first page with videos has
                            // loaded.
                            if (page == 1) {
                                items.clear();
                                view.showGroupDetail(data.detail);
                                items.addAll(data.videos.list);
                                view.setData(data.videos.list);
                            } else {
                                view.appendData(data.videos.list);
                            }
                            // hasNext decides the footer: with more pages the load-more footer is
                            // shown, otherwise the footer is hidden.
                            if (data.videos.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Logger.log("VideoGroupPresenter", errorCode + message);
                        view.onLoadFinished();
                        // Whether the failure is shown as a full-screen error depends on
                        // items.isEmpty(): true when nothing has loaded yet, false when the first
                        // page is already showing.
                        onLoadFailed(items.isEmpty(), errorCode, message);
                    }
                });

    }
}
