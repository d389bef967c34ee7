/*
 * Binds the root LinearLayout of CoinTreasureActivity, searching from the window's decor view or a
 * given root, and clears it on unbind. Binding throws if the id is absent or the view is not a
 * LinearLayout, and a second unbind throws.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class CoinTreasureActivity_ViewBinding implements Unbinder {
  private CoinTreasureActivity target;

  public CoinTreasureActivity_ViewBinding(CoinTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoinTreasureActivity_ViewBinding(CoinTreasureActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.llayout_coin_treasure_root, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinTreasureActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
