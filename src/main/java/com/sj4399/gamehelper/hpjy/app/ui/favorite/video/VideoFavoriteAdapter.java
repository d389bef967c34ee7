/*
 * Binds favorite video entries into the rows of an editable list. Each row shows an icon, the
 * title, the formatted publish time and the formatted duration. It also shows a check image, but
 * only in edit mode, and that image mirrors the row's selection state kept by SelectableAdapter.
 * The constructor passes no data to the base class, so rows appear only once the fragment supplies
 * entries through replaceData or addItems.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SelectableAdapter;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;

public class VideoFavoriteAdapter extends SelectableAdapter<FavoriteInfoEntity.FavoriteEntity, BaseViewHolder> {
    public VideoFavoriteAdapter(Context context) {
        super(context, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent (without attaching) applies the row root's layout params from XML.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_strategy_favorite, parent, false));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, FavoriteInfoEntity.FavoriteEntity entity, int position) {
        ImageLoader.load((SimpleDraweeView) holder.findView(R.id.sdv_favorite_item_icon), entity.icon);
        // String.valueOf turns a null title into the text "null" instead of throwing.
        holder.setText(R.id.text_favorite_item_title, String.valueOf(entity.title));
        holder.setText(R.id.text_favorite_item_time, DateFormatter.format(entity.publishTime));
        TextView viewDuration = (TextView) holder.findView(R.id.text_favorite_item_seconds);
        // Rows are recycled, so the duration is made visible again before parsing; otherwise a row
        // hidden after an earlier failed parse would stay hidden.
        viewDuration.setVisibility(View.VISIBLE);
        // seconds is a string parsed with Integer.parseInt, so a null or non-numeric value throws
        // NumberFormatException; such rows hide the duration.
        try {
            viewDuration.setText(DurationFormatter.format(Integer.parseInt(entity.seconds)));
        } catch (NumberFormatException e) {
            viewDuration.setVisibility(View.GONE);
        }

        ImageView selectImgView = (ImageView) holder.findView(R.id.image_simulate_editor_check);
        // editMode and isSelected come from SelectableAdapter; outside edit mode the check image
        // is only hidden and its selected state is left as it was.
        if (editMode) {

            selectImgView.setVisibility(View.VISIBLE);
            if (isSelected(position)) {
                selectImgView.setSelected(true);
            }else{
                selectImgView.setSelected(false);
            }
        }else {
            selectImgView.setVisibility(View.GONE);
        }

    }
}
