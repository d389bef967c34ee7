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
     * Counts non-video items in bind order and is never reset.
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
     * Non-video items (empty type or anything but "2") get the next index as a string. For
     * example, picture, video, picture bound once in order get "0", none, "1". Only video items
     * show icon_video.
     */
    protected void bindCarouselItem(BaseViewHolder holder, CarouselEntity item, int position) {
        ImageView img = (ImageView) holder.findView(R.id.icon_video);
        holder.setImageUrl(R.id.sdv_honorgame_carousel_item, item.pic);
        if (TextUtils.isEmpty(item.type) || !item.type.equals("2")) {
            item.index = String.valueOf(imageIndex);
            imageIndex++;
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_carousel_image, parent, false));
    }
}
