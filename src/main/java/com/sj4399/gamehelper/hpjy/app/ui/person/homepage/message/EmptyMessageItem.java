/*
 * Renders the placeholder row of the message board list for an EmptyItemEntity, filling the row's
 * content text with a fixed prompt saying the board is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import android.content.Context;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter.EmptyItemDelegate;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

public class EmptyMessageItem extends EmptyItemDelegate {

    public EmptyMessageItem(Context context) {
        super(context);
    }

    @Override
    protected void convert(EmptyItemEntity displayableItem, BaseViewHolder holder) {
        holder.setText(R.id.content_text, "留言板空空荡荡,快给他留言");
    }
}
