/*
 * Extends MessageView with callbacks for finished loads and list footer states.
 */
package com.sj4399.android.sword.uiframework.mvp.view;

/**
 * StateView
 */

public interface StateView extends MessageView {

    void onLoadFinished();

    void showLoadMoreFooter();

    void onNoMorePages();

    void hideFooter();
}
