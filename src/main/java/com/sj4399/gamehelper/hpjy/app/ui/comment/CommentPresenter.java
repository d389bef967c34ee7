/*
 * Loads, pages and extends the comment list for one target id and pushes it to the view. loadPage
 * fills displayItems with a header followed by comments, or by an empty placeholder when there are
 * none. onCommentSubmit inserts the posted comment right after the header and drops that
 * placeholder. onReplySubmit appends a reply to an entity already in the list and re-sends the
 * list. All three share displayItems, isEmptyState and emptyHeaderIndex, so a page 1 result must
 * arrive before either submit.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.ErrorMessages;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends CommentContract.CommentBasePresenter {
	private String targetId = "0";

	private List<CommentItemEntity> comments;
	/**
	 * After any page 1 result, index 0 holds the header and index 1 holds either the first comment
	 * or the empty placeholder.
	 */
	private List<DisplayItem> displayItems = new ArrayList<>();
	private boolean isEmptyState = false;
	/**
	 * Position of the empty placeholder, recorded as the list size right after the header was
	 * added, which is 1.
	 */
	private int emptyHeaderIndex;
	private Fragment fragment;

	public CommentPresenter(Fragment fragment, String targetId) {
		this.fragment = fragment;
		this.targetId = targetId;
	}

	/**
	 * 发表评论
	 *
	 * @param content 内容
	 */
	@Override
	public void onCommentSubmit(final String content) {
		view.showLoadingDialog(); // comment的时候显示progress
		// Binding to DESTROY drops the subscription when the screen is destroyed, so no callback
		// reaches the view after that.
		DataServiceLocator.getCommentDataSource().sendComment(targetId, content)
				.compose(RxLifecycle.applySchedulers())
				.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ResponseSubscriber<CommentResultEntity>() {
					@Override
					public void onSuccess(CommentResultEntity response) {
						handleResponse(response);
					}

					@Override
					public void onError(int code, String errorMessage) {
						view.dismissLoadingDialog();
						view.showCommentError(ErrorMessages.translateError(errorMessage));
					}

					public void handleResponse(CommentResultEntity responseData) {
						Logger.log("CommentPresenter", "responseData=" + responseData);
						view.dismissLoadingDialog();
						// Code 100 counts as success; any other code shows an error built from
						// codeStr, or from msg when codeStr is empty.
						if (responseData.code == 100) {
							displayItems.add(1, CommentItemEntity.getDefaultComment(content));
							if (isEmptyState) {
								isEmptyState = false;
								// Example: the list is [header, empty] with emptyHeaderIndex 1;
								// inserting at 1 gives [header, new, empty], so the placeholder
								// now sits at index 2, which is emptyHeaderIndex + 1.
								displayItems.remove(emptyHeaderIndex + 1);
							}
							view.setData(displayItems); //添加在开头位置
							view.showCommentAdded();
						} else {
							String message = TextUtils.isEmpty(responseData.codeStr) ? responseData.msg : responseData.codeStr;
							view.showCommentError(ErrorMessages.translateError(message));
						}
					}
				});
	}

	@Override
	public void onReplySubmit(final String content, final String commentId, final CommentItemEntity entity) {
		view.showLoadingDialog(); // comment的时候显示progress
		DataServiceLocator.getCommentDataSource().sendReply(targetId, content, commentId)
				.compose(RxLifecycle.applySchedulers())
				.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ResponseSubscriber<CommentResultEntity>() {
					@Override
					public void onSuccess(CommentResultEntity response) {
						handleResponse(response);
					}

					@Override
					public void onError(int code, String errorMessage) {
						view.dismissLoadingDialog();
						view.showCommentError(ErrorMessages.translateError(errorMessage));
					}

					public void handleResponse(CommentResultEntity responseData) {
						Logger.log("CommentPresenter", "responseData=" + responseData);
						view.dismissLoadingDialog();
						if (responseData.code == 100) {
							ReplyItemEntity item = new ReplyItemEntity();
							item.username = UserManager.getInstance().getUserEntity().userName;
							item.reply = content;
							// This changes the entity already held in displayItems, so re-sending
							// the same list is enough for its row to show the new reply;
							// entity.reply must be non-null.
							entity.reply.add(item);
							view.setData(displayItems);
							view.showReplyAdded();
						} else {
							String message = TextUtils.isEmpty(responseData.codeStr) ? responseData.msg : responseData.codeStr;
							view.showCommentError(ErrorMessages.translateError(message));
						}
					}
				});
	}

	/**
	 * 加载
	 *
	 * @param page 页码
	 */
	@Override
	public void loadPage(final int page) {
		DataServiceLocator.getCommentDataSource().loadComments(targetId, page)
				.compose(RxLifecycle.applySchedulers())
				.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ResponseSubscriber<CommentListEntity>() {
					@Override
					public void onSuccess(CommentListEntity response) {
						handleResponse(response);
					}

					@Override
					public void onError(int code, String errorMessage) {
						// Only a failed first page resets the list to header plus placeholder;
						// failures on later pages leave the shown list unchanged.
						if (page == 1) {
							displayItems.clear();
							isEmptyState = true;
							displayItems.add(new HeaderItemEntity(R.drawable.icon_video_comments, ResourceUtil.getString
									(R.string.comment)));
							emptyHeaderIndex = displayItems.size();
							displayItems.add(new EmptyItemEntity());
							view.setData(displayItems);
						}
					}

					public void handleResponse(CommentListEntity result) {
						view.showContent();
						if (page == 1) {
							displayItems.clear();
							displayItems.add(new HeaderItemEntity(R.drawable.icon_video_comments, ResourceUtil
									.getString(R.string.comment)));
							// A null result or a count of zero or less shows the placeholder
							// instead of comments.
							if (result == null || result.num <= 0) {
								isEmptyState = true;
								emptyHeaderIndex = displayItems.size();
								displayItems.add(new EmptyItemEntity());
							} else {
								isEmptyState = false;
								comments = result.comments;
								displayItems.addAll(result.comments);
							}
							view.setData(displayItems);
						} else {
							List<DisplayItem> tempItem = new ArrayList<DisplayItem>();
							if (result != null && result.comments != null) {
								tempItem.addAll(result.comments);
								// comments is assigned only by a non-empty first page, so
								// appending here assumes such a page was loaded.
								comments.addAll(result.comments);
							}
							displayItems.addAll(tempItem);
							view.appendData(tempItem);
						}
						// a full page of 20 that is not the last page means more can be loaded
						if (result != null && result.num > 20 && result.comments != null && result.comments
								.size() == 20 && Math.ceil((double) result.num / 20.0) != page) {
							// Example: num 45 on page 1 with 20 comments gives ceil(45/20) = 3,
							// which is not 1, so the footer shows; page 3 then brings 5 and paging
							// ends. With num 40, page 2 gives ceil = 2, which equals the page, so
							// paging ends there.
							view.showLoadMoreFooter();
						} else {
							view.onNoMorePages();
						}
					}
				});
	}
}
