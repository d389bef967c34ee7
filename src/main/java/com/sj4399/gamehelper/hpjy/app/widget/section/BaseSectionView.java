package com.sj4399.gamehelper.hpjy.app.widget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * A section of a page built into a parent layout: its layout is inflated on construction, its
 * views looked up in initView, and (when isAttachEnabled) it adds itself to the parent through
 * attachToParent. setData binds data to it.
 *
 * @param <T> the data the section shows
 */
public abstract class BaseSectionView<T> {
    protected final ViewGroup parent;
    protected final View itemView;
    /** The host's lifecycle, for subscriptions of the section; set by subclasses. */
    protected PublishSubject<RxLifeCycleEvent> lifecycleSubject;

    public BaseSectionView(ViewGroup parent) {
        this.parent = parent;
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        initView(itemView);
        if (isAttachEnabled()) {
            attachToParent();
        }
    }

    public Context getContext() {
        return parent.getContext();
    }

    public void setData(T data) {
        bindData(data);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void bindData(T data);

    protected abstract boolean isAttachEnabled();

    protected abstract void attachToParent();
}
