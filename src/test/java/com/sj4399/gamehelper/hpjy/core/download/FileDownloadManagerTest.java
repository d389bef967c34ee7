/*
 * Tests FileDownloadManager against a local JDK HttpServer that serves 200 KiB of seeded random
 * bytes at /game.apk. The server answers a Range header from the requested offset and records
 * every request's Range value. download() registers a finish listener for the task id, starts the
 * singleton manager and polls the main looper until onFinish reports the path. The tests compare
 * the saved bytes and the recorded ranges, both for a fresh download and for one resumed from a
 * ".temp" part.
 */
package com.sj4399.gamehelper.hpjy.core.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sj4399.gamehelper.hpjy.core.download.util.DownloadUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {

    /**
     * 200 * 1024 = 204800 bytes. They are filled with Random(7) in startServer, so every run
     * serves the same content.
     */
    private final byte[] content = new byte[200 * 1024];
    /**
     * The server thread appends while the test thread reads, so a thread-safe list is used.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(content);
        // Port 0 picks a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // A request without Range is recorded as "null".
            ranges.add(String.valueOf(range));
            // All non-digits are stripped from the header, so "bytes=50000-" gives offset 50000.
            // Only open-ended "bytes=N-" ranges read correctly this way.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A range request is answered 206 with the remaining length, for example 204800 -
            // 50000 = 154800; otherwise it is 200 with the full length.
            exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, content.length - from);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private File download(String savePath) throws Exception {
        // The id must match the one the manager derives for this URL and path, or the listener
        // would never be called.
        final int id = DownloadUtils.generateId(url, savePath);
        // A one-element array lets the anonymous listener record the path.
        final String[] finished = new String[1];
        FileDownloadManager.getInstance().addListener(id, new FileDownloadListener() {
            @Override
            public void onFinish(int taskId, String path) {
                finished[0] = path;
            }
        });
        FileDownloadManager.getInstance().start(url, savePath);
        // Waits up to 1000 rounds of about 5 ms each. Idling the main looper runs callbacks posted
        // to it, and the loop ends once the path is set.
        for (int i = 0; i < 1000 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(savePath, finished[0]);
        assertTrue(FileDownloadManager.getInstance().isFinished(id, savePath));
        return new File(savePath);
    }

    @Test
    public void downloadSavesTheWholeFile() throws Exception {
        String savePath = new File(DownloadUtils.getDownloadRoot(), "whole/game.apk").getAbsolutePath();
        File file = download(savePath);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // The temporary part must be gone once the file is complete.
        assertFalse(new File(savePath + ".temp").exists());
        // Exactly one request, without Range.
        assertEquals(Arrays.asList("null"), ranges);
    }

    @Test
    public void aKeptPartIsResumedWithARangeRequest() throws Exception {
        String savePath = new File(DownloadUtils.getDownloadRoot(), "resume/game.apk").getAbsolutePath();
        // A 50000-byte ".temp" file, beside the target, holds the first bytes of the content.
        File part = new File(savePath + ".temp");
        part.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(content, 0, 50000);
        }
        // The manager reports the task as paused once such a part exists.
        assertTrue(FileDownloadManager.getInstance().isPaused(DownloadUtils.generateId(url, savePath), savePath));
        File file = download(savePath);
        // Exactly one request, starting at byte 50000, and the joined file must equal the whole
        // content.
        assertEquals(Arrays.asList("bytes=50000-"), ranges);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }
}
