/*
 * Each task lives in the tasks map under its id, and its download method runs on the two-thread
 * pool. Its status moves from PENDING through CONNECTED and PROGRESS to COMPLETED, PAUSED or
 * ERROR. Each event is posted to the main thread, where the listeners of that id are called from a
 * copy of their list. pause works through the task's shared paused flag and its Call, which
 * download checks at fixed points. The status queries combine the live task with the files on
 * disk, so they also answer for tasks not started in this process.
 */
package com.sj4399.gamehelper.hpjy.core.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP, two at a time; more tasks wait their turn. A task is one url saved
 * to one path (its id from DownloadUtils.generateId). Bytes go to "path.temp" and the file takes
 * its name only when complete, so a file at the path is always whole. A paused or failed task
 * keeps its part: the next start asks the server for the rest (a Range request) and appends it
 * when the server answers 206, or starts over otherwise.
 */
public class FileDownloadManager {

    /**
     * The three active states (PENDING, CONNECTED, PROGRESS) are positive; INVALID is 0 and the
     * states with no work running are negative.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_COMPLETED = -3;

    private static final String TEMP_SUFFIX = ".temp";
    /**
     * The minimum gap between two onProgress events of a task, so listeners hear at most two per
     * second.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * With two threads, a third start waits in the executor queue and stays PENDING until a thread
     * frees up.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One task per id; a start replaces a task that is finished, paused or failed.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Kept apart from tasks, so listeners can be added before a start and stay when a task is
     * replaced.
     */
    private final Map<Integer, List<FileDownloadListener>> listeners = new ConcurrentHashMap<>();

    private static final class Holder {
        static final FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    public static FileDownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Task {
        final int id;
        final String url;
        final String savePath;
        /**
         * These fields are written on the download thread and read on others, hence volatile.
         */
        volatile int status = STATUS_PENDING;
        volatile boolean paused;
        volatile long soFarBytes;
        /**
         * -1 while the size is unknown, and percent() then reports 0.
         */
        volatile long totalBytes = -1;
        /**
         * Set once the request is built, so pause can cancel a connection or read that is
         * blocking.
         */
        volatile Call call;
        Future<?> future;

        Task(int id, String url, String savePath) {
            this.id = id;
            this.url = url;
            this.savePath = savePath;
        }

        boolean isActive() {
            return status == STATUS_PENDING || status == STATUS_CONNECTED || status == STATUS_PROGRESS;
        }

        int percent() {
            // 3000000 of 12000000 bytes gives 3000000 * 100 / 12000000 = 25.
            return totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
        }
    }

    /**
     * Downloads can be saved: the download folder exists or can be made.
     */
    public boolean isReady() {
        File root = DownloadUtils.getDownloadRoot();
        // mkdirs runs only when the folder is missing; it returns false if it cannot make the
        // folder, for example when a file of that name is already there.
        return root.isDirectory() || root.mkdirs();
    }

