/*
 * List adapter that shows each CategoryEntity as its name plus an icon in the category item
 * layout. BaseListAdapter supplies getItem and the holder whose findView resolves the row's views.
 * The layout id comes from getLayoutId, and bindView fills a row for the requested position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;

public class VideoCategoryAdapter extends BaseListAdapter<CategoryEntity> {


    public VideoCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, BaseListAdapter<CategoryEntity>.ViewHolder holder) {
        CategoryEntity entity = getItem(position);
        TextView text = (TextView) holder.findView(R.id.video_category_item_text);
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.video_category_item_sdv);
        text.setText(entity.name);
        // A null icon skips loading and clears the image view, so a recycled convertView
        // does not keep its previous icon.
        if (entity.icon != null) {
            ImageLoader.load(image, entity.icon);
        } else {
            image.setImageURI((Uri) null);
        }
        // The same convertView is returned; the holder's views were filled in place.
        return convertView;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain video_category_item_text and video_category_item_sdv, the two
        // ids bindView looks up.
        return R.layout.wzry_listitem_home_video_category_item;
    }

}
