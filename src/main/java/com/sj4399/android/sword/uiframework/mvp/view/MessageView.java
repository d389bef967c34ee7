package com.sj4399.android.sword.uiframework.mvp.view;

import android.view.View;

/**
 * BaseListPresenter.onLoadFailed shows its failure message through showToast.
 */
public interface MessageView extends BaseView {

    void showToast(String content);

    void showLoading();

    void hideLoading();

    void showContent();

    void showEmpty();

    /**
     * The empty state with message; a tap on it calls retry (none when null).
     */
    void showEmpty(String message, View.OnClickListener retry);

    void showDialog(String title, String msg);
}
