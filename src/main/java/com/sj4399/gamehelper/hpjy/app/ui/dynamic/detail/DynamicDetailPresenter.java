/*
 * Loads one dynamic post's detail page by page, turns it into a display list for the view, sends
 * replies, and forwards praise, comment and follow count changes to static managers. loadPage
 * sends the id and page number to searchDynamics, and the ResponseSubscriber hands the result to
 * handleDetail. Page 1 rebuilds items2 from scratch: the post rows come from addDetailItems, then
 * a hot-comments section, then a newest-comments section, and a placeholder when neither section
 * has comments. Later pages only append new comments. The inherited items list acts as a loaded
 * marker: while it is empty, a load counts as the first one, which decides the loading indicator,
 * the reply input and how a failure is reported.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicAuthorManager;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicCommentManager;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicPraiseManager;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicContentEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailPresenter extends DynamicDetailContract.DynamicDetailPresenter {

    /**
     * Sent as the "id" parameter with every page request.
     */
    private String dynamicId;
    private Context context;
    /**
     * Set during a page-1 rebuild if any hot or newest comment was added, and reset at the start
     * of each rebuild; it decides whether the empty placeholder is appended.
     */
    private boolean hasItems;
    /**
     * Display list owned by this presenter, rebuilt only on page 1 and passed whole to
     * view.setData; later pages build a separate list for appendData and leave this one as it is.
     */
    private List<DisplayItem> items2 = new ArrayList<>();

    public DynamicDetailPresenter(Context context, String dynamicId) {
        this.context = context;
        this.dynamicId = dynamicId;
    }

    @Override
    public void loadPage(int page) {
        // The loading indicator appears only before the first successful load, so reloading page 1
        // keeps the current content on screen.
        if (items.isEmpty()) view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", dynamicId);
        map.put("page", String.valueOf(page));
        // ApiResultTransformer unwraps the API result into a DynamicDetailEntity, and
        // bindUntilEvent ties the subscription to lifecycleSubject up to the DESTROY event.
        DataServiceLocator.getDynamicApi().searchDynamics(map).compose(ApiResultTransformer
                .<DynamicDetailEntity>apiResultTransformer())
                .compose(RxLifecycle.<DynamicDetailEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DynamicDetailEntity>() {
                    @Override
                    public void onSuccess(DynamicDetailEntity dynamicDetailEntity) {
                        handleDetail(dynamicDetailEntity);
                    }

                    public void handleDetail(DynamicDetailEntity detail) {
                        // The view may already be detached when the response arrives, and then the
                        // result is dropped.
                        if (view == null) return;
                        view.onLoadFinished();
                        if (detail != null) {
                            if (page == 1) {
                                items2.clear();
                                hasItems = false;
                                // The author uid is stored before any row is built, because
                                // DynamicCommentAdapter asks DynamicAuthorManager.isAuthor when it
                                // binds each comment to decide on the author badge.
                                DynamicAuthorManager.getInstance().setAuthor(detail.content.uid);
                                addDetailItems(detail.content, items2);
                                //动态详情
                                view.showDynamicDetail(detail.content);
                                // hotComments is dereferenced without a null check here, whereas
                                // newComments is checked below.
                                if (!detail.hotComments.isEmpty()) {
                                    // 精彩回复标题
                                    items2.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_hot, ResourceUtil.getString(R.string.dynamic_detail_comment_hot_title)));
                                    // 精彩回复
                                    items2.addAll(detail.hotComments);
                                    hasItems = true;
                                }
                                // 最新回复标题
                                items2.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_newest, ResourceUtil.getString(R.string.dynamic_detail_comment_new_title)));
                                // 最新回复
                                if (detail.newComments != null && !detail.newComments.list.isEmpty()) {
                                    items2.addAll(detail.newComments.list);
                                    hasItems = true;
                                }
                                // Example: no hot comments and an empty newComments.list give the
                                // post rows, then the newest header, then one EmptyItemEntity.
                                if (!hasItems) {
                                    items2.add(new EmptyItemEntity());
                                }
                                view.setData(items2);
                            } else {
                                // Later pages carry only newest comments; the post rows and hot
                                // comments are not repeated, and a page without comments appends
                                // an empty list.
                                ArrayList<DisplayItem> list = new ArrayList<>();
                                if (detail.newComments != null && !detail.newComments.list.isEmpty()) {
                                    list.addAll(detail.newComments.list);
                                }
                                view.appendData(list);
                            }
                            // A null newComments hides the footer, as does hasNext being false.
                            if (detail.newComments != null && detail.newComments.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                            // items is still empty only on the first successful load, so the reply
                            // input is requested once.
                            if (items.isEmpty()) {
                                view.showReplyInput();
                            }
                            // Every successful response adds one content entry, which keeps items
                            // non-empty from then on.
                            items.add(detail.content);
                        } else {
                            // A null detail empties items, so the next load is again handled as a
                            // first load.
                            items.clear();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (view == null) return;
                        view.onLoadFinished();
                        // Code 10053 shows the server message through showCommentResult and skips
                        // the failure path.
                        if (10053 == code) {
                            view.showCommentResult(message);
                        } else {
                            // The first argument tells the failure handler whether anything has
                            // been loaded yet.
                            onLoadFailed(items.isEmpty(), code, message);
                        }
                    }
                });
    }

    /**
     * Appends the post's rows in a fixed order to the given list: header, images, fund card,
     * at-list, praisers. The header is always added; each of the other rows is added only when its
     * data is present.
     */
    private void addDetailItems(DynamicContentEntity contentEntity, List<DisplayItem> items) {
        items.add(new DynamicHeaderEntity(contentEntity.id, contentEntity.uid, contentEntity.nick,
                contentEntity.sex, contentEntity.identity, contentEntity.recommend, contentEntity.follow, contentEntity.content,
                contentEntity.date, contentEntity.levelShow, contentEntity.level, contentEntity.topicEntities));
        if (contentEntity.mediaEntities != null && contentEntity.mediaEntities.size() > 0) {
            items.add(new DynamicImageEntity(contentEntity.id, contentEntity.imgList, contentEntity
                    .mediaEntities));
        }
        if (contentEntity.cardEntity != null) {
            items.add(new DynamicFundEntity(contentEntity.id, contentEntity.cardEntity.cardId,
                    contentEntity.cardEntity.type, contentEntity.cardEntity.icon, contentEntity
                    .cardEntity.title, contentEntity.cardEntity.content, contentEntity.cardEntity.status));
        }
        // atEntities is read without a null check, so it must be non-null; an empty list adds no
        // row.
        if (contentEntity.atEntities.size() > 0) {
            items.add(new DynamicAtEntity(contentEntity.id, contentEntity.atEntities));
        }
        if (contentEntity.praiseEntities != null && contentEntity.praiseEntities.size() > 0) {
            items.add(new DynamicPraiseEntity(contentEntity.id, contentEntity.praiseEntities));
        }
    }

    @Override
    public void onPraiseChanged(String id, int newCount) {
        // The new count for the post is passed straight to DynamicPraiseManager.praisePost.
        DynamicPraiseManager.praisePost(id, newCount);
    }

    @Override
    public void onCommentChanged(String id, int newCount) {
        // The new comment count is passed straight to DynamicCommentManager.updateComment.
        DynamicCommentManager.updateComment(id, newCount);
    }

    @Override
    public void onCountChanged(String recommend, int count, int follow) {
        // The follow change is handed unchanged to ErrorUtils.changeFollowState.
        ErrorUtils.changeFollowState(recommend, count, follow);
    }

    /**
     * Posts a reply through replyComment while a DialogSubscriber shows the "publishing" message.
     * Only a result code of 10000 calls onCommentSent; any other code, and any error, shows the
     * server message through showPraiseResult.
     */
    @Override
    void loadDynamicDetail(String id, String commentId, String content, List<String> images, String
            nick, String uid) {
        DataServiceLocator.getDynamicApi().replyComment(id, commentId, content, images, nick, uid)
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .compose(RxLifecycle.<ResponseData>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(context, ResourceUtil.getString(R.string
                        .dynamic_comment_publishing)) {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        onResponse(responseData);
                    }

                    public void onResponse(ResponseData responseData) {
                        Logger.log("DynamicDetailPresenter", "responseData=" + responseData);
                        if (responseData.getCode() == 10000) {
                            view.onCommentSent();
                        } else {
                            view.showPraiseResult(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The DialogSubscriber's own error handling runs first, then the error is
                        // logged and shown.
                        super.onError(code, message);
                        Logger.log("DynamicDetailPresenter", "code = " + code + ",message=" +
                                message);
                        view.showPraiseResult(message);
                    }
                });
    }

    @Override
    void praiseDynamic(String id, int praise) {
        // The praise value for the id is passed to DynamicPraiseManager.praiseComment.
        DynamicPraiseManager.praiseComment(id, praise);
    }

    @Override
    void commentDynamic(String id, int comment) {
        // The comment value for the id is passed to DynamicCommentManager.comment.
        DynamicCommentManager.comment(id, comment);
    }
}
