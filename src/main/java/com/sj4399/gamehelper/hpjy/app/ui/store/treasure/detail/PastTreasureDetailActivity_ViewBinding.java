/*
 * Butter Knife binding for the revealed-drawing screen, layered on the parent binding. The
 * constructor first lets the parent bind the shared views, then looks up the four winner views
 * under the same root. unbind clears this class's four fields and then calls the parent's unbind,
 * so each level clears only the fields it set.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;

public class PastTreasureDetailActivity_ViewBinding extends TreasureDetailActivity_ViewBinding {
    private PastTreasureDetailActivity target;

    public PastTreasureDetailActivity_ViewBinding(PastTreasureDetailActivity target) {
        // The window's decor view is used as the lookup root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    public PastTreasureDetailActivity_ViewBinding(PastTreasureDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_treasure_detail_winner_icon, "field 'mIconView'", SimpleDraweeView.class);
        target.mUserTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_name, "field 'mUserTextView'", TextView.class);
        target.mTreasureNumTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_number, "field 'mTreasureNumTextView'", TextView.class);
        target.mLuckyCodeTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_code, "field 'mLuckyCodeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PastTreasureDetailActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconView = null;
        target.mUserTextView = null;
        target.mTreasureNumTextView = null;
        target.mLuckyCodeTextView = null;

        // The parent binding is released last, after this level's own fields are cleared.
        super.unbind();
    }
}
