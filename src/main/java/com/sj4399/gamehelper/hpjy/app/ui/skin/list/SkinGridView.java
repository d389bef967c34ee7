/*
 * Builds one white page of skin tiles: it inflates a shared recycler layout, sizes a grid from the
 * screen width and picks the adapter from the page title. SkinPagerAdapter creates one per tab and
 * takes only the root view from getView(), so the sizing decided here is fixed for the page's
 * lifetime.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.search.GridSpacingItemDecoration;
import com.sj4399.gamehelper.hpjy.app.ui.skin.list.adapter.GunSkinAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.skin.list.adapter.HeroSkinAdapter;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinHeroEntity;

import java.util.List;

public class SkinGridView {
    private RecyclerView mRecyclerView;
    private View mRootView;
    private BaseRecyclerAdapter mAdapter;

    public SkinGridView(Context context, List<SkinHeroEntity> list, String title) {

        mRootView = LayoutInflater.from(context).inflate(R.layout.sf_layout_include_recycler, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyler_comm_list_view);
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        int screenWidth = DensityUtils.getScreenWidth(context);
        int scpace = DensityUtils.dpToPx(context, 12.0F);
        int padding = DensityUtils.dpToPx(context, 12.0F);
        int imageSize = DensityUtils.dpToPx(context, 106.0F);
        int spanCount = 3;

        // Width left for the columns after the left and right padding; for example, a 1080 px
        // screen at 3x density gives 1080 - 2 * 36 = 1008 px.
        int resultWidth =screenWidth-padding*2;
        int sectionWidth = 0;
        // A title containing 枪 gives two columns of 163 dp images with GunSkinAdapter; any other
        // title keeps three columns of 106 dp images with HeroSkinAdapter.
        if (title.contains("枪")){
            imageSize = DensityUtils.dpToPx(context, 163.0F);
            spanCount = 2;
            sectionWidth = resultWidth /spanCount;
            mAdapter = new GunSkinAdapter(context, list);
        }else {
            sectionWidth =  resultWidth/spanCount;
            mAdapter = new HeroSkinAdapter(context, list);
        }
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPadding(padding, scpace, padding, 0);
        // The second argument is the width each column has beyond its image: with 1008 px and
        // three columns it is 336 - 318 = 18 px, and with two columns it is 504 - 489 = 15 px.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(scpace, sectionWidth - imageSize, spanCount));
        mRecyclerView.setAdapter(mAdapter);

    }

    public View getView() {
        return mRootView;
    }
}
