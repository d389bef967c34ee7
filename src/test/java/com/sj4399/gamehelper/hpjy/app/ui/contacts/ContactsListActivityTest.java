/*
 * Robolectric tests of the contact picker. Each test signs in a user, fills the backend's follow
 * list for that user and opens ContactsListActivity. It then works on the rows of the fragment's
 * RecyclerView. The tests cover three things: the picked contacts arriving on the bus, the 11th
 * pick being refused with a toast, and a side-bar letter scrolling the filtered list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.inRowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.event.ContactsEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Subscription;

/** J9: picking friends to @ from the A-Z list. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListActivityTest {
    /**
     * Created in setUp and stopped in tearDown. It supplies the sign-in, the backend state and the
     * activity launch.
     */
    private FeedTestSupport feed;

    @Before
    public void setUp() throws Exception {
        feed = FeedTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        feed.stop();
    }

    /**
     * Launches the screen with an empty ContactEntity list under "data" and finds the fragment in
     * flayout_content. It then waits until the list has bound at least one row.
     */
    private Fragment open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class)
                .putExtra("data", new ArrayList<ContactEntity>());
        ContactsListActivity screen = feed.launch(ContactsListActivity.class, intent);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.flayout_content);
        await(() -> !rowsOf(fragment).isEmpty());
        return fragment;
    }

    /**
     * Passes null to rows while the fragment or its view does not exist yet, so the await in open
     * can poll before the screen is built.
     */
    private static List<View> rowsOf(Fragment fragment) {
        return rows(fragment == null || fragment.getView() == null ? null
                : (RecyclerView) fragment.getView().findViewById(R.id.recyler_comm_list_view));
    }

    @Test
    public void pickedFriendsComeBackToTheEditorByLetter() throws Exception {
        feed.signIn("801", "发帖人");
        feed.state.follows.put("801", new LinkedHashSet<>(java.util.Arrays.asList("9001", "9002")));
        final List<ContactEntity> picked = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservable(ContactsEvent.class)
                .subscribe(event -> picked.addAll(event.contacts));
        Fragment fragment = open();

        List<View> rows = rowsOf(fragment);
        assertEquals("H", ((TextView) rows.get(0).findViewById(R.id.contact_item_firstletter)).getText().toString());
        assertEquals("L", ((TextView) rows.get(1).findViewById(R.id.contact_item_firstletter)).getText().toString());
        rowWithText(rows, R.id.contact_item_username, "Lily").performClick();
        View complete = fragment.getActivity().findViewById(R.id.contact_complete_text);
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();

        subscription.unsubscribe();
        // Only the tapped contact comes back, and it is user 9002.
        assertEquals(1, picked.size());
        assertEquals("9002", picked.get(0).uid);
    }

    @Test
    public void anEleventhFriendIsRefused() throws Exception {
        feed.signIn("802", "社交达人");
        LinkedHashSet<String> followed = new LinkedHashSet<>();
        // Registers 11 followed users, uids "880" to "8810", named FriendA to FriendK; i = 10
        // gives 'A' + 10 = 'K'.
        for (int i = 0; i < 11; i++) {
            feed.state.register("88" + i, "Friend" + (char) ('A' + i));
            followed.add("88" + i);
        }
        feed.state.follows.put("802", followed);
        Fragment fragment = open();

        // Rows are fetched again before each tap, so each click lands on the row currently bound
        // for that name.
        for (int i = 0; i < 11; i++) {
            rowWithText(rowsOf(fragment), R.id.contact_item_username, "Friend" + (char) ('A' + i)).performClick();
        }

        // The 11th tap is refused with this toast, and FriendK's checkbox stays unselected.
        assertEquals("最多只能选择10个好友", ShadowToast.getTextOfLatestToast());
        View lastCheck = inRowWithText(rowsOf(fragment), R.id.contact_item_username, "FriendK", R.id.contact_item_checkbox);
        assertTrue(!lastCheck.isSelected());
    }

    @Test
    public void aSideBarLetterJumpsToItsFirstRowAmongTheSearchResults() throws Exception {
        feed.signIn("803", "发帖人");
        // Follows "Al", "Bx" and 40 users named "Cx0" to "Cx39". The search for "x" keeps Bx and
        // every Cx but drops Al, so the first C row is not at the top of the results.
        LinkedHashSet<String> followed = new LinkedHashSet<>(java.util.Arrays.asList("8300", "8301"));
        feed.state.register("8300", "Al");
        feed.state.register("8301", "Bx");
        for (int i = 0; i < 40; i++) {
            feed.state.register("831" + i, "Cx" + i);
            followed.add("831" + i);
        }
        feed.state.follows.put("803", followed);
        Fragment fragment = open();
        ((EditText) fragment.getView().findViewById(R.id.contact_editText)).setText("x");

        // Measuring and laying out gives the side bar a height and makes the list bind rows for
        // the filtered results.
        ContentTesting.layout(fragment.getActivity());
        View sideBar = fragment.getView().findViewById(R.id.contacts_sidebar);
        // The bar's height is split into 27 equal slots, and C is slot 2, so 2.5 slots hits its
        // middle. For example, a height of 2700 gives 250, inside C's slot of 200 to 300.
        float letterC = sideBar.getHeight() * 2.5f / 27; // the bar shows A-Z and #
        // A single ACTION_DOWN at x = 5 and the height of letter C, with down time, event time and
        // meta state all 0.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letterC, 0));
        // The list is laid out again so its first child is the row the jump scrolled to.
        ContentTesting.layout(fragment.getActivity());

        RecyclerView list = fragment.getView().findViewById(R.id.recyler_comm_list_view);
        // The top shown row shows its visible letter header "C", so the jump skipped Bx and landed
        // on the first C row of the results.
        TextView topLetter = list.getChildAt(0).findViewById(R.id.contact_item_firstletter);
        assertEquals(View.VISIBLE, topLetter.getVisibility());
        assertEquals("C", topLetter.getText().toString());
    }
}
