/*
 * Tests the picture preview against a local image host. setUp starts HomeTesting, reconfigures
 * Fresco for Robolectric, and answers every request to the img.example host with one PNG. tearDown
 * stops the backend and restores Fresco's default setup. The test opens the preview at position 1
 * of three URLs, pages with the ViewPager, saves, and then checks the counter text, the saved
 * bytes, the toast and the media scan broadcast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview.PicturePreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Response;

/** J12: the picture preview pages through the pictures and saves the shown one to DCIM. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {
    /** A 1x1 PNG. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4sIABAAQUAZEz603/AAAAAElFTkSuQmCC");

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeTesting testing;

    @Before
    public void setUp() throws Exception {
        testing = HomeTesting.start();
        // Robolectric has no native image pipeline library: the pipeline keeps fetched bytes in Java
        // buffers (a Fresco option) for this test.
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        // the picture server
        testing.server.host("img.example", request -> {
            Response picture = new Response();
            picture.headers.put("Content-Type", "image/png");
            picture.body = PICTURE;
            return picture;
        });
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
        Fresco.shutDown(); // the pipeline as the app sets it up, for the tests after this one
        Fresco.initialize(app);
    }

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        Intent intent = new Intent(app, PicturePreviewActivity.class);
        intent.putExtra("position", 1);
        intent.putExtra("picUrlList", new ArrayList<>(Arrays.asList("http://img.example/a.png",
                "http://img.example/b.png", "http://img.example/c.png")));
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        TextView counter = preview.findViewById(R.id.text_total_num);
        // The counter is 1-based over the list size: position 1 of 3 reads "2 / 3", and page 2
        // below reads "3 / 3".
        assertEquals("2 / 3", counter.getText().toString());

        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3 / 3", counter.getText().toString());

        // Storage write permission is granted before the save button is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.text_save_button).performClick();
        // The file takes the shown URL's last path segment, c.png, inside DCIM on external
        // storage.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), "c.png");
        // Saving finishes asynchronously; the success toast marks its end, so the file is read
        // only after the toast appears.
        await(() -> app.getString(R.string.dynamic_image_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(PICTURE, Files.readAllBytes(saved.toPath()));
        // The last broadcast must be the media scanner's scan-file request, which asks for the new
        // file to be added to the media library.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }
}
