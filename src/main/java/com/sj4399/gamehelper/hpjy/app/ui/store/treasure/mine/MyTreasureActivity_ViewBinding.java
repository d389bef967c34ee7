/*
 * Finds the two TextViews by id, in the activity's decor view or in a given root, and assigns them
 * to the activity's fields. unbind clears both fields and the stored target, and a second call to
 * unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class MyTreasureActivity_ViewBinding implements Unbinder {
  private MyTreasureActivity target;

  public MyTreasureActivity_ViewBinding(MyTreasureActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyTreasureActivity_ViewBinding(MyTreasureActivity target, View source) {
    this.target = target;

    target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'ruleTextView'", TextView.class);
    target.rightMenuView = Utils.findRequiredViewAsType(source, R.id.text_titlebar_right_address, "field 'rightMenuView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTreasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleTextView = null;
    target.rightMenuView = null;
  }
}
