/*
 * Checks that a picture passed to the page's image bridge opens in ShowImageFromWebActivity, and
 * that a tap on the full-size photo finishes that activity. The page comes from
 * WebActivityTest.open. The viewer is built from the intent the bridge started, so both halves use
 * the same data.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces.ParseImageInterface;
import com.sj4399.gamehelper.hpjy.app.ui.web.preview.ShowImageFromWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.relex.photodraweeview.PhotoDraweeView;

/** J22: a picture tapped in a page opens full size on its own screen; a tap on it closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageFromWebActivityTest {

    @Test
    public void aTappedPictureOpensFullSizeAndATapClosesIt() {
        // Opens a WebActivity through the router. It is only needed as the context that
        // ParseImageInterface starts the viewer from.
        WebActivity page = WebActivityTest.open(RuntimeEnvironment.getApplication(), "hpjy4399://web?url=http://app.example/a.html");
        // The thumbnail address is passed in, but the intent's "url" extra must be the rewritten
        // address: for example ".../42/small_thumb.jpg" becomes ".../42/1".
        new ParseImageInterface(page).openImage("http://p.pictures.example/42/small_thumb.jpg");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("http://p.pictures.example/42/1", opened.getStringExtra("url"));

        ShowImageFromWebActivity viewer = Robolectric.buildActivity(ShowImageFromWebActivity.class, opened).setup().get();
        PhotoDraweeView photo = viewer.findViewById(com.sj4399.gamehelper.hpjy.R.id.pdv_webimage_view);
        // A down and an up at the same point, 50 ms apart, make a single tap on the photo view.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the main looper clock by 500 ms so any delayed tap handling runs before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }
}
