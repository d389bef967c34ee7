/*
 * Renders one sign-in menu row for each SignMenuEntity: an icon, a title and a reminder badge.
 * Tapping the row records a tracking event and then opens the entry's url through the router.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignMenuEntity;

import java.util.List;

/**
 * 签到菜单adapter
 */

public class SignMenuAdapter extends BaseAdapterDelegate<SignMenuEntity, DisplayItem, BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public SignMenuAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected boolean matchesItem(DisplayItem data, List<DisplayItem> dataList, int position) {
        return data instanceof SignMenuEntity;
    }

    public BaseViewHolder createMenuViewHolder(ViewGroup parent) {
        // The row layout is inflated without being attached, and the parent only supplies the
        // layout parameters.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_signin_menu_layout, parent, false));
    }

    @Override
    protected void convert(final SignMenuEntity item, BaseViewHolder viewHolder) {

        ImageView signInRemind = (ImageView) viewHolder.findView(R.id.image_sign_in_remind);

        // The badge shows only when the url contains "taskslist" and taskTip is set. Every other
        // case sets it to GONE, so a recycled holder never keeps the badge of a previous entry.
        if (item.url.contains("taskslist") && item.taskTip) {
            signInRemind.setVisibility(View.VISIBLE);
        } else {
            signInRemind.setVisibility(View.GONE);
        }

        viewHolder.setImageUrl(R.id.simple_drawee_view, item.icon);
        viewHolder.setText(R.id.text_sign_in_menu_title, item.title);
        // The click listener is set again on each bind and captures the current item, so a reused
        // row acts on the entry it displays.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tracking event, which is passed the entry's title, is recorded before
                // navigation starts.
                EventTracker.getInstance().trackSignList(context, item.title);
                Routers.open(context, item.url);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createMenuViewHolder(parent);
    }
}
