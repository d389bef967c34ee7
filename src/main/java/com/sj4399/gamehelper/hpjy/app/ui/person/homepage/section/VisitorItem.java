/*
 * Builds a homepage section from a PersonalHomePageVisitIndexEntity, with the visitor count and a
 * horizontal list of visitors. Tapping the count opens VisitorActivity for the page owner's uid,
 * and tapping a visitor opens that visitor's PersonalHomePageActivity. Each bind sets up a fresh
 * layout manager and VisitorListAdapter. Like BroadcastItem, the section attaches itself to its
 * parent at full width.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter.VisitorListAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor.VisitorActivity;
import com.sj4399.gamehelper.hpjy.app.widget.section.BaseSectionView;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import rx.subjects.PublishSubject;

public class VisitorItem extends BaseSectionView<PersonalHomePageVisitIndexEntity> {

    private TextView numText;
    private RecyclerView visitorList;
    private String uid;
    private Activity activity;

    /**
     * activity is assigned after setData. The click listeners still get it because they read the
     * field when tapped, not when they are created.
     */
    public VisitorItem(Activity context, ViewGroup parent, PublishSubject<RxLifeCycleEvent> lifecycleSubject, PersonalHomePageVisitIndexEntity entity, String uid) {
        super(parent);
        this.lifecycleSubject = lifecycleSubject;
        this.uid = uid;
        setData(entity);
        activity = context;
    }

    @Override
    protected void initView(View view) {

        numText = (TextView) view.findViewById(R.id.text_personal_home_page_visitor_num);
        visitorList = (RecyclerView) view.findViewById(R.id.visitor_recyclerview);
    }

    @Override
    protected void bindData(final PersonalHomePageVisitIndexEntity entity) {
        // A null count leaves the text as it was. Otherwise the count is joined with the people
        // string, so "12" becomes "12" followed by that string.
        if (entity.num != null) {
            numText.setText(entity.num + ResourceUtil.getString(R.string.people));
        }
        numText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.personal_visitor_button));
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                AppRouter.startActivityWithBundle(activity, VisitorActivity.class, bundle);
            }
        });
        // A new layout manager and adapter are set on every bind, so a second bind replaces the
        // old rows instead of adding to them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        visitorList.setLayoutManager(linearLayoutManager);
        VisitorListAdapter visitorAdapter = new VisitorListAdapter(getContext());
        visitorList.setAdapter(visitorAdapter);
        // A null list leaves the strip empty.
        if (entity.list != null) {
            visitorAdapter.addItems(entity.list);
        }
        visitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                EventTracker.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.personal_visitor_image_button));
                Bundle bundle = new Bundle();
                // The uid comes from entity.list at the tapped position, the same list that filled
                // the adapter.
                bundle.putString("uid", entity.list.get(position).uid);
                AppRouter.startActivityWithBundle(activity, PersonalHomePageActivity.class, bundle);
            }
        });
    }

    @Override
    protected void attachToParent() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        parent.addView(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_visitor_layout;
    }

    @Override
    protected boolean isAttachEnabled() {
        return true;
    }
}
