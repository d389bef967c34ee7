/*
 * Turns each tab added through PageAdapter into a skin grid page, fetching that tab's hero list by
 * title and handing both to SkinGridView.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list.adapter;

import android.content.Context;
import android.view.View;

import com.sj4399.gamehelper.hpjy.app.ui.skin.list.SkinGridView;
import com.sj4399.gamehelper.hpjy.app.uicomm.PageAdapter;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinHeroEntity;

import java.util.List;

public class SkinPagerAdapter extends PageAdapter<List<SkinHeroEntity>> {
    public SkinPagerAdapter(Context context) {
        super(context);
    }
    @Override
    protected View createPageView(int position) {
        String title = titles.get(position);
        // The title both finds this page's list and, inside SkinGridView, chooses the gun or hero
        // grid.
        SkinGridView skinGridView = new SkinGridView(context, items.get(title), title);
        return skinGridView.getView();
    }
}
