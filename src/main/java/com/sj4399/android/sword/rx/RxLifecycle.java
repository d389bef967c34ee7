package com.sj4399.android.sword.rx;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Transformers that tie an observable to a screen's lifecycle and put its work on the right
 * threads.
 */
public class RxLifecycle {

    private RxLifecycle() {
    }

    /**
     * The source is unsubscribed (and completes) as soon as lifecycle emits event.
     */
    public static <T> Observable.Transformer<T, T> bindUntilEvent(final Observable<RxLifeCycleEvent> lifecycle,
                                                                  final RxLifeCycleEvent event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(lifecycle.takeFirst(new Func1<RxLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(RxLifeCycleEvent current) {
                        return current == event;
                    }
                }));
            }
        };
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
