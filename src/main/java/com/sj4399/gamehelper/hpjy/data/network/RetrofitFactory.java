/*
 * Builds Retrofit service proxies for three base URLs, all using the same converters and RxJava
 * call adapter. The main and comment APIs get a client with logging and header interceptors. The
 * forum API gets a client with cookie-sending and cookie-receiving interceptors instead. Each call
 * builds a new OkHttpClient and Retrofit, so nothing is shared between proxies; the Api classes
 * here keep theirs in a field.
 */
package com.sj4399.gamehelper.hpjy.data.network;

import com.sj4399.gamehelper.hpjy.data.network.converter.StringConverterFactory;
import com.sj4399.gamehelper.hpjy.data.interceptor.AddForumCookieInterceptor;
import com.sj4399.gamehelper.hpjy.data.interceptor.ForumCookieReceiverInterceptor;
import com.sj4399.gamehelper.hpjy.data.interceptor.HeaderInterceptor;
import com.sj4399.gamehelper.hpjy.data.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public static <T> T createApi(Class<T> service) {
        return createRetrofit(service, "http://app-api.example/", getHttpClient());
    }

    public static <T> T createCommentApi(Class<T> service) {
        return createRetrofit(service, "http://comments-api.example/", getHttpClient());
    }

    public static <T> T createMyApi(Class<T> service) {
        // Uses the same 15-second timeouts as buildHttpClient, but without its logging and header
        // interceptors.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new AddForumCookieInterceptor())
                .addInterceptor(new ForumCookieReceiverInterceptor())
                .build();
        return createRetrofit(service, "http://forum-api.example/", httpClient);
    }

    private static <T> T createRetrofit(Class<T> service, String baseUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.of("utf-8"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(service);
    }

    public static OkHttpClient getHttpClient() {
        // Returns a fresh client on each call; nothing is cached.
        return buildHttpClient();
    }

    private static OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

}
