/*
 * Tests how ResponseSubscriber.onError(Throwable) maps failures onto onError(code, message). The
 * anonymous subscriber records each mapped call as "code message". The cases are a socket timeout,
 * an ApiException with code 10008, which also logs the user out and posts AccountOfflineEvent, and
 * code 20002, which is also shown as a toast.
 */
package com.sj4399.gamehelper.hpjy.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.event.AccountOfflineEvent;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {
    private final List<String> errors = new ArrayList<>();

    /**
     * JUnit creates a new test instance per test, so each test gets a fresh subscriber and an
     * empty errors list.
     */
    private final ResponseSubscriber<Object> subscriber = new ResponseSubscriber<Object>() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }
    };

    @Test
    public void networkFailureIsCodeMinus100() {
        subscriber.onError(new SocketTimeoutException("timeout"));

        // A network timeout becomes code -100 with the fixed message.
        assertEquals("-100 网络异常啦", errors.get(0));
    }

    @Test
    public void loginRefusedLogsOutAndPostsAccountOffline() {
        UserEntity user = new UserEntity();
        user.userId = "42";
        user.expiredTime = System.currentTimeMillis() / 1000 + 3600;
        // A user is saved first so that the logout can be observed.
        UserManager.getInstance().saveUserEntity(user);
        List<Object> offline = new ArrayList<>();
        // The subscription is made before the error and ended after it, so only the event from
        // this error is counted.
        Subscription subscription = RxBus.getInstance().toObservable(AccountOfflineEvent.class).subscribe(offline::add);

        subscriber.onError(new ApiException(10008, "请先登录"));
        subscription.unsubscribe();

        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(1, offline.size());
        assertEquals("10008 请先登录", errors.get(0));
    }

    @Test
    public void code20002IsShownAsAToast() {
        subscriber.onError(new ApiException(20002, "今日次数已用完"));

        assertTrue(ShadowToast.showedToast("今日次数已用完"));
        assertEquals("20002 今日次数已用完", errors.get(0));
    }
}
