/*
 * Ends an activity when the account goes offline. The activity subscribes to AccountOfflineEvent
 * on the bus until its lifecycle subject emits DESTROY. Each event shows a long toast, finishes
 * the activity and posts AccountLogoutEvent so other listeners can react.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.app.Activity;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.events.AccountLogoutEvent;
import com.sj4399.gamehelper.hpjy.event.AccountOfflineEvent;

import rx.subjects.PublishSubject;

public class OfflineHelper {
    public static void observeAccountOffline(PublishSubject<RxLifeCycleEvent> lifecycle, final
                                             Activity activity) {
        RxBus.getInstance().toObservable(AccountOfflineEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycle, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        AccountOfflineEvent accountOfflineEvent = (AccountOfflineEvent) event;
                        handleAccountOffline(accountOfflineEvent);
                    }

                    public void
                    handleAccountOffline(AccountOfflineEvent event) {
                        // Each offline event repeats all three steps, so two events mean two
                        // toasts and two logout posts.
                        ToastUtils.showLongToastRes(activity,
                                R.string.msg_account_offline);
                        activity.finish();
                        RxBus.getInstance().post(new AccountLogoutEvent());
                    }
                });
    }
}
