/*
 * Links each annotated view field of HomeMineFragment to its view in a layout and clears those
 * links again. The constructor looks up every view by id and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws if an id is missing or the view has another type.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;

public class HomeMineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; set to null by unbind, which uses that null to detect
     * a second call.
     */
    private HomeMineFragment target;

    /**
     * Assigns the fields in the order the ButterKnife lookups appear here; if one lookup fails,
     * the fields before it stay set and the rest stay unset.
     */
    public HomeMineFragment_ViewBinding(HomeMineFragment target, View source) {
        this.target = target;

        target.mUserContainerLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_mine_user_container, "field 'mUserContainerLayout'", RelativeLayout.class);
        target.mUserIconImage = Utils.findRequiredViewAsType(source, R.id.sdv_mine_user_icon, "field 'mUserIconImage'", SimpleDraweeView.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_user_name, "field 'mUserNameTextView'", TextView.class);
        target.mUserCoinTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_user_coin, "field 'mUserCoinTextView'", TextView.class);
        target.mUserArrowImage = Utils.findRequiredViewAsType(source, R.id.image_mine_user_arrow, "field 'mUserArrowImage'", ImageView.class);
        target.mTopSettingTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_top_settings, "field 'mTopSettingTextView'", TextView.class);
        target.favoriteItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_mine_favorite, "field 'favoriteItemView'", MyMenuItemView.class);
        target.myPrizeItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_mine_myprize, "field 'myPrizeItemView'", MyMenuItemView.class);
        target.shareAppItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_mine_share_app, "field 'shareAppItemView'", MyMenuItemView.class);
        target.navCoinTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_nav_coin, "field 'navCoinTextView'", DrawableCenterTextView.class);
        target.imageTaskRemind = Utils.findRequiredViewAsType(source, R.id.image_task_remind, "field 'imageTaskRemind'", ImageView.class);
        target.mExchangeCenterView = Utils.findRequiredViewAsType(source, R.id.text_mine_nav_exchange, "field 'mExchangeCenterView'", DrawableCenterTextView.class);
        target.mCoinTreasureView = Utils.findRequiredViewAsType(source, R.id.text_mine_nav_treasure, "field 'mCoinTreasureView'", DrawableCenterTextView.class);
        target.mActivityCenterView = Utils.findRequiredViewAsType(source, R.id.text_mine_nav_activity_center, "field 'mActivityCenterView'", DrawableCenterTextView.class);
        target.mUserFollowTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_user_follow, "field 'mUserFollowTextView'", TextView.class);
        target.mUserFanTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_user_fan, "field 'mUserFanTextView'", TextView.class);
        target.mUserIncomeAndExpenseTextView = Utils.findRequiredViewAsType(source, R.id.text_mine_user_income_and_expenses, "field 'mUserIncomeAndExpenseTextView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        HomeMineFragment target = this.target;
        // A second unbind on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this binding keeps no reference
        // to the fragment.
        this.target = null;

        target.mUserContainerLayout = null;
        target.mUserIconImage = null;
        target.mUserNameTextView = null;
        target.mUserCoinTextView = null;
        target.mUserArrowImage = null;
        target.mTopSettingTextView = null;
        target.favoriteItemView = null;
        target.myPrizeItemView = null;
        target.shareAppItemView = null;
        target.navCoinTextView = null;
        target.imageTaskRemind = null;
        target.mExchangeCenterView = null;
        target.mCoinTreasureView = null;
        target.mActivityCenterView = null;
        target.mUserFollowTextView = null;
        target.mUserFanTextView = null;
        target.mUserIncomeAndExpenseTextView = null;
        target.scrollView = null;
    }
}
