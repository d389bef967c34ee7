/*
 * Finds the sign button by its id in the activity's view tree, stores it in the activity's
 * signButton field, and clears that field on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // When no source view is given, the search runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    target.signButton = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'signButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // target is nulled after the first unbind, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signButton = null;
  }
}
