/*
 * Binds GiftEntity rows of the welfare list: icon, title, content, ext shown in the amount field,
 * and a status badge whose background and label follow the status code, with 2 as in progress, 3
 * as finished and anything else as coming soon. A click records two gift tracking events and opens
 * the gift's URL in the app's web page, titled with the gift's title, when the URL is non-empty.
 * matchesItem claims any GiftEntity, and getLayoutId supplies the gift row layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GiftEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class GiftItemDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public GiftItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof GiftEntity;
    }

    @Override
    protected void convert(DisplayItem data, BaseViewHolder holder) {
        final GiftEntity gift = (GiftEntity) data;
        SimpleDraweeView pic = (SimpleDraweeView) holder.findView(R.id.sdv_listitem_welfare_gift_icon);
        ImageLoader.load(pic, gift.icon);
        holder.setText(R.id.text_listitem_welfare_gift_name, gift.title);
        holder.setText(R.id.text_listitem_welfare_gift_desc, gift.content);
        holder.setText(R.id.text_listitem_welfare_gift_amount, gift.ext);
        TextView status = (TextView) holder.findView(R.id.text_listitem_welfare_gift_status);
        // Any status other than 2 or 3 keeps this coming-soon label, for example status 1.
        String statusStr = ResourceUtil.getString(R.string.activity_coming_soon);
        switch (gift.status) {
            case 2:
                status.setBackgroundResource(R.drawable.bg_welfare_gift_status_progress);
                statusStr = ResourceUtil.getString(R.string.activity_progress);
                break;
            case 3:
                status.setBackgroundResource(R.drawable.bg_welfare_gift_status_finished);
                statusStr = ResourceUtil.getString(R.string.activity_finished);
                break;
            default:
                // The default background uses the same coming-soon drawable as the activity rows,
                // while the other two statuses use gift-specific drawables.
                status.setBackgroundResource(R.drawable.bg_welfare_activity_status_coming);
                break;
        }
        status.setText(statusStr);
        // The click handler is attached on every bind, so a recycled row acts on the gift it
        // currently shows, held in the final local gift.
        RxViewUtil.throttleClick(holder.itemView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackWelfareGift(context);
                EventTracker.getInstance().trackActivityCenterGift(context, gift.title);
                if (StringUtils.isNotEmpty((CharSequence) gift.url)) {
                    AppRouter.openWeb(context, gift.url, gift.title);
                } else {
                    int status = gift.status;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_gift;
    }
}
