/*
 * Binds one row of a fan list: the avatar, the nickname with the search keyword coloured, a level
 * badge, an official tag, a sex icon and a follow button. matchesItem returns true, so this
 * delegate takes every item. onCreateViewHolder inflates the row and onBindViewHolder hands the
 * item at the position to bindItem; convert is left empty. A recycled holder is bound again, so
 * most views are set in both directions on each bind. Follow taps never call the server here. They
 * post a FollowEvent with the uid and position on RxBus, and whatever subscribes decides what to
 * do.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class NewFansAdapter extends BaseAdapterDelegate<NewFansEntity,NewFansEntity,BaseViewHolder> {

    /**
     * The click handlers cast this to Activity, so clicks on the follow button or avatar need the
     * adapter to be built with an Activity.
     */
    private Context context;
    /**
     * Built once from the context and reused for every row that is inflated.
     */
    private LayoutInflater inflater;

    public NewFansAdapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public BaseViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false so the row gets layout params from the RecyclerView without being
        // added to it, because RecyclerView attaches item views itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(List<NewFansEntity> items, int position, RecyclerView.ViewHolder holder) {
        // The cast holds because createHolder is the only place this delegate makes holders, and
        // it always makes a BaseViewHolder.
        bindItem(items.get(position), (BaseViewHolder) holder, position);
    }

    @Override
    protected boolean matchesItem(NewFansEntity newFansEntity, List<NewFansEntity> items, int position) {
        // Accepting every item means this delegate renders every position in the list it is given.
        return true;
    }
    @Override
    protected void convert(NewFansEntity newFansEntity, BaseViewHolder viewHolder) {
    }

    protected void bindItem(final NewFansEntity entity, BaseViewHolder holder, final int position) {
        SimpleDraweeView sdvUserIcon = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        // The avatar URL is built from the uid alone, so rows need no image field in the entity.
        ImageLoader.load(sdvUserIcon, AppUtils.getImageUrl(entity.uid));

        TextView tvUserName = (TextView) holder.findView(R.id.text_newfans_user_name);
        final FollowView viewAttention = (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        // The same follow flag is read again in the click handler below to pick the event type.
        viewAttention.setFollowContent(entity.follow);

        TextView levelText = (TextView) holder.findView(R.id.text_user_level);
        // A null or empty levelShow hides the badge. The text is also cleared so a recycled row
        // does not keep an earlier user's level.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            levelText.setText(entity.levelShow);
            levelText.setVisibility(View.VISIBLE);
        } else {
            levelText.setText("");
            levelText.setVisibility(View.GONE);
        }

        // The follow button is hidden on the signed-in user's own row, so no one can follow
        // themselves from this list.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            viewAttention.setVisibility(View.GONE);
        } else {
            viewAttention.setVisibility(View.VISIBLE);
        }

        ImageView imageSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);

        TextView textOfficial = (TextView) holder.findView(R.id.text_newfans_official);

        // identity 0 hides the tag and 1 shows it. Any other value leaves the visibility from the
        // row's previous bind.
        if(entity.identity == 0) {
            textOfficial.setVisibility(View.GONE);
        } else if(entity.identity == 1) {
            textOfficial.setVisibility(View.VISIBLE);
        }

        // sex 1 shows icon_man, 2 shows icon_woman and 0 hides the icon. Other values leave the
        // icon as it was last bound.
        if (entity.sex == 0) {
            imageSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_woman);
        }
        // A new listener replaces the old one on every bind, so it captures this bind's entity and
        // position rather than a recycled row's.
        viewAttention.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                // A user who is not logged in is sent to login and no event is posted; they must
                // tap again afterwards.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().loginIfNeeded((Activity) context);
                    return;
                }

                // An already followed entity posts type 2 and an unfollowed one posts type 1.
                // entity.follow is not changed here, so the row only updates when a subscriber
                // flips it.
                if (entity.follow) {
                    RxBus.getInstance().post(new FollowEvent(2, entity.uid, position));
                    EventTracker.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.dynamic_search_friends) + ResourceUtil.getString(R.string.newfans_followed));
                } else {
                    RxBus.getInstance().post(new FollowEvent(1, entity.uid, position));
                    EventTracker.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.dynamic_search_friends) + ResourceUtil.getString(R.string.newfans_attention));
                }
            }
        });

        sdvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // PersonalHomePageActivity receives the user under the "uid" key.
                bundle.putString("uid", entity.uid);
                EventTracker.getInstance().trackRecommendFriendAvatar(context, ResourceUtil.getString(R.string.recommend_friends_search_result_avatar));
                AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);

            }
        });

        // Colours the first occurrence of contains inside nick. For nick "SkyWolf" and contains
        // "Wolf", indexOf gives start 3 and length 4, so the span covers 3..7, which is "Wolf".
        if (!entity.contains.equals("")) {
            int length = entity.contains.length();
            int start = entity.nick.indexOf(entity.contains);

            SpannableStringBuilder style = new SpannableStringBuilder(entity.nick);
            style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_gift_status_coming)), start, (length + start), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserName.setText(style);
        } else {
            // With no keyword the nickname is shown without styling.
            tvUserName.setText(entity.nick);
        }
    }
}
