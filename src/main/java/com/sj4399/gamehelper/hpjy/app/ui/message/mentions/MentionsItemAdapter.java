/*
 * Binds one mention row into the shared received-praise layout: avatar, nick, formatted date,
 * title, content and a sex icon. It wires three gestures. Tapping the avatar opens
 * PersonalHomePageActivity for the uid, tapping the row opens the dynamic detail, and a long press
 * posts a DeleteEvent that MentionsFragment turns into a confirm dialog. The row position is
 * captured at bind time, so deletion relies on rows being rebound after the list changes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.mentions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;

import java.util.List;

public class MentionsItemAdapter extends BaseAdapterDelegate<MentionsEntity, MentionsEntity, BaseViewHolder> {
    /**
     * Cast to Activity when routing, so the adapter must be built with an Activity context.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public MentionsItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(List<MentionsEntity> items, final int position, RecyclerView.ViewHolder holder) {
        // The cast holds because this delegate's onCreateViewHolder only creates BaseViewHolder
        // instances.
        bindItem(items.get(position), (BaseViewHolder) holder, position);
        }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        return new BaseViewHolder(mInflater.inflate(R.layout.wzry_listitem_received_praise, parent, false));
    }

    protected void bindItem(final MentionsEntity entity, BaseViewHolder holder, final int position) {
        SimpleDraweeView ivHeaderPic = (SimpleDraweeView) holder.findView(R.id.sdv_praise_user_icon);
        // The avatar URL is derived from the uid alone.
        String userIcon = AppUtils.getImageUrl(entity.uid);
        ImageLoader.load(ivHeaderPic, userIcon);
        holder.setText(R.id.text_praise_user_name, entity.nick);
        // The numeric date is turned into a String before DateFormatter formats it.
        holder.setText(R.id.text_praise_publish, DateFormatter.format(String.valueOf(entity.date)));
        holder.setText(R.id.text_praise_dynamic_type, entity.title);
        holder.setText(R.id.text_praise_dynamic_content, entity.content);    //动态内容

        ImageView ivSex = (ImageView) holder.findView(R.id.image_praise_user_sex);
        // 0 hides the icon, and 1 and 2 show the man or woman drawable. Visibility is set in each
        // branch because a recycled holder may still have it hidden or shown from an earlier row.
        if (entity.sex == 0) {
            ivSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.icon_woman);
        }

        // Listeners are set again on every bind so they capture this entity and position, not
        // those of the row the holder showed before.
        ivHeaderPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                AppRouter.startActivityWithBundle((Activity) mContext, PersonalHomePageActivity.class, bundle);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {        //长按删除
            @Override
            public boolean onLongClick(View view) {
                // entity.id must parse as an int, or parseInt throws NumberFormatException inside
                // the long-press handler. 4 is the type value, the same number the presenter
                // passes to NoticeReadEvent.
                RxBus.getInstance()
                        .post(new DeleteEvent(Integer.parseInt(entity.id), 4, position));
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openDynamicDetail((Activity) mContext, entity.dynamicId, false);
            }
        });
    }

    @Override
    protected boolean matchesItem(MentionsEntity item, List<MentionsEntity> items, int position) {
        // Accepts every item, so this delegate binds all rows it is offered.
        return true;
    }

    /**
     * Left empty because binding happens in bindItem, reached from onBindViewHolder.
     */
    @Override
    protected void convert(MentionsEntity item, BaseViewHolder holder) {
    }
}
