/*
 * Renders a dynamic's card row: it loads the card icon, shows the title and content, and routes a
 * click by card type. Type 1 opens the fund screen with index 0, and type 2 opens it with index 1.
 * Type 3 opens the topic detail for cardId, unless status is "1", which only shows a toast. Any
 * other type shows the version compatibility tip.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class DynamicFundAdapter extends BaseAdapterDelegate<DynamicFundEntity, DisplayItem, BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    private String title = "";

    public DynamicFundAdapter(Context ctx, String title) {
        context = ctx;
        this.title = title;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicFundEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_fund_layout, parent, false));
    }

    @Override
    protected void convert(final DynamicFundEntity fundEntity, BaseViewHolder rootView) {
        SimpleDraweeView topicIcon = (SimpleDraweeView) rootView.findView(R.id.sdv_dynamic_fund_icon);
        // The icon is requested at the space_dp_45 dimension in pixels for both width and height.
        int topicIconSize = context.getResources().getDimensionPixelSize(R.dimen.space_dp_45);
        ImageLoader.load(topicIcon, fundEntity.icon, topicIconSize, topicIconSize);
        rootView.setText(R.id.text_dynamic_fund_name, fundEntity.title);

        // An empty or null content falls back to the default topic content string, so the invite
        // line is never blank.
        if (TextUtils.isEmpty(fundEntity.content)) {
            rootView.setText(R.id.text_dynamic_fund_invite, ResourceUtil.getString(R.string.default_topic_content));
        } else {
            rootView.setText(R.id.text_dynamic_fund_invite, fundEntity.content);
        }

        RelativeLayout fundLayout = (RelativeLayout) rootView.findView(R.id.rlayout_fund_content);
        RxViewUtil.throttleClick(fundLayout, new Action1() {
            @Override
            public void call(Object o) {
                // Example: a card with type 2 calls openFundActivity with 1. A card with type 3
                // and status "0" opens the topic detail for its cardId.
                if (fundEntity.type == 1) {
                    AppRouter.openFundActivity((Activity) context, 0);
                } else if (fundEntity.type == 2) {
                    AppRouter.openFundActivity((Activity) context, 1);
                } else if (fundEntity.type == 3) {
                    if ("1".equals(fundEntity.status)) {
                        ToastUtils.show(context, "该话题已被删除");
                    } else {
                        AppRouter.openTopicDetail((Activity) context, fundEntity.cardId);
                    }
                } else {
                    ToastUtils.show(context, R.string.version_compatibility_tip);
                }

            }
        });
    }
}
