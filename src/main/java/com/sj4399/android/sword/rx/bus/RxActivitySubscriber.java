package com.sj4399.android.sword.rx.bus;

import android.app.Activity;

import com.sj4399.android.sword.tools.logger.Logger;

import rx.Subscriber;

/**
 * Subscriber for bus events that belong to one screen: an event reaches onEvent only while the
 * activity given at construction exists and is not finishing.
 */
public abstract class RxActivitySubscriber<T> extends Subscriber<T> {
    private final Activity activity;

    public RxActivitySubscriber(Activity activity) {
        this.activity = activity;
    }

    public abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("RxActivitySubscriber", String.valueOf(e));
    }

    @Override
    public void onCompleted() {
    }
}
