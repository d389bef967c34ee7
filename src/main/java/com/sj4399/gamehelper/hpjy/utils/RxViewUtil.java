/*
 * Subscribes click handlers that ignore repeat clicks within a time window and log stream errors
 * instead of failing. The returned Subscription is the handle for stopping the listener.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.view.View;

import com.sj4399.android.sword.rx.binding.RxView;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class RxViewUtil {
    public static Subscription throttleClick(View view, Action1<? super Void> action) {
        return RxView.clicks(view)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.warn("RxViewUtil", "" + throwable);
                    }
                });
    }

    public static Subscription throttleClick(View view, int delayTime, Action1<? super Void> action) {
        return RxView.clicks(view)
                .throttleFirst(delayTime, TimeUnit.MILLISECONDS)
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.warn("RxViewUtil", "");
                    }
                });

    }
}
