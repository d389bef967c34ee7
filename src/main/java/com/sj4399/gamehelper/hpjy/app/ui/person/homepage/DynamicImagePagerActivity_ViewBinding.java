/*
 * Butter Knife binding for DynamicImagePagerActivity. It finds the image pager and the indicator
 * radio group by id under a root view (by default the window's decor view) and assigns them to the
 * activity's fields. unbind clears both fields and forgets the activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.PhotoViewPager;

public class DynamicImagePagerActivity_ViewBinding implements Unbinder {
  private DynamicImagePagerActivity target;

  public DynamicImagePagerActivity_ViewBinding(DynamicImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicImagePagerActivity_ViewBinding(DynamicImagePagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.viewpager_moment_image_pager, "field 'mVpImage'", PhotoViewPager.class);
    target.mRgIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.rg_moment_image_pager, "field 'mRgIndicatorLayout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DynamicImagePagerActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImage = null;
    target.mRgIndicatorLayout = null;
  }
}
