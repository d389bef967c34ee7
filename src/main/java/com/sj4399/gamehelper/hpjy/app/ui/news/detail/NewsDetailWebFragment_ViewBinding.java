/*
 * Extends the base binding to also bind the comment list and the input layout as required views,
 * so a layout missing either id fails when the binding is created. The parent constructor runs
 * first and binds the web container. unbind nulls this class's two fields, throws if it is called
 * again, and then lets the parent clear the container.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.CommentInputLayout;

public class NewsDetailWebFragment_ViewBinding extends NewsDetailWebBaseFragment_ViewBinding {
  private NewsDetailWebFragment target;

  public NewsDetailWebFragment_ViewBinding(NewsDetailWebFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_comm_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentInputLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_layout, "field 'mCommentInputLayout'", CommentInputLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCommentInputLayout = null;

    super.unbind();
  }
}
