/*
 * Binds SplashActivity's imageSplashSkin to the required ImageView with that id. The view is
 * looked up in the window's decor view unless a source view is passed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imageSplashSkin = Utils.findRequiredViewAsType(source, R.id.image_splash_skin, "field 'imageSplashSkin'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind clears the target and the field; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSplashSkin = null;
  }
}
