/*
 * Builds its WebView in code, adds it to the bound container and loads the url that initArguments
 * read. PageClient decides each navigation, reports page starts to the subclass hook onUrlLoading
 * and adds the picture script. The life-cycle overrides hand resume and pause to WebViewHelper.
 * onDestroyView destroys the view and sets webView to null, so each later use checks for null
 * first. goBack lets a host such as WebActivity use Back inside the page before it leaves.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces.HonorWebJsInterface;
import com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces.ParseImageInterface;
import com.sj4399.gamehelper.hpjy.app.widget.web.WebViewHelper;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;

/**
 * A web page inside the app (argument "url"): links stay in the page, other schemes go to the
 * apps that handle them; the page reaches the app through the JS bridge "android"
 * (HonorWebJsInterface), and, where isImageScriptEnabled, a tapped picture opens full screen.
 * A login or logout reloads the page, so it shows the new account.
 */
public class NormalWebFragment extends BaseFragment {
    private static final String TAG = "NormalWebFragment";
    /**
     * Loaded as a javascript: url after a page finishes. It gives every img in the document at
     * that moment an onclick that passes the image's src to openImage of the object registered as
     * imagelistener.
     */
    private static final String IMAGE_CLICK_SCRIPT = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};}"
            + "})()";

    /**
     * Set from the "url" argument in initArguments, and protected so subclasses can read it.
     */
    protected String url;
    /**
     * Null before onViewCreated and after onDestroyView.
     */
    protected WebView webView;
    @BindView(R.id.flayout_web_container)
    FrameLayout mWebContainer;
    private HonorWebJsInterface jsInterface;

    /**
     * Stores url under the key "url", which initArguments reads back.
     */
    public static NormalWebFragment newInstance(String url) {
        NormalWebFragment fragment = new NormalWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created with the fragment's context rather than inflated, so onDestroyView has to remove
        // and destroy it itself.
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The client and both bridges are set before loadUrl, so the first page already has them.
        webView.setWebViewClient(new PageClient());
        jsInterface = new HonorWebJsInterface((AppCompatActivity) getActivity());
        WebViewHelper.addJsBridge(webView, jsInterface, "android");
        if (isImageScriptEnabled()) {
            // Registered under the name the image script calls; it is only added when the script
            // will also run.
            webView.addJavascriptInterface(new ParseImageInterface(getActivity()), "imagelistener");
        }
        mWebContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    /** Called when a page starts loading, with its address. */
    protected void onUrlLoading(String url) {
    }

    /** Whether a tap on a picture of the page opens it full screen. */
    protected boolean isImageScriptEnabled() {
        return false;
    }

    /** Steps back in the page history; false when there is nothing to go back to. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            onUrlLoading(pageUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String target) {
            String lower = target.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                return false;
            }
            try {
                // Any other scheme is offered to the apps that handle it. If none does, the error
                // is only logged, and true is still returned, so the WebView does not try to load
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (Exception e) {
                Logger.log(TAG, "no app for " + target);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            if (isImageScriptEnabled()) {
                // Runs again after every finished page, because each new document starts without
                // the onclick handlers.
                view.loadUrl(IMAGE_CLICK_SCRIPT);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The retry first clears the empty state and then reloads the WebView's current page.
            setEmptyState(true, "网络好像不给力", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEmptyState(false, null, null);
                    webView.reload();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // The check is needed because webView is null before the view is built and after
        // onDestroyView.
        if (webView != null) {
            WebViewHelper.resume(webView);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // When the activity is finishing, WebViewHelper also unloads the page instead of only
            // pausing it.
            WebViewHelper.pause(webView, getActivity().isFinishing());
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The bridge is told before the WebView it serves is destroyed.
        if (jsInterface != null) {
            jsInterface.onJsDestory();
        }
        if (webView != null) {
            // The view is removed from the container before it is destroyed, and the field is then
            // cleared, so goBack, onResume, onPause and the login handler skip it.
            mWebContainer.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Reads what newInstance stored; the url is null when no "url" was set.
        url = arguments.getString("url");
    }

    @Override
    protected void initEventBus() {
        // bindUntilEvent ends this subscription at the DESTROY event of lifecycleSubject.
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LoginStateEvent>() {
                    @Override
                    public void onSuccessEvent(LoginStateEvent event) {
                        // Only states 10 and 12 reload. The null check covers an event that
                        // arrives after the view is gone but before DESTROY ends the subscription.
                        if ((event.state == 10 || event.state == 12) && webView != null) {
                            webView.reload();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_comm_web_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state is shown over the web container.
        return mWebContainer;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
