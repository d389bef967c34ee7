package com.sj4399.android.sword.rx.bus;

import com.sj4399.android.sword.tools.logger.Logger;

import rx.Subscriber;

/**
 * Subscriber for bus events: each event goes to onSuccessEvent; errors are only logged.
 */
public abstract class RxEventSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccessEvent(T event);

    @Override
    public void onNext(T event) {
        onSuccessEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("RxEventSubscriber", String.valueOf(e));
    }

    @Override
    public void onCompleted() {
    }
}
