/*
 * Binds the top card of the prize list, which shows the signed-in user's own result for the
 * period. The title always gets its fixed phrase highlighted. Then item.flag picks one of three
 * states: null shows a login prompt, "0" shows a no-prize message, and any other value shows the
 * prize content with a share button. The listType set at construction changes the prize text size
 * and padding, the company note, the share visibility for type "3", and the tracking label prefix.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.LastPrizeTopEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 中奖名单中展示中奖记录的头部item
 */
public class LastPrizeTopDelegate extends LayoutAdapterDelegate<LastPrizeTopEntity, DisplayItem> {
    /**
     * Must be non-null, because it is compared with listType.equals.
     */
    private String listType;

    public LastPrizeTopDelegate(Context context, String type) {
        super(context);
        listType = type;
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof LastPrizeTopEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_top;
    }

    @Override
    protected void convert(final LastPrizeTopEntity item, BaseViewHolder holder) {
        final TextView tipsView = (TextView) holder.findView(R.id.fund_last_prize_top_nothing_tips_tv);
        final TextView prizeView = (TextView) holder.findView(R.id.fund_last_prize_top_prize_tv);
        TextView titleView = (TextView) holder.findView(R.id.fund_last_prize_top_tv);
        final TextView shareView = (TextView) holder.findView(R.id.fund_last_prize_top_share_tv);
        final RelativeLayout prizeContentLayout = (RelativeLayout) holder.findView(R.id.fund_last_prize_top_prize_content);
        final TextView companyTv = (TextView) holder.findView(R.id.fund_last_prize_top_company_text);


        // The highlight is applied to whatever text the title view already holds, so the phrase is
        // coloured on each bind without changing the words.
        String string = titleView.getText().toString();
        String[] strArray = new String[1];
        strArray[0] = "以等价Q币形式发放";
        int[] intArray = new int[1];
        intArray[0] = ResourceUtil.getColor(R.color.color_bg_ff6464);
        titleView.setText(StringUtils.highlight(string, strArray, intArray));

        // A null flag is treated as signed out. Only the tip is visible, its "去登录" part becomes a
        // clickable yellow span that tracks the tap and starts login, and binding stops before any
        // prize or share setup.
        if (item.flag == null) {
            tipsView.setVisibility(View.VISIBLE);
            prizeContentLayout.setVisibility(View.INVISIBLE);
            shareView.setVisibility(View.GONE);

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(context, "去登录");
                    //登陆
                    UserManager.getInstance().login((Activity) context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.font_color_yellow));
                }
            };

            StringUtils.setClickableSpans(tipsView, "还未登录无法查看自己的中奖记录, 去登录?", new String[]{"去登录"}, new ClickableSpan[]{span});
            return;
        }

        // Share is hidden for item type "3" only when listType is "2"; the flag "0" branch below
        // hides it again in any case.
        if (listType.equals("2") && item.type != null && item.type.equals("3")) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }

        if ("0".equals(item.flag)) {
            tipsView.setText("很遗憾, 本期您未获得奖励, 请再接再厉");
            tipsView.setVisibility(View.VISIBLE);
            prizeContentLayout.setVisibility(View.INVISIBLE);
            shareView.setVisibility(View.GONE);
            return;
        } else {
            // INVISIBLE keeps the tip's space while the prize layout shows, just as the other two
            // states keep the prize layout's space.
            tipsView.setVisibility(View.INVISIBLE);
            prizeContentLayout.setVisibility(View.VISIBLE);
            // A listType of "1" shows the company note with 30sp prize text and 10dp top padding;
            // any other type hides the note and uses 20sp with 20dp.
            if (listType.equals("1")) {
                companyTv.setVisibility(View.VISIBLE);
                prizeView.setText(item.content);
                prizeView.setTextSize(30);
                prizeView.setPadding(0, DensityUtils.dpToPx(context, 10f), 0, 0);
            } else {
                companyTv.setVisibility(View.GONE);
                prizeView.setText(item.content);
                prizeView.setTextSize(20);
                prizeView.setPadding(0, DensityUtils.dpToPx(context, 20f), 0, 0);
            }


        }

        // The listener is attached only when a prize is shown, since the other two states return
        // before this point.
        RxViewUtil.throttleClick(shareView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listType.equals("1")) {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(context,
                            ResourceUtil.getString(R.string.fund_wuzetian) + shareView.getText().toString());
                } else {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(context,
                            ResourceUtil.getString(R.string.fund_skin) + shareView.getText().toString());
                }
                // Without shareEntity the tap is still tracked but nothing opens. Otherwise a
                // ShareCardEntity built from listType, "-1" and the share fields is passed to
                // openDynamicEditWithCard.
                if (item.shareEntity != null) {
                    ShareCardEntity shareEntity = new ShareCardEntity(listType, "-1", item
                            .shareEntity.cardTitle, item
                            .shareEntity.cardContent, item.shareEntity
                            .cardIcon,
                            item
                                    .shareEntity.content);
                    AppRouter.openDynamicEditWithCard((Activity) context, shareEntity);
                }

            }
        });

    }


}
