/*
 * Binds each PersonalMessageDetailEntity row of the message board: avatar, level, author name with
 * an optional reply target, official label, date, content and action buttons. Clicks either open a
 * personal home page through AppRouter or post MessageDeleteEvent and MessageOptionEvent on RxBus.
 * The dialogs, popup and presenter calls for those events belong to the fragment that listens for
 * them. The row position is captured at bind time and sent with each event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.DeleteEvents.MessageDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.MessageOptionEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class MessageItemAdapter extends BaseAdapterDelegate<DisplayItem, DisplayItem, BaseViewHolder> {

    /**
     * Cast to Activity whenever a profile is opened, so the adapter must be built with an Activity
     * context.
     */
    private Context context;

    public MessageItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected boolean matchesItem(DisplayItem data, List<DisplayItem> datas, int position) {
        // Claims only message entities; other items, such as the empty placeholder, are left to
        // other delegates.
        return data instanceof PersonalMessageDetailEntity;
    }

    private LayoutInflater inflater;

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout
                .wzry_listitem_personal_message_layout, parent, false));
    }

    /**
     * Left empty because onBindViewHolder is overridden and binds through bindMessageItem instead.
     */
    @Override
    protected void convert(DisplayItem data, BaseViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(List<DisplayItem> datas, int position, RecyclerView
            .ViewHolder holder) {
        // The cast relies on matchesItem having accepted this item for the row.
        final PersonalMessageDetailEntity entity = (PersonalMessageDetailEntity) datas.get
                (position);
        final int pos = position;
        bindMessageItem(entity, (BaseViewHolder) holder, pos);
    }

    protected void bindMessageItem(final PersonalMessageDetailEntity entity,
                                   BaseViewHolder holder, final int position) {
        SimpleDraweeView sdvUserHeader = (SimpleDraweeView) holder.findView(R.id
                .sdv_dynamic_user_icon);
        ImageLoader.load(sdvUserHeader, AppUtils.getImageUrl(entity.uid));

        RxViewUtil.throttleClick(sdvUserHeader, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openPersonalHomePage(((Activity) context), entity.uid);
            }
        });

        TextView tvLevel = (TextView) holder.findView(R.id.text_user_level);
        // Each visibility is set in both branches because holders are recycled. A row with no
        // level must hide a view that an earlier row may have shown.
        if (TextUtils.isEmpty(entity.levelShow)) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(entity.levelShow);
        }

        TextView tvLabel = (TextView) holder.findView(R.id.text_dynamic_user_official);
        MomentUserTextView tvName = (MomentUserTextView) holder.findView(R.id
                .text_dynamic_user_name);
        tvName.setText(entity.nick);
        TextView tvReply = (TextView) holder.findView(R.id
                .text_dynamic_comment_reply);
        TextView tvUserNameTo = (TextView) holder.findView(R.id.text_dynamic_user_name_to);
        // With no reply target, the row shows one name of up to 20 ems. With a target, the author
        // name is capped at 75 dp to leave room for the reply view and the target's name.
        if (TextUtils.isEmpty(entity.nickTo)) {
            tvReply.setVisibility(View.GONE);
            tvUserNameTo.setVisibility(View.GONE);
            tvName.setMaxEms(20);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvUserNameTo.setVisibility(View.VISIBLE);
            tvName.setMaxWidth(DensityUtils.dpToPx(context, 75.0F));
            tvUserNameTo.setText(entity.nickTo);
        }
        // An identity of 0 hides the official label; any other value shows it.
        if (entity.identity == 0) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.text_dynamic_user_date, DateFormatter.format(entity.date));
        TextView tvDelete = (TextView) holder.findView(R.id.text_dynamic_user_delete);
        // Only the author sees the delete button. The event it posts makes MessageFragment ask for
        // confirmation before deleting.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            tvDelete.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClick(tvDelete, new Action1() {
                @Override
                public void call(Object o) {
                    RxBus.getInstance().post(new MessageDeleteEvent(entity.id, position));
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        holder.setText(R.id.text_dynamic_comment_content, entity.content);
        ImageView setting = (ImageView) holder.findView(R.id.image_dynamic_btn_setting);
        // The settings button posts the id, position, author uid, nick and content;
        // MessageFragment uses them to build the report popup.
        RxViewUtil.throttleClick(setting, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackPersonalLeavingMessageModule(context, "留言板列表点击");
                RxBus.getInstance().post(new MessageOptionEvent(entity.id, position, entity.uid, entity.nick, entity.content));
            }
        });

        RxViewUtil.throttleClick(tvName, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openPersonalHomePage(((Activity) context), entity.uid);
            }
        });

        // The target name opens uidTo's page, while the avatar and author name open uid's page.
        RxViewUtil.throttleClick(tvUserNameTo, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openPersonalHomePage(((Activity) context), entity.uidTo);
            }
        });
    }
}
