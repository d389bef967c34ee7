package com.sj4399.gamehelper.hpjy.core.download;

/**
 * Callbacks of FileDownloadManager, on the main thread, for every task the listener was added to;
 * each carries the task id so one listener can follow one task among several. soFarBytes and
 * totalBytes count the file's bytes, percent is 0 to 100. Override what is needed.
 */
public class FileDownloadListener {

    /** The task waits for a free download slot. */
    public void onWait(int taskId) {
    }

    /** The server answered; bytes start to arrive. */
    public void onStart(int taskId, long soFarBytes, long totalBytes, int percent) {
    }

    /** More bytes arrived; speed is in bytes per second. */
    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
    }

    /** The task stopped before the end: paused, or failed (network, storage). */
    public void onStop(int taskId, long soFarBytes, long totalBytes, int percent) {
    }

    /** The whole file is at savePath. */
    public void onFinish(int taskId, String savePath) {
    }
}
