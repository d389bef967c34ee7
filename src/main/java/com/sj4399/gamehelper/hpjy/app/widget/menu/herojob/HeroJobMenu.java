/*
 * Popup that shows string options in a four-column grid and closes on a pick. A tap first stores
 * the position as selected in the adapter, then passes the view, string and position to the
 * listener given through setOnItemClickListener, if one is set, and finally dismisses the popup.
 * setData replaces the whole list, and the selection index is left as it was.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.herojob;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.decoration.GridItemDecoration;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.menu.OnItemClickListener;
import com.sj4399.gamehelper.hpjy.app.widget.menu.popup.BasePopup;

import java.util.List;

public class HeroJobMenu extends BasePopup {

    private OnItemClickListener<String> itemClickListener;
    /**
     * Field initializers run after the BasePopup constructor returns, so contentView is already
     * inflated from getLayoutId here.
     */
    RecyclerView recyclerView = contentView.findViewById(R.id.recycler_menu_herolist_list);
    HeroJobAdapter adapter;

    public HeroJobMenu(View anchorView) {
        super(anchorView);
        recyclerView.setLayoutManager(new GridLayoutManager(anchorView.getContext(), 4));
        recyclerView.addItemDecoration(new GridItemDecoration(context, R.drawable.recycler_divider_26));
        adapter = new HeroJobAdapter(anchorView.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.sj4399.android.sword.adapter.listener.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String data, int position) {
                // The selection is stored before the caller is notified and before dismissing, so
                // the adapter already holds the picked index.
                adapter.setSelectedPosition(position);
                Logger.log("HeroListJobMenu", "000000" + data);
                // The listener is optional; without one a tap only selects and closes.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, data, position);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_herolist_job;
    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<String> mData) {
        adapter.replaceData(mData);
    }
}
