/*
 * Binds one PraiseInfoEntity into a fan-style row showing the avatar, level, nickname, follow
 * button, official badge and sex icon. A tap on the follow button posts a FollowEvent onto RxBus,
 * with type 2 when already following and 1 otherwise, carrying the uid and the bound position; the
 * list fragment handles it. A tap on the avatar opens the user's personal home page, which casts
 * the context to Activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise.adapter;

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
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 点赞Adapter的Item类 关注及取消关注使用 PraiseInfoEntity.follow 判断
 */
public class PraiseItemDelegate extends BaseAdapterDelegate<PraiseInfoEntity, PraiseInfoEntity, BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public PraiseItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(PraiseInfoEntity praiseInfoEntity, List<PraiseInfoEntity> items, int position) {
        // True for every non-null entity, so this delegate takes each row. A null item gives
        // false.
        return praiseInfoEntity instanceof PraiseInfoEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(List<PraiseInfoEntity> items, int position, RecyclerView.ViewHolder holder) {
        // Looks up the entity at the position and binds it through bindItem, which subclasses may
        // override.
        PraiseInfoEntity entity = items.get(position);
        bindItem(entity, (BaseViewHolder) holder, position);
    }

    protected void bindItem(final PraiseInfoEntity entity, BaseViewHolder holder, final int position) {
        SimpleDraweeView userIcon = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        int itemWidth = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_50);
        // The avatar URL is built from the uid and loaded as a square at space_dp_50.
        ImageLoader.load(userIcon, AppUtils.getImageUrl(entity.uid), itemWidth, itemWidth);

        TextView textLevel = (TextView) holder.findView(R.id.text_user_level);
        // An empty level clears the text and hides the view, so a recycled row does not keep old
        // text.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            textLevel.setText(entity.levelShow);
            textLevel.setVisibility(View.VISIBLE);
        } else {
            textLevel.setText("");
            textLevel.setVisibility(View.GONE);
        }
        holder.setText(R.id.text_newfans_user_name, entity.nick);

        FollowView attentionView = (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        attentionView.setFollowContent(entity.follow);
        // The follow button is hidden on the logged-in user's own row.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
        }

        TextView textOffical = (TextView) holder.findView(R.id.text_newfans_official);
        // Only identity 0 and 1 change the badge. Any other value leaves its visibility as the
        // last binding set it.
        if (entity.identity == 0) {
            textOffical.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            textOffical.setVisibility(View.VISIBLE);
        }

        ImageView imageSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);
        // Sex 0 hides the icon, and 1 and 2 choose the man or woman icon. Other values leave the
        // view as it was last bound.
        if (entity.sex == 0) {
            imageSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_woman);
        }

        attentionView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                EventTracker.getInstance().trackFollowButton(context,
                        ResourceUtil.getString(R.string.praise_list_item) +
                                ResourceUtil.getString(R.string.newfans_attention));
                // Type 2 requests an unfollow and type 1 a follow. The receiving fragment asks for
                // confirmation only for type 2 rows whose follow flag is true.
                if (entity.follow) {//取消关注
                    RxBus.getInstance().post(new FollowEvent(2, entity.uid, position));
                } else {//关注
                    RxBus.getInstance().post(new FollowEvent(1, entity.uid, position));
                }
            }
        });
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPersonalHomePage((Activity) context, entity.uid);
            }
        });
    }

    /**
     * Rows are bound in onBindViewHolder through bindItem, so this does nothing.
     */
    @Override
    protected void convert(PraiseInfoEntity model, BaseViewHolder holder) {
        //do nothing
    }
}
