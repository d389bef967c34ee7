package com.sj4399.android.sword.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create the holders and bind one item in
 * bindItem; a tap on a row goes to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    /**
     * The list is copied; null gives an empty list.
     */
    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    protected abstract void bindItem(VH holder, T item, int position);

    /**
     * Called instead of bindItem for a null entry of the list.
     */
    protected void onBindPlaceholder(VH holder, T item, int position) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        if (item == null) {
            onBindPlaceholder(holder, item, position);
        } else {
            bindItem(holder, item, position);
        }
        bindListeners(holder, item, position);
    }

    /**
     * Runs on every bind, so a recycled row reports its current item and position.
     */
    protected void bindListeners(final VH holder, final T item, final int position) {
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
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The list now shows exactly items (none for null).
     */
    public void replaceData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * items are appended after the current ones.
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
