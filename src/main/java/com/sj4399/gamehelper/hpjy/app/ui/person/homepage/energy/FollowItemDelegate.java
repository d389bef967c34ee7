/*
 * Inflates and binds one row of the follow/energy list: nickname, formatted date, content text and
 * a follow button. Tapping the nickname is throttled and opens that user's personal home page.
 * Tapping the follow button logs a tracking event and posts a FollowEvent on RxBus with the row's
 * uid and adapter position, which FollowListFragment picks up. The button is hidden on the
 * signed-in user's own rows. Rows are bound in onBindViewHolder, and convert is left empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class FollowItemDelegate extends BaseAdapterDelegate<MyFollowEntity, MyFollowEntity, BaseViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used as an Activity for navigation as well as for tracking, so the delegate must be created
     * with an Activity context.
     */
    private Context context;

    public FollowItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected boolean matchesItem(MyFollowEntity item, List<MyFollowEntity> items, int position) {
        // Matches every non-null item, so this delegate handles the whole list.
        return item instanceof MyFollowEntity;
    }

    @Override
    public void onBindViewHolder(List<MyFollowEntity> items, int position, RecyclerView.ViewHolder holder) {
        MyFollowEntity follow = items.get(position);
        bindFollowItem(follow, (BaseViewHolder) holder, position);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can attach the row itself.
        View view = this.inflater.inflate(R.layout.wzry_listitem_energy_layout, parent, false);
        return new BaseViewHolder(view);
    }

    protected void bindFollowItem(final MyFollowEntity entity, BaseViewHolder holder, final int position) {
        TextView userNameText = (TextView) holder.findView(R.id.text_user_name);
        userNameText.setText(entity.nick);
        RxViewUtil.throttleClick(userNameText, new Action1() {
            @Override
            public void call(Object o) {
                // Rows with no uid get no navigation when the name is tapped.
                if (entity.uid != null) {
                    Activity activity = (Activity) context;
                    AppRouter.openPersonalHomePage(activity, entity.uid);
                }
            }
        });
        holder.setText(R.id.text_date, DateFormatter.format(entity.date));
        holder.setText(R.id.text_energy_content, entity.content);
        final FollowView followButton = (FollowView) holder.findView(R.id.follow_button);
        followButton.setFollowContent(entity.follow);

        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            // INVISIBLE rather than GONE keeps the row layout the same as for other users.
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }

        followButton.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onFollowClick() {
                EventTracker.getInstance().trackHomePageEnergyModule(context, followButton.getFollowTextContent());
                // Example: a row with follow == true posts type 2, which FollowListFragment
                // answers with a confirmation dialog. A row with follow == false posts type 1,
                // which goes straight to the presenter.
                if (entity.follow) {
                    // position is the one captured at bind time, so it is only accurate while the
                    // list has not shifted since.
                    RxBus.getInstance().post(new FollowEvent(2, entity.uid, position));
                } else {
                    RxBus.getInstance().post(new FollowEvent(1, entity.uid, position));
                }
            }
        });
    }

    @Override
    protected void convert(MyFollowEntity item, BaseViewHolder holder) {


    }
}
