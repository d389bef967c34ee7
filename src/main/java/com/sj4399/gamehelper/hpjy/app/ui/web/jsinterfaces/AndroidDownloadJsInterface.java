/*
 * Bridges a web page to the download manager for a single game APK and reports progress back as
 * JSON status codes. initDownload stores the URL, the derived save path and id, the package name
 * and the version code, then sends the current state once. startDownload, pauseDownload and
 * installApp act on FileDownloadManager and each stores its handler in mHandler. The shared
 * listener and the install-event subscriber send later codes through mHandler. initDownload must
 * run before the other calls because they read the fields it sets, and onJsDestory detaches both
 * the listener and the subscription.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.PackageUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.service.WebDlService;
import com.sj4399.gamehelper.hpjy.app.widget.web.JsCallbackHandler;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.event.AppInstalledEvent;
import com.sj4399.gamehelper.hpjy.event.DownloadFinishedEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * <p><b>Classname:</b> AndroidDownloadJsInterface</p>
 * <p><b>Description:</b> 下载Js</p>
 */

public class AndroidDownloadJsInterface {

    /**
     * Tag for the listener's log lines.
     */
    private static final String TAG = "AndroidDownloadJsInterface";

    // 回传给网页的下载状态码
    private static final int INITIALED = 90000;
    /**
     * These codes travel in the "status" field built by callback(); checkDownloadStatus falls back
     * to INITIALED when the manager is not ready or no other state applies.
     */
    private static final int WAITING = 90001;
    private static final int START = 90002;
    private static final int PROGRESS = 90003;
    private static final int FINISHED = 90004;
    private static final int PAUSED = 90005;
    private static final int INSTALLED = 90006;
    private static final int NEED_UPDATE = 90007;


    /**
     * Set only by initDownload; startDownload, pauseDownload and installApp read these fields
     * without checking whether initDownload has run.
     */
    private String mDownloadUrl;
    private String mDownloadPath;
    /**
     * Derived from both URL and save path; the listener drops any event whose id differs from this
     * value.
     */
    private int mDownloadId;
    private String mPackageName;
    /**
     * Checked against the installed package to choose NEED_UPDATE over INSTALLED.
     */
    private int mVersionCode;

    /**
     * Holds the handler from the latest call, so each later call redirects all future listener and
     * install-event replies to its own handler.
     */
    private JsCallbackHandler mHandler;

    /**
     * Kept so onJsDestory can unsubscribe from install events.
     */
    private Subscription mInstalledSubscription;

    /**
     * Weak so this bridge does not keep the activity alive; each use checks get() for null first.
     */
    private WeakReference<Activity> activityWeakReference;

    public AndroidDownloadJsInterface(Activity activity) {
        this.activityWeakReference = new WeakReference<Activity>(activity);
        // Subscribes to install events at once, but matches can only be reported after a handler
        // has been stored.
        initRxbus();
    }

    @JavascriptInterface
    public void initDownload(String downloadUrl, String packgeName, int versionCode, JsCallbackHandler handler) {
        this.mDownloadUrl = downloadUrl;
        // The path comes first because generateId needs both the URL and the path.
        mDownloadPath = DownloadUtils.getSavePath(DownloadUtils.TYPE_GAME, mDownloadUrl);
        mDownloadId = DownloadUtils.generateId(mDownloadUrl, mDownloadPath);
        this.mPackageName = packgeName;
        this.mVersionCode = versionCode;
        mHandler = handler;
        // Replies through the handler argument once, while mHandler keeps it for later pushes.
        checkDownloadStatus(handler);
    }

    private void initRxbus() {
        mInstalledSubscription = RxBus.getInstance().toObservable(AppInstalledEvent.class)
            .subscribe(new RxEventSubscriber<AppInstalledEvent>() {
                @Override
                public void onSuccessEvent(AppInstalledEvent appInstalledEvent) {
                    // Reports INSTALLED only when the event type is 0, a handler is stored, and
                    // the event names the package from initDownload.
                    if (appInstalledEvent.type == 0 && mHandler != null
                        && appInstalledEvent.packageName.equals(mPackageName)) {
                        mHandler.complete(callback(INSTALLED));
                    }
                }
            });
    }

    @JavascriptInterface
    public void startDownload(JsCallbackHandler handler) {
        // Stored before the listener is attached so that progress replies reach this caller.
        mHandler = handler;
        // With no network it shows a toast and returns without starting; a mobile network only
        // adds a warning toast and the download still proceeds.
        if (!NetworkUtils.isNetworkAvailable(HpjyApplication.getAppContext())) {
            ToastUtils.show(HpjyApplication.getAppContext(), R.string.msg_error_network);
            return;
        } else if (NetworkUtils.isMobileNetwork(HpjyApplication.getAppContext())) {
            ToastUtils.show(HpjyApplication.getAppContext(), R.string.msg_is_mobile_traffic_download);
        }

        // The listener is added under mDownloadId right after start, and it ignores events for any
        // other id.
        FileDownloadManager.getInstance().start(mDownloadUrl, mDownloadPath);
        FileDownloadManager.getInstance().addListener(mDownloadId, fileDownloadListener);
        if (activityWeakReference.get() != null) {
            // The service is started with 8000000 here and 8000001 in pauseDownload, each time
            // with the URL, and only while the activity exists.
            WebDlService.start(activityWeakReference.get(), 8000000, mDownloadUrl);
        }
    }

