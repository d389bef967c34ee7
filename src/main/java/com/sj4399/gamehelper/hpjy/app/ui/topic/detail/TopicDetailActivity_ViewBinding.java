/*
 * Looks up the four @BindView fields of TopicDetailActivity by id in a source view and assigns
 * them. findRequiredViewAsType fails if a view is missing or has another type. unbind nulls the
 * same fields and detaches the target.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    target.topicBackBtn = Utils.findRequiredViewAsType(source, R.id.topic_back_btn, "field 'topicBackBtn'", ImageView.class);
    target.topicShareBtn = Utils.findRequiredViewAsType(source, R.id.topic_last_prize_btn, "field 'topicShareBtn'", TextView.class);
    target.mStatusbarBackImg = Utils.findRequiredViewAsType(source, R.id.topic_status_bar_back_img, "field 'mStatusbarBackImg'", ImageView.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBackBtn = null;
    target.topicShareBtn = null;
    target.mStatusbarBackImg = null;
    target.topicToolbar = null;
  }
}
