/*
 * Wraps a WebView and an overlaid back button in a RelativeLayout inflated from a layout resource.
 * Construction finds both views, configures WebView settings, wires the back button and emulates a
 * shift key. Owners call updateBackButton after each page load to show or hide the button
 * according to history, loadUrl to navigate, and removeAllViews to destroy the WebView; after that
 * getWebView returns null and loadUrl does nothing.
 */
package cn.m4399.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.m4399.common.util.ResourceUtils;

public class BaseWebView extends RelativeLayout {

    private WebView webView;
    private ImageView backButton;

    public WebView getWebView() {
        return webView;
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the cast holds.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_view_base_webview"), this);
        webView = rootView.findViewById(ResourceUtils.getViewId("webview_base_page"));
        backButton = rootView.findViewById(ResourceUtils.getViewId("webview_back_btn"));

        configureSettings();
        bindBackButton();
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        emulateShiftKey();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Allow passive mixed HTTP content on HTTPS pages, block active mixed content
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        try {
            // Any exception from this call is only logged, so construction still completes.
            settings.setSavePassword(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Monitor BACK button to achieve WebView page jump
     */
    private void bindBackButton() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before going back. updateBackButton shows it again on the next page
                // finish if history remains.
                backButton.setVisibility(GONE);
                webView.goBack();
                webView.clearAnimation();
            }
        });
    }

    /**
     * Use reflection to mimic shift
     */
    private void emulateShiftKey() {
        try {
            // SDK_INT 5 or lower uses the boolean-argument method and later versions the
            // no-argument one. If reflection fails, a left-shift key-down event is dispatched to
            // the WebView instead.
            if (Build.VERSION.SDK_INT <= 5) {
                WebView.class.getMethod("emulateShiftHeld", boolean.class).invoke(
                        webView, false);

            } else {
                WebView.class.getMethod("emulateShiftHeld").invoke(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            shiftPressEvent.dispatch(webView, getKeyDispatcherState(), webView);
        }
    }

    // 更新返回按钮
    public void updateBackButton() {
        if (webView != null && webView.canGoBack()) {
            backButton.setVisibility(View.VISIBLE);
            // The fade starts only when no animation is attached, so repeated page loads do not
            // restart it. fillAfter holds the button at 0.5 alpha after 1500 ms.
            if (backButton.getAnimation() == null) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.5F);
                alphaAnimation.setDuration(1500);
                alphaAnimation.setFillAfter(true);
                backButton.startAnimation(alphaAnimation);
            }
        } else {
            hideBackButton();
        }
    }

    private void hideBackButton() {
        // Clearing the animation lets the next show start the fade again from full opacity.
        backButton.clearAnimation();
        backButton.setVisibility(View.GONE);
    }

    /**
     * @see WebView#loadUrl(String)
     */
    public void loadUrl(String url) {
        // The WebView is null after removeAllViews, so loading then does nothing.
        if (webView != null) {
            webView.loadUrl(url);
            webView.requestFocus(View.FOCUS_DOWN);
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Destroys and nulls the WebView so the null checks in updateBackButton and loadUrl skip
        // it afterward.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

}
