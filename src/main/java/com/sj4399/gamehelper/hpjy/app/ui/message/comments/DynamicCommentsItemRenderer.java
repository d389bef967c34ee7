/*
 * Binds one comment-notification row: avatar, nickname, title, formatted date, text, a label
 * chosen by whether the entity is a reply, and a sex icon. Taps go through AppRouter to the
 * dynamic's detail, to that detail opened with the comment's id and nick, or to the commenter's
 * home page. A long press posts a DeleteEvent, which DynamicCommentsFragment turns into a confirm
 * dialog. matchesItem accepts every item, so this delegate renders all rows of
 * DynamicCommentsAdapter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class DynamicCommentsItemRenderer extends BaseAdapterDelegate<DynamicCommentsEntity, DynamicCommentsEntity, BaseViewHolder> {
    /**
     * Must be an Activity, because every click handler casts it to Activity for AppRouter; any
     * other Context type would fail with ClassCastException on tap.
     */
    private Context context;
    private LayoutInflater inflater;

    public DynamicCommentsItemRenderer(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false: the row takes its layout params from parent, and RecyclerView
        // attaches it itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_comments, parent, false));
    }

    @Override
    protected boolean matchesItem(DynamicCommentsEntity item, List<DynamicCommentsEntity> items, int
            position) {
        return true;
    }

    @Override
    public void onBindViewHolder(List<DynamicCommentsEntity> data, int position, RecyclerView.ViewHolder holder) {
        // All binding happens in bindComment, which receives the entity, the holder and the
        // position; convert is left empty.
        bindComment(data.get(position), (BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(DynamicCommentsEntity entity, BaseViewHolder item) {

    }

    protected void bindComment(final DynamicCommentsEntity entity, BaseViewHolder holder, final int position) {
        SimpleDraweeView commentIcon = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_comment_user_icon);
        ImageLoader.load(commentIcon, AppUtils.getImageUrl(entity.uid));
        holder.setText(R.id.text_dynamic_comment_user_name, entity.nick);
        holder.setText(R.id.text_dynamic_comment_title, entity.title);
        // date goes to DateFormatter as its decimal string made by String.valueOf.
        holder.setText(R.id.text_dynamic_comment_publish, DateFormatter.format(String.valueOf(entity.date)));
        holder.setText(R.id.text_dynamic_comment_content, entity.content);

        //被回复类型
        TextView replyType = (TextView) holder.findView(R.id.text_dynamic_comment_reply_type);
        if (entity.reply) {
            replyType.setText(ResourceUtil.getString(R.string.dynamic_comments_reply_type_reply_dynamic));
        } else {
            replyType.setText(ResourceUtil.getString(R.string.dynamic_comments_reply_type_publish_comments));
        }

        ImageView userSex = (ImageView) holder.findView(R.id.image_dynamic_comment_user_sex);
        TextView reply = (TextView) holder.findView(R.id.text_dynamic_comment_reply);
        // 0 hides the icon, and 1 and 2 show the man or woman image. Any other value changes
        // nothing, so a recycled row keeps the visibility and image from its previous binding.
        if (entity.sex == 0) {
            userSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_woman);
        }

        // Listeners are set again on every bind, replacing those of the previous entity in a
        // recycled holder; each one captures this entity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openDynamicDetail((Activity) context, entity.dynamicId, false);
            }
        });

        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true with commentId and nick, so the detail opens aimed at this comment;
                // a row tap passes false and no comment.
                AppRouter.openDynamicDetailWithComment((Activity) context, entity.dynamicId, true, entity.commentId, entity.nick);
            }
        });

        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPersonalHomePage((Activity) context, entity.uid);
            }
        });

        // Posts type 3 with the holder's current adapter position. entity.id must be a decimal int
        // string, or parseInt throws NumberFormatException.
        final BaseViewHolder boundHolder = holder;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the press happens, not taken from bind time, because
                // the fragment's notifyItemRemoved moves later rows without rebinding them.
                // NO_POSITION means the holder is mid-layout or removed; the press is still
                // consumed, but nothing is posted.
                int currentPosition = boundHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return true;
                }
                RxBus.getInstance().post(
                        new DeleteEvent(Integer.parseInt(entity.id),
                                3, currentPosition));
                // Returning true consumes the long press, so the row's click listener does not
                // fire as well.
                return true;
            }
        });
    }
}
