package com.sj4399.gamehelper.hpjy.app.widget.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Answers one call a web page made through the JS bridge (WebViewHelper.addJsBridge): complete
 * hands the result, a JSON text, to the page's callback function named in that call. A call made
 * without a callback name is answered into nothing.
 */
public class JsCallbackHandler {
    private final WeakReference<WebView> webViewRef;
    private final String callbackName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsCallbackHandler(WebView webView, String callbackName) {
        this.webViewRef = new WeakReference<>(webView);
        this.callbackName = callbackName;
    }

    /** Calls the page's callback with the result as its one string argument (on the UI thread). */
    public void complete(String result) {
        if (callbackName == null || callbackName.isEmpty()) {
            return;
        }
        final String script = "javascript:" + callbackName + "(" + JSONObject.quote(result) + ")";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = webViewRef.get();
                if (webView != null) {
                    webView.loadUrl(script);
                }
            }
        });
    }
}
