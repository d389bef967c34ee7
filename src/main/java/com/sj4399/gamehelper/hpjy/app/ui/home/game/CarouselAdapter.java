package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.CarouselEntity;

import java.util.List;

public class CarouselAdapter extends BaseRecyclerAdapter {

    /**
     * Counts the non-video items before the item being bound.
     */
    private int imageIndex = 0;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindCarouselItem((BaseViewHolder) holder, (CarouselEntity) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CarouselAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * Non-video items (empty type or anything but "2") get their index among the non-video items as
     * a string. For example, picture, video, picture get "0", none, "1", however often they are
     * bound. Only video items show icon_video.
     */
    protected void bindCarouselItem(BaseViewHolder holder, CarouselEntity item, int position) {
        ImageView img = (ImageView) holder.findView(R.id.icon_video);
        holder.setImageUrl(R.id.sdv_honorgame_carousel_item, item.pic);
        if (TextUtils.isEmpty(item.type) || !item.type.equals("2")) {
            imageIndex = 0;
            for (int i = 0; i < position; i++) {
                CarouselEntity before = (CarouselEntity) getItem(i);
                if (TextUtils.isEmpty(before.type) || !before.type.equals("2")) {
                    imageIndex++;
                }
            }
            item.index = String.valueOf(imageIndex);
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_carousel_image, parent, false));
    }
}
