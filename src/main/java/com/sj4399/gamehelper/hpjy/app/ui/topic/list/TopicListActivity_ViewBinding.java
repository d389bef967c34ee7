/*
 * Fills the four @BindView fields of TopicListActivity by looking up their ids under a root view,
 * and sets them back to null in unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableClickEditText;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw an exception that names
    // the field.
    target.topicListBackBtn = Utils.findRequiredViewAsType(source, R.id.topic_list_back_btn, "field 'topicListBackBtn'", ImageView.class);
    target.topicListCreateTv = Utils.findRequiredViewAsType(source, R.id.topic_list_create_tv, "field 'topicListCreateTv'", DrawableCenterTextView.class);
    target.topicListCreateDivider = Utils.findRequiredView(source, R.id.topic_list_create_tv_divider, "field 'topicListCreateDivider'");
    target.topicListSearchEdtv = Utils.findRequiredViewAsType(source, R.id.topic_list_search_edtv, "field 'topicListSearchEdtv'", DrawableClickEditText.class);
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListBackBtn = null;
    target.topicListCreateTv = null;
    target.topicListCreateDivider = null;
    target.topicListSearchEdtv = null;
  }
}
