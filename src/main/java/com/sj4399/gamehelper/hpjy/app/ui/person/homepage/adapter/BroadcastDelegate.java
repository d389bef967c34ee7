/*
 * Renders the broadcast section of the home page as a scrolling marquee. convert builds one text
 * view per broadcast string and hands them to the UpMarqueeView. It then attaches a click listener
 * that records a tracking event and opens the energy list for the stored uid.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy.EnergyListActivity;
import com.sj4399.gamehelper.hpjy.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageBroadcastListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class BroadcastDelegate extends BaseAdapterDelegate<PersonalHomePageBroadcastListEntity, DisplayItem, BaseViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  /**
   * User id put into the bundle when the energy list is opened; HomePageAdapter passes its
   * sourceFrom here.
   */
  private String uid = "";

  public BroadcastDelegate(Context context, String uid) {
    this.context = context;
    this.uid = uid;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
    return item instanceof PersonalHomePageBroadcastListEntity;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
    return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_broadcast_layout, viewGroup, false));
  }

  @Override
  protected void convert(PersonalHomePageBroadcastListEntity entity, BaseViewHolder holder) {
    List<String> list = entity.broadCastList;
    // A null or empty list returns before the marquee is touched.
    if (list == null || list.size() == 0) {
      return;
    }

    UpMarqueeView upBrocastMarqueeView= (UpMarqueeView) holder.findView(R.id.marquee_broadcast);

    List<View> views = new ArrayList<>();

    for (int i = 0; i < list.size(); i++) {
      // Inflates one text view per broadcast string, in list order, with no parent; the views are
      // collected for setViews.
      View view = LayoutInflater.from(context).inflate(R.layout.wzry_index_broadcast_text, null);
      TextView tvNews = (TextView) view.findViewById(R.id.text_homehot_item_broadcast);
      tvNews.setText(list.get(i));
      views.add(view);
    }
    upBrocastMarqueeView.setViews(views);

    upBrocastMarqueeView.setOnItemClickListener(new UpMarqueeView.OnItemClickListener() {
      @Override
      public void onItemClick(int position, View view) {
        EventTracker.getInstance().trackHomePageEnergyModule(context,"能量广播");

        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        AppRouter.startActivityWithBundle((Activity) context, EnergyListActivity.class, bundle);
      }
    });
  }
}
