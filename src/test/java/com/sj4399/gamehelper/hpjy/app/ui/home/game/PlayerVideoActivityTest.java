/*
 * Tests the video player. Each test sets the active network through the shadow
 * ConnectivityManager, builds PlayerVideoActivity with cover picture, title and URL extras, and
 * idles the main looper. The play button's text shows the player state: on mobile data a confirm
 * dialog, added under an empty tag, holds playback back until its confirm button is clicked, while
 * on Wi-Fi playback starts at once.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J13: the game centre's video plays; on mobile data only once the user agrees. */
@RunWith(RobolectricTestRunner.class)
public class PlayerVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes a network of the given type the active one, both connected and available.
     */
    private void connect(int type) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    private PlayerVideoActivity play() {
        Intent intent = new Intent(app, PlayerVideoActivity.class);
        intent.putExtra("videoPicUrl", "http://img.example/game/video1.png");
        intent.putExtra("title", "新赛季预告");
        intent.putExtra("url", "http://video.example/game/trailer1.mp4");
        PlayerVideoActivity player = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().get();
        // Runs the work posted during setup, such as fragment commits, so the dialog and the
        // player state can be checked at once.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static String playState(PlayerVideoActivity player) {
        // Reads the text of the player view's playButton field: "播放" (play) while waiting, "播放中"
        // (playing) once started.
        return ((IjkPlayerView) player.findViewById(R.id.player_video_view)).playButton.getText().toString();
    }

    @Test
    public void onMobileDataItPlaysOnlyOnceConfirmed() {
        connect(ConnectivityManager.TYPE_MOBILE);
        PlayerVideoActivity player = play();
        assertEquals("播放", playState(player));

        // The confirm dialog is added under the empty tag "", so it is looked up by that tag.
        DialogFragment confirm = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("");
        confirm.getDialog().findViewById(R.id.btn_dialog_comm_sure).performClick();

        assertEquals("播放中", playState(player));
    }

    @Test
    public void onWifiItPlaysAtOnce() {
        connect(ConnectivityManager.TYPE_WIFI);
        PlayerVideoActivity player = play();

        // On Wi-Fi nothing is added under that tag, meaning no confirm dialog was shown.
        assertNull(player.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals("播放中", playState(player));
    }
}
