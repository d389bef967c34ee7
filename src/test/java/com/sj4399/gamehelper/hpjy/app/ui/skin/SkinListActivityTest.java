/*
 * Opens SkinListActivity by its "skin_list" deep link against the backend that ContentTesting
 * serves. The test waits until a hero tab and a skin are shown, then checks for a second tab and a
 * coin price. Tapping a skin row must start the "skin_detail" link carrying that skin's id.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.open;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.skin.list.SkinListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinListActivityTest {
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
    public void showsATabPerHeroAndOpensASkin() throws Exception {
        SkinListActivity activity = open(SkinListActivity.class, "hpjy4399://skin_list");
        await(() -> {
            layout(activity);
            // Polling with layout until both a tab title and a skin name are shown ensures the
            // tabs and the first tab's list are bound.
            return shows(activity, "狙击手") && shows(activity, "迷彩突击服");
        });
        assertTrue(shows(activity, "医疗兵"));
        assertTrue(shows(activity, "300助币"));

        ((View) texts(activity.getWindow().getDecorView(), "迷彩突击服").get(0).getParent()).performClick();
        // The started intent is read from the application's queue; it must carry id "401" and a
        // data URI whose host is "skin_detail".
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("401", opened.getStringExtra("id"));
        assertEquals("skin_detail", opened.getData().getHost());
    }
}
