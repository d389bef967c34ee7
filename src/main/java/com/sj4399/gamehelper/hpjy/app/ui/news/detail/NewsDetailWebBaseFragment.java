/*
 * Hosts a WebView that loads the url from the fragment arguments. Links with http, https, file,
 * content or about schemes stay inside the view, while other schemes and downloads go to external
 * activities. onViewCreated builds and configures the WebView, then attachWebView and setupWebView
 * wire it up before the first load; subclasses can override attachWebView to place the view
 * elsewhere. The loadingPending and loadFailed flags, shared by both web clients, decide when the
 * page-start and network-error hooks fire, and reload clears the failure. File uploads requested
 * by the page go out through openFileChooser and come back through onActivityResult to the pending
 * callback, while bus events for login state and finished downloads trigger reloads.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces.ParseImageInterface;
import com.sj4399.gamehelper.hpjy.app.widget.web.WebViewHelper;
import com.sj4399.gamehelper.hpjy.event.DownloadFinishedEvent;
import com.sj4399.gamehelper.hpjy.event.GameMgrVisibilityEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.interceptor.CookieStore;
import com.sj4399.gamehelper.hpjy.utils.CookieUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

/**
 * desc: 详情使用的webview
 */
public class NewsDetailWebBaseFragment extends BaseFragment {

    /**
     * Page address read from the "url" argument in initArguments and loaded once at the end of
     * onViewCreated.
     */
    protected String url;
    /**
     * Created in onViewCreated and set to null in onDestroyView, which is why callbacks check it
     * for null before use.
     */
    protected WebView webView;
    /**
     * Set only by a main-frame load error and cleared only by reload; while it stays true, every
     * progress update shows the network error again.
     */
    boolean loadFailed = false;
    /**
     * Makes onPageLoadStarted run once per load. The first onPageStarted clears it, so starts
     * caused by redirects that shouldOverrideUrlLoading reloads do not fire the hook again. A
     * progress update that shows the network error sets it back to true, so the next start after a
     * failure fires the hook again.
     */
    private boolean loadingPending = true;
    /**
     * Bound optionally, so it stays null when the layout has no container with this id;
     * attachWebView and onDestroyView check for that.
     */
    @BindView(R.id.flayout_web_container)
    protected FrameLayout mWebContainer;

    // 接收文件选择结果，用于5.0及以上
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * A file: URI string for the temporary camera photo, used as the chooser result when the
     * camera returns no data Uri.
     */
    private String cameraPhotoPath;

    /**
     * Created in onViewCreated; login-state events either copy its cookies into CookieUtils or
     * clear it.
     */
    private CookieStore newsCache;

    /**
     * Single-Uri upload callback; onActivityResult delivers to it only when uploadMessageArray is
     * null.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Defers entirely to the base class, which inflates the layout returned by getLayoutId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The WebView is built in code rather than inflated, so each subclass decides through
        // attachWebView where it is placed.
        webView = new WebView(getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        // A single-column layout together with the wide viewport and overview mode fits page
        // content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        // Built on the application context rather than the fragment's context.
        newsCache = new CookieStore(HpjyApplication.getAppContext());

        // The view is attached and its clients installed before loadUrl, so the first page start,
        // progress and errors already reach the handlers below.
        attachWebView();
        setupWebView();

        webView.loadUrl(url);
    }

    /**
     * Adds the WebView to the container so that it fills the container, and does nothing when the
     * container is missing; NewsDetailWebFragment overrides this with an empty body.
     */
    protected void attachWebView() {
        if (mWebContainer != null) {
            mWebContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * 在本地WebView中点击，避免用系统浏览器打开
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Only the first start after loadingPending was set calls the hook, so the loading UI
            // is shown once per user-visible load.
            if (loadingPending) {
                onPageLoadStarted();
                loadingPending = false;
            }
        }

        // The newer request-based overload converts the request to a url string and delegates, so
        // both API levels share one routing rule.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return shouldOverrideUrlLoading(view, url);
        }


