/*
 * Wires the two buttons of PermissionFailTipsDialogFragment to its onViewClicked method through
 * debouncing click listeners. Each view is kept in a field so that unbind can detach its listener.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PermissionFailTipsDialogFragment_ViewBinding implements Unbinder {
  private PermissionFailTipsDialogFragment target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View agreedBtn;

  private View noBtn;

  public PermissionFailTipsDialogFragment_ViewBinding(final PermissionFailTipsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.permission_fail_dialog_agreed_btn, "method 'onViewClicked'");
    agreedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_fail_dialog_no_btn, "method 'onViewClicked'");
    noBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionFailTipsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer keep
    // a path back to the fragment.
    agreedBtn.setOnClickListener(null);
    agreedBtn = null;
    noBtn.setOnClickListener(null);
    noBtn = null;
  }
}
