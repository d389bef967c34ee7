/*
 * Fills one dynamic's header row from a DynamicHeaderEntity and wires its clicks. Navigation goes
 * straight through AppRouter with the context cast to Activity. Follow and delete only post RxBus
 * events carrying the row position, and the screen holding the list handles them. The follow state
 * comes from DynamicFollowCache when the user changed it on these screens since the load, so all
 * rows of one author agree.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.widget.GenderImageView;
import com.sj4399.gamehelper.hpjy.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.hpjy.app.widget.span.TopicClickListener;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;
import com.sj4399.gamehelper.hpjy.utils.TopicSpanHelper;

/**
 * Binds the author row of a dynamic (wzry_listitem_dynamic_header_layout): avatar and nick open
 * the author's homepage, the text's #topics# open the topic, and the row offers a follow button on
 * other users' dynamics and a delete button on the user's own. Both buttons post their request
 * with the row position.
 */
public class DynamicHeaderBinder {

    /**
     * item must be a DynamicHeaderEntity and context an Activity, or the casts fail. sourceId
     * prefixes the tracking labels of avatar and nick clicks.
     */
    public static void bindHeader(final Context context, BaseViewHolder holder, final int position,
                                  DisplayItem item, final String sourceId) {
        final DynamicHeaderEntity header = (DynamicHeaderEntity) item;

        // The avatar image URL is built from the uid through AppUtils.getImageUrl.
        SimpleDraweeView avatar = holder.findView(R.id.sdv_dynamic_user_icon);
        ImageLoader.load(avatar, AppUtils.getImageUrl(header.uid));
        // A tap records the click with the tracker first, then opens the author's homepage.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackUserIcon(context, sourceId + ResourceUtil.getString(R.string.user_icon));
                AppRouter.openPersonalHomePage((Activity) context, header.uid);
            }
        });
        MomentUserTextView nick = holder.findView(R.id.text_dynamic_user_name);
        nick.bindUser(StringUtils.format(header.nick), header.uid, sourceId);
        GenderImageView gender = holder.findView(R.id.image_dynamic_user_sex);
        gender.setGender(header.sex);
        // Any nonzero identity shows the official tag.
        holder.findView(R.id.text_dynamic_user_official).setVisibility(header.identity == 0 ? View.GONE : View.VISIBLE);
        holder.findView(R.id.text_dynamic_recommend).setVisibility(header.recommend ? View.VISIBLE : View.GONE);
        TextView level = holder.findView(R.id.text_user_level);
        level.setText(header.levelShow);
        // The level tag is hidden when levelShow formats to an empty string.
        level.setVisibility(StringUtils.format(header.levelShow).isEmpty() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.text_dynamic_user_date, DateFormatter.format(header.date));

        EmojiTextView content = holder.findView(R.id.text_dynamic_content);
        // A null text is bound as empty, and a topic click opens the topic only when the listener
        // reports it as valid.
        TopicSpanHelper.setTopicText(context, content, header.content == null ? "" : header.content, header.topicEntities,
                new TopicClickListener() {
                    @Override
                    public void onTopicClick(View view, TopicEntity topic, boolean isValid) {
                        if (isValid) {
                            AppRouter.openTopicDetail((Activity) context, topic.id);
                        }
                    }
                });

        // The user's own dynamic shows delete and hides follow; other users' dynamics show follow
        // and hide delete.
        boolean own = UserManager.getInstance().isCurrentUser(header.uid);
        final FollowView follow = holder.findView(R.id.follow_dynamic_user);
        // A follow change made since the load wins over the loaded header.follow.
        final boolean followed = DynamicFollowCache.getInstance().isFollowed(header.uid, header.follow);
        follow.setVisibility(own ? View.GONE : View.VISIBLE);
        follow.setFollowContent(followed);
        follow.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                // Type 2 asks to unfollow and type 1 asks to follow, judged on the state shown
                // when the row was bound.
                RxBus.getInstance().post(new FollowEvent(followed ? 2 : 1, header.uid, position));
            }
        });
        View delete = holder.findView(R.id.text_dynamic_user_delete);
        delete.setVisibility(own ? View.VISIBLE : View.GONE);
        // The delete event's class depends on the screen. The detail screen gets Confirm, the
        // homepage gets Info, and any other screen gets DeleteData, each with the dynamic id and
        // the row position.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each screen listens to its own class, so the screens beneath do not ask too.
                RxBus.getInstance().post(context instanceof DynamicDetailActivity ? new DynamicDeleteEvent.Confirm(header.id, position)
                        : context instanceof PersonalHomePageActivity ? new DynamicDeleteEvent.Info(header.id, position)
                        : new DynamicDeleteEvent.DeleteData(header.id, position));
            }
        });
    }
}
