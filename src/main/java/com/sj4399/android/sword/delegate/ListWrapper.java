package com.sj4399.android.sword.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of one list. A delegate's view type is its index in the order of addDelegate; an
 * item goes to the first delegate that matches it.
 *
 * @param <T> the list type
 */
public class ListWrapper<T extends List<?>> {
    private final List<BaseAdapterDelegate> delegates = new ArrayList<>();

    public ListWrapper<T> addDelegate(BaseAdapterDelegate delegate) {
        delegates.add(delegate);
        return this;
    }

    @SuppressWarnings("unchecked")
    public int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        delegate(getItemViewType(items, position)).onBindViewHolder(items, position, holder);
    }

    private BaseAdapterDelegate delegate(int viewType) {
        if (viewType < 0 || viewType >= delegates.size()) {
            throw new IllegalArgumentException("No delegate for view type " + viewType);
        }
        return delegates.get(viewType);
    }
}
