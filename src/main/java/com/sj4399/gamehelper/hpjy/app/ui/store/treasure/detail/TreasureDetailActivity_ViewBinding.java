/*
 * Binds the views of a treasure detail screen to fields of TreasureDetailActivity, and clears
 * those fields again on unbind. The one-argument constructor searches from the activity window's
 * decor view, and the two-argument constructor searches from any given root. Each lookup uses
 * Butter Knife's required-view helpers, which throw when the id is absent or the view is not of
 * the requested type. So the layout must contain every id listed here, or binding fails at
 * construction. A binding can be unbound once, and a second unbind throws.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;

public class TreasureDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private TreasureDetailActivity target;

    public TreasureDetailActivity_ViewBinding(TreasureDetailActivity target) {
        // The decor view is the top of the window's hierarchy, so every id under the activity's
        // content can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public TreasureDetailActivity_ViewBinding(TreasureDetailActivity target, View source) {
        this.target = target;

        target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_treasure_detail_icon, "field 'mIconView'", SimpleDraweeView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_name, "field 'mTitleTextView'", TextView.class);
        target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_status, "field 'mStatusTextView'", TextView.class);
        target.mQuantityProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_treasure_detail_quantity, "field 'mQuantityProgressBar'", ProgressBar.class);
        target.mTotalQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_total_number, "field 'mTotalQuantityTextView'", TextView.class);
        target.mRemainderQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_remainder_number, "field 'mRemainderQuantityTextView'", TextView.class);
        target.mNotJoinTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_not_join, "field 'mNotJoinTextView'", TextView.class);
        target.mCodeStatusTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_number_status, "field 'mCodeStatusTextView'", TextView.class);
        target.mMyTreasureGrid = Utils.findRequiredViewAsType(source, R.id.grid_treasure_detail_numbers, "field 'mMyTreasureGrid'", GridLayout.class);
        target.mTreasureImmediateButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_detail_goods_convert, "field 'mTreasureImmediateButton'", Button.class);
        // The divider and the bottom view are bound as plain View with no cast, so any view type
        // with these ids is accepted.
        target.mWinnerDividerView = Utils.findRequiredView(source, R.id.divider_treasure_detail_winner, "field 'mWinnerDividerView'");
        target.mWinnerLayout = Utils.findRequiredViewAsType(source, R.id.llayout_treasure_detail_winner, "field 'mWinnerLayout'", LinearLayout.class);
        target.mBottomTreasureView = Utils.findRequiredView(source, R.id.view_treasure_detail_bottom, "field 'mBottomTreasureView'");
    }

    @Override
    public void unbind() {
        // The field is copied to a local and set to null before the views are released, so a
        // repeated call sees null and throws at the check below.
        TreasureDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to the views once the binding is
        // released.
        target.mIconView = null;
        target.mTitleTextView = null;
        target.mStatusTextView = null;
        target.mQuantityProgressBar = null;
        target.mTotalQuantityTextView = null;
        target.mRemainderQuantityTextView = null;
        target.mNotJoinTextView = null;
        target.mCodeStatusTextView = null;
        target.mMyTreasureGrid = null;
        target.mTreasureImmediateButton = null;
        target.mWinnerDividerView = null;
        target.mWinnerLayout = null;
        target.mBottomTreasureView = null;
    }
}
