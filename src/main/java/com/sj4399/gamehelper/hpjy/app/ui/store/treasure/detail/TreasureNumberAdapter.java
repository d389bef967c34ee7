/*
 * Supplies number strings to a list, one text item per number, and colours the selected number
 * blue and every other number dark. setSelectedNumber stores the choice and redraws all items.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TreasureNumberAdapter extends BaseListAdapter<String> {
    /**
     * Compared with equals against each item, so a null selection matches nothing and does not
     * throw. Each item must be non-null, because equals is called on the item.
     */
    private String selectedNumber = "";

    public TreasureNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_treasure_detail_number;
    }

    public void setSelectedNumber(String selectedNumber) {
        this.selectedNumber = selectedNumber;
        // Rebinds every item so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {

        String number = items.get(position);
        TextView view = holder.setText(R.id.text_treasure_detail_my_number, number);
        // highlight the currently selected number
        if (number.equals(selectedNumber)) {
            view.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
        } else {
            view.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        }

        // Returns the convertView it was given; the text was set through the holder.
        return convertView;
    }
}
