/*
 * Turns the web detail fragment into an article page with comments. The WebView becomes the header
 * row of a RecyclerView whose items come from a CommentPresenter keyed by the "fid" argument. The
 * loading, finish and error hooks only post bus events here, and attachWebView is emptied because
 * the view lives in the list header. Typed text flows from CommentInputLayout to onCommentSubmit,
 * which sends a plain comment or a reply depending on state that CommentReplyEvent sets. Presenter
 * results return through the CommentView methods, several of which do nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.FooterRecyclerAdapter;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.comment.CommentContract;
import com.sj4399.gamehelper.hpjy.app.ui.comment.CommentPresenter;
import com.sj4399.gamehelper.hpjy.app.ui.comment.adapter.CommentAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.event.CommentReplyEvent;
import com.sj4399.gamehelper.hpjy.event.GameMgrVisibilityEvent;
import com.sj4399.gamehelper.hpjy.event.NewsDetailRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.TitleClickEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * desc: 新闻模块详情页使用
 */
public class NewsDetailWebFragment extends NewsDetailWebBaseFragment implements FooterRecyclerAdapter.OnLoadMoreListener, CommentContract.CommentView, CommentInputLayout.OnCommentInputListener {


    /**
     * A required binding, so a layout without this id fails when views are bound.
     */
    @BindView(R.id.recyler_comm_list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.input_comment_layout)
    CommentInputLayout mCommentInputLayout;


    CommentAdapter commentAdapter;
    protected FooterRecyclerAdapter headerWrapperAdapter;
    protected Dialog loadingDialog;
    /**
     * 是否在回复，将影响点捕获键盘发送的行为
     */
    private boolean replyMode;
    /**
     * Taken from CommentReplyEvent.targetId and used as the parent id on reply submit; it keeps
     * its value until the next reply event.
     */
    private String replyParentId;
    /**
     * Replaced only when the event carries a comment, so a reply event without one keeps the
     * previous target.
     */
    private CommentItemEntity replyTarget;
    /**
     * Created in onViewCreated; the bus handlers and input callbacks use it.
     */
    CommentContract.CommentBasePresenter commentPresenter;

