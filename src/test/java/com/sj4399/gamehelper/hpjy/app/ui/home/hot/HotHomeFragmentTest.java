package com.sj4399.gamehelper.hpjy.app.ui.home.hot;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.showTab;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.shows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;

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

        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        // the platform's broadcast of the install, to the receivers the manifest declares for it
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        await(() -> {
            synchronized (testing.state) {
                Set<Integer> done = testing.state.tasks.get(user.uid);
                return done != null && done.contains(100) && done.contains(205);
            }
        });
    }
}
