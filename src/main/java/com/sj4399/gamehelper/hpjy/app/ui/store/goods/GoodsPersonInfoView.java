/*
 * Shows the signed-in user's avatar, name and coin balance at the top of the goods page, plus a
 * right button whose text, background and click handler callers set. The base holder supplies the
 * layout through getLayoutId, and initView looks up the child views and fills them immediately.
 * attachToParent inserts the row as the parent's second child. The constructor subscribes to
 * LoginStateEvent and RefreshEvent on RxBus until the supplied lifecycle subject emits DESTROY.
 * Each event re-reads UserManager and redraws the fields, so the header follows login changes and
 * explicit refreshes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.goods;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.holder.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.RefreshEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.BackgroundUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import rx.subjects.PublishSubject;

/**
 * 商品页面的个人信息View
 */
public class GoodsPersonInfoView extends BaseViewHolder {

    //头像
    private SimpleDraweeView userIcon;
    //名字
    private TextView userName;
    //余额
    private TextView userCoin;
    //右边按钮
    private TextView rightButton;

    @Override
    protected boolean isAttachEnabled() {
        return true;
    }

    public GoodsPersonInfoView(ViewGroup parent, PublishSubject<RxLifeCycleEvent> lifecycleSubject) {
        super(parent);
        // Must be assigned before subscribeEvents, which binds both subscriptions to this subject.
        this.lifecycleSubject = lifecycleSubject;
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Subscriptions end when DESTROY is emitted, so the header stops reacting once the owning
        // screen is destroyed.
        RxBus.getInstance().toObservable(LoginStateEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLoginStateEvent((LoginStateEvent) event);
                    }

                    public void handleLoginStateEvent(LoginStateEvent event) {
                        // Both event types lead to the same full redraw; the event's contents are
                        // not read.
                        refreshUserInfo();
                    }
                });

        RxBus.getInstance().toObservable(RefreshEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleRefreshEvent((RefreshEvent) event);
                    }

                    public void handleRefreshEvent(RefreshEvent event) {
                        refreshUserInfo();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_include_goods_person_info;
    }

    @Override
    protected void attachToParent() {
        // Index 1 puts the row after the parent's first child; ViewGroup.addView throws
        // IndexOutOfBoundsException if the parent has no children yet.
        parent.addView(itemView, 1);
    }

    @Override
    protected void initView(View itemView) {
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods_user_icon);
        userName = (TextView) itemView.findViewById(R.id.text_goods_user_name);
        userCoin = (TextView) itemView.findViewById(R.id.text_goods_user_coin);
        rightButton = (TextView) itemView.findViewById(R.id.text_goods_right_button);

        // Filling right after the lookup makes the header show the current state before any event
        // arrives.
        refreshUserInfo();
    }

    @Override
    protected void bindData(Object entity) {

    }

    private void refreshUserInfo() {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // The avatar URL is derived from the user id alone.
            ImageLoader.load(userIcon, AppUtils.getImageUrl(userEntity.userId));
            userName.setText(userEntity.userName);
            // For a balance of "120" the text reads the coin label, then " : ", then 120 in the
            // yellow font color.
            SpannableBuilder spannableBuilder = new SpannableBuilder(ResourceUtil.getString(R.string.coin)).append(" : ")
                    .appendSpan(userEntity.getUserCoin(), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_yellow)));

            userCoin.setText(spannableBuilder);
        } else {
            // A null URL is passed when logged out instead of the user's image.
            ImageLoader.load(userIcon, (String) null);
            userName.setText(ResourceUtil.getString(R.string.not_login));
            // The user_coin string is formatted with "-" standing in for the balance.
            userCoin.setText(ResourceUtil.getString(R.string.user_coin, "-"));
        }
    }

    public void setRightButton(String s, int backgroundRes, View.OnClickListener listener) {
        rightButton.setText(s);
        // Zero means keep the current background; setText and the listener are still applied.
        if (backgroundRes != 0) {
            BackgroundUtils.setBackgroundRes(rightButton, backgroundRes);
        }
        rightButton.setOnClickListener(listener);
    }
}
