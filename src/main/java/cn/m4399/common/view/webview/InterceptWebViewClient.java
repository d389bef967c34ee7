/*
 * A WebViewClient that routes URLs to interceptors from the subclass's getInterceptors, fetched
 * lazily on first use and then cached. When a URL contains a key, that interceptor runs and the
 * key is remembered. The next onPageFinished or onReceivedError calls the interceptor's
 * onPageLoaded once and clears the key. SSL errors raise a dialog built on the context given to
 * setContext, which must be set before such an error arrives.
 */
package cn.m4399.common.view.webview;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.Logger;
import cn.m4399.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class InterceptWebViewClient extends WebViewClient {

    private Context context;
    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * Cached reference to the subclass's map. A null result is fetched again on the next callback.
     */
    private HashMap<String, UrlInterceptor> interceptors = null;
    private String loadingUrl = null;
    private String interceptedUrl = null;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (interceptors == null) {
            interceptors = getInterceptors();
        }
        if (interceptors != null) {
            // HashMap iteration order is unspecified, so when several keys match one URL, which
            // one is used is not fixed.
            for (Map.Entry<String, UrlInterceptor> entry : interceptors.entrySet()) {
                if (url.contains(entry.getKey())) {
                    UrlInterceptor interceptor = entry.getValue();
                    if (interceptor != null) {
                        interceptor.intercept(view, url);
                        interceptedUrl = entry.getKey();
                        Logger.debug("TestIntercept interceptor url=" + url);
                        // Returning true stops the WebView from loading the URL itself.
                        return true;
                    }
                    // A matching key with a null interceptor ends the search and falls through to
                    // default handling.
                    break;
                }

            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.info(url);
        if (interceptors == null) {
            interceptors = getInterceptors();
        }
        if (interceptors != null) {
            // Same matching at page start, but the load continues. Only the first matching entry
            // found is used.
            for (Map.Entry<String, UrlInterceptor> entry : interceptors.entrySet()) {
                if (url.contains(entry.getKey())) {
                    UrlInterceptor interceptor = entry.getValue();
                    if (interceptor != null) {
                        interceptor.intercept(view, url);
                        interceptedUrl = entry.getKey();
                        Logger.debug("TestIntercept interceptor url=" + url);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.info(url);
        view.requestFocus(View.FOCUS_DOWN);
        // ---拦截器处理---
        if (interceptedUrl != null) {
            interceptors.get(interceptedUrl).onPageLoaded(view, url);
            interceptedUrl = null;
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.info(url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        Logger.info(failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // ---拦截器处理---
        if (interceptedUrl != null) {
            // A failed load also ends the intercepted load, so the interceptor is notified once
            // either way.
            interceptors.get(interceptedUrl).onPageLoaded(view, failingUrl);
            interceptedUrl = null;
        }
    }

    // for https
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                   SslError error) {
        Logger.info(view.getUrl());
        // The SSL handler is held until the user picks a button: continue proceeds with the load
        // and cancel cancels it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = ResourceUtils.getString("notification_error_ssl_cert_invalid");
        builder.setMessage(message);
        builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Subclasses return their interceptor map. The client keeps the first non-null result.
     */
    public abstract HashMap<String, UrlInterceptor> getInterceptors();

}
