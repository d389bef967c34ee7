/*
 * Binds one visitor row: avatar, nickname, visit date, sex icon, official badge and a follow
 * button. All the binding happens in onBindViewHolder and bindItem rather than convert, and
 * matchesItem claims every item. A follow tap changes no data itself; it posts a FollowEvent with
 * the row's uid and position for VisitorFragment to handle. The row is redrawn later, when the
 * fragment receives a FollowChangedEvent. Tapping the avatar opens that user's personal home page.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class VisitorListAdapter extends BaseAdapterDelegate<VisitorEntity, VisitorEntity, BaseViewHolder> {
    /**
     * Used for tracking and, cast to Activity, for navigation; VisitorAdapter passes in the
     * fragment's activity.
     */
    private Context context;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Delegates to createViewHolder, which inflates the visitor row layout without attaching
        // it to the parent.
        return createViewHolder(parent);
    }

    public VisitorListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_visitor_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(List<VisitorEntity> originData, int position, RecyclerView.ViewHolder holder) {
        // Position indexes the full data list, so it also serves as the row position sent in
        // FollowEvent.
        VisitorEntity item = originData.get(position);
        bindItem(item, (BaseViewHolder) holder, position);
    }

    protected void bindItem(final VisitorEntity entity, BaseViewHolder holder, final int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.sdv_visitor_user_icon);
        ImageLoader.load(icon, AppUtils.getImageUrl(entity.uid));
        holder.setText(R.id.text_visitor_user_name, entity.nick);
        TextView userLevel = (TextView) holder.findView(R.id.text_user_level);
        FollowView followView = (FollowView) holder.findView(R.id.fllowview_visitor_attention);
        // The follow button is hidden on the row of the logged-in user and shown on every other
        // row.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            followView.setVisibility(View.GONE);
        } else
            followView.setVisibility(View.VISIBLE);
        followView.setFollowContent(entity.follow);
        // The date is turned into its string form first; DateFormatter decides how it is
        // displayed.
        holder.setText(R.id.text_visitor_date, DateFormatter.format(String.valueOf(entity.date)));
        ImageView isMan = (ImageView) holder.findView(R.id.image_visitor_user_sex);
        // sex 0 hides the icon, 1 shows the man icon and 2 the woman icon. Visibility is set on
        // each bind because recycled holders keep the previous row's view state.
        if (entity.sex == 0) {
            isMan.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            isMan.setVisibility(View.VISIBLE);
            isMan.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            isMan.setVisibility(View.VISIBLE);
            isMan.setImageResource(R.drawable.icon_woman);
        }
        TextView isOfficial = (TextView) holder.findView(R.id.text_visitor_official);
        // identity 1 shows the official badge and 0 hides it.
        if (entity.identity == 0) {
            isOfficial.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            isOfficial.setVisibility(View.VISIBLE);
        }
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                // The event type follows the current follow flag: a followed row sends 2, which
                // the fragment treats as an unfollow needing confirmation, and an unfollowed row
                // sends 1. The tracking label joins the visitor-page title with the matching
                // followed or attention string.
                if (entity.follow) {
                    EventTracker.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.personal_home_page_visitor) + ResourceUtil.getString(R.string.newfans_followed));
                    RxBus.getInstance().post(new FollowEvent(2, entity.uid, position));
                } else {
                    EventTracker.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.personal_home_page_visitor) + ResourceUtil.getString(R.string.newfans_attention));
                    RxBus.getInstance().post(new FollowEvent(1, entity.uid, position));
                }
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                // The cast requires the context given to the constructor to be an Activity.
                AppRouter.startActivityWithBundle((Activity) context, PersonalHomePageActivity.class, bundle);
            }
        });
    }

    /**
     * Left empty because binding is done in bindItem through the overridden onBindViewHolder.
     */
    @Override
    protected void convert(VisitorEntity item, BaseViewHolder holder) {

    }

    @Override
    protected boolean matchesItem(VisitorEntity item, List<VisitorEntity> originData, int position) {
        // Always true, so this delegate handles every item in the list.
        return true;
    }

}
