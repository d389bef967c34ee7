/*
 * Activity counterpart of the MVP fragment. It builds the presenter after super.onCreate, attaches
 * itself as the view, and tells the presenter to tear down before super.onDestroy. The MessageView
 * calls go to the base activity's loading, empty and error state helpers, with taps routed to the
 * overridable onRetry or onViewClick.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;

public abstract class MvpActivity<P extends BasePresenter> extends BaseAppCompatActivity
        implements MessageView {
    protected P presenter;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created right after super.onCreate. A subclass running code after its
        // own super.onCreate call therefore finds it already attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public Context getViewContext() {
        // The activity is its own context, so unlike the fragment this never returns null.
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingMessage("");
    }

    protected void showLoadingMessage(String loadingMessage) {
        setLoadingState(true, loadingMessage);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmpty(String message, View.OnClickListener retry) {
        setEmptyState(true, message, retry);
    }

    @Override
    public void hideLoading() {
        setLoadingState(false, null);
    }

    @Override
    public void showToast(String msg) {
        // Uses the empty state with the retry listener, so a tap on it calls onRetry.
        setEmptyState(true, msg, retryClickListener);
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
    protected void onDestroy() {
        // A null presenter from createPresenter is skipped here, as it is in onCreate.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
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
}
