/*
 * Base recycler adapter with an edit mode and per-row selection flags. Flags are kept by position,
 * start false and are cleared when edit mode is turned off; toggleSelection redraws one row, while
 * selectAll and setEditMode redraw all of them. Subclasses read the flags through isSelected when
 * binding rows.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;

import java.util.List;

/**
 * 可以进行多选的adapter
 */
public abstract class SelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    protected boolean editMode = false;
    /**
     * Selection flags by row position; a position with no entry reads as not selected.
     */
    protected SparseBooleanArray selectionStates = new SparseBooleanArray();

    public SelectableAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops all selections, so re-entering starts with none selected.
        if (!this.editMode) {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void clearSelection() {
        selectionStates.clear();
    }

    public void toggleSelection(int pos) {
        // An unset position reads false, so the first toggle marks it selected.
        boolean checked = !selectionStates.get(pos);
        selectionStates.put(pos, checked);
        // Only the toggled row is redrawn.
        notifyItemChanged(pos);
    }

    public void selectAll(boolean checked) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            // Writes a flag for every current row position from 0 to the item count minus one.
            selectionStates.put(i, checked);
        }
        notifyDataSetChanged();
    }

    protected boolean isSelected(int position) {
        return selectionStates.get(position);
    }
}
