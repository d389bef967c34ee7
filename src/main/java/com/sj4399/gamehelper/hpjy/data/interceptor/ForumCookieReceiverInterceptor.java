/*
 * Passes every request through unchanged and inspects only responses whose URL path contains
 * fapi/user-refreshCookie. From those it gathers the Set-Cookie headers that contain Pauth=. A
 * non-empty set is handed to CookieUtils and replaces the whole CookieStore, which
 * AddForumCookieInterceptor reads on later requests.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.utils.CookieUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接收服务端返回的cookie，然后将对应的cookie信息进行保存
 */
public class ForumCookieReceiverInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        try {
            Request origin = chain.request();
            response = chain.proceed(origin);
            List<String> headers = response.headers("Set-Cookie");
            Logger.log("ReceiverForumHeaderInterceptor", origin.url().url().getPath());
            // This is a substring test on the path alone, so the query string plays no part in
            // matching.
            if (origin.url().url().getPath().contains("fapi/user-refreshCookie")) {
                HashSet<String> cookies = new HashSet<>();
                for (String header : headers) {
                    // Whole header strings are kept, attributes included. For example, "Pauth=x;
                    // Path=/" is stored as that full text.
                    if (header.contains("Pauth=")) {
                        cookies.add(header);
                    }
                }

                // An empty set leaves the stored cookies as they were, so a refresh that returns
                // no Pauth header keeps the old ones.
                if (!cookies.isEmpty()) {
                    //将cookie信息保存在本地
                    CookieUtils.saveCookies(cookies);
                    final CookieStore cookieStore = new CookieStore(HpjyApplication.getAppContext());
                    // Clearing first removes cookies from earlier refreshes that the new set does
                    // not carry.
                    cookieStore.clearCookies();
                    cookieStore.saveCookies(cookies);

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return response;
    }
}
