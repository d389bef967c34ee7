/*
 * Connects one ProgressButton to one download task. setDownloadUrl sets the shared state
 * (downloadUrl, savePath, taskId), registers the listener under that task and paints the current
 * status; until it is called, taps do nothing. A tap goes through refresh, which only asks the
 * manager, the service or the package manager to act; the button text then changes through the
 * listener callbacks. release must be called when the button goes away, because the manager keeps
 * the listener registered until then.
 */
package com.sj4399.gamehelper.hpjy.core.download.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.service.WebDlService;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.io.File;

/**
 * Drives a game's download button. The button shows what a tap does: open the game when an
 * up-to-date version is installed, install a finished download, pause a running one, or start
 * (update, resume) the download. Progress follows the download while the controller is not
 * released.
 */
public class DownloadController {

    /**
     * Package that refresh launches; when getLaunchIntentForPackage returns null for it, the tap
     * does nothing.
     */
    private static final String GAME_PACKAGE = "com.tencent.tmgp.pubgmhd";

    private final ProgressButton button;
    private final GameInfoEntity gameInfo;
    private final FragmentManager fragmentManager;
    /**
     * Used to launch the game, read connectivity, show the toast and start the download service.
     */
    private final Context context;

    /**
     * These three are written together in setDownloadUrl; taskId is derived from the other two and
     * is 0 before the first call.
     */
    private String downloadUrl;
    private String savePath;
    private int taskId;

    /**
     * Registered with the manager under taskId. Each callback checks the id again, so events for
     * any other task never change this button; onStart and onProgress both show the percent.
     */
    private final FileDownloadListener listener = new FileDownloadListener() {
        @Override
        public void onWait(int id) {
            if (id == taskId) {
                button.setWaitingText(ResourceUtil.getString(R.string.utils_download_waiting));
            }
        }

        @Override
        public void onStart(int id, long soFarBytes, long totalBytes, int percent) {
            if (id == taskId) {
                button.setProgressText(percent);
            }
        }

        @Override
        public void onProgress(int id, long soFarBytes, long totalBytes, long speed, int percent) {
            if (id == taskId) {
                button.setProgressText(percent);
            }
        }

        @Override
        public void onStop(int id, long soFarBytes, long totalBytes, int percent) {
            if (id == taskId) {
                button.setPauseText(ResourceUtil.getString(R.string.utils_download_continue));
            }
        }

        @Override
        public void onFinish(int id, String path) {
            if (id == taskId) {
                button.setFinishText(ResourceUtil.getString(R.string.utils_download_install));
            }
        }
    };

    /**
     * fragmentManager shows the mobile-data question. source names the button (for example
     * "首页下载按钮") for the screens' statistics; the controller itself does not use it.
     */
    public DownloadController(ProgressButton button, GameInfoEntity gameInfo, FragmentManager fragmentManager,
                              String source, Context context) {
        this.button = button;
        this.gameInfo = gameInfo;
        this.fragmentManager = fragmentManager;
        this.context = context;
        // Every tap goes to refresh, which does nothing while downloadUrl is still null.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Follows the download of url and shows its state; called again with the same url, it only
     * reads the state anew (after an install, for example).
     */
    public void setDownloadUrl(String url) {
        // Must run while taskId still holds the old id, since removal is keyed by id; moving it
        // after the reassignment would leave the old registration in place.
        FileDownloadManager.getInstance().removeListener(taskId, listener);
        downloadUrl = url;
        // For example a url ending in /files/game.apk saves to the download root's game/game.apk;
        // the id hashes url, a newline and that path, so the same url always maps to the same
        // task, including one started earlier.
        savePath = DownloadUtils.getSavePath(DownloadUtils.TYPE_GAME, url);
        taskId = DownloadUtils.generateId(url, savePath);
        FileDownloadManager.getInstance().addListener(taskId, listener);
        // Reads the status once; later changes arrive through the listener.
        showState();
    }

    /**
     * Does what the button offers now (see the class comment).
     */
    public void refresh() {
        if (downloadUrl == null) {
            return;
        }
        FileDownloadManager manager = FileDownloadManager.getInstance();
        // The order sets the priority: an up-to-date install wins over a finished file, and a
        // finished file wins over a running task.
        if (isInstalledUpToDate()) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(GAME_PACKAGE);
            if (launch != null) {
                context.startActivity(launch);
            }
        } else if (manager.isFinished(taskId, savePath)) {
            AppUtils.installApk(new File(savePath));
        } else if (manager.isDownloading(taskId, savePath) || manager.isWaiting(taskId)) {
            manager.pause(taskId);
        } else {
            // Any other state falls through to startDownload, which checks the network first.
            startDownload();
        }
    }

    /**
     * Stops following the download; the download itself goes on.
     */
    public void release() {
        // Removal uses the current taskId, so it undoes the registration made by the last
        // setDownloadUrl.
        FileDownloadManager.getInstance().removeListener(taskId, listener);
    }

    private boolean isInstalledUpToDate() {
        // True only when the game is installed and not outdated against gameInfo.versionCode.
        return AppUtils.isPubgInstalled() && !AppUtils.isPubgOutdated(gameInfo.versionCode);
    }

    private void showState() {
        FileDownloadManager manager = FileDownloadManager.getInstance();
        // Same precedence as refresh, so the text matches what a tap will do.
        if (isInstalledUpToDate()) {
            showIdle(R.string.utils_download_open);
            return;
        }
        switch (manager.getStatus(taskId, savePath)) {
            case FileDownloadManager.STATUS_COMPLETED:
                button.setFinishText(ResourceUtil.getString(R.string.utils_download_install));
                break;
            case FileDownloadManager.STATUS_PENDING:
                button.setWaitingText(ResourceUtil.getString(R.string.utils_download_waiting));
                break;
            // Connected and progressing tasks both show the manager's current percent.
            case FileDownloadManager.STATUS_CONNECTED:
            case FileDownloadManager.STATUS_PROGRESS:
                button.setProgressText(manager.getPercent(taskId, savePath));
                break;
            case FileDownloadManager.STATUS_PAUSED:
                button.setPauseText(ResourceUtil.getString(R.string.utils_download_continue));
                break;
            default:
                // Reaching here with the game installed means it is outdated, since the up-to-date
                // case returned above, so the text offers an update.
                showIdle(AppUtils.isPubgInstalled() ? R.string.utils_download_update : R.string.utils_download_start);
                break;
        }
    }

    private void showIdle(int textRes) {
        // State 0 is the state used for the open, update and start texts.
        button.setState(0);
        button.setCurrentText(ResourceUtil.getString(textRes));
    }

    /**
     * Without a network only a toast shows; on mobile data the user is asked first.
     */
    private void startDownload() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, R.string.utils_download_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            DialogFactory.showConfirm(fragmentManager, ResourceUtil.getString(R.string.utils_download_mobile_data),
                    ResourceUtil.getString(R.string.utils_download_start), new ConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onResult(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only a result of 1 starts the download; any other result just closes
                            // the dialog.
                            if (which == 1) {
                                download();
                            }
                        }
                    });
            // Without this return the download would start before the user answers.
            return;
        }
        download();
    }

    /**
     * The download service runs it and shows its notification; the button follows it here.
     */
    private void download() {
        // Gets the same url and savePath that taskId was derived from in setDownloadUrl.
        FileDownloadManager.getInstance().start(downloadUrl, savePath);
        WebDlService.start(context, 8000000, downloadUrl);
    }
}
