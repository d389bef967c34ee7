/*
 * Runs one HTTP GET per object on a worker thread and hands the parsed object back on the main
 * thread. The constructor starts the worker, which calls fetch and posts the result to a
 * main-looper Handler. The posted runnable reads the shared volatile flag that cancel sets, so a
 * cancel made before that runnable runs keeps the result from the callback.
 */
package cn.m4399.common.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.m4399.common.Logger;

/**
 * GETs a JSON object. The request starts when the object is made; the callback runs on the main
 * thread: onSuccess with the object, onFailure when the request fails, the status is not 200 or
 * the body is not a JSON object. After cancel() it is not called.
 */
public class JsonRequest {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Written by cancel on the caller's thread and read on the main thread; volatile makes the
     * write visible there.
     */
    private volatile boolean cancelled;

    public JsonRequest(final String url, final Callback callback) {
        // Bound to the main looper whatever thread builds the request, so the callback always runs
        // on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject content = fetch(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fetch has already finished here; cancelling never stops the network
                        // work, it only drops the delivery.
                        if (cancelled) {
                            return;
                        }
                        if (content != null) {
                            callback.onSuccess(content);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }, "JsonRequest").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private static JSONObject fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.info(url + " answered " + connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            // Bytes are gathered raw until read returns -1, so a multibyte UTF-8 character split
            // across two buffers still decodes whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // A JSON array or non-JSON body throws here and ends in the catch, so it reaches
            // onFailure.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Logger.info(url + " failed: " + e);
            return null;
        } finally {
            // connection stays null when the URL cannot be parsed or opened, so there is nothing
            // to disconnect then.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface Callback {
        void onSuccess(JSONObject content);

        void onFailure();
    }
}
