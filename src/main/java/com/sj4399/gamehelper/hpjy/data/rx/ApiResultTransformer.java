/*
 * Turns a stream of ResponseData envelopes into a stream of their payloads. A successful envelope
 * emits its data and completes. A failed one becomes an ApiException error carrying its code and
 * message. The result then passes through RxTransformers.transformer(), and callers apply the
 * whole chain with compose().
 */
package com.sj4399.gamehelper.hpjy.data.rx;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ApiResultTransformer {
    public static <T> Observable.Transformer<ResponseData<T>, T> apiResultTransformer() {
        return new Observable.Transformer<ResponseData<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseData<T>> responseDataObservable) {
                // flatMap lets a failed envelope become an error Observable rather than an emitted
                // value.
                return responseDataObservable.flatMap(new Func1<ResponseData<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResponseData<T> responseData) {
                        if (responseData.isSuccess()) {
                            return ofData(responseData.getData());
                        }
                        return Observable.error(new ApiException(responseData.getCode(),
                                responseData.getMessage()));
                    }
                }).compose(RxTransformers.<T>transformer());
            }
        };
    }

    /**
     * Emits the payload once and then completes. An exception thrown from the subscriber's onNext
     * or onCompleted is passed to its onError.
     */
    private static <T> Observable<T> ofData(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
