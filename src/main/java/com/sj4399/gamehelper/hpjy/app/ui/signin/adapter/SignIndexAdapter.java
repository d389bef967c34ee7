/*
 * Renders the sign-in card row. This delegate claims list items of type SignIndexInfoEntity,
 * inflates the card layout and fills its grid with a CarouselAdapter built from the item's
 * carousel list. Tapping a grid cell opens that entry's url through the router.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.sign.CarouselEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignIndexInfoEntity;

import java.util.List;

/**
 * 签到主页的签到卡片
 */

public class SignIndexAdapter extends BaseAdapterDelegate<SignIndexInfoEntity, DisplayItem, BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public SignIndexAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected boolean matchesItem(DisplayItem data, List<DisplayItem> dataList, int position) {
        return data instanceof SignIndexInfoEntity;
    }

    public BaseViewHolder createIndexViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_single_card_layout, parent, false));
    }

    @Override
    protected void convert(final SignIndexInfoEntity item, BaseViewHolder holder) {
        // The same list feeds both the adapter and the click listener below, so a clicked position
        // indexes the entries the grid displays.
        final List<CarouselEntity> carousel = item.carousel;

        CarouselAdapter carouselAdapter = new CarouselAdapter(context, carousel);

        GridLayout gridLayout = (GridLayout) holder.findView(R.id.gridlayout);
        // With one entry the grid uses a single column. With two or more it uses two columns, each
        // half the screen width, so a 1080 px wide screen gives 540 px columns. An empty list
        // matches neither branch and leaves the grid's column settings as they were.
        if (carousel.size() == 1) {
            gridLayout.setNumColumns(1);
        } else if (carousel.size() >= 2) {
            gridLayout.setNumColumns(2);
            gridLayout.setColumnWidth(DensityUtils.getScreenWidth(context) / 2);
        }
        // A fresh adapter is built on every bind, so the grid always reflects the carousel of the
        // item currently bound to this holder.
        gridLayout.setAdapter(carouselAdapter);
        carouselAdapter.notifyDataSetChanged();

        gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is replaced on each bind and captures this bind's list, so a
                // recycled holder routes to the url of the entry it now shows.
                Routers.open(context, carousel.get(position).url);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createIndexViewHolder(parent);
    }
}
