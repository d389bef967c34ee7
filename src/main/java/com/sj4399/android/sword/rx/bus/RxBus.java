package com.sj4399.android.sword.rx.bus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app-wide event bus. An event posted from any thread reaches, on that thread, every current
 * subscriber of the event's type (or a supertype of it).
 */
public class RxBus {
    private static volatile RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of eventType posted after subscription; earlier ones are not replayed.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Subscription subscribe(Class<T> eventType, Subscriber<? super T> subscriber) {
        return toObservable(eventType).subscribe(subscriber);
    }
}
