/*
 * Popup listing one group's heroes in a three-column grid with overscroll disabled. Hero taps go
 * straight to the listener given to setOnHeroClickListener, and the popup does not close itself.
 * showWithSelection highlights the given index before showing; a plain show() always highlights
 * index 0.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.strategy;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.menu.popup.BasePopup;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroInfoEntity;

import java.util.List;

public class StrategyHeroPopup extends BasePopup {

  private RecyclerView recyclerView;
  private StrategyHeroAdapter adapter;

  public StrategyHeroPopup(ViewGroup anchorView) {
    super(anchorView);
    // Runs after BasePopup has inflated contentView, so the grid can be looked up in it.
    initViews();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.wzry_menu_strategy_hero;
  }

  protected void initViews() {
    recyclerView = (RecyclerView) contentView.findViewById(R.id.grid_menu_strategy_layout);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    adapter = new StrategyHeroAdapter(context, null);
    recyclerView.setAdapter(adapter);
  }

  public void dismissPopup() {
    dismiss();
  }

  public void setData(List<SimpleHeroInfoEntity> mData) {
    // Null is ignored, so the previous hero list stays.
    if (mData != null) {
      adapter.replaceData(mData);
    }
  }

  public void setOnHeroClickListener(OnItemClickListener<SimpleHeroInfoEntity> heroClickListener) {
    adapter.setOnItemClickListener(heroClickListener);
  }

  public void showWithSelection(int position) {
    // The selection is set before showing, so the grid is rebound with the highlight before it
    // appears.
    adapter.setSelectedPosition(position);
    super.show();
  }

  /**
   * Overriding show means every plain show(), including calls made through BasePopup, resets the
   * highlight to index 0.
   */
  @Override
  public void show() {
    showWithSelection(0);
  }
}
