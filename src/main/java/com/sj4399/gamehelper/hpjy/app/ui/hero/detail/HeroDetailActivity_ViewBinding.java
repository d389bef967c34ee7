/*
 * Binds every view field of HeroDetailActivity to its view in the layout and clears those fields
 * again on unbind. The one-argument constructor searches from the window's decor view; the
 * two-argument one searches from any given root, looks each view up by id and casts it to the
 * field's type. unbind detaches the activity and nulls the same fields, and can only be called
 * once per binding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.HeroAbilityView;

public class HeroDetailActivity_ViewBinding implements Unbinder {
  private HeroDetailActivity target;

  public HeroDetailActivity_ViewBinding(HeroDetailActivity target) {
    // The decor view is the top of the activity's window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HeroDetailActivity_ViewBinding(HeroDetailActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of a different type raises an error naming the
    // field, instead of leaving the field null.
    target.mHeroTopBackgroundView = Utils.findRequiredViewAsType(source, R.id.sdv_herodetail_top_background, "field 'mHeroTopBackgroundView'", SimpleDraweeView.class);
    target.heroNameTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_hero_name, "field 'heroNameTextView'", TextView.class);
    target.heroJobTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_hero_job, "field 'heroJobTextView'", TextView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_price_tips, "field 'tipsTextView'", TextView.class);
    target.goldTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_price, "field 'goldTextView'", TextView.class);
    target.goldOrTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_or, "field 'goldOrTextView'", TextView.class);
    target.diamondTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_money, "field 'diamondTextView'", TextView.class);
    target.surivalView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_survival, "field 'surivalView'", HeroAbilityView.class);
    target.damageView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_damage, "field 'damageView'", HeroAbilityView.class);
    target.skillView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_skill, "field 'skillView'", HeroAbilityView.class);
    target.difficultyView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_difficulty, "field 'difficultyView'", HeroAbilityView.class);
    target.surivalValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_survival_value, "field 'surivalValueTextView'", TextView.class);
    target.damageValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_damage_value, "field 'damageValueTextView'", TextView.class);
    target.skillValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_skill_value, "field 'skillValueTextView'", TextView.class);
    target.difficultyValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_difficulty_value, "field 'difficultyValueTextView'", TextView.class);
    target.mGoToSkinBtn = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_skin_forward, "field 'mGoToSkinBtn'", DrawableCenterTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
  }

  @Override
  public void unbind() {
    HeroDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity let go of its views after unbinding.
    target.mHeroTopBackgroundView = null;
    target.heroNameTextView = null;
    target.heroJobTextView = null;
    target.tipsTextView = null;
    target.goldTextView = null;
    target.goldOrTextView = null;
    target.diamondTextView = null;
    target.surivalView = null;
    target.damageView = null;
    target.skillView = null;
    target.difficultyView = null;
    target.surivalValueTextView = null;
    target.damageValueTextView = null;
    target.skillValueTextView = null;
    target.difficultyValueTextView = null;
    target.mGoToSkinBtn = null;
    target.mTabLayout = null;
    target.mContentViewPager = null;
  }
}
