/*
 * Fetches update info for the app's channel, writes it to UpdateCache or clears it, then chooses
 * between a forced dialog, a silent background download and an optional dialog. checkManually and
 * checkSilently set manualCheck, and checkUpdate's result handler reads it when the response
 * arrives. The singleton keeps the latest UpdateEntity and the download task id and APK path taken
 * from its resurl. downloadListener acts only on events whose id matches that task id.
 */
package com.sj4399.gamehelper.hpjy.core.update;

import androidx.appcompat.app.AppCompatActivity;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.udpate.UpdateDialogFragment;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.DownloadTaskManager;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.AppUpdateEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.io.File;

import rx.functions.Func1;

/**
 * 用于检查本地更新的类<br/>
 * 使用单例模式
 */
public class AutoUpdateManager {
    /**
     * Latest response, or null; set in handleResult before any branch runs.
     */
    private UpdateEntity updateEntity;
    private int downloadTaskId;
    private String apkPath;

    /**
     * Handed to every download this class starts; events for other task ids are dropped, and
     * matching ones are only logged, so no install or dialog starts from here.
     */
    protected FileDownloadListener downloadListener = new FileDownloadListener() {
        private boolean isCurrentTask(int downloadTaskId2) {
            return AutoUpdateManager.this.downloadTaskId == downloadTaskId2;
        }

        @Override
        public void onStart(int downloadTaskId2, long currentLength, long sumLength, int percent) {
            super.onStart(downloadTaskId2, currentLength, sumLength, percent);
            if (!isCurrentTask(downloadTaskId2)) {
                return;
            }
            Logger.log("AutoUpdateManager", "开始更新----onStart----");
        }

        @Override
        public void onWait(int downloadTaskId) {
            super.onWait(downloadTaskId);
        }

        @Override
        public void onProgress(int downloadTaskId2, long currentLength, long sumLength, long speed, int percent) {
            super.onProgress(downloadTaskId2, currentLength, sumLength, speed, percent);
            if (!isCurrentTask(downloadTaskId2)) {
                return;
            }
            Logger.log("AutoUpdateManager", "onProgress----" + percent);
        }

        @Override
        public void onStop(int downloadTaskId2, long currentLength, long sumLength, int percent) {
            super.onStop(downloadTaskId2, currentLength, sumLength, percent);
            if (!isCurrentTask(downloadTaskId2)) {
                return;
            }
            Logger.log("AutoUpdateManager", "onStop----");
        }

        @Override
        public void onFinish(int downloadTaskId2, String filePath) {
            super.onFinish(downloadTaskId2, filePath);
            if (!isCurrentTask(downloadTaskId2)) {
                return;
            }
            Logger.log("AutoUpdateManager", "下载完成----" + filePath);
        }
    };

    private AutoUpdateManager() {
    }

    private static final class SingletonHolder {
        public static final AutoUpdateManager INSTANCE = new AutoUpdateManager();
    }

    public static AutoUpdateManager getInstance() {
        return AutoUpdateManager.SingletonHolder.INSTANCE;
    }

    /**
     * Read when the asynchronous response arrives, not when the check starts, so a second check
     * call before the reply overwrites it.
     */
    private boolean manualCheck = false;

    public void checkManually(final AppCompatActivity activity) {
        manualCheck = true;
        checkUpdate(activity);
    }

    public void checkSilently(final AppCompatActivity activity) {
        manualCheck = false;
        checkUpdate(activity);
    }

    /**
     * Calling this directly reuses whatever manualCheck the last checkManually or checkSilently
     * left. The map step writes the cache before onSuccess, so UpdateCache always reflects the
     * newest successful response.
     */
    public void checkUpdate(final AppCompatActivity activity) {
        DataServiceLocator.getUpdateApi().getUpdate(AppUtils.getChannel())
                .map(new Func1<UpdateEntity, UpdateEntity>() {
                    @Override
                    public UpdateEntity call(UpdateEntity entity) {
                        return cacheEntity(entity);
                    }

                    public UpdateEntity cacheEntity(UpdateEntity entity) {
                        // No update to remind about: clearing drops a stale entry saved by an
                        // earlier response.
                        if (entity == null || !entity.remind) {
                            UpdateCache.clear();
                        } else {
                            UpdateCache.save(entity);
                        }
                        return entity;
                    }
                })
                .compose(RxLifecycle.<UpdateEntity>applySchedulers())
                .subscribe(new ResponseSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity entity) {
                        handleResult(entity);
                    }

                    public void handleResult(UpdateEntity entity) {
                        updateEntity = entity;
                        // updateEntity is already set, so a null here makes isDownloaded return
                        // false later.
                        if (entity == null || !entity.remind) {
                            RxBus.getInstance().post(new AppUpdateEvent(false));
                            return;
                        }
                        // Sets downloadTaskId for this entity's resurl before any download starts,
                        // so the listener matches its events.
                        refreshDownloadState();
                        if (entity.force) {
                            forceUpdate(activity);
                        } else {
                            handleOptionalUpdate(activity);
                        }
                    }

                    // Failures are only logged; no event is posted and updateEntity and the cache
                    // keep their previous values.
                    @Override
                    public void onError(int code, String msg) {
                        Logger.log("AutoUpdateManager", "error=" + msg + "code" + code);
                    }
                });
    }

    private void forceUpdate(AppCompatActivity activity) {
        showUpdateDialog(activity);
    }

    private void handleOptionalUpdate(AppCompatActivity activity) {
        // A silent check without a finished download starts a background download and shows
        // nothing; example: silent check, status not completed, download(resurl) runs and no
        // dialog appears. A manual check, or a silent one with the APK on disk, shows the dialog.
        if (!manualCheck && !isDownloaded()) {
            download(updateEntity.resurl);
            return;
        }
        showUpdateDialog(activity);
    }

    private void showUpdateDialog(AppCompatActivity activity) {
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(updateEntity, manualCheck);
        dialog.show(activity.getSupportFragmentManager(), "update");
    }

    private void refreshDownloadState() {
        downloadTaskId = DownloadTaskManager.getInstance().getTaskId(updateEntity.resurl);
        apkPath = DownloadTaskManager.getInstance().getApkPath(updateEntity.resurl);
    }

    /**
     * Returns true only when the task manager reports STATUS_COMPLETED for resurl and the file at
     * apkPath exists; refreshDownloadState runs first so apkPath belongs to the current entity.
     */
    public boolean isDownloaded() {
        if (updateEntity == null) return false;
        int downloadState = DownloadTaskManager.getInstance().getStatus(updateEntity.resurl);
        refreshDownloadState();
        return downloadState == FileDownloadManager.STATUS_COMPLETED && new File(apkPath).exists();
    }

    /**
     * Downloads only over Wi-Fi: an empty URL or a mobile network returns early, and with no Wi-Fi
     * connected nothing starts either.
     */
    protected void download(String downloadURL) {
        if (StringUtils.isEmpty(downloadURL)) {
            return;
        }
        if (NetworkUtils.isMobileNetwork(HpjyApplication.getAppContext())) {
            return;
        }

        if (NetworkUtils.isWifiConnected(HpjyApplication.getAppContext())) {
            DownloadTaskManager.getInstance().download(downloadURL, downloadListener);
        }
    }

}
