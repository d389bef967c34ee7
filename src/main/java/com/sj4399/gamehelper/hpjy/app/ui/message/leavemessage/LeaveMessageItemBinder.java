/*
 * Binds one received leave-message row: avatar, nickname, formatted date, sex icon, and either a
 * reply layout with title and content or a plain-message layout. createHolder inflates each row,
 * onBindViewHolder forwards to bindItem, and matchesItem accepts every item. Avatar taps open the
 * author's home page, and a long press posts a DeleteEvent with type 6 and the row position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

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
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class LeaveMessageItemBinder extends BaseAdapterDelegate<LeaveMessageEntity, LeaveMessageEntity, BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public LeaveMessageItemBinder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder createHolder(ViewGroup parent) {
        // The RecyclerView attaches the row, so attachToRoot is false.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_received_leave_message, parent, false));
    }

    @Override
    public void onBindViewHolder(List<LeaveMessageEntity> data, int position, RecyclerView.ViewHolder holder) {
        this.bindItem(data.get(position), (BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(LeaveMessageEntity viewModel, BaseViewHolder holder) {

    }

    @Override
    protected boolean matchesItem(LeaveMessageEntity entity, List<LeaveMessageEntity> items, int position) {
        return true;
    }

    protected void bindItem(final LeaveMessageEntity entity, BaseViewHolder holder, final int position) {
        // The avatar URL comes from the author's uid, the same uid the avatar click opens.
        SimpleDraweeView headImage = holder.findView(R.id.sdv_message_user_icon);
        //设置用户头像
        ImageLoader.load(headImage, AppUtils.getImageUrl(entity.uid));
        //设置用户名字
        holder.setText(R.id.text_message_user_name, entity.nick);
        //设置发布时间
        holder.setText(R.id.text_message_publish, DateFormatter.format(String.valueOf(entity.date)));

        //回复留言UI
        TextView leaveName = holder.findView(R.id.text_message_leave_title);
        ImageView sexImageView = holder.findView(R.id.image_message_user_sex);
        // Sex 0 hides the icon, and 1 or 2 choose the drawable; other values leave the recycled
        // view's previous icon state.
        if (entity.sex == 0) {
            sexImageView.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            sexImageView.setVisibility(View.VISIBLE);
            sexImageView.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            sexImageView.setVisibility(View.VISIBLE);
            sexImageView.setImageResource(R.drawable.icon_woman);
        }
        TextView riptel = holder.findView(R.id.text_praise_leave_content);
        // A reply puts the title in the heading, shows the content below it and labels the row as
        // a reply. A plain message moves the content into the heading and hides the second view.
        // Both branches set the heading, type label and second view's visibility, so a recycled
        // row never keeps the other layout.
        if (entity.reply) {
            leaveName.setText(entity.title);
            riptel.setText(entity.content);
            holder.setText(R.id.text_message_leave_type, ResourceUtil.getString(R.string.text_rely_leave_message));
            riptel.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.text_message_leave_type, ResourceUtil.getString(R.string.message_manager_leave));
            leaveName.setText(entity.content);
            riptel.setVisibility(View.GONE);
        }


        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity, so the binder must be built with an Activity
                // context.
                AppRouter.openPersonalHomePage((Activity) context, entity.uid);
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // id must be a decimal integer string for parseInt; type 6 is the same code the
                // presenter sends to the API and to NoticeReadEvent.
                RxBus.getInstance().post(new DeleteEvent(Integer.parseInt(entity.id)
                        , 6, position));

                // Returning true consumes the long press.
                return true;
            }
        });

    }
}
