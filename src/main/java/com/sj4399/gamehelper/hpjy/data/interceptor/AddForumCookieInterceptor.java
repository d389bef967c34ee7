/*
 * Adds every cookie value kept in CookieStore to the outgoing request and passes the rebuilt
 * request on down the OkHttp chain. The store is opened afresh on each call, so cookies that
 * ForumCookieReceiverInterceptor saves are sent from the next request on.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddForumCookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request.Builder builder = chain.request().newBuilder();
            //使用自定义的CookieStore取出cookies
            CookieStore cookieStore = new CookieStore(HpjyApplication.getAppContext());
            // An empty store adds no header, so the request goes out unchanged. Each stored value
            // becomes its own Cookie header rather than being joined into one.
            for (String cookie : cookieStore.getCookies()) {
                //添加到header当中
                builder.addHeader("Cookie", cookie);
                Logger.log("AddForumCookieInterceptor", "Adding Header: Cookie");
            }
            return chain.proceed(builder.build());
        } catch (Exception e) {
            Logger.error("AddForumCookieInterceptor", "e:" + e.toString());
            // The failure is logged and then rethrown, so the caller still gets it.
            throw e;
        }
    }
}
