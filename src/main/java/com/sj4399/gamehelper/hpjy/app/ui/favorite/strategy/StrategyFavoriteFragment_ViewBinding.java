/*
 * Looks up the no-result layout and the go-collect button by id and assigns them into the
 * fragment's fields after the base class has bound its own views. unbind nulls those fields before
 * handing off to the base unbind. Butter Knife's findRequiredViewAsType fails if either id is
 * missing from the layout or has a different view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.BaseEditRecyclerFragment_ViewBinding;

public class StrategyFavoriteFragment_ViewBinding extends BaseEditRecyclerFragment_ViewBinding {
    private StrategyFavoriteFragment target;

    public StrategyFavoriteFragment_ViewBinding(StrategyFavoriteFragment target, View source) {
        super(target, source);
        this.target = target;

        target.llayoutFavoriteNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_favorite_no_result, "field 'llayoutFavoriteNoResult'", LinearLayout.class);
        target.btnGOCollect = Utils.findRequiredViewAsType(source, R.id.btn_go_collect, "field 'btnGOCollect'", Button.class);
    }

    @Override
    public void unbind() {
        StrategyFavoriteFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llayoutFavoriteNoResult = null;
        target.btnGOCollect = null;

        super.unbind();
    }
}
