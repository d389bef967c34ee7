/*
 * Drives a video's detail page: page 1 fetches the video detail, builds a flat list of headers,
 * the detail item, related videos and comments, and hands it to the view, while later pages append
 * comments. displayItems is the one list every method mutates, and commentStartIndex,
 * emptyItemIndex and showingEmpty track where comments begin and whether an empty placeholder sits
 * there, so a posted comment lands in the right place. Later pages, comments and replies all use
 * videoFid, which only a successful page 1 sets, so loadPage(1) must come first. The favorite
 * methods report their results through setFavoriteState.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import android.content.Context;
import android.text.TextUtils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.VideoDetailsIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.VideoRelatedEntity;
import com.sj4399.gamehelper.hpjy.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.exception.ApiException;
import com.sj4399.gamehelper.hpjy.navigation.ErrorMessages;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideoDetailPresenterImpl extends VideoDetailContract.VideoDetailPresenter {
    /**
     * Used for the toasts after favoriting and for the progress dialogs shown while a comment or
     * reply is sent.
     */
    private Context context;
    private String videoId = "";
    /**
     * Comment source id taken from the detail's fid on page 1; it stays empty until then, and
     * every comment load, comment and reply request sends it.
     */
    private String videoFid = "";

    /**
     * Flat list for the view's adapter: headers, the detail item, related videos, then comments or
     * one empty placeholder; methods change it in place before calling setData or appendData.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();
    private VieoDetailEntity videoDetail = null;
    /**
     * Set only on page 1 when the response carries a comment list; later pages add their comments
     * to it.
     */
    private List<CommentItemEntity> commentList;
    /**
     * Index of the first comment slot, just after the comments header; new comments are inserted
     * here so they appear first.
     */
    private int commentStartIndex = 0;
    private int contentEndIndex;// 首页加载完成后列表的长度
    private int emptyItemIndex;// 空评论占位项的位置
    /**
     * True while an EmptyItemEntity sits at emptyItemIndex; cleared when page 1 finds comments or
     * a posted comment replaces the placeholder.
     */
    private boolean showingEmpty = false;
    /**
     * Becomes false once page 1 shows no comments; while it is true, a failed page 1 adds the
     * empty placeholder in onError.
     */
    private boolean hasMore = true;
    private ShareEntity shareEntity = null;


    public VideoDetailPresenterImpl(String videoId, Context context) {
        this.videoId = videoId;
        this.context = context;
    }

    @Override
    public void loadPage(final int page) {
        // The loading indicator shows only before any content exists, so later pages keep the
        // current list on screen.
        if (displayItems.isEmpty()) {
            view.showLoading();
        }

        Observable<CommentListEntity> detailObservable = null;

        // Page 1 chains the detail request into the first comments request, because the comment
        // source id comes from the detail.
        if (page == 1) {
            detailObservable = DataServiceLocator.getDetailApi().loadDetail(videoId).flatMap(new Func1<ResponseData<VideoDetailsIndexEntity>, Observable<CommentListEntity>>() {
                @Override
                public Observable<CommentListEntity> call(ResponseData<VideoDetailsIndexEntity> responseData) {
                    // A missing or failed detail response becomes an error, which onErrorReturn
                    // below turns into a null result.
                    if (responseData == null || !responseData.isSuccess()) {
                        return Observable.error(new ApiException(ApiException.CODE_SERVER_ERROR, ApiException.MSG_SERVER_ERROR));
                    }
                    VideoDetailsIndexEntity detailsIndexEntity = responseData.getData();
                    videoDetail = detailsIndexEntity.detail;
                    shareEntity = detailsIndexEntity.share;
                    List<VideoRelatedEntity> relatedList = detailsIndexEntity.related;
                    // Clearing first makes a reload of page 1 rebuild the list rather than
                    // duplicate the headers.
                    displayItems.clear();// 清除所有数据
                    displayItems.add(new HeaderItemEntity(R.drawable.icon_video_details, ResourceUtil.getString(R.string.video_detail_desc)));
                    displayItems.add(videoDetail);

                    // The related section and its header are added only when related videos exist.
                    if (relatedList != null && !relatedList.isEmpty()) {
                        displayItems.add(new HeaderItemEntity(R.drawable.icon_video_related, ResourceUtil.getString(R.string.video_detail_related)));
                        displayItems.addAll(relatedList);
                    }
                    displayItems.add(new HeaderItemEntity(R.drawable.icon_video_comments, ResourceUtil.getString(R.string.video_detail_comment)));
                    // With related videos r1 and r2 the list is [header, detail, header, r1, r2,
                    // header], so commentStartIndex is 6; without related videos it is 3.
                    commentStartIndex = displayItems.size();// 记录一下评论开始的位置
                    videoFid = videoDetail.fid;
                    return DataServiceLocator.getCommentDataSource().loadComments(videoFid, page);
                }
            }).onErrorReturn(new Func1<Throwable, CommentListEntity>() {
                @Override
                public CommentListEntity call(Throwable throwable) {
                    return null;
                }//  必要的错误吞噬，以便获取评论失败后，也能显示详情
            });
        } else {
            // Later pages fetch comments only and rely on the videoFid set by page 1.
            detailObservable = DataServiceLocator.getCommentDataSource().loadComments(videoFid, page);
        }

        // The request is bound to the DESTROY lifecycle event, so it is dropped once the screen is
        // destroyed.
        detailObservable.compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleCommentList((CommentListEntity) data);
                    }

                    private void handleCommentList(CommentListEntity commentListEntity) {
                        view.onLoadFinished();
                        // Page 1 resets both flags, then either appends the comments or, when the
                        // list is null or num is 0, adds one empty placeholder and stops further
                        // paging.
                        if (page == 1) {
                            showingEmpty = false;
                            hasMore = true;
                            if (commentListEntity != null && commentListEntity.num > 0) {
                                displayItems.addAll(commentListEntity.comments);
                            } else {
                                showingEmpty = true;
                                emptyItemIndex = displayItems.size();
                                displayItems.add(new EmptyItemEntity());
                                hasMore = false;
                            }
                            contentEndIndex = displayItems.size();
                            // When no comment list came back, commentList keeps its previous
                            // value.
                            if (commentListEntity != null && commentListEntity.comments != null) {
                                commentList = commentListEntity.comments;
                            }
                            view.showDetail(videoDetail, shareEntity);
                            view.setData(displayItems);
                        } else {
                            // Later pages append only the new items, both to displayItems and to
                            // the view, so items already on screen keep their positions.
                            List<DisplayItem> appendItemList = new ArrayList<>();
                            if (commentListEntity.comments != null) {
                                appendItemList.addAll(commentListEntity.comments);
                                commentList.addAll(commentListEntity.comments);
                            }
                            displayItems.addAll(appendItemList);
                            view.appendData(appendItemList);
                        }
                        // More pages exist only when the total is over 20, this page came back
                        // full with 20 items, and it is not the last page. For example, num=45
                        // gives ceil(45/20)=3 pages: pages 1 and 2 hide the progress, and page 3
                        // reaches hideFooter().
                        if (commentListEntity != null &&
                                commentListEntity.num > 20 &&
                                commentListEntity.comments != null &&
                                commentListEntity.comments.size() == 20 &&
                                Math.ceil((double) commentListEntity.num / 20) != page) {
                            view.showLoadMoreFooter();
                            return;
                        }
                        view.hideFooter();
                    }


                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // A failed page 1 adds the placeholder only while hasMore is true, that
                        // is, unless an earlier page 1 already found no comments; other failures
                        // just redisplay the current list.
                        if (page == 1 && hasMore) {
                            showingEmpty = true;
                            emptyItemIndex = displayItems.size();
                            displayItems.add(new EmptyItemEntity());
                        }
                        view.setData(displayItems);
                    }
                });
    }


    @Override
    public void submitRating(String videoId, String rate) {
        // Queries the collect status of videoId, passing rate parsed as an int; a non-numeric rate
        // throws NumberFormatException before any request is made.
        DataServiceLocator.getFavoriteService().queryCollectStatus(videoId, Integer.parseInt(rate)).compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResponseData<EmptyDataEntity>) data);
                    }

                    private void handleResponse(ResponseData<EmptyDataEntity> responseData) {
                        if (responseData == null) {
                            return;
                        }
                        // Code 10000 means the video is favorited; any other code, or an error,
                        // shows it as not favorited, while a null response leaves the state
                        // unchanged.
                        if (responseData.getCode() == 10000) {
                            view.setFavoriteState(true);
                        } else {
                            view.setFavoriteState(false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.setFavoriteState(false);
                    }
                });
    }

    @Override
    protected void updateCollect(String id, String category, String type) {
        // category and type are parsed to ints for the request, and id is passed as it is.
        DataServiceLocator.getFavoriteService().collect(Integer.parseInt(category), Integer.parseInt(type), id).
                compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResponseData<EmptyDataEntity>) data);
                    }

                    private void handleResponse(ResponseData<EmptyDataEntity> responseData) {
                        // Type "2" is treated as removing the favorite and any other type as
                        // adding it; the response body is not checked, so any successful reply
                        // updates the state and shows a toast.
                        if (type.equals("2")) {
                            view.setFavoriteState(false);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.cancel_collect));
                        } else {
                            view.setFavoriteState(true);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.collect_success));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    @Override
    public void onCommentSubmit(final String content) {
        // The comment is sent under videoFid while a progress dialog shows the publishing text.
        DataServiceLocator.getCommentDataSource().sendComment(videoFid, content).compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.comment_publishing)) {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((CommentResultEntity) data);
                    }

                    private void handleResult(CommentResultEntity responseData) {
                        Logger.log("VideoDetailPresenter", "responseData=" + responseData);
                        // Code 100 means success, and the comment is then shown locally from the
                        // typed content instead of reloading the list.
                        if (responseData.code == 100) {
                            CommentItemEntity commentItemEntity = CommentItemEntity.getDefaultComment(content);
                            // Inserting at commentStartIndex puts the new comment first among the
                            // comments.
                            displayItems.add(commentStartIndex, commentItemEntity);
                            if (showingEmpty) {
                                showingEmpty = false;
                                // The insert shifts the placeholder down by one: with
                                // commentStartIndex and emptyItemIndex both 3, the new comment
                                // takes index 3 and the placeholder moves to 4.
                                displayItems.remove(emptyItemIndex + 1); // 去除emptyItem
                            }
                            view.setData(displayItems);
                            view.showCommentAdded();
                        } else {
                            String errorStr = responseData.msg;
                            // A non-empty codeStr is preferred over msg as the key for the
                            // translated error text.
                            if (!TextUtils.isEmpty(responseData.codeStr)) {
                                errorStr = responseData.codeStr;
                            }
                            view.showCommentError(ErrorMessages.translateError(errorStr));
                        }
                    }
                });
    }

    @Override
    public void onReplySubmit(final String content, final String commentId, final CommentItemEntity comment) {
        // Replies go to commentId under the same videoFid, with the same publishing dialog.
        DataServiceLocator.getCommentDataSource().sendReply(videoFid, content, commentId).compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.comment_publishing)) {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((CommentResultEntity) data);
                    }

                    private void handleResult(CommentResultEntity responseData) {
                        Logger.log("VideoDetailPresenter", "responseData=" + responseData);
                        if (responseData.code == 100) {
                            ReplyItemEntity replyItemEntity = new ReplyItemEntity();
                            // The reply carries the signed-in user's name from UserManager and the
                            // typed text.
                            replyItemEntity.username = UserManager.getInstance().getUserEntity().userName;
                            replyItemEntity.reply = content;
                            // The comment passed in is the same object that was added to
                            // displayItems, so adding the reply here shows it after replaceItems.
                            comment.reply.add(replyItemEntity);
                            view.setData(displayItems);
                            view.showReplyAdded();
                        } else {
                            String errorStr = responseData.msg;
                            if (!TextUtils.isEmpty(responseData.codeStr)) {
                                errorStr = responseData.codeStr;
                            }
                            view.showCommentError(ErrorMessages.translateError(errorStr));
                        }
                    }
                });
    }

}
