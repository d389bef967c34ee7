/*
 * Tests the main activity's tab switching and the home tab's forum page. setUp starts the local
 * server as the app's proxy, points nativeLibraryDir at a directory that exists under the app's
 * data directory, and then builds and sets up MainActivity. tearDown finishes the activity, runs
 * it through pause, stop and destroy, and stops the server.
 */
package com.sj4399.gamehelper.hpjy.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.forum.HomeForumFragment;
import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.List;

import standin.StandInServer;
import standin.StandIns;

/**
 * ConscryptMode OFF makes Robolectric use the JVM's own security provider for this class instead
 * of Conscrypt.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server is kept so that tearDown can stop it after the activity has been destroyed.
        server = StandIns.start(0).useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app a native library directory that really exists, created by mkdirs below.
        File nativeDir = new File(app.getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // finish() comes first, so the teardown that follows runs on a finishing activity.
        controller.get().finish();
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void tabSwitchEventShowsTheFeedTab() {
        MainActivity main = controller.get();
        assertEquals(0, main.getCurrentTab());

        // The event goes out on RxBus and reaches the activity only once the main looper is idled.
        RxBus.getInstance().post(new TabSwitchEvent(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, main.getCurrentTab());
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // The fragment manager lists the tab fragments in the order they were added, so index 2 is
        // the feed tab and index 0 the home tab.
        assertFalse(tabs.get(2).isHidden());
        assertTrue(tabs.get(0).isHidden());
    }

    @Test
    public void theHomeTabsForumPageLoadsTheForum() {
        MainActivity main = controller.get();
        // Called only because it lays out the tabs; its result is ignored.
        HomeTesting.shows(main, "论坛"); // lays the tabs out
        ((ViewGroup) HomeTesting.find(main.getWindow().getDecorView(), "论坛").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // The forum page is child fragment 3 of the home tab; getUserVisibleHint confirms it is
        // the page that was selected.
        HomeForumFragment forum = (HomeForumFragment) home.getChildFragmentManager().getFragments().get(3);
        assertTrue(forum.getUserVisibleHint());
        // The WebView is the first child of the page's web container.
        WebView page = (WebView) ((ViewGroup) forum.getView().findViewById(R.id.flayout_web_container)).getChildAt(0);
        assertEquals("http://forum.example/m/forums-mtag-82657", shadowOf(page).getLastLoadedUrl());
    }
}
