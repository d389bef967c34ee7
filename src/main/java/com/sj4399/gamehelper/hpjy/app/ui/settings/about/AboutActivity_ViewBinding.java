/*
 * Binds AboutActivity's two text views: the constructors find each view by id in the given root,
 * or in the window's decor view by default, and assign it to the activity's fields. unbind clears
 * those fields again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.aboutMineQqTv = Utils.findRequiredViewAsType(source, R.id.about_mine_qq_tv, "field 'aboutMineQqTv'", TextView.class);
    target.aboutMinePrivacyTv = Utils.findRequiredViewAsType(source, R.id.about_mine_privacy_tv, "field 'aboutMinePrivacyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutMineQqTv = null;
    target.aboutMinePrivacyTv = null;
  }
}
