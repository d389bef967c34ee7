/*
 * Binds each ranking row by matching FundRankingListEntity, using the row's list position. The
 * presenter lays the list out as header, the user's own entry at position 1, a second header, then
 * ranked users from position 3. The rank column is derived from that position: medal icons for
 * positions 3 to 5, a number for later rows, and the server rank or a login prompt for the own
 * entry. Each row that gets past the own-entry login prompt then gets an avatar, name, sex icon
 * and score. It also gets a follow button whose clicks log tracking events and send follow or
 * unfollow requests through ErrorUtils.changeFollowState.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 *  排行榜Item信息
 */

public class FundRankingItemDelegate extends LayoutAdapterDelegate<FundRankingListEntity, DisplayItem> {

    /**
     * With "1", score labels, the logged-out score placeholder and tracking names use the 积分 and
     * 武则天基金 wording; any other value uses 能量 and 皮肤基金.
     */
    private String rankingType;

    public FundRankingItemDelegate(Context context, String rankType) {
        super(context);
        rankingType = rankType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_ranking;
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof FundRankingListEntity;
    }

    @Override
    protected void convert(FundRankingListEntity item, BaseViewHolder holder) { }

    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder holder) {
        // Binding is done here rather than in the empty convert, because the rank display depends
        // on the position.
        bindRankingItem((FundRankingListEntity) items.get(position), position, (BaseViewHolder) holder);
    }

    private void bindRankingItem(final FundRankingListEntity entity, final int position, BaseViewHolder holder) {

        TextView rankingTv = (TextView) holder.findView(R.id.fund_ranking_icon_tv);
        View divider = holder.findView(R.id.fund_ranking_divider);
        SimpleDraweeView iconImg = (SimpleDraweeView) holder.findView(R.id.fund_ranking_icon_img);
        TextView nameTv = (TextView) holder.findView(R.id.fund_ranking_name_tv);
        TextView scoreTv = (TextView) holder.findView(R.id.fund_ranking_score_tv);
        final DrawableCenterTextView followTV = (DrawableCenterTextView) holder.findView(R.id.fund_ranking_follow_view);
        ImageView myToIcon = (ImageView) holder.findView(R.id.fund_ranking_my_to_icon);
        RelativeLayout myTv = (RelativeLayout) holder.findView(R.id.fund_ranking_content);

        // Views are recycled, so everything the own-entry branch hides or attaches is reset first.
        // Without this, a normal row reusing an own-entry view would keep a hidden follow button,
        // a hidden divider and a login click.
        myToIcon.setVisibility(View.GONE);
        followTV.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        myTv.setOnClickListener(null);

        // Ranked users start at position 3, so the rank is position minus 2; for example, position
        // 6 shows 4. The drawable is cleared so a medal from a recycled medal row does not stay
        // visible.
        if (position > 5) {

            rankingTv.setText(String.valueOf(position - 2));

            rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            );

            rankingTv.setTextColor(ResourceUtil.getColor(R.color.font_color_gray));

        } else if (position == 1) {

            // Position 1 is the user's own entry: it has no medal, no follow button and no
            // divider, and its rank text is yellow.
            rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            );

            followTV.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);

            rankingTv.setTextColor(ResourceUtil.getColor(R.color.font_color_yellow));

            // An empty uid means no user is logged in. The row becomes a placeholder with a
            // default avatar, and tapping it logs a tracking event and starts login. The early
            // return skips all of the shared binding below.
            if (TextUtils.isEmpty(entity.uid)) {

                myToIcon.setVisibility(View.VISIBLE);
                rankingTv.setText("-");
                nameTv.setText("未登录");

                nameTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );

                if ("1".equals(rankingType))
                    scoreTv.setText("积分: -");
                else
                    scoreTv.setText("能量: -");

                iconImg.setActualImageResource(R.drawable.img_nobody_back);

                // The context is cast to Activity for the login call, so this delegate must be
                // built with an Activity context.
                RxViewUtil.throttleClick(myTv, new Action1() {
                    @Override
                    public void call(Object o) {

                        if ("1".equals(rankingType))
                            EventTracker.getInstance().trackFundRankModule(context, "武则天基金_排行榜_未登录按钮");

                        else
                            EventTracker.getInstance().trackFundRankModule(context, "皮肤基金_排行榜_未登录按钮");

                        UserManager.getInstance().login(((Activity) context));
                    }
                });

                return;

            } else {

                // An empty rank from the server is shown as "100+".
                if (TextUtils.isEmpty(entity.ranking)) {

                    rankingTv.setText("100+");

                } else {

                    rankingTv.setText(entity.ranking);
                }

                rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );

            }

        } else if (position == 3) {

            // Positions 3, 4 and 5 hold the top three ranks; they show medal drawables and no rank
            // text.
            rankingTv.setText("");
            rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_rank_number1),
                    null,
                    null,
                    null
            );

        } else if (position == 4) {

            rankingTv.setText("");
            rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_rank_number2),
                    null,
                    null,
                    null
            );

        } else if (position == 5) {

            rankingTv.setText("");
            rankingTv.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_rank_number3),
                    null,
                    null,
                    null
            );

        }

        // The avatar and the profile-page click are bound only for rows that have a uid; the image
        // URL is built from that uid.
        if (!TextUtils.isEmpty(entity.uid)) {
            final SimpleDraweeView tempIcon = iconImg;
            ImageLoader.load(tempIcon, AppUtils.getImageUrl(entity.uid));

            RxViewUtil.throttleClick(tempIcon, new Action1() {
                @Override
                public void call(Object o) {

                    if ("1".equals(rankingType))
                        EventTracker.getInstance().trackFundRankModule(context, "武则天基金_排行榜_用户头像");
                    else
                        EventTracker.getInstance().trackFundRankModule(context, "皮肤基金_排行榜_用户头像");

                    AppRouter.openPersonalHomePage(((Activity) context), entity.uid);
                }
            });
        }

        // When isCurrentUser accepts the uid, the follow button is hidden. This also covers the
        // user's own row if it appears among the ranked entries.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {

            followTV.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(entity.nick))
            nameTv.setText(entity.nick);

        // Sex 1 and 2 add a trailing gender icon; any other value clears it, so a recycled row
        // does not keep the previous icon.
        if (1 == entity.sex) {
            //男
            nameTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(R.drawable.icon_man),
                    null
            );
        } else if (2 == entity.sex) {
            //女
            nameTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(R.drawable.icon_woman),
                    null
            );
        } else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            );
        }

        // The same integral field is labelled 积分 for ranking "1" and 能量 otherwise.
        if ("1".equals(rankingType))
            scoreTv.setText("积分: " + entity.integral);
        else
            scoreTv.setText("能量: " + entity.integral);

        //关注
        if (entity.follow) {

            // Each branch sets the icon, text, text color and background together, so a recycled
            // button never mixes followed and unfollowed styling.
            followTV.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.iocn_new_focused),
                    null,
                    null,
                    null
            );

            followTV.setText(context.getString(R.string.dynamic_recommend_has_follow_text));
            followTV.setTextColor(context.getResources().getColor(R.color.color_dynamic_follow_btn_focused_text));
            followTV.setBackgroundResource(R.drawable.bg_dynamic_follow_focused_btn);

        } else {

            followTV.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.icon_dynamic_add),
                    null,
                    null,
                    null
            );

            followTV.setText(context.getString(R.string.dynamic_recommend_follow_text));
            followTV.setTextColor(context.getResources().getColor(R.color.color_dynamic_recommend_word_text));
            followTV.setBackgroundResource(R.drawable.btn_orange_corner4_selector);
        }

        // A new listener is set on every bind, so it always captures this row's entity and
        // position.
        followTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //未登录
                if (UserManager.getInstance().loginIfNeeded((Activity) context)) return;
                // The click stops when loginIfNeeded returns true. Otherwise the tracking name is
                // the fund prefix plus the button's current text, so it records which state the
                // user tapped from.
                if ("1".equals(rankingType))
                    EventTracker.getInstance().trackFundRankModule(context, "武则天基金_排行榜_" + followTV.getText().toString());
                else
                    EventTracker.getInstance().trackFundRankModule(context, "皮肤基金_排行榜_" + followTV.getText().toString());


                // Unfollowing requires confirmation and is sent with state 2, while following is
                // sent directly with state 1; both pass the row position. entity.follow is not
                // changed here, because the fragment's FollowChangedEvent handler is what updates
                // it.
                if (entity.follow) {
                    // The context is cast to FundRankingActivity to get its fragment manager, so
                    // this delegate only works inside that activity.
                    DialogFactory.showCommonConfirm(
                            ((FundRankingActivity) context).getSupportFragmentManager(),
                            ResourceUtil.getString(R.string.confirm_cancel_attention),
                            new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialog, int which) {
                                    // Button index 0 only dismisses the dialog; any other index
                                    // confirms the unfollow.
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        ErrorUtils.changeFollowState(entity.uid, 2, position);
                                    }
                                }
                            }
                    );

                } else {

                    ErrorUtils.changeFollowState(entity.uid, 1, position);
                }
            }
        });


    }



}
