/*
 * Binds ActivityEntity rows of the welfare list: icon, title, content and ext text, plus a status
 * badge whose background and label follow the entity's status code. A click records two tracking
 * events and then opens the entity's URL in the app's web page, titled with the entity's title, or
 * shows an invalid-URL toast when the URL is empty. matchesItem claims any ActivityEntity, and
 * getLayoutId supplies the row layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ActivityEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class ActivityItemDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public ActivityItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof ActivityEntity;
    }

    @Override
    protected void convert(DisplayItem data, BaseViewHolder holder) {
        final ActivityEntity activity = (ActivityEntity) data;
        SimpleDraweeView pic = (SimpleDraweeView) holder.findView(R.id.sdv_listitem_welfare_activity_pic);
        ImageLoader.load(pic, activity.icon);
        holder.setText(R.id.text_listitem_welfare_activity_name, activity.title);
        holder.setText(R.id.text_listitem_welfare_activity_desc, activity.content);
        holder.setText(R.id.text_listitem_welfare_activity_time, activity.ext);
        TextView status = (TextView) holder.findView(R.id.text_listitem_welfare_activity_status);
        // Starts with the coming-soon label so every status other than 2 or 3 keeps it; for
        // example status 0 or 1 falls to the default branch with the coming-soon background and
        // label.
        String statusStr = ResourceUtil.getString(R.string.activity_coming_soon);
        switch (activity.status) {
            case 2:
                status.setBackgroundResource(R.drawable.bg_welfare_activity_status_progress);
                statusStr = ResourceUtil.getString(R.string.activity_progress);
                break;
            case 3:
                status.setBackgroundResource(R.drawable.bg_welfare_activity_status_finished);
                statusStr = ResourceUtil.getString(R.string.activity_finished);
                break;
            default:
                status.setBackgroundResource(R.drawable.bg_welfare_activity_status_coming);
                break;
        }
        status.setText(statusStr);

        // The click handler is attached on every bind, so a recycled row always acts on the entity
        // it currently shows, captured in the final local activity.
        RxViewUtil.throttleClick(holder.itemView, new Action1() {
            @Override
            public void call(Object o) {
                // Both tracking events fire before the URL check, so they are recorded even when
                // the URL is empty and only the toast follows.
                EventTracker.getInstance().trackWelfareParty(context);
                EventTracker.getInstance().trackActivityCenterParty(context, activity.title);
                if (StringUtils.isNotEmpty((CharSequence) activity.url)) {
                    AppRouter.openWeb(context, activity.url, activity.title);
                } else {
                    ToastUtils.show(context, R.string.msg_invalid_url);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_activity;
    }
}
