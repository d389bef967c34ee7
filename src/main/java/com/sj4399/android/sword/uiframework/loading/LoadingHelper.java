package com.sj4399.android.sword.uiframework.loading;

import android.view.View;

/**
 * Shows loading, error, empty and retry states in place of a screen's content view. A false flag
 * puts the content back.
 */
public interface LoadingHelper {

    void showLoading(boolean show, String message);

    void showError(boolean show, String bgImgUrl, String message, View.OnClickListener retry);

    void showEmpty(boolean show, String message, View.OnClickListener retry);

    void showRetry(boolean show, View.OnClickListener retry);
}
