/*
 * Hosts the forum fragment in a bare activity and drives its web view through Robolectric's
 * shadow. It checks that the forum home loads first. It then checks that a page start on a thread
 * URL shows the title bar's back icon, and that tapping the icon reloads the forum home and hides
 * the icon again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.sj4399.gamehelper.hpjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: the forum tab shows the forum; its back icon leads from any forum page back to the forum home. */
@RunWith(RobolectricTestRunner.class)
public class HomeForumFragmentTest {
    /**
     * Both the first load and the back icon's reload are expected to target this URL.
     */
    private static final String FORUM = "http://forum.example/m/forums-mtag-82657";

    @Test
    public void theBackIconReturnsFromAThreadToTheForumHome() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeForumFragment forum = new HomeForumFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();
        // The fragment puts its web view as the first child of this container.
        WebView page = (WebView) ((ViewGroup) forum.getView().findViewById(R.id.flayout_web_container)).getChildAt(0);
        assertEquals(FORUM, shadowOf(page).getLastLoadedUrl());

        // Calls the client's page-started callback directly, as a navigation to a thread would,
        // without loading anything.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://forum.example/m/thread-9", null);
        View back = forum.mTitleBar.getChildAt(0);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertEquals(FORUM, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, back.getVisibility());
    }
}
