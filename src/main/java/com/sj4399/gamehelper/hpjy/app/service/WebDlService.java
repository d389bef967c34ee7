/*
 * Downloads a file in the background as a started service, mirrors its progress in a notification,
 * and installs the result as an APK when it finishes. start packs a URL and a status into an
 * Intent and launches the service, as a foreground service on Android O and later. onHandleIntent
 * derives the save path and task id from the URL, then either starts the download and attaches
 * downloadListener or pauses that task. The listener's callbacks act only for the task whose id is
 * held in the taskId field, and each handled intent overwrites that field.
 */
package com.sj4399.gamehelper.hpjy.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;
import com.sj4399.gamehelper.hpjy.event.AppUpdateEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.NotificationHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.io.File;

public class WebDlService extends IntentService {

    private String downloadUrl = null;
    private String savePath;
    /**
     * Set from the latest handled intent; taskId also serves as the notification id, so each
     * progress update replaces the same notification.
     */
    private int taskId;
    private int status;

    /**
     * The status must be 8000000 to start; any other value pauses the task derived from url, so a
     * pause request needs the same URL that started the download.
     */
    public static void start(Context context, int status, String url) {
        Intent i = new Intent(context, WebDlService.class);
        i.putExtra("download_url", url);
        i.putExtra("staus", status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.setClass(context, WebDlService.class);
            // startForegroundService obliges the service to call startForeground soon after, which
            // onCreate does on the same API levels.
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    public WebDlService() {
        super("WebDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel is created before it is used, since on O and later a notification needs an
        // existing channel; this notification only serves to keep the service in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel nc = new NotificationChannel("40", "App Service", NotificationManager
                    .IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(nc);
            Notification notification = new NotificationCompat.Builder(this, "40")
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            startForeground(9998, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // 8000000 means start the download, anything else stops it
            status = intent.getIntExtra("staus", 8000000);
            downloadUrl = intent.getStringExtra("download_url");
            // Path and id are recomputed from the URL on every intent, so start and pause requests
            // for one URL address the same task.
            savePath = DownloadUtils.getSavePath(DownloadUtils.TYPE_GAME, downloadUrl);
            taskId = DownloadUtils.generateId(downloadUrl, savePath);
            if (status == 8000000) {
                FileDownloadManager.getInstance().start(downloadUrl, savePath);
                // The listener is registered under taskId right after the start call, and
                // isCurrentTask filters its events again by the current field value.
                FileDownloadManager.getInstance().addListener(taskId, downloadListener);
            } else {
                FileDownloadManager.getInstance().pause(taskId);
            }
        }
    }

    protected void showNotification(String content) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationHelper.showNotification(this, taskId, intent, R.mipmap.ic_launcher,
                ResourceUtil.getString(R.string.notification_webdownload_title), content);
    }

    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void onStart(int taskId, long totalBytes, long downloadBytes, int percent) {
            super.onStart(taskId, totalBytes, downloadBytes, percent);
            if (isCurrentTask(taskId)) {
                showNotification(ResourceUtil.getString(R.string.notification_update_content, "0%"));
            }
        }

        @Override
        public void onProgress(int taskId, long totalBytes, long downloadBytes, long speed, int percent) {
            super.onProgress(taskId, totalBytes, downloadBytes, speed, percent);
            if (isCurrentTask(taskId)) {
                // Example: percent 42 formats the content string with "42%".
                showNotification(ResourceUtil.getString(R.string.notification_update_content,
                        percent + "%"));
            }
        }

        @Override
        public void onWait(int taskId) {
            super.onWait(taskId);
            if (isCurrentTask(taskId)) {
                showNotification(ResourceUtil.getString(R.string.download_wait));
            }
        }

        @Override
        public void onStop(int taskId, long totalBytes, long downloadBytes, int percent) {
            super.onStop(taskId, totalBytes, downloadBytes, percent);
            if (isCurrentTask(taskId)) {
                showNotification("下载已暂停");
            }
        }

        @Override
        public void onFinish(int taskId, String savePath) {
            super.onFinish(taskId, savePath);
            if (isCurrentTask(taskId)) {
                // Completion is posted on RxBus before the notification is cancelled and the
                // installer is launched for the saved file.
                RxBus.getInstance().post(new AppUpdateEvent(true));
                NotificationHelper.cancelNotification(WebDlService.this, WebDlService.this.taskId);
                AppUtils.installApk(new File(savePath));
            }
        }

        // Compares the callback's id with the outer field, so once a newer intent changes taskId,
        // events from the earlier task no longer update the notification.
        private boolean isCurrentTask(int taskId) {
            return WebDlService.this.taskId == taskId;
        }
    };
}
