/*
 * Binds the views of a SkinDetailActivity's layout to the activity's fields, and clears those
 * fields again. The one-argument constructor searches the activity's whole window. The
 * two-argument constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind nulls every field and can only be called once per binding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.indicator.CirclePageIndicator;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.HeroAbilityView;

public class SkinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private SkinDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SkinDetailActivity_ViewBinding(SkinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Butter Knife throws if the id is absent or the view has a different
   * type, and the quoted field description appears in that error.
   */
  public SkinDetailActivity_ViewBinding(SkinDetailActivity target, View source) {
    this.target = target;

    target.mSkinImageViewPager =
        Utils.findRequiredViewAsType(source, R.id.fvp_hero_skin_detail_content,
            "field 'mSkinImageViewPager'", FixedViewPager.class);
    target.mAttributeTextView =
        Utils.findRequiredViewAsType(source, R.id.text_hero_skin_detail_attr,
            "field 'mAttributeTextView'", TextView.class);
    target.circlePageIndicator =
        Utils.findRequiredViewAsType(source, R.id.indicator_hero_skin_detail_circle,
            "field 'circlePageIndicator'", CirclePageIndicator.class);
    // The rule view is bound as a TextView, so the layout may hold any TextView subclass for this
    // id.
    target.mRuleButton = Utils.findRequiredViewAsType(source, R.id.btn_hero_skin_detail_activity_rule,
        "field 'mRuleButton'", TextView.class);
    target.mExchangeRecord =
        Utils.findRequiredViewAsType(source, R.id.btn_hero_skin_detail_exchange_record,
            "field 'mExchangeRecord'", TextView.class);
    target.mLotteryButton = Utils.findRequiredViewAsType(source,
        R.id.btn_hero_skin_detail_skin_lottery, "field 'mLotteryButton'", Button.class);
    target.llayoutHeroSkinDetail =
        Utils.findRequiredViewAsType(source, R.id.llayout_hero_skin_detail,
            "field 'llayoutHeroSkinDetail'", LinearLayout.class);
    target.textSkinCoinExchange =
        Utils.findRequiredViewAsType(source, R.id.text_skin_coin_exchange,
            "field 'textSkinCoinExchange'", TextView.class);
    target.textSkinDebrisExchange =
        Utils.findRequiredViewAsType(source, R.id.text_skin_debris_exchange,
            "field 'textSkinDebrisExchange'", TextView.class);
    target.mHeroSkinDebrisView =
        Utils.findRequiredViewAsType(source, R.id.hav_hero_skin_debris, "field 'mHeroSkinDebrisView'",
            HeroAbilityView.class);
    target.mHeroSkinCoinView =
        Utils.findRequiredViewAsType(source, R.id.hav_hero_skin_coin, "field 'mHeroSkinCoinView'",
            HeroAbilityView.class);
    target.textCoinDetailContent =
        Utils.findRequiredViewAsType(source, R.id.text_coin_detail_content,
            "field 'textCoinDetailContent'", TextView.class);
    target.textDebrisDetailContent =
        Utils.findRequiredViewAsType(source, R.id.text_skin_debris_detail_content,
            "field 'textDebrisDetailContent'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds them after its views are gone.
   */
  @Override
  public void unbind() {
    SkinDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call is caught by the check
    // above.
    this.target = null;

    target.mSkinImageViewPager = null;
    target.mAttributeTextView = null;
    target.circlePageIndicator = null;
    target.mRuleButton = null;
    target.mExchangeRecord = null;
    target.mLotteryButton = null;
    target.llayoutHeroSkinDetail = null;
    target.textSkinCoinExchange = null;
    target.textSkinDebrisExchange = null;
    target.mHeroSkinDebrisView = null;
    target.mHeroSkinCoinView = null;
    target.textCoinDetailContent = null;
    target.textDebrisDetailContent = null;
  }
}
