/*
 * Recycler adapter for history keywords. Each String row shows the keyword and a delete icon, and
 * a throttled click on the icon reports the row's position to the listener set through
 * setOnItemDeleteListener.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SearchHistoryAdapter extends BaseRecyclerAdapter {
    /**
     * Must be set before any delete icon is clicked, because the click handler calls it directly.
     */
    private OnItemDeleteListener deleteListener;

    public interface OnItemDeleteListener{
        void onDelete(int position);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindKeyword((BaseViewHolder) holder, (String) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchHistoryAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * The position is captured at bind time. After a removal, the panel calls notifyDataSetChanged
     * so rows rebind with current positions.
     */
    protected void bindKeyword(BaseViewHolder baseViewHolder, String data, final int position) {
        baseViewHolder.setText(R.id.text_item_history_keyword, data);

        RxViewUtil.throttleClick((ImageView)baseViewHolder.findView(R.id.image_item_history_delete), new Action1() {
            @Override
            public void call(Object o) {
                deleteListener.onDelete(position);
            }
        });
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_menu_history_item, parent, false));
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }
}
