/*
 * Looks up the fragment's batch button and root layout in the inflated view. It fails with a
 * message naming the field if either id is missing or has the wrong type. unbind sets both fields
 * to null and throws if it is called a second time.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.recommend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class RecommendFriendsFragment_ViewBinding implements Unbinder {
  private RecommendFriendsFragment target;

  public RecommendFriendsFragment_ViewBinding(RecommendFriendsFragment target, View source) {
    this.target = target;

    target.batchButton = Utils.findRequiredViewAsType(source, R.id.batch_button, "field 'batchButton'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFriendsFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchButton = null;
    target.relativeLayout = null;
  }
}
