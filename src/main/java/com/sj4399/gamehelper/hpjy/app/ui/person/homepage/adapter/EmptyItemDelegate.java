/*
 * Draws the placeholder row that HomePagePresenter adds when a user has no dynamics. It uses a
 * fixed layout and fills its text view with the no-released-dynamic string resource.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.content.Context;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class EmptyItemDelegate extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {

  public EmptyItemDelegate(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.wzry_listitem_dynamic_empty;
  }

  @Override
  protected boolean matchesItem(DisplayItem item, List<DisplayItem> list, int position) {
    // Matches only EmptyItemEntity rows, which the presenter adds at most once, on page 1 with an
    // empty dynamic list.
    return item instanceof EmptyItemEntity;
  }

  @Override
  protected void convert(EmptyItemEntity item, BaseViewHolder holder) {
    holder.setText(R.id.content_text, ResourceUtil.getString(R.string.no_release_dynamic));
  }
}
