package com.sj4399.android.sword.adapter.listener;

import android.view.View;

/**
 * Tap on a list row: the row's view, its item and its adapter position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
