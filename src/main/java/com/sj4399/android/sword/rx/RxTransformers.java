package com.sj4399.android.sword.rx;

import rx.Observable;

/**
 * Transformers that the data layer and presenters compose into their observables.
 */
public class RxTransformers {

    /**
     * Work on the io scheduler, results on the main thread (the same as RxLifecycle.applySchedulers).
     */
    public static <T> Observable.Transformer<T, T> transformer() {
        return RxLifecycle.applySchedulers();
    }
}
