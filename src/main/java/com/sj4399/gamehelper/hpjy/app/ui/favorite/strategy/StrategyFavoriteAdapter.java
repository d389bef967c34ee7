/*
 * Binds each favorite entry to a list row by loading its icon, showing its title and formatted
 * publish time, and toggling a check image. The check image appears only while editMode is on, and
 * its selected state mirrors the position-based selection kept by SelectableAdapter, so the same
 * row shows the correct check after recycling.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SelectableAdapter;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;

/**
 * 收藏列表适配器类
 */
public class StrategyFavoriteAdapter extends SelectableAdapter<FavoriteInfoEntity.FavoriteEntity, BaseViewHolder> {


    /**
     * Passes null as the second superclass argument, so rows come only from later replaceData and
     * addItems calls made by the fragment.
     */
    public StrategyFavoriteAdapter(Context context) {
        super(context, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent (without attaching) applies the row root's layout params from XML.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_strategy_favorite, parent, false));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, FavoriteInfoEntity.FavoriteEntity item, final int position) {
        // The icon view is cast to SimpleDraweeView, so the row layout must declare that id with
        // that view type.
        ImageLoader.load((SimpleDraweeView) holder.findView(R.id.sdv_favorite_item_icon), item.icon);
        holder.setText(R.id.text_favorite_item_title, item.title);
        holder.setText(R.id.text_favorite_item_time, DateFormatter.format(item.publishTime));
        ImageView checkView = (ImageView) holder.findView(R.id.image_simulate_editor_check);
        // The check is GONE rather than INVISIBLE outside edit mode, so it takes no room in the
        // row.
        if (editMode) {
            checkView.setVisibility(View.VISIBLE);
            // Selection is looked up by position, so positions must stay in step with the
            // adapter's item list after removals.
            if (isSelected(position)) {
                checkView.setSelected(true);
            } else {
                checkView.setSelected(false);
            }
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

}
