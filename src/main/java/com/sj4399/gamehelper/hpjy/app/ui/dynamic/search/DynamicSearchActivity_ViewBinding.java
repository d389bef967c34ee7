/*
 * Connects the activity's seven @BindView fields to views found under a root view and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root passed in. Each lookup throws with a message naming the field when the id is
 * missing or the view has another type. unbind nulls every field and can run only once.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class DynamicSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the already-unbound marker.
   */
  private DynamicSearchActivity target;

  public DynamicSearchActivity_ViewBinding(DynamicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSearchActivity_ViewBinding(DynamicSearchActivity target, View source) {
    this.target = target;

    target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
    target.editSearchInput = Utils.findRequiredViewAsType(source, R.id.edit_search_input, "field 'editSearchInput'", EditText.class);
    target.imageSearchDelete = Utils.findRequiredViewAsType(source, R.id.image_search_delete, "field 'imageSearchDelete'", ImageView.class);
    target.imageSearchSearching = Utils.findRequiredViewAsType(source, R.id.image_search_searching, "field 'imageSearchSearching'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.flayout_content, "field 'frameLayout'", FrameLayout.class);
    target.llayoutRoot = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayoutRoot'", LinearLayout.class);
    target.historyContent = Utils.findRequiredViewAsType(source, R.id.history_flayout_content, "field 'historyContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DynamicSearchActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSearchBack = null;
    target.editSearchInput = null;
    target.imageSearchDelete = null;
    target.imageSearchSearching = null;
    target.frameLayout = null;
    target.llayoutRoot = null;
    target.historyContent = null;
  }
}
