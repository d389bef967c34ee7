/*
 * Tests that the hot home's game card follows the game's install state. It shows the tab with a
 * logged-in user, then installs and later deletes the game package through the shadow package
 * manager, and after each change delivers the matching package broadcast straight to the app's
 * receivers. The card's label is read from a private field by reflection, and after the install
 * the test waits for the user's tasks in the backend state before checking the label.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.hot;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.showTab;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;

import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendState;

/** The hot home's game card. */
@RunWith(RobolectricTestRunner.class)
public class HotHomeFragmentTest {
    /**
     * Package whose install and removal the card follows.
     */
    private static final String GAME = "com.tencent.tmgp.pubgmhd";

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeTesting testing;

    @Before
    public void setUp() throws Exception {
        testing = HomeTesting.start();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    @Test
    public void theGamesInstallReachesTheGameCard() throws Exception {
        BackendState.User user = testing.login("7101", 0);
        HotHomeFragment home = showTab(HotHomeFragment.newInstance());
        await(() -> shows(home.getActivity(), "和平精英"));
        ProgressButton card = home.getActivity().findViewById(R.id.progressbtn_home_item_game_download);
        assertEquals("下载", label(card));

        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.setLongVersionCode(99999);
        shadowOf(app.getPackageManager()).installPackage(game);
        // Installing only changes the package manager's records; broadcast passes the change on to
        // the app's receivers.
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        await(() -> {
            synchronized (testing.state) {
                Set<Integer> done = testing.state.tasks.get(user.uid);
                // done stays null until a task has been recorded for this user; the label is
                // checked only after both tasks are present.
                return done != null && done.contains(100) && done.contains(205);
            }
        });
        assertEquals("打开", label(card));

        shadowOf(app.getPackageManager()).deletePackage(GAME);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // No wait is needed here, because broadcast has already idled the main looper after the
        // receivers ran.
        assertEquals("下载", label(card));
    }

    /** The platform's broadcast of a package change, to the receivers the manifest declares for it. */
    private void broadcast(String action) {
        // The data URI has the package: scheme, the form used by the platform's package
        // broadcasts; getReceiversForIntent matches the receivers the manifest declares for this
        // intent.
        Intent intent = new Intent(action, Uri.parse("package:" + GAME));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
        // onReceive is called directly, so the main looper is idled afterwards to run any work the
        // receivers posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the button draws. */
    private static String label(ProgressButton button) throws Exception {
        // currentText is private on ProgressButton; String.valueOf turns an unset field into
        // "null" instead of throwing.
        Field text = ProgressButton.class.getDeclaredField("currentText");
        text.setAccessible(true);
        return String.valueOf(text.get(button));
    }
}
