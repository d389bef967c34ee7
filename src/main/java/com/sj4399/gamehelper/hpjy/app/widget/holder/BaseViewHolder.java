/*
 * Base for standalone view holders. The constructor inflates the subclass layout, optionally adds
 * it to the parent, then lets the subclass find its views; afterwards, setData binds each non-null
 * item.
 */
package com.sj4399.gamehelper.hpjy.app.widget.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * @描述: BaseViewHolder
 */
public abstract class BaseViewHolder<T> {

    private Context context;

    protected ViewGroup parent;

    protected View itemView;

    private T data;

    protected PublishSubject<RxLifeCycleEvent> lifecycleSubject;

    /**
     * init view
     *
     * @param parent parent view
     */
    public BaseViewHolder(ViewGroup parent) {
        if (getLayoutId() <= 0) {
            throw new IllegalStateException("Please check your layout id in getResLayoutId() method");
        }

        context = parent.getContext();

        this.parent = parent;

        // attachToRoot is false, so the parent's layout params are applied without adding the
        // view; attachment is left to attachToParent.
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);

        if (isAttachEnabled()) {
            attachToParent();
        }

        // This runs inside the superclass constructor, so subclass field initializers have not run
        // yet when initView executes.
        initView(itemView);
    }

    protected abstract int getLayoutId();

    protected void attachToParent() {
        parent.addView(itemView);
    }

    public Context getContext() {
        return context;
    }

    protected abstract void initView(View view);

    protected abstract void bindData(T data);

    public void setData(T data) {
        this.data = data;

        // A null value is stored but not bound, so the views keep their previous content.
        if (this.data != null) {
            bindData(data);
        }
    }

    protected boolean isAttachEnabled() {
        return false;
    }
}
