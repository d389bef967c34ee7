/*
 * Binds the fragment's tab RecyclerView field from the inflated view by id, and fails if that view
 * is missing or is not a RecyclerView; unbind nulls the field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class HomeStrategyFragment_ViewBinding implements Unbinder {
  private HomeStrategyFragment target;

  public HomeStrategyFragment_ViewBinding(HomeStrategyFragment target, View source) {
    this.target = target;

    target.mHeroJobsRecycler = Utils.findRequiredViewAsType(source, R.id.recyler_strategy_tabs, "field 'mHeroJobsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeStrategyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroJobsRecycler = null;
  }
}
