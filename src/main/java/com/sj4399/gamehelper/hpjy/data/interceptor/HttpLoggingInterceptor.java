/*
 * Logs each request's URL, connection and headers before sending it, then the response's URL,
 * elapsed time and headers once it returns.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // chain.connection() is null when this runs as an application interceptor, so it logs as
        // "null" there.
        Logger.log("HttpLoggingInterceptor", String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // The nanoTime difference divided by 1e6 gives milliseconds, e.g. 12,345,678 ns prints as
        // 12.3ms.
        Logger.log("HttpLoggingInterceptor", String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }
}
