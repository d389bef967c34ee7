/*
 * Binds and releases the fragment's two Butter Knife view fields. The constructor looks up each
 * required view by id in the source view and stores it on the fragment, and unbind clears both.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    this.target = target;

    target.mCreateTipsImg = Utils.findRequiredViewAsType(source, R.id.topic_list_create_tips_img, "field 'mCreateTipsImg'", ImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_list_hot_tips, "field 'mTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateTipsImg = null;
    target.mTipsTv = null;
  }
}
