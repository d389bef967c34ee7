/*
 * Sets the fragment's relativeLayout field from the given source view using the rlayout_root id,
 * and clears it on unbind. Unlike the activity binding, the caller must always pass in the source
 * view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaskListFragment target = this.target;
    // target is nulled after the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
  }
}
