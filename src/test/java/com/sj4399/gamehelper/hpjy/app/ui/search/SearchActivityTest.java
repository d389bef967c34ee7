/*
 * Drives SearchActivity under Robolectric against the backend that ContentTesting.start serves.
 * Each test opens the search screen and waits for "压枪" as a sign that the first content has
 * loaded. It then types a query, taps the search icon and polls until a result title appears.
 * Setup opens the video search and clears the "search_history" cache, so history checks see only
 * the current test's queries. One test puts a failing handler in front of the news search to check
 * the retry tap. Another edits the shared backend data before it searches.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.AppApi;
import standin.Response;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * A new instance is made in each setup and stopped in teardown; the tests read its state and
     * server to change or inspect what the backend answers.
     */
    private ContentTesting testing;
    private SearchActivity activity;

    @Before
    public void openVideoSearch() throws Exception {
        testing = ContentTesting.start();
        // Without this, queries from earlier tests would stay in the cache and break the index-0
        // and isEmpty checks.
        HistoryCache.getInstance().clearHistory("search_history");
        // SearchActivity reads these extras; this class uses type "3" for the video search and "1"
        // for the news search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "3").putExtra("isconnected", true);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    @Test
    public void searchesVideosAndKeepsTheHistory() throws Exception {
        await(() -> {
            // Laying out on each poll measures newly bound list rows, so their text can be found.
            layout(activity);
            return shows(activity, "压枪");
        });
        ((EditText) activity.findViewById(R.id.edit_search_input)).setText("狙击");
        activity.findViewById(R.id.image_search_searching).performClick();
        await(() -> {
            layout(activity);
            return shows(activity, "狙击枪开镜练习");
        });
        // A video that does not match the query must not be listed.
        assertTrue(!shows(activity, "跳伞落地三秒拿枪"));
        // The query just searched is the newest entry, so it is at index 0 of the up to 20 entries
        // read back.
        assertEquals("狙击", HistoryCache.getInstance().getHistory("search_history", 20).get(0));
    }

    /** Opens the news search, searches for 版本 and waits until the screen shows text. */
    private static SearchActivity searchNewsUntilItShows(String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "1").putExtra("isconnected", true);
        SearchActivity news = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        await(() -> shows(news, "压枪"));
        ((EditText) news.findViewById(R.id.edit_search_input)).setText("版本");
        news.findViewById(R.id.image_search_searching).performClick();
        await(() -> {
            layout(news);
            return shows(news, text);
        });
        return news;
    }

    @Test
    public void newsTabShowsItsResults() throws Exception {
        searchNewsUntilItShows("新赛季版本更新内容一览");
    }

    @Test
    public void aNewsSearchThatFailedRunsAgainAtATapOnItsMessage() throws Exception {
        // The handler forwards to this AppApi over the same backend state, so requests that are
        // not failed get their usual answers.
        AppApi api = new AppApi(testing.state);
        AtomicBoolean failing = new AtomicBoolean(true);
        // While failing is true, only the news list request gets a 500 "busy" reply: its path ends
        // in "service/search/list" and its "type" parameter is "1". Every other request, and this
        // one once the flag is cleared, goes to api.handle.
        testing.server.host("app-api.example", request -> failing.get() && request.path.endsWith("service/search/list")
                && "1".equals(request.param("type", "")) ? Response.text(500, "text/plain", "busy") : api.handle(request));
        // The list request fails, so the helper waits for the error message instead of a result
        // title.
        SearchActivity news = searchNewsUntilItShows("网络异常啦");
        // the failure's message stands in the list's place, and a tap on it searches again
        failing.set(false);
        ((View) ContentTesting.texts(news.getWindow().getDecorView(), "网络异常啦").get(0).getParent()).performClick();
        // The flag is now cleared, so the title can only appear if the tap sent the list request
        // again.
        await(() -> {
            layout(news);
            return shows(news, "新赛季版本更新内容一览");
        });
    }

    @Test
    public void emptyQuerySearchesNothing() throws Exception {
        await(() -> shows(activity, "压枪"));
        // The input is still empty when search is tapped.
        activity.findViewById(R.id.image_search_searching).performClick();
        // The check runs right after the click with no wait, so the toast must be shown during the
        // click itself.
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused empty query must not be added to the history.
        assertTrue(HistoryCache.getInstance().getHistory("search_history", 20).isEmpty());
    }

    @Test
    public void aVideoWithoutADurationIsListedWithABlankDuration() throws Exception {
        // Holding the state's lock keeps this edit from interleaving with other code that locks
        // the same object.
        synchronized (testing.state) {
            for (JsonElement video : testing.state.array("videos")) {
                if (video.getAsJsonObject().get("id").getAsString().equals("305")) {
                    // Video "305" gets an empty "seconds" value, so the app has no duration to
                    // show for it.
                    video.getAsJsonObject().addProperty("seconds", "");
                }
            }
        }
        await(() -> shows(activity, "压枪"));
        ((EditText) activity.findViewById(R.id.edit_search_input)).setText("狙击");
        activity.findViewById(R.id.image_search_searching).performClick();
        await(() -> {
            layout(activity);
            return shows(activity, "狙击枪开镜练习");
        });
        // findViewById returns the first matching view in the hierarchy, so this reads the
        // duration shown by the first bound result row.
        assertEquals("", ((TextView) activity.findViewById(R.id.video_details_item_seconds)).getText().toString());
    }
}