        // Always returns true, so WebView never navigates on its own. A url with a supported
        // scheme is loaded into this same view by hand. Anything else, for example a tel: link, is
        // sent as an ACTION_VIEW intent, and if no app can handle it the exception from
        // startActivity is only logged.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Subclass hook that sees every url before routing, including ones that later leave
            // the app.
            onPageUrlLoading(url);

            if (isSupportedScheme(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.log("NewsDetailWebBaseFragment", "无法找到该app");
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Errors for about: urls or for subresources such as images are ignored, so only a
            // failed main-frame load marks loadFailed, stops loading and shows the error state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                if (url.contains("about:") || !request.isForMainFrame()) {
                    return;
                }
            }
            loadFailed = true;
            if (webView != null) {
                webView.stopLoading();
            }
            showNetworkError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }
    };


    /**
     * Empty by default; subclasses override it to observe navigation.
     */
    protected void onPageUrlLoading(String url) {

    }

    /**
     * Installs the page client, a chrome client for uploads and progress, an external download
     * handler and the image JavaScript bridge.
     */
    private void setupWebView() {
        webView.setWebViewClient(webViewClient);
        /**
         * 5.0以上的webview需要复写onShowFileChooser去接收和处理文件
         */
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser callback that is still pending receives null before it is replaced, so
                // each callback WebView hands out receives a value.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                }

                uploadMessageArray = filePathCallback;
                NewsDetailWebBaseFragment.this.openFileChooser();

                // Returning true tells WebView that this fragment will deliver the result later
                // through the stored callback.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the finish hook fires, and that can happen more than once when
                // progress reaches 100 again.
                if (newProgress == 100) {
                    onPageLoadFinished();
                }
                // Checked on every progress tick: no network or an earlier main-frame error shows
                // the error state and re-arms loadingPending, so the retry's onPageStarted calls
                // onPageLoadStarted again.
                if (!NetworkUtils
                        .isNetworkAvailable(getContext())
                        || loadFailed) {
                    showNetworkError();
                    loadingPending = true;
                }
            }

        });
        // Downloads are never handled in-app; ExternalDownloadListener passes the url to another
        // app.
        webView.setDownloadListener(new ExternalDownloadListener());
        // 为webview注册图片解析的js接口
        webView.addJavascriptInterface(new ParseImageInterface(((Activity) getContext())), "imagelistener");
    }

    /**
     * open file chooser
     */
    private void openFileChooser() {
        // Builds a system chooser over image content pickers, with a camera entry added only when
        // a camera app resolves and a temporary file could be created for it.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file: prefix makes Uri.parse in handleFileChooserResult produce a file URI
                // for this photo.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                // Dropping the intent removes the camera entry, so the chooser offers only content
                // pickers.
                takePictureIntent = null;
            }
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent[] intentArray;
        // The camera intent, if kept, goes in as an initial intent beside the content selection
        // intent.
        if (takePictureIntent != null) {
            intentArray = new Intent[] { takePictureIntent };
        } else {
            intentArray = new Intent[0];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Request code 1 is the code onActivityResult checks before treating a result as a file
        // choice.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * Shows the base loading state and posts GameMgrVisibilityEvent(0); NewsDetailWebFragment
     * keeps only the event.
     */
    protected void onPageLoadStarted() {
        setLoadingState(true, "");
        RxBus.getInstance().post(new GameMgrVisibilityEvent(0));
    }


    /**
     * Hides the loading state and posts GameMgrVisibilityEvent(1); the subclass override keeps
     * only the event.
     */
    protected void onPageLoadFinished() {
        setLoadingState(false, "");
        RxBus.getInstance().post(new GameMgrVisibilityEvent(1));
    }

    /**
     * Posts GameMgrVisibilityEvent(2) and shows an empty state whose click calls reload.
     */
    protected void showNetworkError() {
        RxBus.getInstance().post(new GameMgrVisibilityEvent(2));
        setEmptyState(true, "网络好像不给力", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
    }

    /**
     * The name is JPEG_ plus a timestamp to the second, and createTempFile adds a unique part and
     * .jpg, so two calls within one second still get distinct files in the public Pictures
     * directory. An IOException goes to openFileChooser, which then drops the camera entry.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * Copies the cookies held in newsCache into CookieUtils when there are any; nothing is removed
     * here.
     */
    private void clearNewsCache() {
        HashSet<String> newsCookie = newsCache.getCookies();
        if (newsCookie != null && !newsCookie.isEmpty()) {
            CookieUtils.saveCookies(newsCookie);
        }
    }


    /**
     * loadFailed is cleared before reloading so the retry's progress updates do not immediately
     * show the error again.
     */
    protected void reload() {
        loadFailed = false;
        if (webView != null) {
            webView.reload();
        }
    }

    private boolean isSupportedScheme(String url) {
        String lowSchemeStr = url.toLowerCase();
        return lowSchemeStr.startsWith("http://")
                || lowSchemeStr.startsWith("https://")
                || lowSchemeStr.startsWith("file:///")
                || lowSchemeStr.startsWith("content://")
                || lowSchemeStr.startsWith("about://");
    }

    /**
     * webview从后台恢复到前台
     */
    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume.
        if (webView != null) {
            WebViewHelper.resume(webView);
        }
        super.onResume();
    }

    /**
     * webview暂时或停止
     */
    @Override
    public void onPause() {
        if (null != webView) {
            // WebViewHelper also receives whether the activity is finishing.
            WebViewHelper.pause(webView, getActivity().isFinishing());
        }
        super.onPause();
    }

    /**
     * 释放webview资源
     */
    @Override
    public void onDestroyView() {
        // Detaches the WebView from the container first, then stops, destroys and nulls it so
        // later callbacks skip it, and calls super last.
        if (mWebContainer != null) {
            mWebContainer.removeAllViews();
        }

        if (null != webView) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Runs with the fragment's arguments; newInstance in the subclass puts "url" there.
        url = arguments.getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_comm_web_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the WebView to the base class as the target view for its loading and empty states.
        return webView;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        // Both subscriptions last until the DESTROY lifecycle event. State 10 copies newsCache
        // cookies into CookieUtils and reloads. State 12 clears both cookie stores and reloads.
        // Any other state is ignored.
        RxBus.getInstance()
                .toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLoginStateEvent((LoginStateEvent) event);
                    }

                    public void handleLoginStateEvent(LoginStateEvent event) {
                        if (event.state == 10) {
                            clearNewsCache();
                            reload();
                        } else if (event.state == 12) {
                            newsCache.clearCookies();
                            CookieUtils.clear();
                            reload();
                        }

                    }
                });


        // Any finished download reloads the page, whatever the event contains.
        RxBus.getInstance()
                .toObservable(DownloadFinishedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleDownloadFinished((DownloadFinishedEvent) event);
                    }

                    public void handleDownloadFinished(DownloadFinishedEvent event) {
                        reload();
                    }
                });

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 文件选择的结果
        if (requestCode != 1 || (uploadMessageArray == null && uploadMessage == null)) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // Used only for the single-Uri callback: null unless the result is RESULT_OK with an
        // intent, and otherwise the intent's data Uri.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // The array callback set by onShowFileChooser takes priority over the single-Uri callback.
        if (uploadMessageArray != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * 下载链接交给外部app打开
     */
    private class ExternalDownloadListener implements DownloadListener {


        /**
         * Ignores the user agent, content disposition, MIME type and length, opens the url with
         * ACTION_VIEW, and does nothing once the fragment is detached from its activity.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimeType, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
    }


    /**
     * With RESULT_OK and no data Uri, the camera photo path becomes a one-element array. With a
     * data Uri, its string form is used. A cancellation or a missing value delivers null. The
     * callback is then cleared so the next chooser starts fresh.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(final int requestCode, final int resultCode, final Intent intent) {
        Uri[] imageUris = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null || intent.getData() == null) {
                if (cameraPhotoPath != null) {
                    imageUris = new Uri[] { Uri.parse(cameraPhotoPath) };
                }
            } else {
                String imageDataString = intent.getDataString();
                if (imageDataString != null) {
                    imageUris = new Uri[] { Uri.parse(imageDataString) };
                }
            }
        }
        uploadMessageArray.onReceiveValue(imageUris);
        uploadMessageArray = null;
    }
}
