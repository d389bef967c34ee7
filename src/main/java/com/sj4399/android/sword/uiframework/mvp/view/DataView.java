/*
 * State view that also takes data of type D, set or appended.
 */
package com.sj4399.android.sword.uiframework.mvp.view;

/**
 * DataView
 */

public interface DataView<D> extends StateView {

    void setData(D data);

    void appendData(D data);
}
