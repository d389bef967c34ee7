/*
 * Binds a list of media entries into grid cells, loading each entry's image and toggling a gif
 * badge and an award badge per entry. When the grid holds exactly one entry, its image is loaded
 * at two thirds of the screen width; otherwise it is loaded at the fixed item size. Tapping a type
 * 1 entry records a tracking event and opens the picture preview with every type 1 URL. The
 * context is cast to Activity for the screen width and the preview, so it must be one.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a4399.library_emoji.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicMediaEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片列表adapter
 */

public class DynamicImageGridAdapter extends BaseListAdapter<DynamicMediaEntity> {

    /**
     * Size passed to ImageLoader when there is more than one entry. The constructor sets it to
     * space_dp_108 in both directions, and setItemSize can replace it before cells are bound.
     */
    private int itemWidth;
    private int itemHeight;

    public DynamicImageGridAdapter(Context context, List<DynamicMediaEntity> items) {
        super(context, items);
        setItemSize(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_108),
                context.getResources().getDimensionPixelOffset(R.dimen.space_dp_108));
    }

    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_dynamic_list_images;
    }

    @Override
    public View bindView(final int position, View convertView, final ViewGroup parent, final BaseListAdapter<DynamicMediaEntity>.ViewHolder holder) {
        final SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_item_content_image);
        final DynamicMediaEntity item = items.get(position);
        // Width example for a single entry: on a 1080 px screen, 1080 * 2 / 3 = 720 px.
        // Multiplying before dividing keeps integer truncation to a single step.
        if (getCount() == 1) {
            int width = DisplayUtils.getScreenWidthPixels((Activity) context) * 2 / 3;
            ImageLoader.loadImageWithWidth(imageView, item.icon, width);

        } else {
            ImageLoader.load(imageView, item.icon, itemWidth, itemHeight);
        }

        final TextView textView = (TextView) holder.findView(R.id.text_dynamic_gif_flag);
        // The badge is set in both branches so that a recycled cell never keeps the previous
        // entry's state.
        if (isGifFile(item.icon)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        final ImageView icon = (ImageView) holder.findView(R.id.image_icon_award);
        final TextView award = (TextView) holder.findView(R.id.text_award);
        // Only type 3 shows the award icon and its title. Every other type hides both.
        if (item.type == 3) {
            icon.setVisibility(View.VISIBLE);
            award.setVisibility(View.VISIBLE);
            award.setText(item.title);

        } else {
            icon.setVisibility(View.GONE);
            award.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImageItem(item)) {
                    EventTracker.getInstance().trackPictureListEnter(HpjyApplication.getAppContext(),
                            ResourceUtil.getString(R.string.picture_list_item));
                    // The preview receives the URLs of all type 1 items in adapter order, plus
                    // this item's index among them.
                    int index = 0;
                    // Counts the type 1 entries before this position. For example, with types [3,
                    // 1, 1], tapping position 2 gives index 1, which matches that URL's place in
                    // getGifUrls.
                    for (int i = 0; i < position; i++) {
                        if (isImageItem(items.get(i))) {
                            index++;
                        }
                    }
                    AppRouter.openPicturePreview((Activity) context, getGifUrls(), index);
                }
            }
        });
        // Returns convertView unchanged, because the views were found and filled through the
        // holder.
        return convertView;
    }

    private boolean isGifFile(String imageUrl) {
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
        // string is compared. For example, "a/b.GIF" yields "GIF", which matches because the
        // comparison ignores case.
        String type = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);
        return "gif".equalsIgnoreCase(type);
    }

    /**
     * 获取图集内所有图片的地址
     *
     * @return 图片地址列表
     */
    private ArrayList<String> getGifUrls() {
        // Collects the icon of every type 1 entry in adapter order, whatever its extension. This
        // uses the same isImageItem test as the index count, so the two stay aligned.
        int count = getCount();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (isImageItem(items.get(i))) {
                urls.add(items.get(i).icon);
            }
        }
        return urls;
    }

    /**
     * 是否为图片类型
     */
    private boolean isImageItem(DynamicMediaEntity item) {
        // Null entries count as non-images, so both the index loop and the URL list skip them in
        // the same way.
        return item != null && item.type == 1;
    }
}
