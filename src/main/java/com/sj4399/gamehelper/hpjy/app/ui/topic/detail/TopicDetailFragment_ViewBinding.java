/*
 * Finds the floating action button by id in the source view and assigns it to the fragment,
 * failing if it is missing or of another type. unbind clears the field and detaches the target.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sj4399.gamehelper.hpjy.R;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  private TopicDetailFragment target;

  public TopicDetailFragment_ViewBinding(TopicDetailFragment target, View source) {
    this.target = target;

    target.fabMvpPublicTopic = Utils.findRequiredViewAsType(source, R.id.fab_mvp_public_topic, "field 'fabMvpPublicTopic'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabMvpPublicTopic = null;
  }
}
