/*
 * Lets a row type supply just a layout resource plus its matching and binding: createViewHolder
 * inflates that layout into a BaseViewHolder, which BaseAdapterDelegate.onBindViewHolder then
 * hands to convert.
 */
package com.sj4399.android.sword.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseViewHolder;

/**
 * Delegate whose rows are inflated from getLayoutId into a BaseViewHolder.
 */
public abstract class LayoutAdapterDelegate<I, T> extends BaseAdapterDelegate<I, T, BaseViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;

    public LayoutAdapterDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract int getLayoutId();

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new BaseViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }
}
