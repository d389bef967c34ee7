/*
 * Tests apiResultTransformer on ResponseData parsed by Gson. Code 10000 must emit the data once
 * and complete. Any other code must emit no value and fail with an ApiException carrying the code
 * and message.
 */
package com.sj4399.gamehelper.hpjy.data.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTransformerTest {

    /**
     * The transformer may deliver on another thread, so the main looper is idled up to 500 times,
     * 5 ms apart, until the subscriber completes or errors.
     */
    private static <T> TestSubscriber<T> run(String json, TypeToken<ResponseData<T>> type) {
        ResponseData<T> response = new Gson().fromJson(json, type.getType());
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        Observable.just(response).compose(ApiResultTransformer.<T>apiResultTransformer()).subscribe(subscriber);
        for (int i = 0; i < 500 && subscriber.getCompletions() + subscriber.getOnErrorEvents().size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return subscriber;
    }

    @Test
    public void successEmitsTheData() {
        TestSubscriber<List<String>> subscriber = run("{\"code\":10000,\"message\":\"\",\"data\":[\"a\",\"b\"]}",
                new TypeToken<ResponseData<List<String>>>() { });
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        assertEquals(1, subscriber.getOnNextEvents().size());
        assertEquals("b", subscriber.getOnNextEvents().get(0).get(1));
    }

    @Test
    public void otherCodeFailsWithApiException() {
        TestSubscriber<String> subscriber = run("{\"code\":10008,\"message\":\"未登录\",\"data\":\"x\"}",
                new TypeToken<ResponseData<String>>() { });
        // No value is emitted even though the response carries data.
        subscriber.assertNoValues();
        assertEquals(1, subscriber.getOnErrorEvents().size());
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof ApiException);
        assertEquals(10008, ((ApiException) error).getCode());
        assertEquals("未登录", error.getMessage());
    }
}
