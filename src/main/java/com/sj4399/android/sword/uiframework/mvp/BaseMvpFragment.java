/*
 * Fragment side of the MVP layer. It creates its presenter in onCreate, attaches itself as the
 * view, and tells the presenter to tear down in onDestroy. The MessageView calls are mapped onto
 * the base fragment's loading, empty, retry and error states. Retry taps go to onRetry and
 * error-state taps go to onViewClick; both are empty hooks for subclasses to override.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseLazyFragment
        implements MessageView {
    protected P presenter;
    /**
     * One shared listener, so each retry-style state sends taps to the overridable onRetry.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetry();
        }
    };
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };

    @Override
    public Context getViewContext() {
        // getContext() is null while the fragment is not attached, so callers get null at those
        // times.
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null. The fragment then runs without a presenter, and both
        // presenter calls in this class are skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoadingMessage("");
    }

    protected void showLoadingMessage(String msg) {
        setLoadingState(true, msg);
    }

    @Override
    public void hideLoading() {
        setLoadingState(false, (String) null);
    }

    @Override
    public void showToast(String msg) {
        // Shows msg through the empty state rather than a transient toast. The retry listener is
        // attached, so a tap calls onRetry.
        setEmptyState(true, msg, retryClickListener);
    }

    public void showRetryState() {
        setRetryState(true, retryClickListener);
    }

    /**
     * Error state showing title as its text (callers pass the text first, then a button label
     * the state view has no place for). Taps go to onViewClick.
     */
    @Override
    public void showDialog(String title, String msg) {
        setErrorState(true, null, title, viewClickListener);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * 响应retry事件 子类可重写
     */
    public void onRetry() {
    }

    /**
     * 错误状态下的点击事件
     */
    protected void onViewClick(View v) {
    }

    /**
     * Called once from onCreate, and returning null is allowed.
     */
    protected abstract P createPresenter();

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmpty(String message, View.OnClickListener retry) {
        // Unlike showToast, the caller supplies its own click listener here.
        setEmptyState(true, message, retry);
    }

}
