/*
 * Pairs the comment screen's view, which shows a list of DisplayItem rows plus loading and result
 * feedback, with an abstract presenter base that joins the list-paging presenter to the
 * CommentActions submit calls.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface CommentContract {

	/**
	 * 用于界面控制
	 */
	interface CommentView extends DataView<List<DisplayItem>> {

		void showCommentAdded();

		void showLoadingDialog();

		void dismissLoadingDialog();

		void showCommentError(String erroMsg);

		void showReplyAdded();
	}

	/**
	 * 用于presenter的对外操作
	 */
	abstract class CommentBasePresenter extends BaseListPresenter<CommentView> implements CommentActions {

	}
}
