/*
 * Drives the dynamic search screen under Robolectric against the backend that FeedTestSupport
 * starts. A signed-in user opens the screen, sees recommended users, types a keyword and taps the
 * search icon. setUp clears the shared search history so that history assertions see only the
 * current test's searches. tearDown stops the feed support after each test. Rows are always read
 * from whichever fragment is visible at that moment, because a search swaps the recommended list
 * for a results fragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J12: recommended users and the nickname search with its history. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSearchActivityTest {
    private FeedTestSupport feed;

    @Before
    public void setUp() throws Exception {
        feed = FeedTestSupport.start();
        // HistoryCache is a singleton, so without this a keyword from an earlier test could sit at
        // index 0. The key must match the one the screen writes to.
        HistoryCache.getInstance().clearHistory("dynamic_search_history");
    }

    @After
    public void tearDown() throws Exception {
        feed.stop();
    }

    /**
     * A null fragment, or one whose view does not exist yet, passes null on to rows instead of
     * failing here. This lets a polling condition be evaluated before the screen has attached
     * anything.
     */
    private static List<View> rowsOf(Fragment fragment) {
        return rows(fragment == null || fragment.getView() == null ? null
                : (RecyclerView) fragment.getView().findViewById(R.id.recyler_comm_list_view));
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible, for
     * example during the swap after a search.
     */
    private static Fragment shown(DynamicSearchActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void recommendsUsersAndFindsOneByNickname() throws Exception {
        feed.signIn("1101", "找朋友");
        DynamicSearchActivity screen = feed.launch(DynamicSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicSearchActivity.class));
        // Waits until the recommended list has bound a known user, so the search below starts from
        // a loaded screen.
        await(() -> rowWithText(rowsOf(shown(screen)), R.id.text_newfans_user_name, "海岛老兵") != null);

        ((EditText) screen.findViewById(R.id.edit_search_input)).setText("Lil");
        screen.findViewById(R.id.image_search_searching).performClick();

        // Both parts are needed: the results fragment must have replaced the recommendations, and
        // it must have bound the matching row.
        await(() -> shown(screen) instanceof SearchFansFragment
                && rowWithText(rowsOf(shown(screen)), R.id.text_newfans_user_name, "Lily") != null);
        assertNull(rowWithText(rowsOf(shown(screen)), R.id.text_newfans_user_name, "海岛老兵"));
        // After one search the history holds just this keyword, at index 0 of a read limited to 5
        // entries.
        assertEquals("Lil", HistoryCache.getInstance().getHistory("dynamic_search_history", 5).get(0));

        // A search that finds nobody clears the earlier results.
        RecyclerView list = shown(screen).getView().findViewById(R.id.recyler_comm_list_view);
        ((EditText) screen.findViewById(R.id.edit_search_input)).setText("zzzz");
        screen.findViewById(R.id.image_search_searching).performClick();
        await(() -> ContentTesting.shows(screen, screen.getString(R.string.find_nothing)));
        // The list reference was taken before the empty search, so this checks that the same
        // RecyclerView no longer binds the earlier match.
        assertNull(rowWithText(rows(list), R.id.text_newfans_user_name, "Lily"));
    }

    @Test
    public void aKeywordOfTwentyCharactersIsRefused() throws Exception {
        feed.signIn("1102", "找朋友");
        DynamicSearchActivity screen = feed.launch(DynamicSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicSearchActivity.class));

        ((EditText) screen.findViewById(R.id.edit_search_input)).setText("12345678901234567890");
        screen.findViewById(R.id.image_search_searching).performClick();

        // Exactly twenty characters is already refused, and the screen answers with a toast.
        assertEquals("输入内容过长", ShadowToast.getTextOfLatestToast());
        // A refused keyword is not recorded in the history.
        assertEquals(0, HistoryCache.getInstance().getHistory("dynamic_search_history", 5).size());
    }
}
