/*
 * Hosts a login-flow web page inside a fragment. onCreateView inflates the layout, wires the
 * navigation bar, installs the intercepting web client, the download listener and a title watcher,
 * then calls the subclass's setupView and loadPage. Each page start arms a 45-second timeout, and
 * onPageFinished marks the page loaded and clears pending timeouts. A timeout, a lost connection
 * or certain load errors write an error_type into the shared args bundle and ask the host listener
 * to show a network error fragment. Subclasses register URL interceptors with addInterceptor, and
 * cancelling reports a cancelled-login result to the SDK's login listener.
 */
package cn.m4399.common.controller.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.m4399.common.Logger;
import cn.m4399.common.util.NetworkUtils;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.util.ToastUtils;
import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.common.view.webview.InterceptWebViewClient;
import cn.m4399.common.view.webview.UrlInterceptor;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.controller.login.NetworkErrorFragment;
import cn.m4399.operate.controller.login.WebRegisterFragment;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

import com.thirdparty.progressbar.SmoothProgressBar;

import java.util.HashMap;

public abstract class WebFragment extends BaseFragment {
    protected BaseWebView baseWebView;
    /**
     * Keys are URL substrings. The web client receives this same map object from getInterceptors,
     * so entries added later are still seen by its matching.
     */
    private HashMap<String, UrlInterceptor> interceptors = new HashMap<>();
    /**
     * Holds "405" after the title watcher sees an Error 405 page. The next onPageFinished clears
     * the WebView history and resets it to "".
     */
    private String pageErrorCode = "";
    /**
     * The message code that timeoutTask sends and the handler checks for.
     */
    private final int timeoutMessage = 9527;
    /**
     * Bound to the looper of the thread that creates the fragment, so showError runs there even
     * though the timeout is detected in a posted task. Returning false leaves the message to
     * Handler's own handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == timeoutMessage) {
                // error_type 2 marks a timeout, the same value the ERR_CONNECTION_TIMED_OUT branch
                // uses. The error fragment reads it from args.
                args.putInt("error_type", 2);
                showError();
            }
            return false;
        }
    });
    private String currentUrl;
    private boolean pageLoaded;

    /**
     * Posted 45000 ms after each page start. It raises the timeout only if no onPageFinished has
     * set pageLoaded since then.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            Logger.info(currentUrl + ", " + pageLoaded);
            if (!pageLoaded) {
                handler.obtainMessage(timeoutMessage).sendToTarget();
            }

        }
    };
    private String title;
    /**
     * Hides the soft keyboard of the focused view before passing back to the host, so the keyboard
     * is not left open over whatever the host shows next.
     */
    private final NavigationBarView.OnCloseListener navListener = new NavigationBarView.OnCloseListener() {
        @Override
        public void onClose() {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // 按左上角的返回键
            listener.onBackPressed();
        }
    };
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the navigation bar and a BaseWebView with id webview_page. The
        // progress bar is looked up inside that BaseWebView.
        view = layoutInflater.inflate(ResourceUtils.getLayoutId("m4399loginsdk_fragment_webview"), container, false);
        NavigationBarView navigation = view.findViewById(ResourceUtils.getViewId("webview_navigation_bar"));
        baseWebView = view.findViewById(ResourceUtils.getViewId("webview_page"));
        webView = baseWebView.getWebView();
        progressBar = baseWebView.findViewById(ResourceUtils.getViewId("network_progress_bar"));
        // 更新导航栏
        navigation.setCloseListener(navListener);
        // 更新标题
        navigation.setTitle(title);

