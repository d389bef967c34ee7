/*
 * Binds ClipImageActivity's crop layout and choose button from the given view, and clears them
 * again on unbind. Each lookup is required, so a missing id or a wrong view type throws at bind
 * time.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.clipimg.ClipViewLayout;
import com.sj4399.gamehelper.hpjy.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Without an explicit root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is absent.
    target.clipViewLayout = Utils.findRequiredViewAsType(source, R.id.cvl_clipimage_layout, "field 'clipViewLayout'", ClipViewLayout.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", TextView.class);
  }

  @Override
  public void unbind() {
    ClipImageActivity target = this.target;
    // unbind works once: the first call clears target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipViewLayout = null;
    target.btnChoose = null;
  }
}
