package com.sj4399.android.sword.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row type of a delegating list: it says which items it draws (matchesItem), makes their
 * holders (createViewHolder) and binds them (convert).
 *
 * @param <I>  the item type this delegate draws
 * @param <T>  the type of the list's items
 * @param <VH> the holder type
 */
public abstract class BaseAdapterDelegate<I, T, VH extends RecyclerView.ViewHolder> {

    protected abstract boolean matchesItem(T item, List<T> items, int position);

    /**
     * Whether the item at position is drawn by this delegate.
     */
    public boolean isForViewType(List<T> items, int position) {
        return matchesItem(items.get(position), items, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Subclasses override this or onCreateViewHolder.
     */
    public VH createViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder) {
        convert((I) items.get(position), (VH) holder);
    }

    protected void convert(I item, VH holder) {
    }
}
