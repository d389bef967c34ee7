/*
 * Supplies the grid cells for the sign-in carousel card. Each entry's picture is loaded into a
 * drawee view, and a title is set only when the list holds more than one entry.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.sign.CarouselEntity;

import java.util.List;

/**
 * 走马灯适配器
 */
public class CarouselAdapter extends BaseListAdapter<CarouselEntity> {

    public CarouselAdapter(Context context, List<CarouselEntity> carousel) {
        super(context);
        // Keeps a reference to the caller's list as the items, so getLayoutId and bindView both
        // test the size of that same list.
        items = carousel;
    }

    @Override
    public int getLayoutId() {
        // The layout depends on the list size. One entry uses the single-card layout, and any
        // other size uses the multi-card layout. bindView repeats this size test so that it only
        // looks up the title view when the multi-card layout is in use.
        return items.size() == 1 ? R.layout.wzry_listitem_single_card : R.layout.wzry_listitem_more_card_layout;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent, BaseListAdapter<CarouselEntity>.ViewHolder mHolder) {

        SimpleDraweeView mDraweeView = (SimpleDraweeView) mHolder.findView(R.id.simple_drawee_view);

        CarouselEntity carouselEntity = items.get(position);
        ImageLoader.load(mDraweeView, carouselEntity.pic);
        // The single-card layout gets only the picture, and every other size also gets the entry's
        // title.
        if (items.size() != 1) {
            TextView textView = (TextView) mHolder.findView(R.id.more_card_text_title);
            textView.setText(carouselEntity.title);
        }
        return view;
    }
}
