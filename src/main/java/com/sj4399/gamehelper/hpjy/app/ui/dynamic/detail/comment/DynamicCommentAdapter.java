/*
 * Binds one comment row of the detail list: avatar, official badge, nickname with an optional
 * reply target, level, date, author badge, delete and praise buttons, text and image grid. Delete
 * and praise taps do not call the network here; they post DynamicDeleteEvent.CommentDelete or
 * DynamicPraiseEvent.CommentPraise on RxBus with the comment id and bound position, and a
 * subscriber acts on them. All binding runs through onBindViewHolder into bindComment, and convert
 * is left empty. Click handlers cast the context to Activity or FragmentActivity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicAuthorManager;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.DynamicPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicCommentEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class DynamicCommentAdapter extends BaseAdapterDelegate<DynamicCommentEntity, DisplayItem,
        BaseViewHolder> {
    /**
     * Must be a FragmentActivity for the delete dialog and an Activity for opening the home page,
     * because both clicks cast it.
     */
    protected Context context;
    protected LayoutInflater inflater;

    public DynamicCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicCommentEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_comment, parent,
                false));
    }

    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder
            holder) {
        // The cast relies on matchesItem having sent only DynamicCommentEntity rows to this
        // delegate.
        DynamicCommentEntity entity = (DynamicCommentEntity) items.get(position);
        bindComment(entity, (BaseViewHolder) holder, position);
    }

    protected void bindComment(final DynamicCommentEntity comment, BaseViewHolder viewHolder, final int
            position) {
        //头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) viewHolder.findView(R.id
                .sdv_dynamic_user_icon);
        // The avatar is requested at 40dp in both dimensions.
        final int size = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_40);
        ImageLoader.load(simpleDraweeView, AppUtils.getImageUrl(comment.uid), size, size);
        bindUserClick(context, simpleDraweeView, comment.uid);

        //官方认证
        TextView textView = (TextView) viewHolder.findView(R.id.text_dynamic_user_official);
        // Identity 0 hides the badge and 1 shows it; any other value leaves the visibility a
        // recycled view had from its last bind.
        if (comment.identity == 0) {
            textView.setVisibility(View.GONE);
        } else if (comment.identity == 1) {
            textView.setVisibility(View.VISIBLE);
        }
        //昵称
        MomentUserTextView dynamicTextView = (MomentUserTextView) viewHolder.findView(R.id
                .text_dynamic_user_name);
        dynamicTextView.bindUser(StringUtils.format(comment.nick), comment.uid, ResourceUtil
                .getString(R.string.dynamic_action_comment));
        //回复
        TextView replyTextView = (TextView) viewHolder.findView(R.id.text_dynamic_comment_reply);
        //二级昵称
        MomentUserTextView dynamicTextView2 = (MomentUserTextView) viewHolder.findView(R.id
                .text_dynamic_user_name_to);
        // Without a reply target the second name and the reply label are hidden and the first name
        // may take up to 20 ems; with a target, the first name is capped at 75dp so both names fit
        // on one line.
        if (comment.nickTo == null || "".equals(comment.nickTo)) {
            replyTextView.setVisibility(View.GONE);
            dynamicTextView2.setVisibility(View.GONE);
            dynamicTextView.setMaxEms(20);
        } else {
            replyTextView.setVisibility(View.VISIBLE);
            dynamicTextView2.setVisibility(View.VISIBLE);
            dynamicTextView2.bindUser(StringUtils.format(comment.nickTo), comment.uidTo, ResourceUtil
                    .getString(R.string.dynamic_action_comment));
            dynamicTextView.setMaxWidth(DensityUtils.dpToPx(context, 75.0F));
        }
        //等级
        TextView textLevel = (TextView) viewHolder.findView(R.id.text_user_level);
        // The level shows only when levelShow is non-empty and the comment is not a reply to
        // someone.
        if (!TextUtils.isEmpty(comment.levelShow) && TextUtils.isEmpty(comment.nickTo)) {
            textLevel.setText(comment.levelShow);
            textLevel.setVisibility(View.VISIBLE);
        } else {
            textLevel.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.text_dynamic_user_date, DateFormatter.format(comment.date));

        //楼主
        TextView tvDynamicAuthor = (TextView) viewHolder.findView(R.id.text_dynamic_landlord);
        // Compares against the author uid the presenter stored when it loaded page 1.
        if (DynamicAuthorManager.getInstance().isAuthor(comment.uid)) {
            tvDynamicAuthor.setVisibility(View.VISIBLE);
        } else {
            tvDynamicAuthor.setVisibility(View.GONE);
        }

        //删除
        TextView tvDelete = (TextView) viewHolder.findView(R.id.text_dynamic_user_delete);
        // Only the current user's own comments show the delete button; the listener is still
        // attached, but a hidden view receives no taps.
        if (UserManager.getInstance().isCurrentUser(comment.uid)) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so it is the adapter position when this row
                // was last bound.
                // The deletion is asked for only once the user confirms it; cancel (0) only closes.
                DialogFactory.showCommonConfirm(((FragmentActivity) context).getSupportFragmentManager(),
                        ResourceUtil.getString(R.string.dynamic_confirm_delete_comment), new ConfirmDialogFragment.OnConfirmListener() {
                            @Override
                            public void onResult(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which != 0) {
                                    RxBus.getInstance().post(new DynamicDeleteEvent.CommentDelete(comment.id, position));
                                }
                            }
                        });
            }
        });

        //点赞
        DrawableCenterTextView btnComment = (DrawableCenterTextView) viewHolder.findView(R.id
                .text_dynamic_btn_praise);
        if (comment.praise) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or the icon would not be drawn at a visible size.
            Drawable drawableUp = context.getResources().getDrawable(R.drawable
                    .icon_dynamic_thumb_up_selected);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            btnComment.setCompoundDrawables(drawableUp, null, null, null);
            btnComment.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else {
            Drawable drawableUp = context.getResources().getDrawable(R.drawable
                    .icon_dynamic_thumb_up_normal);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            btnComment.setCompoundDrawables(drawableUp, null, null, null);
            btnComment.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        }
        btnComment.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R
                .dimen.space_dp_7));
        btnComment.setText(comment.praiseNum);
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment already praised only shows a toast, so a repeated praise posts no
                // event.
                if (comment.praise) {
                    ToastUtils.show(context, ResourceUtil.getString(R.string.dynamic_praise_toast_again));
                } else {
                    RxBus.getInstance().post(new DynamicPraiseEvent.CommentPraise(comment.id, position));
                }
            }
        });

        //内容
        viewHolder.setText(R.id.text_dynamic_comment_content, comment.content);
        //图片
        GridLayout gridImages = (GridLayout) viewHolder.findView(R.id.grid_dynamic_item_content_images);

        // Null media counts as zero images.
        int itemSize;
        if (comment.mediaEntities != null) {
            itemSize = comment.mediaEntities.size();
        } else {
            itemSize = 0;
        }
        int spaceImage = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_89);
        // Several images get three columns of 89dp; a single image gets one column half the screen
        // wide, e.g. 540px on a 1080px-wide screen; zero images hide the grid.
        if (itemSize > 1) {
            gridImages.setNumColumns(3);
            gridImages.setColumnWidth(spaceImage);
        } else if (itemSize == 1) {
            gridImages.setNumColumns(1);
            gridImages.setColumnWidth(DensityUtils.getScreenWidth(context) / 2);
        }
        if (itemSize == 0) {
            gridImages.setVisibility(View.GONE);
        } else {
            gridImages.setVisibility(View.VISIBLE);
        }
        // The adapter is replaced on every bind so a recycled row never keeps the previous
        // comment's images.
        gridImages.setAdapter(new CommentImageAdapter(context, comment.mediaEntities));
    }

    @Override
    protected void convert(DynamicCommentEntity comment, BaseViewHolder viewHolder) {

    }

    /**
     * Tapping the avatar records a tracking event labeled with the comment action plus the
     * user-icon text, then opens that user's home page; a null view is ignored.
     */
    private static void bindUserClick(final Context context, View view, final String userId) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackUserIcon(context, ResourceUtil
                            .getString(R.string.dynamic_action_comment) + ResourceUtil.getString
                            (R.string.user_icon));
                    AppRouter.openPersonalHomePage((Activity) context, userId);
                }
            });
        }
    }
}
