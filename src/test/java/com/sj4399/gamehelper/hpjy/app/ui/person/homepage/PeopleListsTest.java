/*
 * Opens user 2002's energy-record, follow, fan and visitor lists as logged-in user 2001, after
 * seeding the backend with messages and follow links. It then checks what the first row shows and
 * what that row's follow control does. open builds a screen with the uid extra and waits until the
 * shared list view holds a row; row and shows then read that row's text. Following takes one tap.
 * Unfollowing from the fans list first opens a confirm dialog in the page fragment, and the
 * backend's follow map is checked before and after it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy.EnergyListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans.MyFansListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor.VisitorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22 energy records, J24 follow and fan lists, J25 visitors: lists of a user's homepage. */
@RunWith(RobolectricTestRunner.class)
public class PeopleListsTest {
    private PeopleTestSupport backend;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        backend.login("2001", "小明");
        backend.user("2002", "小红");
        backend.user("2003", "小刚");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * These screens keep their list under the same view id, so one helper opens any of them. It
     * returns only once at least one row is laid out, so row(activity, 0) is not null afterwards.
     */
    private static <T extends FragmentActivity> T open(Class<T> screen, String uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("uid", uid);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        await(() -> list(activity) != null && list(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyler_comm_list_view);
    }

    /**
     * Positions are child indexes of the RecyclerView, so they count laid-out rows, not adapter
     * items; with one seeded entry, position 0 is that entry.
     */
    private static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    /**
     * Reads the backend's follow map directly: false when uid follows nobody, otherwise whether
     * uid's set holds followedUid.
     */
    private boolean follows(String uid, String followedUid) {
        return backend.state.follows.containsKey(uid) && backend.state.follows.get(uid).contains(followedUid);
    }

    @Test
    public void energyRecordsShowWhoTookTheEnergy() throws Exception {
        // A type-7 message from 2003 to 2002 with content "4" is what the energy list shows as 小刚
        // taking 4 energy.
        backend.message(7, "2003", "2002", null, null, "4");
        EnergyListActivity activity = open(EnergyListActivity.class, "2002");
        assertTrue(shows(row(activity, 0), "小刚"));
        assertTrue(shows(row(activity, 0), "偷取了4能量"));
    }

    @Test
    public void followListFollowsFromARow() throws Exception {
        // 2002 follows 2003, so 2003 fills the row. 2001 does not follow 2003 yet, hence the 关注
        // label before the tap and 已关注 after it.
        backend.follow("2002", "2003");
        MyFollowListActivity activity = open(MyFollowListActivity.class, "2002");
        assertTrue(shows(row(activity, 0), "小刚"));
        assertTrue(shows(row(activity, 0), "关注"));
        row(activity, 0).findViewById(R.id.root_follow_content).performClick();
        await(() -> follows("2001", "2003"));
        await(() -> shows(row(activity, 0), "已关注"));
    }

    @Test
    public void unfollowingFromTheFansListAsksFirst() throws Exception {
        // 2003 is a fan of 2002 and is already followed by 2001, so the row starts as 已关注 and a
        // tap means unfollow.
        backend.follow("2003", "2002");
        backend.follow("2001", "2003");
        MyFansListActivity activity = open(MyFansListActivity.class, "2002");
        assertTrue(shows(row(activity, 0), "已关注"));
        row(activity, 0).findViewById(R.id.root_follow_content).performClick();
        // The confirm dialog is added to the list fragment's child fragment manager under the tag
        // common_confirm, which is why the activity's first fragment is taken as the page.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.getChildFragmentManager().findFragmentByTag("common_confirm") != null);
        // Until the dialog's sure button is pressed, the follow link stays on the backend.
        assertTrue(follows("2001", "2003"));
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("common_confirm");
        confirm.getDialog().findViewById(R.id.btn_dialog_comm_sure).performClick();
        await(() -> !follows("2001", "2003"));
        await(() -> shows(row(activity, 0), "关注"));
    }

    @Test
    public void visitorsListsWhoVisited() throws Exception {
        backend.message(8, "2003", "2002", null, null, null);
        VisitorActivity activity = open(VisitorActivity.class, "2002");
        assertTrue(shows(row(activity, 0), "小刚"));
        // Visiting does not follow: the visitor list shows 2003 from a type-8 message, and no
        // follow link from 2001 is created.
        assertFalse(follows("2001", "2003"));
    }
}