    /**
     * The base class's initArguments reads "url", and onViewCreated reads "fid" to key the comment
     * presenter.
     */
    public static NewsDetailWebFragment newInstance(String url, String fid) {
        NewsDetailWebFragment fragment = new NewsDetailWebFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("fid", fid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first because it creates the WebView that is about to become the list header.
        super.onViewCreated(view, savedInstanceState);

        // Shown and hidden through showLoadingDialog and dismissLoadingDialog while a comment is
        // sent, and dismissed in onDestroy.
        loadingDialog = DialogFactory
                .createProgressDialog(getActivity(), ResourceUtil.getString(R.string.comment_publishing), false);
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            commentAdapter = new CommentAdapter(getContext());
            headerWrapperAdapter = new FooterRecyclerAdapter(commentAdapter);
            // WRAP_CONTENT height lets the header row take the page's own height instead of
            // filling the list.
            webView.setLayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The WebView is the header of the footer-aware adapter that wraps the comment
            // adapter, so the article scrolls together with its comments.
            headerWrapperAdapter.addHeaderView(webView);
            headerWrapperAdapter.setLoadMoreListener(this);
            mRecyclerView.setAdapter(headerWrapperAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        // mCommentInputLayout is a required binding, so it is used without a null check.
        mCommentInputLayout.setOnCommentInputListener(this);

        // Attach comes before refresh so the first page of comments has a view to deliver to.
        commentPresenter = new CommentPresenter(this, getArguments().getString("fid"));
        commentPresenter.attachView(this);
        commentPresenter.refresh();
    }

    /**
     * Ignores the flag and always asks the presenter for the next page.
     */
    @Override
    public void onLoadMore(boolean loadMore) {
        commentPresenter.loadNextPage();
    }

    @Override
    public void appendData(List<DisplayItem> data) {
        commentAdapter.addItems(data);
    }

    @Override
    public void setData(List<DisplayItem> data) {
        commentAdapter.replaceData(data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onPageLoadStarted() {
        // Replaces the base behaviour with the bus event alone, so no loading state covers the
        // list.
        RxBus.getInstance().post(new GameMgrVisibilityEvent(0));
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onPageLoadFinished() {
        RxBus.getInstance().post(new GameMgrVisibilityEvent(1));
    }

    @Override
    protected void showNetworkError() {
        // No empty state or retry button is shown here; a NewsDetailRefreshEvent or the base
        // class's reload triggers are what reload the page.
        RxBus.getInstance().post(new GameMgrVisibilityEvent(2));
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showLoadMoreFooter() {
        // Shows the footer's loading state while the next page is fetched.
        headerWrapperAdapter.showFooterLoading();
    }

    @Override
    public void showDialog(String title, String msg) {

    }

    @Override
    public void onNoMorePages() {
        // Reaching the last page and hiding the footer both just reset the footer.
        headerWrapperAdapter.resetFooter();
    }

    @Override
    public void hideFooter() {
        headerWrapperAdapter.resetFooter();
    }

    @Override
    public void showLoadingDialog() {
        // The isShowing checks keep repeated calls from showing or dismissing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String toastMsg) {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showEmpty(String message, View.OnClickListener retry) {
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * The WebView goes into the list header instead; adding it to the container too would give it
     * a second parent, which Android rejects.
     */
    @Override
    protected void attachWebView() {
        // 不添加
    }

    @Override
    protected void initEventBus() {
        // Keeps the base class's login and download subscriptions, then adds reply, refresh and
        // title-click subscriptions and an account-offline observer, all ending at DESTROY.
        super.initEventBus();

        RxBus.getInstance()
                .toObservable(CommentReplyEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleCommentReply((CommentReplyEvent) event);
                    }

                    public void handleCommentReply(CommentReplyEvent event) {
                        // Readers who are not logged in get the login prompt and the reply state
                        // stays unchanged.
                        if (showLoginIfNeeded()) {
                            return;
                        }

                        if (event.comment != null) {
                            replyTarget = event.comment;
                        }

                        replyParentId = event.targetId;
                        mCommentInputLayout.setInputHintText("回复 " + event.nickName);
                        mCommentInputLayout.showKeyboard();

                        // Reply mode changes what the next onCommentSubmit sends, and it stays on
                        // until a comment or reply is reported added.
                        replyMode = true;
                    }
                });

        RxBus.getInstance()
                .toObservable(NewsDetailRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleRefresh((NewsDetailRefreshEvent) event);
                    }

                    public void handleRefresh(NewsDetailRefreshEvent event) {
                        // Reloads the article and refetches the first page of comments together.
                        reload();
                        commentPresenter.refresh();
                    }
                });


        RxBus.getInstance()
                .toObservable(TitleClickEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleTitleClick((TitleClickEvent) event);
                    }

                    public void handleTitleClick(TitleClickEvent event) {
                        // Scrolls the list back to the WebView header.
                        mRecyclerView.scrollToPosition(0);
                    }
                });

        OfflineHelper.observeAccountOffline(lifecycleSubject, getActivity());
    }

    /**
     * 判断是否要显示登录对话框，返回true，表示结束操作
     */
    private boolean showLoginIfNeeded() {
        // Shows the login confirmation when no user is logged in and returns true so callers stop;
        // it returns false when a user is logged in.
        boolean result = false;

        if (!UserManager.getInstance().isLogin()) {
            DialogFactory.showLoginConfirm(((Activity) getContext()), getChildFragmentManager(),
                    ResourceUtil.getString(R.string.msg_comment_no_login));
            result = true;
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_news_detail;
    }

    @Override
    public void showCommentAdded() {
        // Leaves reply mode even if the input view is gone; clearing the input and the success
        // toast need the view.
        replyMode = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.clearInput();
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.comment_publish_success));
        }
    }

    /**
     * 提示回复正在审核中
     */
    @Override
    public void showReplyAdded() {
        // Same as showCommentAdded, but the toast says the reply is awaiting review.
        replyMode = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.clearInput();
            ToastUtils.show(getContext(), "您的回复正在审核中，请耐心等候");
        }
    }

    @Override
    public void showCommentError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onCommentSubmit(String content) {
        // The login check runs before anything is sent, so input is kept when the user is not
        // logged in.
        if (showLoginIfNeeded()) {
            return;
        }

        if (replyMode) {
            // In reply mode the parent id and target from the last CommentReplyEvent go along with
            // the text.
            commentPresenter.onReplySubmit(content, replyParentId, replyTarget);
        } else {
            commentPresenter.onCommentSubmit(content);
        }
    }

    @Override
    public void onDestroyView() {
        // The list's child views are cleared before the base class detaches and destroys the
        // WebView.
        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy so the dialog does not outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
