/*
 * Runs one app-wide poll of the unread notice counts. start replaces any running poll with an Rx
 * interval on the io scheduler. Each tick makes one request, drops failures and posts non-empty
 * answers on RxBus. The subscription is touched only inside the synchronized start and stop.
 */
package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageTipIndexEntity;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.NoticeCountEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * While a user is logged in, asks for the unread notice counts (service/dynamic/MessageTotal) at
 * once and then every interval, and posts each answer as a NoticeCountEvent.
 */
public final class PollingManager {
    /**
     * Null while no poll runs.
     */
    private Subscription subscription;

    private PollingManager() {
    }

    private static final class Holder {
        /**
         * Created on the first getInstance call; class initialisation makes this happen once
         * across threads.
         */
        static final PollingManager INSTANCE = new PollingManager();
    }

    public static PollingManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Starts polling, every intervalMillis milliseconds; a running poll is restarted. */
    public synchronized void start(long intervalMillis) {
        // Without this, a second start would leave the old interval posting events next to the new
        // one.
        stop();
        // A first delay of 0 gives counts at once. concatMap runs requests one after another, and
        // onBackpressureDrop skips ticks that arrive while one is still running instead of queuing
        // them.
        subscription = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .concatMap(new Func1<Long, Observable<MessageTipIndexEntity>>() {
                    @Override
                    public Observable<MessageTipIndexEntity> call(Long tick) {
                        // A failing request turns into an empty result, so it skips that tick
                        // rather than ending the whole interval.
                        return DataServiceLocator.getMessageTipApi().loadMessageTips()
                                .compose(ApiResultTransformer.<MessageTipIndexEntity>apiResultTransformer())
                                .onErrorResumeNext(Observable.<MessageTipIndexEntity>empty());
                    }
                })
                .subscribe(new Action1<MessageTipIndexEntity>() {
                    @Override
                    public void call(MessageTipIndexEntity tips) {
                        if (tips == null || tips.detail == null) {
                            return;
                        }
                        RxBus.getInstance().post(new NoticeCountEvent(tips.detail, tips.total));
                    }
                });
    }

    public synchronized void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
