package cn.m4399.common.view.webview;

import android.webkit.WebView;

/**
 * Takes over the pages whose URL holds the address it was registered for (InterceptWebViewClient).
 */
public abstract class UrlInterceptor {

    /** The web view is going to, or has started, such a page. */
    public void intercept(WebView view, String url) {
        onRedirect(view, url);
    }

    public abstract void onRedirect(WebView view, String url);

    /** That page has finished loading, or failed to. */
    public abstract void onPageLoaded(WebView view, String url);
}
