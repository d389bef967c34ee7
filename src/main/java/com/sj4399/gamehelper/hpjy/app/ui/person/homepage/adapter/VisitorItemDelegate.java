/*
 * Binds one visitor avatar. Each item gets the avatar layout, and its image view loads from a URL
 * that AppUtils builds from the visitor's uid.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.util.List;

public class VisitorItemDelegate extends BaseAdapterDelegate<PersonalHomePageVisitEntity, PersonalHomePageVisitEntity, BaseViewHolder> {

  private LayoutInflater inflater;

  public VisitorItemDelegate(Context context) {
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  protected boolean matchesItem(PersonalHomePageVisitEntity item, List<PersonalHomePageVisitEntity> items, int position) {
    // Always matches, since this is the only delegate VisitorListAdapter registers, so every
    // visitor row uses this layout.
    return true;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
    return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_visitor, viewGroup, false));
  }

  @Override
  protected void convert(PersonalHomePageVisitEntity item, BaseViewHolder holder) {
    // Only the uid is read, so other visitor fields do not affect the row.
    ImageLoader.load((SimpleDraweeView) holder.findView(R.id.visitor_item_sdv), AppUtils.getImageUrl(item.uid));
  }
}
