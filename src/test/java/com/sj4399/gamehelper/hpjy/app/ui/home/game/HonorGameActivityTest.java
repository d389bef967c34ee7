/*
 * Tests the game centre screen against the backend that HomeTesting starts. setUp opens the screen
 * the way the app does: it calls AppRouter.openHonorGame from a plain activity, takes the intent
 * that call started, builds HonorGameActivity from it, and waits for the game's name to show, so
 * every test starts with the data loaded. The tests then check the top section, the three-item
 * carousel, the item clicks and the share dialog. carouselItem depends on the carousel being laid
 * out, because an unbound position has no view holder.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the game centre shows the game, its carousel and detail sections from GameShare. */
@RunWith(RobolectricTestRunner.class)
public class HonorGameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeTesting testing;
    private HonorGameActivity centre;

    @Before
    public void openTheGameCentre() throws Exception {
        testing = HomeTesting.start();
        // as the home tab's game card opens it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through the router means the screen gets whatever extras the app really sends,
        // instead of an intent built by hand.
        AppRouter.openHonorGame(from, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        centre = Robolectric.buildActivity(HonorGameActivity.class, opened).setup().get();
        // await polls until the name appears, that is, until the backend's game data has been
        // bound.
        await(() -> shows(centre, "和平精英"));
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    private View carouselItem(int position) {
        RecyclerView carousel = centre.findViewById(R.id.recyler_comm_list_view);
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so after
        // a rebind the screen must be laid out again before this is called.
        return carousel.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheGameAndItsDetailSections() {
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rlayout_game_detail_top).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.flayout_gamemgr_bottom_button).getVisibility());
        assertTrue(shows(centre, "1.8G"));
        // Three carousel items: a picture at 0, the video at 1 and a picture at 2, as the
        // video-mark checks below show.
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.recyler_comm_list_view)).getAdapter().getItemCount());
        // the tags of a section title are taken off; "red" sections are the highlighted ones
        assertTrue(shows(centre, "礼包福利"));
        assertTrue(shows(centre, "游戏简介"));
        // only the video carries the video mark
        assertEquals(View.GONE, carouselItem(0).findViewById(R.id.icon_video).getVisibility());
        assertEquals(View.VISIBLE, carouselItem(1).findViewById(R.id.icon_video).getVisibility());
    }

    @Test
    public void carouselOpensThePicturesOrThePlayer() {
        // Only pictures go into the preview list, so carousel item 2 maps to picture index 1: the
        // items [shot1, video, shot2] give the list [shot1, shot2].
        carouselItem(2).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals(Arrays.asList("http://img.example/game/shot1.png", "http://img.example/game/shot2.png"),
                preview.getSerializableExtra("picUrlList"));

        // The video item opens the player with its own URL and title instead of the picture
        // preview.
        carouselItem(1).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://video.example/game/trailer1.mp4", player.getStringExtra("url"));
        assertEquals("新赛季预告", player.getStringExtra("title"));
    }

    @Test
    public void aPictureKeepsItsPlaceWhenTheCarouselIsBoundAgain() {
        RecyclerView carousel = centre.findViewById(R.id.recyler_comm_list_view);
        // A full rebind must still map item 2 to picture index 1, not to an index shifted by the
        // earlier bind.
        carousel.getAdapter().notifyDataSetChanged();
        // The result of shows is ignored; it is called only because it lays out the screen, which
        // rebinds the carousel's holders.
        shows(centre, "和平精英"); // lays the screen out again
        carouselItem(2).performClick();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void shareOpensTheShareDialog() {
        centre.findViewById(R.id.text_share).performClick();
        // The dialog fragment's commit is posted, so the main looper is idled before the fragment
        // is looked up by its "share" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(centre.getSupportFragmentManager().findFragmentByTag("share"));
    }
}
