/*
 * Loads pages of dynamics from the dynamic API and flattens each dynamic into a run of display
 * rows for the list view. A successful page 1 clears the shared follow cache, both lists and the
 * view's data, then shows the response topics. Later pages are appended as new rows. The hasNext
 * flag picks the footer. Praise, comment and count callbacks from the rows are forwarded to static
 * managers. Every page load also asks UserManager to refresh store info, whatever the response.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicFollowCache;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicCommentManager;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicPraiseManager;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicListPresenterImpl extends DynamicListContract.DynamicListPresenter {
    /**
     * Rows built from page 1 only; the same list object is cleared and refilled on each page-1
     * load and handed to setData.
     */
    protected List<DisplayItem> displayItems = new ArrayList<>();

    @Override
    public void loadPage(final int pageIndex) {
        // The loading state shows only while no dynamic is listed; when rows already exist, the
        // list stays on screen during the request.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The result transformer unwraps the API result before the lifecycle binding, which stops
        // delivery once the DESTROY event fires, so no callback reaches a destroyed view.
        DataServiceLocator.getDynamicApi().fetchDynamicList(pageIndex)
                .compose(ApiResultTransformer.<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>apiResultTransformer())
                .compose(RxLifecycle.<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>() {
                    @Override
                    public void onSuccess(TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>> model) {
                        handleResponse(model);
                    }

                    public void handleResponse(TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>> response) {
                        // Load-finished is signalled before the null checks, so a null response or
                        // null item still ends the loading indicator but leaves rows and footer
                        // unchanged.
                        view.onLoadFinished();
                        if (response != null && response.item != null) {
                            // Page 1 is a full reset rather than an append, and the follow cache
                            // is cleared with the lists so no stale follow state survives a
                            // refresh.
                            if (pageIndex == 1) {
                                DynamicFollowCache.getInstance().clear();
                                items.clear();
                                displayItems.clear();
                                if (response != null) {
                                    view.showTopics(response.topics);
                                }
                                // items takes page 1's dynamics, so items.isEmpty() means no
                                // dynamic has loaded yet.
                                if (response.item.list != null) {
                                    items.addAll(response.item.list);
                                    buildDisplayItems(response.item.list, displayItems);
                                }
                                view.setData(displayItems);
                            } else {

                                // Later pages build into a fresh list so that only the new rows
                                // are appended; neither items nor displayItems grows here.
                                List<DisplayItem> displayItems2 = new ArrayList<>();
                                if (response.item.list != null) {
                                    buildDisplayItems(response.item.list, displayItems2);
                                }
                                view.appendData(displayItems2);
                            }

                            // Runs for every non-null page, so the footer always matches the
                            // latest page's hasNext.
                            if (response.item.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.onLoadFinished();
                        // items.isEmpty() tells onLoadFailed whether the list has no dynamic yet.
                        onLoadFailed(items.isEmpty(), errorCode, errorMsg);
                    }
                });
        // Called right after subscribing, not after the response, so it runs on every page load,
        // including ones that later fail.
        refreshDynamicCache();
    }

    /**
     * Appends to itemList, in order, an interval, a header, then optional image, card and at rows,
     * then a bottom row for each dynamic. For example, a dynamic with two media, no card and one
     * at-user yields interval, header, image, at, bottom: 5 rows. A text-only dynamic yields 3
     * rows. Every row except the interval carries the dynamic id.
     */
    private void buildDisplayItems(List<DynamicInfoEntity> dynamicInfoEntities, List<DisplayItem> itemList) {
        int dynamicCount = dynamicInfoEntities.size();
        for (int i = 0; i < dynamicCount; i++) {
            DynamicInfoEntity dynamicInfo = dynamicInfoEntities.get(i);
            itemList.add(new ListIntervalEntity());
            itemList.add(new DynamicHeaderEntity(dynamicInfo.id, dynamicInfo.uid, dynamicInfo.nick, dynamicInfo.sex, dynamicInfo.identity, dynamicInfo.recommend, dynamicInfo.follow, dynamicInfo.content, dynamicInfo.date, dynamicInfo.levelShow, dynamicInfo.level, dynamicInfo.topicEntities));
            // The image row is skipped when mediaEntities is null or empty, so the image adapter
            // sees only dynamics that have media.
            if (dynamicInfo.mediaEntities != null && dynamicInfo.mediaEntities.size() > 0) {
                itemList.add(new DynamicImageEntity(dynamicInfo.id, dynamicInfo.imgList, dynamicInfo.mediaEntities));
            }
            if (dynamicInfo.cardEntity != null) {
                itemList.add(new DynamicFundEntity(dynamicInfo.id, dynamicInfo.cardEntity.cardId, dynamicInfo.cardEntity.type, dynamicInfo.cardEntity.icon, dynamicInfo.cardEntity.title, dynamicInfo.cardEntity.content, dynamicInfo.cardEntity.status));
            }
            if (dynamicInfo.atEntities.size() > 0) {
                itemList.add(new DynamicAtEntity(dynamicInfo.id, dynamicInfo.atEntities));
            }
            itemList.add(new DynamicBottomEntity(dynamicInfo.id, dynamicInfo.praiseNum, dynamicInfo.commentNum, dynamicInfo.praise));
        }
    }


    /**
     * Forwards a count change to ErrorUtils.changeFollowState unchanged; the list rows are not
     * updated here.
     */
    @Override
    public void onCountChanged(String dynamicId, int type, int countNum) {
        ErrorUtils.changeFollowState(dynamicId, type, countNum);
    }

    @Override
    public void onPraiseChanged(String dynamicId, int praiseCount) {
        // Forwards to DynamicPraiseManager.praisePost with the id and the new count.
        DynamicPraiseManager.praisePost(dynamicId, praiseCount);
    }

    @Override
    public void onCommentChanged(String dynamicId, int commentCount) {
        // Forwards to DynamicCommentManager.updateComment with the id and the new count.
        DynamicCommentManager.updateComment(dynamicId, commentCount);
    }

    public void refreshDynamicCache() {
        UserManager.getInstance().refreshStoreInfo();
    }
}