    public void pauseDownload(JsCallbackHandler handler) {
        mHandler = handler;
        // No status is sent from here; any reply to the page comes through the listener's
        // callbacks.
        FileDownloadManager.getInstance().pause(mDownloadId);
        if (activityWeakReference.get() != null) {
            WebDlService.start(activityWeakReference.get(), 8000001, mDownloadUrl);
        }
    }

    public void installApp(JsCallbackHandler handler) {
        mHandler = handler;
        // Installs from mDownloadPath when the manager reports the file finished; otherwise it
        // falls back to startDownload with the same handler, network checks included.
        if (FileDownloadManager.getInstance().isFinished(mDownloadId, mDownloadPath)) {
            AppUtils.installApk(new File(mDownloadPath));
        } else {
            startDownload(handler);
        }
    }

    /**
     * Launches the package stored by initDownload; HonorWebJsInterface.launchApp calls it when
     * reading the package name fails.
     */
    public void openApp() {
        if (activityWeakReference.get() != null) {
            PackageUtils.launchApp(activityWeakReference.get(), mPackageName);
        }
    }

    /**
     * Works out one status code and sends it to the given handler; the work runs in
     * Observable.create under RxLifecycle.applySchedulers.
     */
    private void checkDownloadStatus(final JsCallbackHandler handler) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int callStatus = INITIALED;
                if (FileDownloadManager.getInstance().isReady()) {
                    // Install state wins over download state: an installed package older than
                    // mVersionCode yields NEED_UPDATE (90007), even if the APK is already
                    // downloaded.
                    if (AppUtils.isAppInstalled(mPackageName)) {
                        if (AppUtils.isAppOutdated(mPackageName, mVersionCode)) {
                            callStatus = NEED_UPDATE;
                        } else {
                            callStatus = INSTALLED;
                        }
                    } else if (FileDownloadManager.getInstance().isFinished(mDownloadId, mDownloadPath)) {
                        callStatus = FINISHED;
                    } else if (FileDownloadManager.getInstance().isDownloading(mDownloadId, mDownloadPath)) {
                        callStatus = PROGRESS;
                    } else if (FileDownloadManager.getInstance().isWaiting(mDownloadId)) {
                        callStatus = WAITING;
                    } else if (FileDownloadManager.getInstance().isPaused(mDownloadId, mDownloadPath)) {
                        callStatus = PAUSED;
                    }
                }
                subscriber.onNext(callStatus);
                subscriber.onCompleted();
            }
        }).compose(RxLifecycle.applySchedulers())
            .subscribe(new ResponseSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer status) {
                    // Replies to the handler captured at call time rather than mHandler; onError
                    // sends nothing, so the page gets no status on failure.
                    handler.complete(callback(status));
                }

                @Override
                public void onError(int code, String msg) {

                }
            });


    }

    /**
     * One listener instance serves every start; startDownload registers it, and onFinish and
     * onJsDestory remove it.
     */
    protected FileDownloadListener fileDownloadListener = new FileDownloadListener() {

        private boolean isCurrentDownload(int id) {
            // Compares against the current mDownloadId, so after initDownload switches to a new
            // URL, events for the old id are dropped.
            return mDownloadId == id;
        }

        @Override
        public void onStart(int id, long cur, long total, int status) {
            super.onStart(id, cur, total, status);
            if (!isCurrentDownload(id)) {
                return;
            }

            Logger.log(TAG, "-onStart-");
            // A start is reported to the page as PROGRESS, not START.
            mHandler.complete(callback(PROGRESS));

        }

        @Override
        public void onWait(int id) {
            super.onWait(id);
            if (!isCurrentDownload(id)) {
                return;
            }
            Logger.log(TAG, "-onWait-");

            mHandler.complete(callback(WAITING));
        }

        @Override
        public void onProgress(int id, long cur, long total, long speed, int status) {
            // Progress updates are only logged; nothing is sent to the page.
            super.onProgress(id, cur, total, speed, status);
            Logger.log(TAG, "-onWonProgressait-" + status);
            if (!isCurrentDownload(id)) {
                return;
            }

        }

        @Override
        public void onStop(int id, long cur, long total, int status) {
            super.onStop(id, cur, total, status);
            if (!isCurrentDownload(id)) {
                return;
            }
            Logger.log(TAG, "-onStop-" + status);
            // A stop is reported to the page as PAUSED.
            mHandler.complete(callback(PAUSED));

        }

        @Override
        public void onFinish(int id, String path) {
            super.onFinish(id, path);
            if (!isCurrentDownload(id)) {
                return;
            }

            Logger.log(TAG, "-onFinish-");

            // Sends FINISHED, broadcasts DownloadFinishedEvent, then detaches the listener; a
            // later startDownload attaches it again.
            mHandler.complete(callback(FINISHED));
            RxBus.getInstance().post(new DownloadFinishedEvent());
            FileDownloadManager.getInstance().removeListener(mDownloadId, fileDownloadListener);
        }
    };


    /**
     * For FINISHED this builds {"status":90004}.
     */
    public String callback(int status) {
        return "{\"status\":" + status + "}";
    }

    /**
     * Removes the listener and ends the install subscription if it is still active, after which no
     * more codes reach the page.
     */
    public void onJsDestory() {
        FileDownloadManager.getInstance().removeListener(mDownloadId, fileDownloadListener);
        if (mInstalledSubscription != null && !mInstalledSubscription.isUnsubscribed()) {
            mInstalledSubscription.unsubscribe();
        }
    }
}