        // The client needs the activity as context to build its SSL error dialog, so the context
        // is set before the client is installed.
        webClient.setContext(getActivity());
        webView.setWebViewClient(webClient);
        webView.setDownloadListener(downloadListener);
        // A page titled with "Error 405" shows a toast, flags pageErrorCode and reloads.
        // onPageFinished then clears history, so going back does not land on the error page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title != null && title.contains("Error 405")) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString("m4399loginsdk_405_error"));
                    pageErrorCode = "405";
                    loadPage();
                }

            }
        });
        webView.requestFocus();
        // setupView runs before loadPage, so anything it configures, such as interceptors, is in
        // place for the first load.
        setupView();
        loadPage();
        return view;
    }

    /**
     * The title is read only in onCreateView, so this must be called before the view is created to
     * have an effect.
     */
    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends result code 260 with the cancel message, or with the register-specific message for
     * WebRegisterFragment. Nothing is sent if the SDK has no login listener.
     */
    private void cancelLogin() {
        OperateSdk.LoginListener loginListener = SdkContext.getInstance().getLoginListener();
        LoginResult loginResult = new LoginResult(260,
                ResourceUtils.getString("m4399loginsdk_login_cancled"));
        if (this instanceof WebRegisterFragment) {
            loginResult = new LoginResult(260,
                    ResourceUtils.getString("m4399loginsdk_login_cancled_register"));
        }
        if (loginListener != null) {
            loginListener.onLoginResult(loginResult);
        }
    }

    /**
     * 取消退出时
     */
    @Override
    public void onCancel() {
        cancelLogin();
    }

    @Override
    public void onDestroy() {
        // BaseWebView's override destroys the WebView and drops its reference.
        baseWebView.removeAllViews();

        // Pending timeouts are dropped before the listener is cleared in super.onDestroy.
        removeTimeout();

        super.onDestroy();
    }

    private void removeTimeout() {
        // A null token removes every posted callback and queued message on this handler, covering
        // both timeoutTask and any timeout message already sent.
        handler.removeCallbacksAndMessages(null);
    }

    private void showError() {
        // listener is null after onDestroy, so an error arriving late is ignored.
        if (listener == null) {
            return;
        }
        NetworkErrorFragment networkErrorFragment = new NetworkErrorFragment();
        // The error fragment receives the same args bundle, including the error_type the caller
        // just wrote.
        networkErrorFragment.setArguments(args);
        listener.showFragment(networkErrorFragment, 0);
    }

    /**
     * A later call with the same startUrl replaces the earlier interceptor.
     */
    protected void addInterceptor(String startUrl, UrlInterceptor interceptor) {
        interceptors.put(startUrl, interceptor);
    }

    // 处理界面展现相关
    protected abstract void setupView();

    // 处理进度条
    private SmoothProgressBar progressBar;

    // 下载数据监听
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        @SuppressLint("NewApi")
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Logger.info("onDownloadStart:URL=" + url);
            try {
                DownloadManager download = (DownloadManager) getActivity()
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));

                String fileName = url.substring(url.lastIndexOf('/'));
                request.setDestinationInExternalFilesDir(getActivity(),
                        Environment.DIRECTORY_DOWNLOADS, fileName);

                // Completion notifications are requested only when SDK_INT is above 11.
                if (Build.VERSION.SDK_INT > 11)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                download.enqueue(request);
                Toast.makeText(getActivity(),
                        ResourceUtils.getString("m4399loginsdk_download_tips"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any failure in the download path, including a missing activity or a bad file
                // name, hands the URL to an external viewer instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }

    };

    @Override
    protected void initData() {
        // Called from BaseFragment.onCreate. When arguments exist they must carry a LaunchSchema
        // under "schema", and its type becomes pageType.
        args = getArguments();
        if (args != null) {
            pageType = ((LaunchSchema) args.getSerializable("schema")).getType();
        }
    }

    private final InterceptWebViewClient webClient = new InterceptWebViewClient() {

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            Logger.info(url);
            // When offline, the error page is shown and super is skipped, so no timeout is armed
            // and no interceptor runs for this start.
            if (!NetworkUtils.isConnected()) {
                showError();
                return;
            }
            currentUrl = url;
            pageLoaded = false;
            // Each start posts another 45000 ms task. onPageFinished removes all of them once the
            // page loads.
            handler.postDelayed(timeoutTask, 45000);
            super.onPageStarted(webview, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Reported first, then super lets a pending interceptor see the end of the load, then
            // only two descriptions lead to an error page. All other errors stop after reporting.
            reportReceivedError(errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.equals("net::ERR_PROXY_CONNECTION_FAILED")) {
                args.putInt("error_type", 3);
                showError();

            } else if (description.equals("net::ERR_CONNECTION_TIMED_OUT")) {
                args.putInt("error_type", 2);
                showError();
            }
        }

        private void reportReceivedError(int errorCode, String description,
                                         String failingUrl) {
            Logger.debug("weblog basewebview:" + failingUrl);
            // Reports only while connected. errorInfo looks like "[Description :
            // net::ERR_X],[FailUrl : u],[ErrorCode : -2]".
            if (NetworkUtils.isConnected()) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("SDK_POSITION",
                        "BaseWebView.SdkWebClient.onReceivedError");
                String errorInfo = "[Description : " + description + "],";
                errorInfo += "[FailUrl : " + failingUrl + "],";
                errorInfo += "[ErrorCode : " + errorCode + "]";
                extraMap.put("SDK_ERROR_INFO", errorInfo);
                SdkContext.getInstance().getSessionStore().reportError(extraMap);
            }
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            if (pageErrorCode.equals("405")) {
                webview.clearHistory();
                pageErrorCode = "";
            }
            // Only the first finish after a start cancels timeouts. Later finishes, for example
            // from redirects, find pageLoaded already true.
            if (!pageLoaded) {
                pageLoaded = true;
                removeTimeout();
                handler.removeCallbacks(timeoutTask);
            }
            super.onPageFinished(webview, url);

            // Shows the overlay back button only when the WebView has history to go back to.
            baseWebView.updateBackButton();

            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            // URLs containing the qrconnect path get SINGLE_COLUMN layout. Every other page resets
            // to NORMAL, so the setting does not carry over to later pages.
            if (url.contains("open.weixin.qq.com/connect/qrconnect")) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        }

        @Override
        public HashMap<String, UrlInterceptor> getInterceptors() {
            // Returns the live map rather than a copy.
            return interceptors;
        }
    };

    protected abstract void loadPage();
}
