/*
 * Robolectric tests for the video detail screen: viewing it counts a view, collecting and
 * uncollecting it, and where comments are posted. Each test logs in a user on a fresh
 * ContentTesting backend and opens the screen by a video link. It then acts and checks
 * testing.state, taking the state's lock for reads that walk or index its collections. Screens
 * update asynchronously, so checks poll with a forced layout until the expected text or drawable
 * shows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.open;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendState;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private ContentTesting testing;

    @Before
    public void start() throws Exception {
        testing = ContentTesting.start();
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    /**
     * Walks the seeded "videos" array under the state's lock and returns the matching video's view
     * count, or -1 when the id is absent.
     */
    private long views(String id) {
        synchronized (testing.state) {
            for (com.google.gson.JsonElement v : testing.state.array("videos")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return v.getAsJsonObject().get("views").getAsLong();
                }
            }
        }
        return -1;
    }

    @Test
    public void showsTheVideoCollectsItAndPostsAComment() throws Exception {
        BackendState.User user = testing.login("9001", 0);
        long viewsBefore = views("301");
        VideoDetailsActivity activity = open(VideoDetailsActivity.class, "hpjy4399://video/detail?id=301");
        await(() -> {
            layout(activity);
            return shows(activity, "跳伞后落在房区的三秒内怎样找到第一把枪。") && shows(activity, "载具飞坡集锦");
        });
        assertTrue(shows(activity, "跳伞落地三秒拿枪"));
        // Opening the detail counts exactly one view, so 301's count goes up by one.
        assertEquals(viewsBefore + 1, views("301"));

        activity.findViewById(R.id.imgae_details_collection).performClick();
        // A collected video is stored in the user's favourites under "3:" followed by its id.
        // getOrDefault covers the moment before the user has any entry.
        await(() -> testing.state.favourites.getOrDefault(user.uid, java.util.Collections.emptySet()).contains("3:301"));

        activity.onCommentSubmit("落地就找枪，学到了");
        await(() -> {
            layout(activity);
            return shows(activity, "落地就找枪，学到了");
        });
        synchronized (testing.state) {
            // Video 301's comments go to post "fid:5301", and the newest comment is the last in
            // the list.
            assertEquals("fid:5301", testing.state.comments.get(testing.state.comments.size() - 1).postId);
        }
    }

    @Test
    public void aReplyLeftWhenTheScreenWasLeftIsNotWhereTheNextCommentGoes() throws Exception {
        BackendState.User user = testing.login("9003", 0);
        BackendState.Comment earlier = new BackendState.Comment();
        earlier.id = "77";
        earlier.postId = "fid:5301";
        earlier.uid = user.uid;
        earlier.content = "先占个楼";
        synchronized (testing.state) {
            testing.state.comments.add(earlier);
        }
        VideoDetailsActivity activity = open(VideoDetailsActivity.class, "hpjy4399://video/detail?id=301");
        await(() -> {
            layout(activity);
            return shows(activity, "先占个楼");
        });
        // Walks up from the comment's text view until it reaches the view that holds the reply
        // button, that is, the comment's row.
        View row = ContentTesting.texts(activity.getWindow().getDecorView(), "先占个楼").get(0);
        while (row.findViewById(R.id.img_comment_item_reply) == null) {
            row = (View) row.getParent();
        }
        // Starting a reply to comment 77 and then pausing and resuming the activity must drop the
        // reply target.
        row.findViewById(R.id.img_comment_item_reply).performClick();
        // the user leaves the screen for a moment, and comes back to a blank input
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);

        activity.onCommentSubmit("我也来说两句");
        await(() -> {
            layout(activity);
            return shows(activity, "我也来说两句");
        });
        synchronized (testing.state) {
            // The comment posted after resuming is a top-level one, with no replyTo.
            assertEquals(null, testing.state.comments.get(testing.state.comments.size() - 1).replyTo);
        }
    }

    @Test
    public void collectedVideoShowsCollectedAndUncollects() throws Exception {
        BackendState.User user = testing.login("9002", 0);
        synchronized (testing.state) {
            // The favourite is seeded before the screen opens, so the screen must show it as
            // collected from the start.
            testing.state.favourites.computeIfAbsent(user.uid, k -> new java.util.LinkedHashSet<>()).add("3:303");
        }
        VideoDetailsActivity activity = open(VideoDetailsActivity.class, "hpjy4399://video/detail?id=303");
        // The icon is identified by the resource it was created from, which the poll compares with
        // icon_collected.
        await(() -> activity.findViewById(R.id.imgae_details_collection) != null
                && R.drawable.icon_collected == shadowDrawable(activity.findViewById(R.id.imgae_details_collection)));
        android.widget.ImageView collect = activity.findViewById(R.id.imgae_details_collection);

        collect.performClick();
        await(() -> !testing.state.favourites.get(user.uid).contains("3:303"));
        // Removing the favourite on the backend is awaited first, then the icon switching back to
        // the uncollected drawable.
        await(() -> R.drawable.icon_collect == shadowDrawable(collect));
    }

    /**
     * Gives 0 when the image has no drawable, so a poll can compare it before one is set.
     * Otherwise it gives the resource id Robolectric recorded when the drawable was created.
     */
    private static int shadowDrawable(android.widget.ImageView view) {
        return view.getDrawable() == null ? 0
                : org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
