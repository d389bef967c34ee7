/*
 * Shows picked media as square thumbnails in a RecyclerView, with at most MAX_SHOWS of them, plus
 * a trailing add cell while fewer are picked. Each cell reports clicks by posting an ImageEvent
 * with a code and its adapter position on RxBus. The add cell posts 1001, a thumbnail posts 1003,
 * and its cancel icon posts 1002. getItemCount also sets showAddButton, which bindHolder reads to
 * tell the add cell apart.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.ImageEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EditImagesAdapter extends RecyclerView.Adapter {
    /**
     * Caps both the thumbnails shown and the total cell count at three.
     */
    private static final int MAX_SHOWS = 3;
    private List<BaseMedia> mediaList;
    private LayoutInflater inflater;
    private Context context;
    private boolean showAddButton;

    public EditImagesAdapter(Context context, List<BaseMedia> mediaList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The adapter keeps its own copy, so later changes to the caller's list are not seen until
        // setMediaList is called.
        this.mediaList = mediaList != null ? new ArrayList<BaseMedia>(mediaList)
                : new ArrayList<BaseMedia>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(BaseViewHolder holders, final int position) {
        SimpleDraweeView contentImage = (SimpleDraweeView) holders.findView(R.id.image_content);
        ImageView cancelImage = (ImageView) holders.findView(R.id.image_cancel);
        // getItemCount runs before showAddButton is read, so the flag is fresh. With 2 media there
        // are 3 cells and position 2 is the add cell. With 3 media the flag is false and position
        // 2 is a thumbnail.
        if (position == getItemCount() - 1 && showAddButton) {
            ImageLoader.loadResource(context, contentImage, R.drawable.icon_dynamic_comment_add_image);
            cancelImage.setVisibility(View.GONE);
            RxViewUtil.throttleClick(contentImage, new Action1() {
                @Override
                public void call(Object o) {
                    RxBus.getInstance().post(new ImageEvent(1001,
                            position));
                }
            });
        } else {
            // The media path becomes a file URI, which is loaded at a square size taken from the
            // space_dp_76 dimension.
            String uri = ImageLoader.toFileUri(mediaList.get(position).getPath()).toString();
            int wh = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_76);
            ImageLoader.load(contentImage, uri, wh,
                    wh);
            cancelImage.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClick(contentImage, new Action1() {
                @Override
                public void call(Object o) {
                    RxBus.getInstance().post(new ImageEvent(1003,
                            position));
                }
            });
            RxViewUtil.throttleClick(cancelImage, new Action1() {
                @Override
                public void call(Object o) {
                    RxBus.getInstance().post(new ImageEvent(1002,
                            position));
                }
            });
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.wzry_griditem_dynamic_edit_images, parent, false);
        return new BaseViewHolder(root);
    }

    /**
     * While fewer than MAX_SHOWS images are picked, a trailing "add image" cell is shown.
     */
    @Override
    public int getItemCount() {
        // The flag is reset on every call and set only when there is room for another image. For 1
        // media this returns 2, and for 5 media it returns 3, so media past the third are never
        // bound.
        showAddButton = false;
        if (getMediaCount() < MAX_SHOWS) {
            showAddButton = true;
            return getMediaCount() + 1;
        } else {
            return MAX_SHOWS;
        }
    }

    public int getMediaCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    public void setMediaList(List<BaseMedia> medias) {
        // Refills the owned copy in place. A null argument leaves the adapter with only the add
        // cell.
        mediaList.clear();
        if (medias != null) {
            mediaList.addAll(medias);
        }
        notifyDataSetChanged();
    }
}
