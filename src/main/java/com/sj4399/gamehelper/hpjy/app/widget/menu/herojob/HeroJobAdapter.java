/*
 * Single-select adapter that shows each string as a menu item and marks only the item at
 * selectedPosition as selected; index 0 starts selected.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.herojob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleSelectAdapter;

public class HeroJobAdapter extends SingleSelectAdapter<String, BaseViewHolder> {

    public HeroJobAdapter(Context context) {
        super(context, null);
        // Set before any data arrives, so the first item is highlighted as soon as the list is
        // filled.
        setSelectedPosition(0);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String data, int position) {
        TextView tvName = holder.setText(R.id.text_item_menu_herolist_name, data);
        // Both branches are needed because recycled holders keep the selected state of whatever
        // item they showed before.
        if (selectedPosition == position) {
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the item layout's root are
        // not applied.
        View itemView = inflater.inflate(R.layout.wzry_menu_herolist_job_item, null);
        return new BaseViewHolder(itemView);
    }
}
