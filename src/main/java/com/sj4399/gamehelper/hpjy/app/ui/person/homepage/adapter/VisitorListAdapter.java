/*
 * Clickable list adapter for visitor avatars, with VisitorItemDelegate drawing every row;
 * VisitorDelegate builds one on each bind and sets its click listener.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitEntity;

public class VisitorListAdapter extends ClickableRecyclerAdapter<PersonalHomePageVisitEntity> {

  public VisitorListAdapter(Context context) {
    super(context);
    listHolder.addDelegate(new VisitorItemDelegate(context));
  }
}
