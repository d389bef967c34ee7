/*
 * MvpActivity base that supplies empty defaults: no presenter, no argument handling, no data init
 * and no loading target view, so subclasses override only what they use.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;

public abstract class SimpleMvpActivity<P extends BasePresenter> extends MvpActivity<P> {
    @Override
    protected P createPresenter() {
        // No presenter unless a subclass overrides this.
        return null;
    }

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
