/*
 * Image grid adapter for comment rows: it reuses DynamicImageGridAdapter with a comment cell
 * layout and square cells.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicImageGridAdapter;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicMediaEntity;

import java.util.List;

public class CommentImageAdapter extends DynamicImageGridAdapter {
    public CommentImageAdapter(Context context, List<DynamicMediaEntity> items) {
        super(context, items);
        // Using space_dp_89 for both width and height makes square cells; DynamicCommentAdapter
        // uses the same dimension as the column width for grids with more than one image.
        int itemSize = context.getResources().getDimensionPixelOffset(R.dimen.space_dp_89);
        setItemSize(itemSize, itemSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_comment_list_images;
    }
}
