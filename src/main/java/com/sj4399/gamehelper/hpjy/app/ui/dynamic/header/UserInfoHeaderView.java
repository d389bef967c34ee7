/*
 * Header for the dynamic list that shows the signed-in user's avatar, name, gender and level, or a
 * login prompt when nobody is signed in. refreshLoginState picks between the two layouts. For a
 * signed-in user it fills the profile through bindUserInfo and installs the follow, glory and
 * avatar tap handlers with that user's id. Bus events keep the header current: login state changes
 * rerun refreshLoginState, avatar and refresh events rerun bindUserInfo, and a matching API result
 * asks UserManager to reload store info. Every subscription ends when the shared lifecycle subject
 * emits DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.header;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.hpjy.app.widget.GenderImageView;
import com.sj4399.gamehelper.hpjy.app.widget.holder.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.ApiResultEvent;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.RefreshEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class UserInfoHeaderView extends BaseViewHolder {

    private SimpleDraweeView avatarView;
    private TextView loginHintText;

    private TextView userNameText;
    private TextView officialText;

    private RelativeLayout personInfoLayout;
    private GenderImageView genderImage;

    private LinearLayout followButton;
    private LinearLayout gloryButton;

    private TextView levelText;
    private LinearLayout gloryGuideLayout;


    public UserInfoHeaderView(ViewGroup container, PublishSubject<RxLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(container);
        // Must be assigned before subscribeEvents, because every subscription ties its lifetime to
        // lifecycleSubject.
        lifecycleSubject = lifeCycleEventPublishSubject;
        subscribeEvents();
    }

    @Override
    protected void bindData(Object data) {

    }

    @Override
    protected void initView(View view) {
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_dynamic_user_icon);
        loginHintText = (TextView) view.findViewById(R.id.text_dynamic_immediate_login);

        userNameText = (TextView) view.findViewById(R.id.text_dynamic_user_name);
        officialText = (TextView) view.findViewById(R.id.text_dynamic_user_official);

        personInfoLayout = (RelativeLayout) view.findViewById(R.id.rlayout_dynamic_person_info);
        genderImage = (GenderImageView) view.findViewById(R.id.image_dynamic_user_sex);

        /*设置事件关注按钮相关*/
        followButton = (LinearLayout) view.findViewById(R.id.llayout_follow_user_btn);
        gloryButton = (LinearLayout) view.findViewById(R.id.llayout_team_glory_btn);
        // Set invisible here, and nothing in this class makes it visible, although a click handler
        // is still installed on it.
        gloryButton.setVisibility(View.INVISIBLE);
        levelText = (TextView) view.findViewById(R.id.text_user_level);

        gloryGuideLayout = (LinearLayout) view.findViewById(R.id.llayout_team_glory_guide);

        // Runs before attachToContainer, so the header already has the right login layout when it
        // is added.
        refreshLoginState();
        attachToContainer();
    }

    private void refreshLoginState() {
        if (UserManager.getInstance().isLogin()) {
            loginHintText.setVisibility(View.GONE);
            personInfoLayout.setVisibility(View.VISIBLE);
            bindUserInfo();
            UserEntity userEntity = UserManager.getInstance().getUserEntity();

            // identity 0 hides the official label and identity 1 shows it; any other value leaves
            // its visibility as it was.
            if (userEntity.identity == 0) {
                officialText.setVisibility(View.INVISIBLE);
            } else if (userEntity.identity == 1) {
                officialText.setVisibility(View.VISIBLE);
            }
            // The handlers capture userId now, so they keep using this id until refreshLoginState
            // runs again.
            bindActions(userEntity.userId);
        } else {
            // Loading a null url clears the avatar left over from the previous signed-in state.
            ImageLoader.load(avatarView, (String) null); // 未登录时清空头像
            loginHintText.setVisibility(View.VISIBLE);
            personInfoLayout.setVisibility(View.GONE);

            // When logged out, the whole header is tappable and starts the login flow.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackDynamicUserLogin(getContext(), ResourceUtil.getString(R.string.user_immediate_login)); //  "立即登录"
                    UserManager.getInstance().loginIfNeeded((Activity) getContext());
                }
            });
        }

    }

    private void bindActions(final String userId) {
        // 关注于
        RxViewUtil.throttleClick(followButton, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.personal_follow_num_button)); // 主页我的关注数入口点击事件
                // loginIfNeeded returns true when it had to start a login. The follow list
                // therefore opens only for a user who is already logged in, with the id stored in
                // the bundle under "uid".
                if (!UserManager.getInstance().loginIfNeeded((Activity) getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", userId);
                    AppRouter.startActivityWithBundle((Activity) getContext(), MyFollowListActivity.class, bundle);
                }
            }
        });
        // 荣耀战绩
        RxViewUtil.throttleClick(gloryButton, new Action1() {
            @Override
            public void call(Object o) {
                // Only records the tap; no screen is opened.
                EventTracker.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.team_glory)); // 主页荣耀战绩入口点击事件
            }
        });

        RxViewUtil.throttleClick(avatarView, new Action1() {
            @Override
            public void call(Object o) {
                // Follows the same rule as the follow button: a true result means login was
                // started, so navigation is skipped.
                if (UserManager.getInstance().loginIfNeeded((Activity) getContext())) {
                    // 如果未登录
                    return;
                }
                EventTracker.getInstance().trackDynamicHeaderUserIcon(getContext());
                AppRouter.openPersonalHomePage((Activity) getContext(), userId);
            }
        });

    }

    private void attachToContainer() {
        // Adds itemView to the parent only when it is absent, so a repeated call doesn't duplicate
        // the header.
        if (parent.indexOfChild(itemView) == -1) {
            parent.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_dynamic_list_header_layout;
    }

    /**
     * 绑定更新用户信息
     */
    private void bindUserInfo() {
        // Reads the user from UserManager on every call, so avatar and refresh events pick up
        // changed data.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // The avatar url is built from the user id by AppUtils.
        ImageLoader.load(avatarView, AppUtils.getImageUrl(userEntity.userId));
        userNameText.setText(userEntity.userName);

        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        // Without store info, the gender and level views keep whatever they showed before.
        if (userStoreInfoEntity != null) {
            genderImage.setGender(userStoreInfoEntity.sex);
            // An empty levelShow hides the level label instead of showing blank text.
            if (!StringUtils.isEmpty(userStoreInfoEntity.levelShow)) {
                levelText.setText(userStoreInfoEntity.levelShow);
                levelText.setVisibility(View.VISIBLE);
            } else {
                levelText.setVisibility(View.GONE);
            }
        }

    }

    private void subscribeEvents() {
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLoginStateEvent((LoginStateEvent) event);
                    }

                    private void handleLoginStateEvent(LoginStateEvent event) {
                        Logger.log("DynamicListHeaderView", event.toString());
                        // States 10 and 12 both rebuild the header from the current login state;
                        // any other state is only logged.
                        switch (event.state) {
                            case 10:
                                refreshLoginState();
                                break;
                            case 12:
                                refreshLoginState();
                                break;
                        }
                    }
                });

        RxBus.getInstance().toObservable(AvatarChangeEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleAvatarChangeEvent((AvatarChangeEvent) event);
                    }

                    private void handleAvatarChangeEvent(AvatarChangeEvent event) {
                        bindUserInfo();
                    }
                });

        RxBus.getInstance().toObservable(ApiResultEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleApiResultEvent((ApiResultEvent) event);
                    }

                    private void handleApiResultEvent(ApiResultEvent event) {
                        // Only code 10000 triggers a store-info reload; this handler does not
                        // redraw the header itself.
                        if (event.response.code == 10000) {
                            UserManager.getInstance().refreshStoreInfo();
                        }
                    }
                });

        RxBus.getInstance().toObservable(RefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleRefreshEvent((RefreshEvent) event);
                    }

                    // Rebinds the avatar, name, gender and level. It does not touch the official
                    // label or the click handlers, which only refreshLoginState sets.
                    private void handleRefreshEvent(RefreshEvent refreshEvent) {
                        bindUserInfo();
                    }
                });
    }


}
