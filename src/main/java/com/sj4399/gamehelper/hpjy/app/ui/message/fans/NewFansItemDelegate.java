/*
 * Binds one row of a new-fans list: avatar, nickname, optional level label, official badge, sex
 * icon and follow button. It also turns taps into bus events or navigation. createHolder inflates
 * each row, onBindViewHolder forwards the item and position to bindItem, and convert is left
 * empty. matchesItem returns true, so this delegate claims every item it is asked about. Follow
 * taps and long presses post FollowEvent and DeleteEvent with the row position for subscribers
 * elsewhere, and avatar taps open the personal home page.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.DeleteEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class NewFansItemDelegate extends BaseAdapterDelegate<NewFansEntity, NewFansEntity, BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Prefixes every tracking label, and when it equals the team-glory recommend string it also
     * turns on avatar-click tracking; the constructor replaces the empty default.
     */
    private String tag = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public NewFansItemDelegate(Context context, String tag) {
        this.context = context;
        // Built once from the constructor context and reused for every holder.
        inflater = LayoutInflater.from(context);
        this.tag = tag;
    }

    public BaseViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(List<NewFansEntity> data, int position, RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only ever returns a BaseViewHolder from
        // createHolder.
        this.bindItem(data.get(position), (BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(NewFansEntity viewModel, BaseViewHolder holder) {

    }

    @Override
    protected boolean matchesItem(NewFansEntity entity, List<NewFansEntity> items, int position) {
        return true;
    }

    protected void bindItem(final NewFansEntity fansEntity, BaseViewHolder holder, final int position) {
        //设置头像
        SimpleDraweeView headImage = holder.findView(R.id.sdv_newfans_user_icon);
        ImageLoader.load(headImage, AppUtils.getImageUrl(fansEntity.uid));
        //设置昵称和等级
        holder.setText(R.id.text_newfans_user_name, fansEntity.nick);
        TextView levelTxt = holder.findView(R.id.text_user_level);
        // When levelShow is null or empty the text is cleared and the view hidden, so a recycled
        // row never shows the previous user's level.
        if (!TextUtils.isEmpty(fansEntity.levelShow)) {
            levelTxt.setText(fansEntity.levelShow);
            levelTxt.setVisibility(View.VISIBLE);
        } else {
            levelTxt.setText("");
            levelTxt.setVisibility(View.GONE);
        }
        FollowView attentionView = holder.findView(R.id.attentionview_newfans_attention);
        // The button's look is set before the visibility check, so it is updated even when it is
        // then hidden for the current user.
        attentionView.setFollowContent(fansEntity.follow);
        // The follow button is hidden when the fan's uid belongs to the logged-in user.
        if (UserManager.getInstance().isCurrentUser(fansEntity.uid)) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
        }
        ImageView sexImageView = holder.findView(R.id.image_newfans_user_sex);
        TextView official = holder.findView(R.id.text_newfans_official);
        // Only identity 0 and 1 change the badge; any other value leaves the visibility the
        // recycled view already had.
        if (fansEntity.identity == 0) {
            official.setVisibility(View.GONE);
        } else if (fansEntity.identity == 1) {
            official.setVisibility(View.VISIBLE);
        }
        // Sex 0 hides the icon, and 1 or 2 pick the man or woman drawable; other values keep the
        // recycled view's last icon state.
        if (fansEntity.sex == 0) {
            sexImageView.setVisibility(View.GONE);
        } else if (fansEntity.sex == 1) {
            sexImageView.setVisibility(View.VISIBLE);
            sexImageView.setImageResource(R.drawable.icon_man);
        } else if (fansEntity.sex == 2) {
            sexImageView.setVisibility(View.VISIBLE);
            sexImageView.setImageResource(R.drawable.icon_woman);
        }
        attentionView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                // The event follows the state shown at bind time: a followed fan posts code 2 with
                // the followed label, otherwise code 1 with the follow label. The button itself is
                // not redrawn here.
                if (fansEntity.follow) {
                    RxBus.getInstance().post(new FollowEvent(2, fansEntity.uid, position));
                    EventTracker.getInstance().trackFollowButton(context, tag + ResourceUtil.getString(R.string.newfans_followed));
                } else {
                    RxBus.getInstance().post(new FollowEvent(1, fansEntity.uid, position));
                    EventTracker.getInstance().trackFollowButton(context, tag + ResourceUtil.getString(R.string.newfans_attention));
                }

            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", fansEntity.uid);
                // Avatar-click tracking fires only for the team-glory recommend tag, while
                // navigation happens for every tag.
                if (tag.equals(ResourceUtil.getString(R.string.team_glory_recommend))) {
                    EventTracker.getInstance().trackRecommendFriendAvatar(context, tag + ResourceUtil.getString(R.string.avatar));
                }
                // context is cast to Activity, so this delegate must be built with an Activity
                // context.
                AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press posts a type-2 delete request only when the fan has an id, which
                // must be a decimal integer string for parseInt. Returning true consumes the long
                // press.
                if (fansEntity.id != null) {
                    RxBus.getInstance().post(new DeleteEvent(Integer.parseInt(fansEntity.id), 2, position));
                }
                return true;
            }
        });

    }
}
