/*
 * Tests the mine tab fragment against HomeTesting's backend state; showTab hosts the fragment, and
 * find looks for rendered text in its view. A logged-in user sees their name and coins at once.
 * Follow counts and the task badge only appear after the tab is hidden and shown again. A guest
 * tapping a user entry is sent to OpeHostActivity. Sharing through the share dialog records task
 * 301 for the user. Conscrypt is switched off for the whole class.
 */
package com.sj4399.gamehelper.hpjy.app.ui.mine;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.find;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.core.SdkContext;
import standin.BackendState;

/** J14 and J15: the mine tab shows the user, their store counts and the task badge; it shares the app. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeMineFragmentTest {
    private HomeTesting testing;

    @Before
    public void setUp() throws Exception {
        testing = HomeTesting.start();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    private static boolean shows(HomeMineFragment mine, String text) {
        return find(mine.getView(), text) != null;
    }

    @Test
    public void showsTheUserTheirCountsAndTheTaskBadge() throws Exception {
        // Logs in uid 301001 with 120 coins, which the tab must render as "助币 : 120".
        BackendState.User me = testing.login("301001", 120);
        // Changes to testing.state are made while holding its monitor, the same lock the last
        // test's read takes.
        synchronized (testing.state) {
            testing.state.register("301002", "甲");
            testing.state.register("301003", "乙");
            // The user follows two players and one follows back, which should show as "关注 2" and
            // "粉丝 1".
            testing.state.follows.computeIfAbsent(me.uid, uid -> new HashSet<>()).add("301002");
            testing.state.follows.get(me.uid).add("301003");
            testing.state.follows.computeIfAbsent("301002", uid -> new HashSet<>()).add(me.uid);
            testing.state.tasks.computeIfAbsent(me.uid, uid -> new HashSet<>()).add(100); // done, coins not claimed
        }
        HomeMineFragment mine = showTab(HomeMineFragment.newInstance());
        assertNotNull(find(mine.getView(), "玩家301001"));
        assertNotNull(find(mine.getView(), "助币 : 120"));

        // the user comes back to the tab: store info and the task badge are fetched
        mine.setUserVisibleHint(false);
        // Going from hidden to visible is what makes the tab fetch store info and task state, so
        // the counts are awaited only after this toggle.
        mine.setUserVisibleHint(true);
        await(() -> shows(mine, "关注 2") && shows(mine, "粉丝 1")
                && mine.getView().findViewById(R.id.image_task_remind).getVisibility() == View.VISIBLE);
    }

    @Test
    public void entriesForUsersAskAGuestToLogIn() throws Exception {
        // The server config is marked not ready and login is set up again with no user; the test
        // waits until the config is ready, so the tab renders the guest state with "未登录" and "-"
        // counts.
        SdkContext.getInstance().getServerConfig().setReady(false);
        UserManager.getInstance().initLogin(RuntimeEnvironment.getApplication());
        await(() -> SdkContext.getInstance().getServerConfig().isReady());
        HomeMineFragment mine = showTab(HomeMineFragment.newInstance());
        assertNotNull(find(mine.getView(), "未登录"));
        assertNotNull(find(mine.getView(), "关注 -"));
        // Earlier starts are cleared so the next started activity is the one caused by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The favourites entry needs a user, so for a guest it must open the login host activity
        // instead.
        mine.getView().findViewById(R.id.mmiv_mine_favorite).performClick();

        assertEquals(OpeHostActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingTheAppCompletesTheShareTask() throws Exception {
        BackendState.User me = testing.login("301004", 0);
        HomeMineFragment mine = showTab(HomeMineFragment.newInstance());

        mine.getView().findViewById(R.id.mmiv_mine_share_app).performClick();
        // The share dialog is added to the tab's child manager under the tag "share".
        await(() -> mine.getChildFragmentManager().findFragmentByTag("share") != null);
        DialogFragment share = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.text_wechat_share).performClick();

        // The share counts once task id 301 is in the user's completed set; the set is read under
        // the state lock and may still be absent.
        await(() -> {
            synchronized (testing.state) {
                Set<Integer> done = testing.state.tasks.get(me.uid);
                return done != null && done.contains(301);
            }
        });
    }
}
