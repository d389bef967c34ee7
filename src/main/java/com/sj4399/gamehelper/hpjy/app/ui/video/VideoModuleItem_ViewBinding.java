/*
 * Holds ButterKnife's view lookups for VideoModuleItem. The constructor assigns each annotated
 * field from the inflated view, and unbind clears those fields and drops the target.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;

public class VideoModuleItem_ViewBinding implements Unbinder {
  private VideoModuleItem target;

  public VideoModuleItem_ViewBinding(VideoModuleItem target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, and
    // the quoted field name goes into the message.
    target.headerItemTitle = Utils.findRequiredViewAsType(source, R.id.header_item_title, "field 'headerItemTitle'", TextView.class);
    target.headerItemBatch = Utils.findRequiredViewAsType(source, R.id.header_item_batch, "field 'headerItemBatch'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_item_header_layout_hot, "field 'mGridLayout'", GridLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.textLoadingMore = Utils.findRequiredViewAsType(source, R.id.text_loading_more, "field 'textLoadingMore'", TextView.class);
    target.videoCardLlayout = Utils.findRequiredViewAsType(source, R.id.video_card_llayout, "field 'videoCardLlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoModuleItem target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerItemTitle = null;
    target.headerItemBatch = null;
    target.mGridLayout = null;
    target.layoutMore = null;
    target.textLoadingMore = null;
    target.videoCardLlayout = null;
  }
}
