/*
 * Draws one winner row in the prize list: an avatar, a nickname with a gender icon, a follow
 * button and a line with the score and prize. Binding runs through onBindViewHolder, which looks
 * up the entity at the row position and hands it, with that position, to bindItem; the position is
 * then carried into the follow-state change. The listType given at construction picks the tracking
 * label prefix and the score wording, with "1" taking one branch and any other value the other.
 * The Context must be an Activity, and a LastPrizeActivity for unfollowing, because both casts are
 * made on click.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.LastPrizeListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 中奖名单列表item
 */

public class LastPrizeListDelegate extends LayoutAdapterDelegate<LastPrizeListEntity, DisplayItem> {
    /**
     * Held for the row's whole life and compared only against "1", so null and any other value
     * fall into the second branch.
     */
    private String listType;

    public LastPrizeListDelegate(Context context, String listType) {
        super(context);
        this.listType = listType;
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof LastPrizeListEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_list;
    }

    @Override
    protected void convert(LastPrizeListEntity item, BaseViewHolder holder) {

    }

    /**
     * Rebinds every view on each call, and each else branch clears or resets its view, so a
     * recycled row shows none of the previous entity's avatar, listener, name, icon or follow
     * state.
     */
    private void bindItem(final LastPrizeListEntity entity, final int position, BaseViewHolder viewHolder) {
        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.findView(R.id.fund_last_prize_icon_img);
        TextView tvName = (TextView) viewHolder.findView(R.id.fund_last_prize_name_tv);
        TextView tvScore = (TextView) viewHolder.findView(R.id.fund_last_prize_score_tv);
        final DrawableCenterTextView follow = (DrawableCenterTextView) viewHolder.findView(R.id
                .fund_last_prize_follow_view);

        // With no uid there is no avatar to load and no profile to open, so the image controller
        // and the click listener are cleared instead.
        if (!TextUtils.isEmpty(entity.uid)) {
            ImageLoader.load(draweeView, AppUtils.getImageUrl(entity.uid));
            RxViewUtil.throttleClick(draweeView, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The event label joins a per-list prefix string with the avatar string; the
                    // follow button repeats the same prefix choice.
                    if ("1".equals(listType)) {
                        EventTracker.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_wuzetian) + ResourceUtil.getString(R.string.avatar));
                    } else {
                        EventTracker.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_skin) + ResourceUtil.getString(R.string.avatar));
                    }
                    AppRouter.openPersonalHomePage((Activity) context, entity.uid);

                }
            });
        } else {
            draweeView.setController(null);
            draweeView.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(entity.nick)) {
            tvName.setText(entity.nick);
        } else {
            tvName.setText("");
        }
        // A sex of 1 puts the man icon to the right of the name, 2 puts the woman icon there, and
        // any other value removes the icon.
        if (1 == entity.sex) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R
                    .drawable.icon_man),
                    null);
        } else if (2 == entity.sex) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R
                            .drawable.icon_woman),
                    null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
        }

        if (entity.follow) {
            follow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable
                            .iocn_new_focused),
                    null, null, null);
            follow.setText(context.getString(R.string.dynamic_recommend_has_follow_text));
            follow.setTextColor(context.getResources().getColor(R.color
                    .color_dynamic_follow_btn_focused_text));
            follow.setBackgroundResource(R.drawable.bg_dynamic_follow_focused_btn);
        } else {
            follow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable
                            .icon_dynamic_add)
                    , null, null, null);
            follow.setText(context.getString(R.string.dynamic_recommend_follow_text));
            follow.setTextColor(context.getResources().getColor(R.color
                    .color_dynamic_recommend_word_text));
            follow.setBackgroundResource(R.drawable.bg_dynamic_follow_btn);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same on
        // the current user's own entry.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            follow.setVisibility(View.INVISIBLE);
        } else {
            follow.setVisibility(View.VISIBLE);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When loginIfNeeded returns true, the handler stops before any tracking or follow
                // change.
                if (UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    return;
                }
                if ("1".equals(listType)) {
                    // The label uses the button's current text, which bindItem set from
                    // entity.follow, so it differs between followed and unfollowed rows.
                    EventTracker.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_wuzetian) + follow.getText().toString());
                } else {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_skin) + follow.getText().toString());
                }
                // Unfollowing asks for confirmation first, while following is sent at once; the
                // values 2 and 1 passed to changeFollowState mark these two cases.
                if (entity.follow) {
                    DialogFactory.showCommonConfirm(
                            ((LastPrizeActivity) context).getSupportFragmentManager(),
                            ResourceUtil.getString(R.string.confirm_cancel_attention),
                            new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialog, int which) {
                                    // A which of 0 only closes the dialog; any other value closes
                                    // it and then sends the unfollow with this row's position.
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        ErrorUtils.changeFollowState(entity.uid, 2, position);
                                    }
                                }
                            });
                } else {
                    ErrorUtils.changeFollowState(entity.uid, 1, position);
                }
            }
        });


        // For example, score 120 and content X give "积分: 120   奖品: X" when listType is "1", and
        // the same line with "能量" otherwise.
        String stringScore;
        if ("1".equals(listType)) {
            stringScore = "积分: " + entity.score + "   " + "奖品: " + entity.content;
        } else {
            stringScore = "能量: " + entity.score + "   " + "奖品: " + entity.content;
        }
        // highlight takes parallel arrays with one colour per string, so only the prize text is
        // coloured.
        String[] strArray = new String[1];
        strArray[0] = entity.content;
        int[] intArray = new int[1];
        intArray[0] = ResourceUtil.getColor(R.color.color_bg_ff6464);

        tvScore.setText(StringUtils.highlight(stringScore, strArray, intArray));

    }

    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder holder) {
        // The cast relies on matchesItem having routed only LastPrizeListEntity items to this
        // delegate.
        LastPrizeListEntity entity = (LastPrizeListEntity) items.get(position);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindItem(entity, position, baseViewHolder);

    }


}
