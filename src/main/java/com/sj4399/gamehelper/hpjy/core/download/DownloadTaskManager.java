package com.sj4399.gamehelper.hpjy.core.download;

import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;

/**
 * Downloads of the app's update packages, named by their url: each url has one task and one
 * file in the update folder. The work is FileDownloadManager's.
 */
public class DownloadTaskManager {

    private static final class Holder {
        static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public static DownloadTaskManager getInstance() {
        return Holder.INSTANCE;
    }

    public String getApkPath(String url) {
        return DownloadUtils.getSavePath(DownloadUtils.TYPE_UPDATE, url);
    }

    public int getTaskId(String url) {
        return DownloadUtils.generateId(url, getApkPath(url));
    }

    /**
     * One of FileDownloadManager's STATUS_ values.
     */
    public int getStatus(String url) {
        return FileDownloadManager.getInstance().getStatus(getTaskId(url), getApkPath(url));
    }

    /**
     * Starts the download of url; listener hears of this task (and of any other it was added to).
     */
    public void download(String url, FileDownloadListener listener) {
        FileDownloadManager.getInstance().addListener(getTaskId(url), listener);
        FileDownloadManager.getInstance().start(url, getApkPath(url));
    }
}
