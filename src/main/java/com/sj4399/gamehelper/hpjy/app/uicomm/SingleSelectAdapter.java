/*
 * Base recycler adapter that records one selected position; subclasses decide how to show and use
 * it.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;

import java.util.List;

/**
 * 单项选择的adapter,由子类决定怎样判断和使用已选
 */
public abstract class SingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    /**
     * Starts at -1, meaning no row is selected.
     */
    protected int selectedPosition = -1;

    public SingleSelectAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Redraws every row, since both the old and the new selected row can change.
        notifyDataSetChanged();
    }
}
