/*
 * Tests HeaderInterceptor by chaining it before a second interceptor. That interceptor records the
 * request HeaderInterceptor produced and answers with a local 200 response, so no network is used.
 * An optional Date header on that answer feeds the start-time test. The tests check that a Cookie
 * is sent only for a logged-in user, the pipe-separated APP-HPJY header and matching device
 * header, and that a server Date sets HpjyApplication.appStartTime.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.utils.DeviceIdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {
    /**
     * Every request sent, in order, as it left HeaderInterceptor.
     */
    private final List<Request> sent = new ArrayList<>();

    /** Sends one request through HeaderInterceptor to a server that answers with this Date header. */
    private Request send(String date) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    Response.Builder response = new Response.Builder().request(chain.request())
                            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}"));
                    if (date != null) {
                        response.header("Date", date);
                    }
                    return response.build();
                })
                .build();
        // close() releases the response body.
        client.newCall(new Request.Builder().url("http://app-api.example/service/index/getstart").build())
                .execute().close();
        return sent.get(sent.size() - 1);
    }

    @After
    public void logOut() {
        // Logs out after each test so a saved user does not reach the next one.
        UserManager.getInstance().clearUser();
    }

    @Test
    public void cookieIsSentOnlyWhileLoggedIn() throws Exception {
        UserManager.getInstance().clearUser();
        assertNull(send(null).header("Cookie"));

        UserEntity user = new UserEntity();
        user.appToken = "t0k";
        user.userId = "42";
        // Expiry is in seconds, one hour ahead, so the user counts as logged in.
        user.expiredTime = System.currentTimeMillis() / 1000 + 3600;
        UserManager.getInstance().saveUserEntity(user);

        // The cookie joins token, expiry and user id, for example
        // "auth=t0k;authExpire=<expiry>;userId=42".
        assertEquals("auth=t0k;authExpire=" + user.expiredTime + ";userId=42", send(null).header("Cookie"));
    }

    @Test
    public void appHeaderJoinsVersionChannelDeviceAndStartTime() throws Exception {
        // The -1 limit keeps trailing empty fields, so the count is 5 even if the last field is
        // empty.
        String[] parts = send(null).header("APP-HPJY").split("\\|", -1);

        assertEquals(5, parts.length);
        assertEquals("1.0.9", parts[0]);
        assertEquals("1", parts[1]);
        assertEquals(DeviceIdHelper.getInstance().getDeviceId(), parts[3]);
        // The first request of this test must also carry the device id in its own "device" header.
        assertEquals(parts[3], sent.get(0).header("device"));
    }

    @Test
    public void serverDateBecomesTheAppStartTime() throws Exception {
        send("Tue, 15 Dec 2026 20:01:36 GMT");

        // The expected value is the Date header above converted to epoch milliseconds.
        assertEquals(1797364896000L, HpjyApplication.appStartTime);
    }
}
