/*
 * Shows the images picked for a post as a list, with a trailing add cell while fewer than nine are
 * picked. Tapping the add cell posts ImageEvent code 1001 on RxBus, and tapping a cancel icon
 * posts code 1002, each with the cell position. The list changes only when setItems replaces its
 * contents and rebinds every cell. Tapping an image opens a local preview of all picked images
 * along with the tapped position. getItemCount sets showAddButton, and bindItem reads that flag
 * right after calling getItemCount.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.ImageEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set as a side effect of getItemCount, and true when the last cell is the add button.
     */
    private boolean showAddButton;
    private List<BaseMedia> items;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        bindItem(baseHolder, position);
    }

    public ImageAdapter(Context context, List<BaseMedia> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copies the given list, so the adapter's contents change only through setItems.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<BaseMedia>();
    }

    public void bindItem(BaseViewHolder holder, final int position) {
        final SimpleDraweeView mediaView = (SimpleDraweeView) holder.findView(R.id.image_content);
        final ImageView cancelBtn = (ImageView) holder.findView(R.id.image_cancel);
        // With 4 images the count is 5 and position 4 shows the add icon; with 9 images there is
        // no add cell.
        if (position == getItemCount() - 1 && showAddButton) {
            ImageLoader.loadResource(context, mediaView, R.drawable.icon_dynamic_add_image);
            cancelBtn.setVisibility(View.GONE);
            RxViewUtil.throttleClick(mediaView, new Action1() {
                @Override
                public void call(Object o) {
                    EventTracker.getInstance().trackDynamicEditImageAdd(context, ResourceUtil.getString(R.string.dynamic_comment_add_image_button));
                    RxBus.getInstance().post(new ImageEvent(1001, position));
                }
            });
        } else {
            // Local paths are turned into file URIs and loaded at a size of 110dp by 150dp,
            // converted to pixels.
            ImageLoader.load(mediaView, ImageLoader.toFileUri(items.get(position).getPath()).toString(),
                    context.getResources().getDimensionPixelOffset(R.dimen.space_dp_110),
                    context.getResources().getDimensionPixelOffset(R.dimen.space_dp_150));
            cancelBtn.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClick(mediaView, new Action1() {
                @Override
                public void call(Object o) {
                    ArrayList<String> pictures = new ArrayList<>();
                    int picturesSize = items.size();
                    for (int index = 0; index < picturesSize; index++) {
                        pictures.add("file://" + items.get(index).getPath());
                    }
                    AppRouter.openPicturePreviewWithLocal((Activity) context, pictures, position, true);
                }
            });
            RxViewUtil.throttleClick(cancelBtn, new Action1() {
                @Override
                public void call(Object o) {
                    EventTracker.getInstance().trackDynamicEditImageDelete(context, ResourceUtil.getString(R.string.dynamic_comment_delete_image_button));
                    RxBus.getInstance().post(new ImageEvent(1002, position));
                }
            });
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_edit_images, parent, false));
    }

    @Override
    public int getItemCount() {
        int count;
        showAddButton = false;
        // Below the limit, one extra cell holds the add button
        if (getMediaCount() < 9) {
            showAddButton = true;
            count = getMediaCount() + 1;
        } else {
            count = 9;
        }
        return count;
    }

    public int getMediaCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, then rebinds all
     * cells so the positions captured at bind time stay current.
     */
    public void setItems(List<BaseMedia> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

}
