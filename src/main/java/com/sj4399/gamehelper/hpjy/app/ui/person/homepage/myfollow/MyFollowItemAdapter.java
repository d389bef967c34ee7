/*
 * Binds each followed user into a row of the new-fans item layout: avatar, nickname, level,
 * official badge, sex icon, energy mark and follow button. Follow-button taps change nothing here;
 * they post a FollowEvent carrying the uid and the bind-time position for the list fragment to
 * handle. Tapping the avatar opens that user's personal home page.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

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
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.util.List;

public class MyFollowItemAdapter extends BaseAdapterDelegate<MyFollowEntity, MyFollowEntity, BaseViewHolder> {

    /**
     * Used for inflation and as the activity that starts the home page, so it must be an Activity.
     */
    private Context context;
    private LayoutInflater inflater;

    public MyFollowItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(MyFollowEntity item, List<MyFollowEntity> items, int position) {
        return true;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(List<MyFollowEntity> myFansEntities, int position, RecyclerView.ViewHolder viewHolder) {
        // Binding is done in bindItem, which gets the list position for the click events; convert
        // is left empty.
        bindItem(myFansEntities.get(position), (BaseViewHolder) viewHolder, position);
    }

    @Override
    protected void convert(MyFollowEntity myFansEntity, BaseViewHolder baseViewHolder) {
    }


    protected void bindItem(final MyFollowEntity entity, final BaseViewHolder holder, final int position) {

        SimpleDraweeView imageUserIcon = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        // The avatar address is derived from the uid alone through AppUtils.
        final String iconUrl = AppUtils.getImageUrl(entity.uid);
        ImageLoader.load(imageUserIcon, iconUrl);

        holder.setText(R.id.text_newfans_user_name, entity.nick);

        final FollowView followView = (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        followView.setFollowContent(entity.follow);

        ImageView imageEnergy = (ImageView) holder.findView(R.id.image_energy);
        if (entity.energy) {
            imageEnergy.setVisibility(View.VISIBLE);
        } else {
            imageEnergy.setVisibility(View.GONE);
        }

        // On the signed-in user's own row, the follow button keeps its space but is hidden with
        // INVISIBLE.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
        TextView levelView = (TextView) holder.findView(R.id.text_user_level);
        // An empty level clears the text as well as hiding it, so a recycled row never shows a
        // previous user's level.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            levelView.setText(entity.levelShow);
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setText("");
            levelView.setVisibility(View.GONE);
        }

        ImageView imageSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);
        TextView textOfficial = (TextView) holder.findView(R.id.text_newfans_official);
        // Identity and sex values other than the ones handled leave the badge and icon visibility
        // as the holder last had it.
        if (entity.identity == 0) {//普通用户
            textOfficial.setVisibility(View.GONE);
        } else if (entity.identity == 1) {//官方
            textOfficial.setVisibility(View.VISIBLE);
        }
        if (entity.sex == 0) {//没有值
            imageSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {//男
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {//女
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_woman);
        }
        // The position is the one captured at bind time, and it travels in the event to the
        // presenter.
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                // A followed user posts type 2, which the fragment confirms before unfollowing;
                // otherwise type 1 asks to follow directly.
                if (entity.follow) {
                    RxBus.getInstance().post(new FollowEvent(2, entity.uid, position));
                } else {
                    RxBus.getInstance().post(new FollowEvent(1, entity.uid, position));
                }
            }

        });

        imageUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                // Opens PersonalHomePageActivity with the uid under the "uid" key; the cast fails
                // if context is not an Activity.
                AppRouter.startActivityWithBundle(((Activity) context), PersonalHomePageActivity.class, bundle);
            }
        });
    }
}