    /**
     * Starts (or resumes) the download of url to savePath; a task already under way is left alone.
     */
    public void start(String url, String savePath) {
        int id = DownloadUtils.generateId(url, savePath);
        final Task task;
        // The check and the replacement happen under one lock, so two starts of the same id cannot
        // both make a task.
        synchronized (tasks) {
            Task current = tasks.get(id);
            if (current != null && current.isActive()) {
                return;
            }
            // A fresh Task has paused false and no sizes, so a paused download restarts in memory
            // and resumes from the length of the temp file.
            task = new Task(id, url, savePath);
            tasks.put(id, task);
        }
        // Posted before submit. Every event goes through the same main looper, so onWait comes
        // before any start or stop of this run.
        notifyWait(task);
        // future is set only after submit returns. A pause in that gap finds it null, so only the
        // paused flag, which download checks first, stops the task.
        task.future = executor.submit(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    /**
     * Stops the task id; what arrived so far is kept for the next start.
     */
    public void pause(int id) {
        Task task = tasks.get(id);
        if (task == null || !task.isActive()) {
            return;
        }
        // download reads this flag before connecting and after building the call; when the cancel
        // makes the request throw, the flag makes the result PAUSED rather than ERROR.
        task.paused = true;
        Call call = task.call;
        if (call != null) {
            call.cancel();
        }
        // A task still waiting for a slot never runs: it stops here.
        if (task.future != null && task.future.cancel(false)) {
            // cancel(false) succeeds only for a runnable that has not started. A running task
            // reaches PAUSED on its own through the cancelled call.
            task.status = STATUS_PAUSED;
            notifyStop(task);
        }
    }

    /**
     * A listener can be added before its task exists, and it stays until removeListener.
     */
    public void addListener(int id, FileDownloadListener listener) {
        List<FileDownloadListener> list = listeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(id, list);
        }
        // Adding the same listener twice keeps one entry, so it hears each event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(int id, FileDownloadListener listener) {
        List<FileDownloadListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The state of the task: its own while under way; otherwise COMPLETED when the file is at
     * savePath, PAUSED when a part of it is, ERROR when the last try failed, else INVALID.
     */
    public int getStatus(int id, String savePath) {
        // The files are checked before the remembered ERROR. A failure that left a partial .temp
        // reads PAUSED. A failure that wrote nothing reads ERROR only while this process still
        // holds the task, and INVALID after that.
        Task task = tasks.get(id);
        if (task != null && task.isActive()) {
            return task.status;
        }
        if (new File(savePath).exists()) {
            return STATUS_COMPLETED;
        }
        if (new File(savePath + TEMP_SUFFIX).exists()) {
            return STATUS_PAUSED;
        }
        if (task != null && task.status == STATUS_ERROR) {
            return STATUS_ERROR;
        }
        return STATUS_INVALID;
    }

    public boolean isFinished(int id, String savePath) {
        return getStatus(id, savePath) == STATUS_COMPLETED;
    }

    public boolean isDownloading(int id, String savePath) {
        int status = getStatus(id, savePath);
        // PENDING does not count as downloading; isWaiting reports that state.
        return status == STATUS_CONNECTED || status == STATUS_PROGRESS;
    }

    public boolean isWaiting(int id) {
        Task task = tasks.get(id);
        // Only the live task counts, so the answer is false for an id not started in this process.
        return task != null && task.status == STATUS_PENDING;
    }

    public boolean isPaused(int id, String savePath) {
        return getStatus(id, savePath) == STATUS_PAUSED;
    }

    /** The share of the file that arrived, 0 to 100. */
    public int getPercent(int id, String savePath) {
        Task task = tasks.get(id);
        // A task is never set to INVALID, so any task in memory reports its own percent, even a
        // finished one.
        if (task != null && task.status != STATUS_INVALID) {
            return task.percent();
        }
        // With no task in memory, a partial .temp counts as 0.
        return new File(savePath).exists() ? 100 : 0;
    }

    private void download(Task task) {
        // A pause that arrived before this thread picked the task up.
        if (task.paused) {
            task.status = STATUS_PAUSED;
            notifyStop(task);
            return;
        }
        task.status = STATUS_CONNECTED;
        File target = new File(task.savePath);
        File temp = new File(task.savePath + TEMP_SUFFIX);
        File folder = target.getParentFile();
        // If mkdirs fails, opening the temp file below throws an IOException, and the task ends as
        // ERROR.
        if (folder != null && !folder.isDirectory()) {
            folder.mkdirs();
        }
        // The resume point: a 4096-byte .temp sends "Range: bytes=4096-".
        long soFar = temp.exists() ? temp.length() : 0;
        Request.Builder request = new Request.Builder().url(task.url);
        if (soFar > 0) {
            request.header("Range", "bytes=" + soFar + "-");
        }
        Call call = client.newCall(request.build());
        task.call = call;
        // A pause between the first check and here had no call to cancel. Cancelling now makes
        // execute throw, and the task ends as PAUSED.
        if (task.paused) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                // Thrown inside the try, so an HTTP error ends like a network failure.
                throw new IOException("HTTP " + response.code());
            }
            // Only 206 means the server honoured the Range. A 200 sends the whole file, so
            // counting starts over and the temp is rewritten from byte 0.
            boolean append = response.code() == 206;
            if (!append) {
                soFar = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            task.soFarBytes = soFar;
            // 4096 bytes on disk plus a 6000-byte body gives a total of 10096; an unknown body
            // length keeps -1.
            task.totalBytes = length < 0 ? -1 : soFar + length;
            task.status = STATUS_PROGRESS;
            notifyStart(task);
            // append opens the temp at its end after a 206, and truncates it otherwise.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastBytes = task.soFarBytes;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.soFarBytes += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                        // Bytes per second over the last interval: 600000 bytes in 500 ms gives
                        // 1200000.
                        long speed = (task.soFarBytes - lastBytes) * 1000 / (now - lastTime);
                        notifyProgress(task, speed);
                        lastTime = now;
                        lastBytes = task.soFarBytes;
                    }
                }
            }
            if (task.totalBytes < 0) {
                // When the server gave no length, the total is whatever arrived.
                task.totalBytes = task.soFarBytes;
            }
            // An old file at the target is deleted first so the rename has a free name. If either
            // step fails, the temp stays and the task ends in the catch below.
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            task.status = STATUS_COMPLETED;
            notifyFinish(task);
        } catch (IOException e) {
            // A cancelled call also shows up as an IOException, and the paused flag tells a pause
            // apart from a failure.
            task.status = task.paused ? STATUS_PAUSED : STATUS_ERROR;
            notifyStop(task);
        }
    }

    private List<FileDownloadListener> listenersOf(Task task) {
        List<FileDownloadListener> list = listeners.get(task.id);
        // A copy, so listeners added or removed during a callback do not change the loop that is
        // running.
        return list == null ? new ArrayList<FileDownloadListener>() : new ArrayList<>(list);
    }

    private void notifyWait(final Task task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadListener listener : listenersOf(task)) {
                    listener.onWait(task.id);
                }
            }
        });
    }

    private void notifyStart(final Task task) {
        // The counts are taken on the download thread when the event happens; the posted runnable
        // runs later, when the fields may already be larger.
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadListener listener : listenersOf(task)) {
                    listener.onStart(task.id, soFar, total, percent);
                }
            }
        });
    }

    private void notifyProgress(final Task task, final long speed) {
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadListener listener : listenersOf(task)) {
                    listener.onProgress(task.id, soFar, total, speed, percent);
                }
            }
        });
    }

    private void notifyStop(final Task task) {
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadListener listener : listenersOf(task)) {
                    listener.onStop(task.id, soFar, total, percent);
                }
            }
        });
    }

    private void notifyFinish(final Task task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadListener listener : listenersOf(task)) {
                    // Only final fields of the task are read here, so nothing needs to be copied
                    // beforehand.
                    listener.onFinish(task.id, task.savePath);
                }
            }
        });
    }
}
