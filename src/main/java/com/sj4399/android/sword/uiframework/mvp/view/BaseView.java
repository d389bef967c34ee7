/*
 * Contract for MVP views: exposes the Context the view runs in.
 */
package com.sj4399.android.sword.uiframework.mvp.view;

import android.content.Context;

/**
 * BaseView
 * 基本处理
 */

public interface BaseView {
    Context getViewContext();

}
