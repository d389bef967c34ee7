/*
 * Loads a topic's posts one page at a time and flattens them into display rows for the list view.
 * Page 1 rebuilds both shared lists inherited from DynamicListPresenterImpl: items holds the raw
 * lists and the detail entity, and displayItems holds the flattened rows passed to view.setData.
 * Later pages build a separate row list that is passed to view.appendData. buildItems turns each
 * post into a run of rows and uses the two pending flags so each section header appears once per
 * refresh.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicFollowCache;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.DynamicListPresenterImpl;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicDetailHeadEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicHotListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailListPresenter extends DynamicListPresenterImpl {
    /**
     * Sent with every page request to select the topic's posts.
     */
    private String topicId;

    //两个header单独显示
    private boolean hotHeaderPending;
    /**
     * Both flags are set true only when page 1 arrives, and buildItems clears each one when it
     * emits that section's header. On later pages they are usually already false, so posts start
     * with an interval row instead of a second header.
     */
    private boolean newestHeaderPending;

    public TopicDetailListPresenter(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void loadPage(final int pageIndex) {
        // The full loading state is shown only when nothing has loaded yet, so loading more pages
        // does not cover the existing list.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The subscription is bound to the DESTROY lifecycle event, so no callback runs against
        // the view after it is destroyed.
        DataServiceLocator.getTopicApi().getDynamicPage(pageIndex, topicId)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>>>() {
                    @Override
                    public void onSuccess(TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>> response) {
                        view.onLoadFinished();
                        // A null body or item only shows a toast. The rows and the footer are left
                        // as they were.
                        if (response == null || response.item == null) {
                            view.showToast("数据返回错误");
                            return;
                        }

                        //检查列表数据是否为空
                        boolean hotListEmpty = response.item.hotList == null || response.item.hotList.isEmpty();
                        // A null list and an empty list are handled the same way.
                        boolean listEmpty = response.item.list == null || response.item.list.isEmpty();

                        if (pageIndex == 1) {
                            // Page 1 starts a fresh list, so cached follow state and both row
                            // lists are cleared before anything is added.
                            DynamicFollowCache.getInstance().clear();
                            //重置两个header标志
                            hotHeaderPending = true;
                            newestHeaderPending = true;
                            items.clear();
                            displayItems.clear();
                            //输入的是转换后的entity
                            if (!hotListEmpty) {
                                // items receives whole lists rather than single posts. After any
                                // successful page 1 it also holds the detail entity, so it is
                                // never empty again.
                                items.add(response.item.hotList);
                            }
                            if (!listEmpty) {
                                items.add(response.item.list);
                            }
                            //添加topic detail
                            if (response.item.detail != null) {
                                // The head row is always the first display row. When the response
                                // has no detail, an empty TopicDetailHeadEntity is added so the
                                // head delegate still has a row to bind.
                                items.add(response.item.detail);
                                displayItems.add(response.item.detail);
                            } else {
                                TopicDetailHeadEntity empty = new TopicDetailHeadEntity();
                                items.add(empty);
                                displayItems.add(empty);
                            }

                            // Hot posts always come before newest posts. sortFlag 0 marks the hot
                            // section and 1 marks the newest section.
                            if (!hotListEmpty) {
                                buildItems(response.item.hotList, displayItems, 0);
                            }
                            if (!listEmpty) {
                                buildItems(response.item.list, displayItems, 1);
                            }
                            // The empty-state row is added only on page 1, and only when both
                            // lists are empty.
                            if (hotListEmpty && listEmpty) {
                                displayItems.add(new EmptyItemEntity());
                            }
                            view.setData(displayItems);
                        } else {
                            // Later pages leave items untouched. If both lists are empty, an empty
                            // list is appended.
                            List<DisplayItem> pageItems = new ArrayList<>();
                            if (!hotListEmpty) {
                                buildItems(response.item.hotList, pageItems, 0);
                            }
                            if (!listEmpty) {
                                buildItems(response.item.list, pageItems, 1);
                            }
                            view.appendData(pageItems);
                        }

                        // hasNext alone decides whether the load-more footer is shown.
                        if (response.item.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();

                        // For code 20007 the server message is shown in a dialog, and the usual
                        // failure handling is skipped.
                        if (code == 20007) {
                            view.showDialog(msg, "");
                        } else {
                            // onLoadFailed is told whether nothing has loaded yet, so it can tell
                            // a failed first load from a failed load-more.
                            onLoadFailed(items.isEmpty(), code, msg);
                        }
                    }
                });
        // This runs as soon as the request is subscribed, once per loadPage call, whatever the
        // response turns out to be.
        refreshDynamicCache();
    }

    /**
     * Inside this method the parameter named items shadows the field and holds the post list. Each
     * post expands to: a separator (a section header or an interval), a DynamicHeaderEntity, an
     * optional image row, an optional fund card, an optional @ row and a bottom row. For example,
     * on page 1 with two plain hot posts and one plain newest post, the rows are: head, hot
     * header, post header, bottom, interval, post header, bottom, newest header, post header,
     * bottom.
     */
    protected void buildItems(List<DynamicInfoEntity> items, List<DisplayItem> displayItems, int sortFlag) {
        for (int i = 0, size = items.size(); i < size; i++) {
            DynamicInfoEntity dynamicInfoEntity = items.get(i);
            // Only the first post of a section on a fresh refresh consumes the header flag. Every
            // other post is preceded by a ListIntervalEntity.
            if (sortFlag == 0 && hotHeaderPending) {
                hotHeaderPending = false;
                displayItems.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_hot, ResourceUtil.getString(R.string.topic_list_hot)));
            } else if (sortFlag == 1 && newestHeaderPending) {
                newestHeaderPending = false;
                displayItems.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_newest, ResourceUtil.getString(R.string.topic_list_newest)));
            } else {
                displayItems.add(new ListIntervalEntity());
            }
            displayItems.add(new DynamicHeaderEntity(dynamicInfoEntity.id, dynamicInfoEntity.uid, dynamicInfoEntity.nick, dynamicInfoEntity.sex, dynamicInfoEntity.identity, dynamicInfoEntity.recommend, dynamicInfoEntity.follow, dynamicInfoEntity.content, dynamicInfoEntity.date,dynamicInfoEntity.levelShow, dynamicInfoEntity.level, dynamicInfoEntity.topicEntities));
            //检查是否会展示图片
            if (dynamicInfoEntity.mediaEntities != null && dynamicInfoEntity.mediaEntities.size() > 0) {
                displayItems.add(new DynamicImageEntity(dynamicInfoEntity.id, dynamicInfoEntity.imgList, dynamicInfoEntity.mediaEntities));
            }
            if (dynamicInfoEntity.cardEntity != null) {
                displayItems.add(new DynamicFundEntity(dynamicInfoEntity.id, dynamicInfoEntity.cardEntity.cardId, dynamicInfoEntity.cardEntity.type, dynamicInfoEntity.cardEntity.icon,
                        dynamicInfoEntity.cardEntity.title, dynamicInfoEntity.cardEntity.content, dynamicInfoEntity.cardEntity.status));
            }
            // atEntities is read without a null check, so each post must carry a non-null list
            // here.
            if (dynamicInfoEntity.atEntities.size() > 0) {
                displayItems.add(new DynamicAtEntity(dynamicInfoEntity.id, dynamicInfoEntity.atEntities));
            }
            // A bottom row with praise and comment counts always closes a post's run of rows.
            displayItems.add(new DynamicBottomEntity(dynamicInfoEntity.id, dynamicInfoEntity.praiseNum, dynamicInfoEntity.commentNum, dynamicInfoEntity.praise));
        }
    }

}
