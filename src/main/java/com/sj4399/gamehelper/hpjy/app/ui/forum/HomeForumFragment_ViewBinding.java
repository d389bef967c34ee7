/*
 * Binds and releases the fragment's title bar on top of the parent web fragment binding. The
 * constructor lets the parent bind its views first, and unbind clears this field before handing
 * off to the parent.
 */
package com.sj4399.gamehelper.hpjy.app.ui.forum;

import android.view.View;

import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.web.NormalWebFragment_ViewBinding;

public class HomeForumFragment_ViewBinding extends NormalWebFragment_ViewBinding {
  private HomeForumFragment target;

  public HomeForumFragment_ViewBinding(HomeForumFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HomeForumFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    super.unbind();
  }
}
