/*
 * Downloads the update the cache holds. onStartCommand reads UpdateCache, records the task id of
 * its URL and starts the download with a listener. That listener hands the finished APK to the
 * installer, or gives up when the download stops, and in both cases it ends the service.
 */
package com.sj4399.gamehelper.hpjy.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.DownloadTaskManager;
import com.sj4399.gamehelper.hpjy.core.update.UpdateCache;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.io.File;

/**
 * Downloads the update the last check cached (UpdateCache) in the background, as the update dialog
 * of a manual check asks; once the APK is down it goes to the installer and the service stops.
 */
public class AppUpdateService extends Service {

    /**
     * Set before the download starts; listener events with any other id are ignored.
     */
    private int taskId;

    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void onStop(int id, long soFarBytes, long totalBytes, int percent) {
            super.onStop(id, soFarBytes, totalBytes, percent);
            if (id == taskId) {
                stopSelf();
            }
        }

        @Override
        public void onFinish(int id, String savePath) {
            super.onFinish(id, savePath);
            if (id == taskId) {
                AppUtils.installApk(new File(savePath));
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateEntity entity = UpdateCache.load();
        // With no cached update or no URL there is nothing to download, so the service ends at
        // once.
        if (entity == null || StringUtils.isEmpty(entity.resurl)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        taskId = DownloadTaskManager.getInstance().getTaskId(entity.resurl);
        DownloadTaskManager.getInstance().download(entity.resurl, downloadListener);
        // Not sticky: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started; binding is not offered.
        return null;
    }
}
