/*
 * Builds a homepage section that shows a list of broadcast strings in an UpMarqueeView, with each
 * string in its own inflated text view. Tapping any entry records a tracking event and opens
 * EnergyListActivity for the page owner's uid. The section attaches itself to the given parent at
 * full width and content height.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy.EnergyListActivity;
import com.sj4399.gamehelper.hpjy.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.hpjy.app.widget.section.BaseSectionView;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class BroadcastItem extends BaseSectionView<List<String>> {
    private UpMarqueeView marqueeView;
    private String uid;
    private Activity activity;

    /**
     * uid and activity are read only when an entry is tapped, not while the strings are bound.
     */
    public BroadcastItem(Activity activity, ViewGroup parent, PublishSubject<RxLifeCycleEvent> lifecycleSubject, List<String> data, String uid) {
        super(parent);
        this.lifecycleSubject = lifecycleSubject;
        this.uid = uid;
        this.activity = activity;
        setData(data);
    }

    @Override
    protected void initView(View view) {
        marqueeView = (UpMarqueeView) view.findViewById(R.id.marquee_broadcast);
    }

    @Override
    protected void bindData(final List<String> data) {
        // A null or empty list returns before the marquee is touched, so it keeps whatever views
        // it already had.
        if (data == null || data.size() == 0) {
            return;
        }
        List<View> views = new ArrayList<>();
        // One view per string, kept in list order: three strings give three views passed to
        // setViews.
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.wzry_index_broadcast_text, null);
            TextView textView = (TextView) view.findViewById(R.id.text_homehot_item_broadcast);
            textView.setText(data.get(i));
            views.add(view);
        }
        marqueeView.setViews(views);
        marqueeView.setOnItemClickListener(new UpMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                EventTracker.getInstance().trackHomePageEnergyModule(getContext(), ResourceUtil.getString(R.string.energy_broadcasting));
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                AppRouter.startActivityWithBundle(activity, EnergyListActivity.class, bundle);
            }
        });
    }

    @Override
    protected void attachToParent() {
        // Sets full width and content height before the view is added to parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        parent.addView(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_broadcast_layout;
    }

    @Override
    protected boolean isAttachEnabled() {
        return true;
    }
}
