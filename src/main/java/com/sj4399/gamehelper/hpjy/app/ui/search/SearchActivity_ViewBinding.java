/*
 * Connects SearchActivity's annotated view fields to the inflated layout and releases them again.
 * The two-argument constructor looks up each view id under the given root, checks its type, and
 * assigns it to the matching activity field; unbind sets the same fields back to null. The
 * one-argument constructor uses the window's decor view as that root, so the layout must already
 * be set on the activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so every id below must exist in the layout.
    target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
    target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
    target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
    target.imageSearchSearching = Utils.findRequiredViewAsType(source, R.id.image_search_searching, "field 'imageSearchSearching'", ImageView.class);
    target.editSearchInput = Utils.findRequiredViewAsType(source, R.id.edit_search_input, "field 'editSearchInput'", EditText.class);
    target.tabSearchCommon = Utils.findRequiredViewAsType(source, R.id.tabs_search_common, "field 'tabSearchCommon'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_search_content, "field 'mContentViewPager'", FixedViewPager.class);
    target.imageSearchDelete = Utils.findRequiredViewAsType(source, R.id.image_search_delete, "field 'imageSearchDelete'", ImageView.class);
    target.textRearchDivider = Utils.findRequiredViewAsType(source, R.id.textview_rearch_divider, "field 'textRearchDivider'", TextView.class);
    target.rLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlayout_search_history, "field 'rLayoutSearchHistory'", RelativeLayout.class);
    target.imageSearchHistoryDelete = Utils.findRequiredViewAsType(source, R.id.image_search_history_delete, "field 'imageSearchHistoryDelete'", ImageView.class);
    target.tflSearchHistorySearching = Utils.findRequiredViewAsType(source, R.id.tfl_search_history_searching, "field 'tflSearchHistorySearching'", TagFlowLayout.class);
    target.lLayoutSearchRoot = Utils.findRequiredViewAsType(source, R.id.llayout_search_root, "field 'lLayoutSearchRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the activity must not read them again.
    target.textRearchTrySearchingTitle = null;
    target.TagFlowLayoutSearchTrySearching = null;
    target.imageSearchBack = null;
    target.imageSearchSearching = null;
    target.editSearchInput = null;
    target.tabSearchCommon = null;
    target.mContentViewPager = null;
    target.imageSearchDelete = null;
    target.textRearchDivider = null;
    target.rLayoutSearchHistory = null;
    target.imageSearchHistoryDelete = null;
    target.tflSearchHistorySearching = null;
    target.lLayoutSearchRoot = null;
  }
}
