package com.sj4399.gamehelper.hpjy.app.widget.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sj4399.android.sword.tools.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * WebView life-cycle calls of the web screens, and the JS bridge through which a page calls the
 * app's JS interfaces whose methods take a JSONObject (and a JsCallbackHandler for an answer later).
 */
public class WebViewHelper {
    private static final String TAG = "WebViewHelper";

    private WebViewHelper() {
    }

    /** The screen is back in front: the page runs again. */
    public static void resume(WebView webView) {
        webView.onResume();
    }

    /**
     * The screen leaves the front: the page is paused; when the screen is finishing, the page is
     * also unloaded so its sound, video and scripts stop at once.
     */
    public static void pause(WebView webView, boolean isFinishing) {
        webView.onPause();
        if (isFinishing) {
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Makes the @JavascriptInterface methods of target callable from the page as
     * window.&lt;name&gt;.call(method, argsJson, callbackName). A method taking (JSONObject) or
     * (JSONObject, JsCallbackHandler) is found by name; the one with a handler answers through the
     * page function callbackName. A method that returns a value answers at once (as text); a void
     * one runs on the UI thread.
     */
    public static void addJsBridge(WebView webView, Object target, String name) {
        webView.addJavascriptInterface(new JsBridge(webView, target), name);
    }

    static final class JsBridge {
        private final WebView webView;
        private final Object target;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        JsBridge(WebView webView, Object target) {
            this.webView = webView;
            this.target = target;
        }

        @JavascriptInterface
        public String call(String methodName, String args, String callbackName) {
            final Method method = find(methodName);
            if (method == null) {
                Logger.log(TAG, "no js method " + methodName);
                return "";
            }
            JSONObject json;
            try {
                json = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            } catch (JSONException e) {
                Logger.log(TAG, "bad js arguments " + args);
                return "";
            }
            final Object[] params = method.getParameterTypes().length == 2
                    ? new Object[]{json, new JsCallbackHandler(webView, callbackName)}
                    : new Object[]{json};
            if (method.getReturnType() != void.class) {
                Object result = invoke(method, params);
                return result == null ? "" : String.valueOf(result);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(method, params);
                }
            });
            return "";
        }

        private Method find(String methodName) {
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(methodName) && method.isAnnotationPresent(JavascriptInterface.class)
                        && types.length >= 1 && types.length <= 2 && types[0] == JSONObject.class
                        && (types.length == 1 || types[1] == JsCallbackHandler.class)) {
                    return method;
                }
            }
            return null;
        }

        private Object invoke(Method method, Object[] params) {
            try {
                return method.invoke(target, params);
            } catch (IllegalAccessException e) {
                Logger.log(TAG, "js method not callable " + method.getName());
            } catch (InvocationTargetException e) {
                Logger.log(TAG, "js method failed " + method.getName() + ": " + e.getCause());
            }
            return null;
        }
    }
}
