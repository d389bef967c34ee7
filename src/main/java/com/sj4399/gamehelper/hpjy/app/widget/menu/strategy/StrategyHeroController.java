/*
 * Drives a horizontal strip of hero job tabs together with a popup grid of the heroes in the open
 * tab. A tab tap records the tab's job name for tracking and then, through onGroupClicked, resets
 * a tab with no heroes, toggles the popup for the current tab, or switches to a new tab and
 * reopens the popup with its heroes; it then reports the tab id with the kept hero id or "-1". A
 * hero pick writes a label onto the open tab, remembers the hero, reports it, and re-runs
 * onGroupClicked for the same tab, which closes the popup. selectedPosition, selectedGroup,
 * selectedHeroIndex and selectedHero are shared by both paths.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.strategy;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter.HeroJobTabAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.CenterLinerLayoutManager;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroJobEntity;

import java.util.ArrayList;
import java.util.List;

public class StrategyHeroController {

  private Context context;
  private RecyclerView recyclerView;
  private OnHeroSelectListener heroSelectListener;

  private StrategyHeroPopup popup;
  private HeroJobTabAdapter strategyAdapter;
  /**
   * Last tapped tab's job name, used as the prefix of tracking labels.
   */
  public String heroName = null;

  /**
   * -1 means no tab with heroes has been opened yet.
   */
  private int selectedPosition = -1;
  private SimpleHeroJobEntity selectedGroup = null;
  private int selectedHeroIndex = 0;
  private SimpleHeroInfoEntity selectedHero = null;

  private List<SimpleHeroJobEntity> groups = new ArrayList<>();
  private List<SimpleHeroJobEntity> heroes = new ArrayList<>();


  public StrategyHeroController(Context context, RecyclerView recyclerView) {
    this.context = context;
    this.recyclerView = recyclerView;
    initViews();
  }

  public void setOnHeroSelectListener(OnHeroSelectListener heroSelectListener) {
    this.heroSelectListener = heroSelectListener;
  }

  private void initViews() {
    // Anchored to the tab strip, so BasePopup shows it directly below the strip.
    popup = new StrategyHeroPopup(recyclerView);
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Also runs when the popup is closed by an outside touch, so the tab icon is restored on
        // every path.
        onPopupDismissed();
      }
    });

    recyclerView.setHasFixedSize(true);
    CenterLinerLayoutManager mLayoutManager = new CenterLinerLayoutManager(context,
        LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(mLayoutManager);
    strategyAdapter = new HeroJobTabAdapter(context);
    recyclerView.setAdapter(strategyAdapter);
    strategyAdapter.setOnItemClickListener(new OnItemClickListener<SimpleHeroJobEntity>() {
      @Override
      public void onItemClick(View itemView, SimpleHeroJobEntity data, int position) {
        setHeroName(data.jobName);

        EventTracker.getInstance().trackHomeStrategyHeroSelector(context, getHeroName());
        onGroupClicked(data, position);

        // This runs after onGroupClicked, which clears selectedHero when another tab is picked, so
        // the reported hero id is "-1" unless the same tab was tapped again with a hero still
        // kept.
        notifyHeroSelected(data.id, selectedHero != null ? selectedHero.heroId : "-1", position);
      }

    });
    popup.setOnHeroClickListener(new OnItemClickListener<SimpleHeroInfoEntity>() {
      @Override
      public void onItemClick(View itemView, SimpleHeroInfoEntity data, int position) {
        EventTracker.getInstance().trackHomeStrategyHeroSelector(context, getHeroName() + data.heroName + "");
        // The popup is only shown after a tab with heroes set selectedPosition, so this index
        // refers to the open tab.
        SimpleHeroJobEntity group = groups.get(selectedPosition);
        // A hero id of "-1" puts the tab's own job name back as its label; any other id shows the
        // hero's name.
        group.extraLabel = data.heroId.equals("-1") ? group.jobName : data.heroName;
        strategyAdapter.updateItem(group, selectedPosition);
        selectedHeroIndex = position;
        selectedHero = data;
        // The position reported here is always 0, not the hero's index in the grid.
        notifyHeroSelected(group.id, data.heroId, 0);
        // selectedPosition equals the current position here, so the same-tab branch runs; since
        // the popup is showing, it closes and the tab gets the collapsed icon.
        onGroupClicked(group, selectedPosition);
      }
    });
  }

  private void notifyHeroSelected(String heroJobId, String jobId, int position) {
    if (heroSelectListener != null) {
      heroSelectListener.onHeroSelected(heroJobId, jobId, position);
    }
  }

  private void onGroupClicked(SimpleHeroJobEntity group, int position) {
    // A null heros list would throw here; an empty one sends the tab down the reset branch.
    boolean enablePopup = !group.heros.isEmpty();
    if (!enablePopup) {
      // 重置成默认
      resetSelection();
      // Clears the label left on the previously opened tab, but selectedPosition and selectedGroup
      // are not moved to this tab.
      if (selectedGroup != null) {
        selectedGroup.extraLabel = null;
        strategyAdapter.updateItem(selectedGroup, selectedPosition);
      }
      strategyAdapter.selectTab(position, R.drawable.icon_gonglue_xiala1);
      popup.dismissPopup();
    } else if (selectedPosition == position && enablePopup) {
      // Same tab tapped again: the popup toggles, and on reopening the hero picked earlier is
      // highlighted through selectedHeroIndex.
      strategyAdapter.selectTab(position, R.drawable.icon_gonglue_xiala3);
      if (popup.isShowing()) {
        popup.dismissPopup();
      } else {
        strategyAdapter.selectTab(position, R.drawable.icon_gonglue_xiala2);
        popup.showWithSelection(selectedHeroIndex);
      }
    } else if (selectedPosition != position && enablePopup) {
      // 对不同的英雄，重置选择，并关闭之前的英雄列表popup，更新当前位置以及item
      resetSelection();
      if (selectedGroup != null) {
        selectedGroup.extraLabel = null;
        strategyAdapter.updateItem(selectedGroup, selectedPosition);
      }
      selectedPosition = position;
      selectedGroup = group;
      strategyAdapter.selectTab(position, R.drawable.icon_gonglue_xiala2);
      popup.dismissPopup();
      popup.setData(group.heros);
      popup.show();
    } else {
      resetSelection();
      popup.dismissPopup();
      strategyAdapter.selectTab(position, R.drawable.icon_gonglue_xiala1);
    }
  }

  private void resetSelection() {
    // Index 0 and a null hero mean no hero pick is kept, so the next report sends "-1".
    selectedHeroIndex = 0;
    selectedHero = null;
  }

  public void onPopupDismissed() {
    // Shows the collapsed arrow on the open tab only when it has heroes to expand.
    if (selectedGroup != null && !selectedGroup.heros.isEmpty()) {
      strategyAdapter.selectTab(selectedPosition, R.drawable.icon_gonglue_xiala3);
    }
    if (popup != null) {
      popup.dismissPopup();
    }
  }

    public void setData(List<SimpleHeroJobEntity> mData) {
        // Null or empty input is ignored, so the tabs shown before stay in place.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // groups is a separate list holding the same entries, and the hero path looks up tabs in
        // it by index.
        groups.clear();
        groups.addAll(mData);
        strategyAdapter.replaceData(mData);

        heroes.clear();
        // When the first tab has heroes, its name becomes the tracking prefix and it shows the
        // collapsed arrow, while selectedPosition stays -1 until a tap.
        if (mData.get(0) != null && mData.get(0).heros != null && mData.get(0).heros.size() > 0) {
            setHeroName(mData.get(0).jobName);
            strategyAdapter.selectTab(0, R.drawable.icon_gonglue_xiala3);
        }

    }

    public String getHeroName() {
        return heroName;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }
}
