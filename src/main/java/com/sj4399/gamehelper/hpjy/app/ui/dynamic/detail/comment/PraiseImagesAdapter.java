/*
 * Fills a list-style grid with avatars of users from a DynamicUserEntity list, loading each one
 * through AppUtils.getImageUrl from the user's uid. When the list has more than seven entries, the
 * grid stops at eight cells, and the last cell shows a more icon instead of an avatar.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicUserEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class PraiseImagesAdapter extends BaseListAdapter<DynamicUserEntity> {

    private Context context2;

    public PraiseImagesAdapter(Context context, List<DynamicUserEntity> images) {
        super(context);
        context2 = context;
        // This holds the caller's list object itself, so the caller's later changes show up here.
        items = images;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_dynamic_praise_images;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent,
                         BaseListAdapter<DynamicUserEntity>.ViewHolder holder) {
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_item_content_image);
        DynamicUserEntity uri = items.get(position);
        int wh = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_30);
        // The eighth cell shows a "more" icon instead of an avatar
        if (position > 6) {
            ImageLoader.loadResource(context2, image, R.drawable.icon_dynamic_detail_praise_more);
        } else {
            ImageLoader.load(image, AppUtils.getImageUrl(uri.uid), wh,
                    wh);
        }
        return convertView;
    }

    @Override public int getCount() {
        // With 10 users the grid has 8 cells: positions 0–6 are avatars and position 7 is the more
        // icon. With exactly 8 users, the eighth user's avatar is likewise replaced by the icon.
        if (items.size() <= 7) {
            return super.getCount();
        } else {
            return 8;
        }
    }
}
