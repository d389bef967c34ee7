/*
 * Binds FeedBackDetailActivity's three TextView fields to their views by ID, and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which fails when the view is absent or has
 * another type, and the quoted field name is used in that failure message.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    target.textDetailContent = Utils.findRequiredViewAsType(source, R.id.text_detail_content, "field 'textDetailContent'", TextView.class);
    target.textDetailReplyContent = Utils.findRequiredViewAsType(source, R.id.text_detail_reply_content, "field 'textDetailReplyContent'", TextView.class);
    target.textReplyDate = Utils.findRequiredViewAsType(source, R.id.text_detail_reply_date, "field 'textReplyDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. The fields are then
    // nulled so the activity keeps no references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDetailContent = null;
    target.textDetailReplyContent = null;
    target.textReplyDate = null;
  }
}
