/*
 * Binds and releases the search fragment's three Butter Knife view fields. The constructor finds
 * each required view by id in the source view and assigns it to the fragment; unbind sets all
 * three to null and drops the fragment reference. Because the target is cleared first, a second
 * unbind throws IllegalStateException instead of running again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class TopicListSearchFragment_ViewBinding implements Unbinder {
  private TopicListSearchFragment target;

  public TopicListSearchFragment_ViewBinding(TopicListSearchFragment target, View source) {
    this.target = target;

    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_search_tips_tv, "field 'mTipsTv'", TextView.class);
    target.mCreateTopicTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_search_create_tv, "field 'mCreateTopicTipsTv'", TextView.class);
    target.mCreateTopicItem = Utils.findRequiredViewAsType(source, R.id.topic_search_create_rl, "field 'mCreateTopicItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicListSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsTv = null;
    target.mCreateTopicTipsTv = null;
    target.mCreateTopicItem = null;
  }
}
