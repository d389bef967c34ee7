/*
 * Hands the choice of view type, holder creation and row binding to a ListWrapper, giving it the
 * base class's data list and the position, then adds a whole-row click listener. getItemViewType
 * and onCreateViewHolder both go through the same wrapper, so every type it reports is one it must
 * also be able to build.
 */
package com.sj4399.android.sword.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.delegate.ListWrapper;

import java.util.List;

public class ClickableRecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    protected ListWrapper<List<T>> listHolder = new ListWrapper<>();

    public ClickableRecyclerAdapter(Context context) {
        this(context, null);
    }

    public ClickableRecyclerAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * Left empty because onBindViewHolder in this class binds through listHolder and never calls
     * it.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return listHolder.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        listHolder.onBindViewHolder(this.data, position, holder);
        final T item = getItem(position);
        bindListeners(holder, item, position);
    }

    @Override
    protected void bindListeners(final RecyclerView.ViewHolder holder, final T item, final int position) {
        // A listener is attached only when onItemClickListener is set at bind time. The item and
        // position it reports are the ones captured when the row was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, item, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return listHolder.getItemViewType(this.data, position);
    }
}
