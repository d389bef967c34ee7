/*
 * Adapter that shows hero names and highlights one position. setSelectedPosition stores the index
 * and rebinds every item through notifyDataSetChanged, so the old highlight clears and the new one
 * appears together.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.strategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroInfoEntity;

import java.util.List;

public class StrategyHeroAdapter extends BaseRecyclerAdapter<SimpleHeroInfoEntity, BaseViewHolder> {

  /**
   * Starts at 0, so the first hero is highlighted until changed; an index outside the list simply
   * highlights nothing.
   */
  private int selectedPosition = 0;

  public StrategyHeroAdapter(Context context, List<SimpleHeroInfoEntity> dataSource) {
    super(context, dataSource);
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

  @Override
  protected void bindItem(BaseViewHolder holder, SimpleHeroInfoEntity data, int position) {
    // Both selected states are set on every bind because recycled holders keep their previous
    // state.
    TextView tvName = holder.setText(R.id.text_item_strategy_hero_name, data.heroName);
    if (selectedPosition == position) {
      tvName.setSelected(true);
    } else {
      tvName.setSelected(false);
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating against the parent without attaching keeps the item root's layout params.
    View itemView = inflater.inflate(R.layout.wzry_menu_strategy_hero_item, parent, false);
    return new BaseViewHolder(itemView);
  }
}
