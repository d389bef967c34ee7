/*
 * Binds ModifySexActivity's two checkmark images and the two rows that hold them, and clears all
 * four fields on unbind. The lookups are required, so a missing id or a view of the wrong type
 * throws while binding. unbind can run only once; a second call throws IllegalStateException,
 * because the target reference is cleared on the first call.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ModifySexActivity_ViewBinding implements Unbinder {
  private ModifySexActivity target;

  public ModifySexActivity_ViewBinding(ModifySexActivity target) {
    // With no root view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifySexActivity_ViewBinding(ModifySexActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the view is missing.
    target.modifySexManImage = Utils.findRequiredViewAsType(source, R.id.image_modify_sex_man, "field 'modifySexManImage'", ImageView.class);
    target.modifySexManRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_modify_sex_man, "field 'modifySexManRlayout'", RelativeLayout.class);
    target.modifySexWomanImage = Utils.findRequiredViewAsType(source, R.id.image_modify_sex_woman, "field 'modifySexWomanImage'", ImageView.class);
    target.modifySexWomanRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_modify_sex_woman, "field 'modifySexWomanRlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModifySexActivity target = this.target;
    // This guard makes a second unbind fail instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifySexManImage = null;
    target.modifySexManRlayout = null;
    target.modifySexWomanImage = null;
    target.modifySexWomanRlayout = null;
  }
}
