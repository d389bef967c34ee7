/*
 * Checks the video-collection screen opened with id "601" against the ContentTesting backend. The
 * test waits until both expected entries are on screen, checks that one title is listed and
 * another is not, then clicks an entry and reads the intent it started. ContentTesting is started
 * before each test and stopped after it, so every test gets its own backend.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoGroupActivityTest {
    /**
     * Backend handle for one test; replaced in start() and released in stop().
     */
    private ContentTesting testing;

    @Before
    public void start() throws Exception {
        testing = ContentTesting.start();
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    @Test
    public void showsTheCollectionAndOpensAVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGroupActivity.class).putExtra("id", "601");
        VideoGroupActivity activity = Robolectric.buildActivity(VideoGroupActivity.class, intent).setup().get();
        // The screen fills in after its data arrives, so await keeps laying out the activity and
        // checking until both texts appear. The assertions below would fail if they ran before
        // this.
        await(() -> {
            layout(activity);
            return shows(activity, "从跳伞到决赛圈，新手需要知道的几件事。") && shows(activity, "房区攻楼路线");
        });
        assertTrue(shows(activity, "医疗兵救人时机"));
        // A title that must not appear, so this screen shows only the entries of collection "601".
        assertTrue(!shows(activity, "载具飞坡集锦"));

        ((View) texts(activity.getWindow().getDecorView(), "医疗兵救人时机").get(0).getParent().getParent()).performClick();
        // The click above goes to the grandparent of the text view, not the text itself. The
        // activity it started is then read from the application shadow, and its data URI must
        // point at video 304.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("hpjy4399://video/detail?id=304", opened.getDataString());
    }
}
