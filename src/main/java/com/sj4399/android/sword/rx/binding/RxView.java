/*
 * Turns a view's click listener into an Observable: each subscription installs its own listener on
 * the view and removes it again when unsubscribed.
 */
package com.sj4399.android.sword.rx.binding;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * View events as observables (main thread only).
 */
public class RxView {

    private RxView() {
    }

    /**
     * Emits null on each click while subscribed; unsubscribing removes the click listener.
     */
    public static Observable<Void> clicks(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // Subscribing off the main thread throws here, before any listener is set.
                MainThreadSubscription.verifyMainThread();
                // A view keeps a single click listener, so a later subscription replaces an
                // earlier one's listener, and unsubscribing either clears the view's listener.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
                // MainThreadSubscription runs onUnsubscribe on the main thread even when
                // unsubscribe is called from another thread.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }
}
