/*
 * Renders the visitor section as a count label above a horizontal strip of visitor avatars.
 * convert sets the label and makes it open the full visitor list for the stored uid. It builds a
 * new VisitorListAdapter on each bind, so rows from an earlier binding are not carried over.
 * Tapping an avatar records a tracking event and opens that visitor's own home page.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor.VisitorActivity;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class VisitorDelegate extends BaseAdapterDelegate<PersonalHomePageVisitIndexEntity, DisplayItem, BaseViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  /**
   * Uid of the page owner, sent to the visitor list screen; the constructor replaces the "0"
   * default.
   */
  private String uid = "0";

  public VisitorDelegate(Context context,String uid) {
    this.context = context;
    this.uid = uid;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
    return item instanceof PersonalHomePageVisitIndexEntity;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
    return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_visitor_layout, viewGroup, false));
  }

  @Override
  protected void convert(final PersonalHomePageVisitIndexEntity entity, BaseViewHolder holder) {
    //设置访客数
    TextView textView = (TextView) holder.findView(R.id.text_personal_home_page_visitor_num);
    // With no count the text is cleared.
    if(null != entity.num) {
      // The count is followed by the people unit string; for example, num 12 becomes 12 followed
      // by that suffix.
      textView.setText(entity.num + ResourceUtil.getString(R.string.people));
    } else {
      textView.setText("");
    }
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventTracker.getInstance().trackPersonalHomePageSection(context,ResourceUtil.getString(R.string.personal_visitor_button));
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        AppRouter.startActivityWithBundle((Activity) context, VisitorActivity.class, bundle);
      }
    });
    //设置访客头像
    RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.visitor_recyclerview);
    // A horizontal linear layout puts the avatars in one scrolling row.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    VisitorListAdapter adapter = new VisitorListAdapter(context);

    recyclerView.setAdapter(adapter);
    // A null list leaves the strip empty rather than passing null to addItems.
    if(null != entity.list) {
      adapter.addItems(entity.list);
    }
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object item, int position) {
        EventTracker.getInstance().trackPersonalHomePageSection(context,ResourceUtil.getString(R.string.personal_visitor_image_button));
        Bundle bundle = new Bundle();
        // Position indexes entity.list directly, which lines up because the adapter received
        // exactly that list in order. Context must be an Activity for the cast.
        bundle.putString("uid", entity.list.get(position).uid);
        AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);
      }
    });
  }
}
