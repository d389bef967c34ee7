package com.sj4399.android.sword.uiframework.mvp.view;

/**
 * BaseListPresenter.onLoadFailed shows its failure message through showToast.
 */
public interface MessageView extends BaseView {

    void showToast(String content);

    void showLoading();

    void hideLoading();

    void showContent();

    void showEmpty();

    void showDialog(String title, String msg);
}
