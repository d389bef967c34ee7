/*
 * Binds the picture board's RecyclerView field from the fragment's view by id and clears it on
 * unbind. The lookup is required, so a layout without recycler_picture_board fails at bind time. A
 * second unbind throws because the target is already cleared.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PictureBoardFragment_ViewBinding implements Unbinder {
    private PictureBoardFragment target;

    public PictureBoardFragment_ViewBinding(PictureBoardFragment target, View source) {
        this.target = target;

        target.mPictureBoardRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_picture_board, "field 'mPictureBoardRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PictureBoardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPictureBoardRecycler = null;
    }
}
