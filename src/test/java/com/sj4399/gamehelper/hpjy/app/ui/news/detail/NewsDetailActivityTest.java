/*
 * Tests the article screen opened through its activityrouter route against a local StandIns server
 * and its BackendState. openArticle sends the route URL, takes the intent it starts and builds
 * NewsDetailActivity from that intent. The tests check that opening counts a read in the backend's
 * list, and that the collect icon adds and removes a favourite keyed by type and id. They also
 * check that a favourite stored earlier shows as collected and that type-1 articles hide the icon.
 * tearDown clears the logged-in user before it stops the server.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static com.sj4399.gamehelper.hpjy.app.NewswebTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** J6: an article opened by its route counts a view and is collected and uncollected by the reader. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    private StandInServer server;
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
        state = StandIns.state(server);
    }

    @After
    public void stopStandIn() throws Exception {
        UserManager.getInstance().clearUser();
        server.stop();
    }

    /**
     * Package-private and static so that NewsDetailCommentsTest can reuse it. The route puts url,
     * type, id and fid in its query, and the assertion fails if Routers.open does not handle the
     * URL.
     */
    static NewsDetailActivity openArticle(String type, String id, String fid) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Routers.open(app, "hpjy4399://news/detail?url=http://app.example/" + id + ".html&type=" + type
                + "&id=" + id + "&fid=" + fid));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
    }

    /**
     * Returns the read count of the item with this id in the named backend list. It throws
     * AssertionError when the id is missing, so a wrong list or id fails plainly instead of
     * reading as 0.
     */
    private int reads(String list, String id) {
        for (com.google.gson.JsonElement item : state.array(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().get("reads").getAsInt();
            }
        }
        throw new AssertionError("no " + list + " " + id);
    }

    @Test
    public void readerCountsAViewThenCollectsAndUncollectsTheArticle() throws Exception {
        BackendState.User reader = login(server, "7001", "读者");
        // The count is taken before opening, so the single view the screen adds can be awaited as
        // readsBefore + 1.
        int readsBefore = reads("strategies", "201");
        NewsDetailActivity activity = openArticle("2", "201", "5201");
        await(() -> reads("strategies", "201") == readsBefore + 1);

        activity.collectIcon.performClick();
        await(() -> activity.collected);
        Set<String> favourites = state.favourites.get(reader.uid);
        // A favourite is stored as type and id joined by a colon: "2:201".
        assertTrue(favourites.contains("2:201"));

        activity.collectIcon.performClick();
        await(() -> !activity.collected);
        // favourites was fetched once, so this check relies on the backend removing the key from
        // that same set.
        assertFalse(favourites.contains("2:201"));
    }

    @Test
    public void anArticleCollectedBeforeOpensCollected() throws Exception {
        BackendState.User reader = login(server, "7002", "读者");
        // Seeded before opening, so the screen's first check already finds the article collected.
        state.favourites.computeIfAbsent(reader.uid, k -> new java.util.LinkedHashSet<>()).add("2:202");
        NewsDetailActivity activity = openArticle("2", "202", "5202");
        await(() -> activity.collected);
    }

    @Test
    public void newsArticlesHaveNoCollectButton() {
        // No login is needed; for type "1" the collect icon is GONE.
        NewsDetailActivity activity = openArticle("1", "101", "5101");
        assertEquals(android.view.View.GONE, activity.collectIcon.getVisibility());
    }
}
