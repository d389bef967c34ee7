/*
 * Renders the praise and comment bar under each dynamic. Binding bypasses convert:
 * onBindViewHolder fetches the row and calls bindBottomButtons, which sets the praise state and
 * counts and attaches click handlers. A praise click updates the entity and the views in place,
 * then posts a praise event on RxBus. A comment click requires login and no ban, then tracks the
 * click and opens the dynamic's detail screen.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.hpjy.event.DynamicPraiseEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class DynamicBottomAdapter extends BaseAdapterDelegate<DynamicBottomEntity, DisplayItem, BaseViewHolder> {

    protected LayoutInflater inflater;
    protected Context context;

    /**
     * Prefix for the tracked comment-click label; the list adapter passes its sourceId here.
     */
    private String shareTitle = "";

    public DynamicBottomAdapter(Context ctx, String title) {
        context = ctx;
        shareTitle = title;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicBottomEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_include_dynamic_follow_praise_layout, parent, false));
    }

    /**
     * Left empty because onBindViewHolder is overridden and binds through bindBottomButtons.
     */
    @Override
    protected void convert(DynamicBottomEntity dynamicBottomEntity, BaseViewHolder rootView) {

    }

    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder holder) {
        DisplayItem bottomItem = items.get(position);
        BaseViewHolder rootView = (BaseViewHolder) holder;
        bindBottomButtons(bottomItem, rootView, position);
    }

    /**
     * The context must be an Activity, since both click handlers cast it to one for login and
     * navigation.
     */
    protected void bindBottomButtons(DisplayItem item, BaseViewHolder rootView, final int position) {
        final DynamicBottomEntity bottomEntity = (DynamicBottomEntity) item;
        final LinearLayout praiseLayout = (LinearLayout) rootView.findView(R.id.llayout_dynamic_btn_praise);
        final TextView praiseNum = (TextView) rootView.findView(R.id.text_dynamic_btn_praise);
        final ImageView praiseIcon = (ImageView) rootView.findView(R.id.image_dynamic_btn_praise);

        // Icon and colour are set in both branches so a recycled holder never keeps another row's
        // praise state.
        if (bottomEntity.praise) {
            praiseIcon.setImageResource(R.drawable.icon_dynamic_thumb_up_selected);
            praiseNum.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_send_btn_select));
        } else {
            praiseIcon.setImageResource(R.drawable.icon_dynamic_thumb_up_normal);
            praiseNum.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_recommend_date_text));
        }
        praiseNum.setText(bottomEntity.praiseNum);

        RxViewUtil.throttleClick(praiseLayout, new Action1() {
            @Override
            public void call(Object o) {
                // An already praised dynamic only shows a toast; nothing is counted twice.
                if (bottomEntity.praise) {
                    ToastUtils.show(context, ResourceUtil.getString(R.string.dynamic_praise_toast_again));
                } else {
                    // loginIfNeeded returns true when login is required, and in that case nothing
                    // changes.
                    boolean shouldLogin = UserManager.getInstance().loginIfNeeded((Activity) context);
                    if (!shouldLogin) {
                        bottomEntity.praise = true;
                        // praiseNum is stored as text and must be a decimal integer, since
                        // Integer.parseInt throws otherwise. For example, "12" becomes 13 and is
                        // stored back as "13".
                        int countNum = Integer.parseInt(bottomEntity.praiseNum) + 1;
                        bottomEntity.praiseNum = String.valueOf(countNum);
                        praiseIcon.setImageResource(R.drawable.icon_dynamic_thumb_up_selected);
                        praiseNum.setText(bottomEntity.praiseNum);
                        praiseNum.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_send_btn_select));

                        ToastUtils.show(context, R.string.dynamic_praise_toast_success);
                        // The event type depends on the host screen: Info inside
                        // PersonalHomePageActivity, PraiseData elsewhere. Both carry the dynamic
                        // id and the position captured at bind time.
                        RxBus.getInstance().post(context instanceof PersonalHomePageActivity ? new DynamicPraiseEvent.Info(bottomEntity.id, position)
                                : new DynamicPraiseEvent.PraiseData(bottomEntity.id, position));
                    }
                }
            }
        });

        LinearLayout commentLayout = (LinearLayout) rootView.findView(R.id.llayout_dynamic_btn_comment);
        TextView commentNum = (TextView) rootView.findView(R.id.text_dynamic_btn_comment);
        commentNum.setText(bottomEntity.commentNum);
        RxViewUtil.throttleClick(commentLayout, new Action1() {
            @Override
            public void call(Object o) {
                // Same login gate as praise: when login is required, the click does nothing more.
                boolean shouldLogin = UserManager.getInstance().loginIfNeeded((Activity) context);
                if (shouldLogin) {
                    return ;
                }
                // A banned user gets the ban dialog with the ban post text and never reaches the
                // detail screen.
                if(UserManager.getInstance().isBanned()){
                    DialogFactory.createUserBanDialog(context, UserManager.getInstance().getBanPost()).show();
                }else {
                    /**
                     * tracking dynaminc
                     */
                    EventTracker.getInstance().trackDynamicCommentButton(HpjyApplication.getAppContext(), shareTitle + ResourceUtil.getString(R.string.dynamic_action_comment));
                    AppRouter.openDynamicDetail((Activity) context, bottomEntity.id,true);
                }
            }
        });
    }
}
