/*
 * Header view holder for the record lists that shows how many records there are. initView looks up
 * the count TextView and adds the inflated header into the parent container once. showCounts then
 * fills that text whenever the list data is set.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.shielding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.holder.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class ShieldingRecordHeader extends BaseViewHolder {

    private TextView countView;

    public ShieldingRecordHeader(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_record_list_header_layout;
    }

    @Override
    protected void initView(View view) {
        countView = (TextView) view.findViewById(R.id.text_shielding_record_num);
        attachToContainer();
    }

    private void attachToContainer() {
        // indexOfChild returns -1 when the view is absent, so the header is added only once even
        // if initView runs again.
        if (parent.indexOfChild(itemView) == -1) {
            // LinearLayout params because the parent passed in by both record activities is a
            // LinearLayout; the header takes the full width and the height of its content.
            parent.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Both counts are highlighted in the formatted text. For example, record 3 and total 5 mark
     * "3" and "5" in one pass over the formatted text.
     */
    public void showCounts(int record, int total) {
        String countsText = ResourceUtil.getString(R.string.shielding_record_num, record, total);
        // colour both numbers inside the formatted text
        int color = ResourceUtil.getColor(R.color.color_f0a000);
        CharSequence labelText = StringUtils.highlight(countsText,
                new String[]{String.valueOf(record), String.valueOf(total)}, new int[]{color, color});
        countView.setText(labelText);
    }

    /**
     * Left empty; the header gets its numbers through showCounts instead.
     */
    @Override
    protected void bindData(Object bean) {
    }
}
