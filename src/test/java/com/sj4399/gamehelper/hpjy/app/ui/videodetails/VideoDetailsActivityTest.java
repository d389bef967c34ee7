package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.open;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals(viewsBefore + 1, views("301"));

        activity.findViewById(R.id.imgae_details_collection).performClick();
        await(() -> testing.state.favourites.getOrDefault(user.uid, java.util.Collections.emptySet()).contains("3:301"));

        activity.onCommentSubmit("落地就找枪，学到了");
        await(() -> {
            layout(activity);
            return shows(activity, "落地就找枪，学到了");
        });
        synchronized (testing.state) {
            assertEquals("fid:5301", testing.state.comments.get(testing.state.comments.size() - 1).postId);
        }
    }

    @Test
    public void collectedVideoShowsCollectedAndUncollects() throws Exception {
        BackendState.User user = testing.login("9002", 0);
        synchronized (testing.state) {
            testing.state.favourites.computeIfAbsent(user.uid, k -> new java.util.LinkedHashSet<>()).add("3:303");
        }
        VideoDetailsActivity activity = open(VideoDetailsActivity.class, "hpjy4399://video/detail?id=303");
        await(() -> activity.findViewById(R.id.imgae_details_collection) != null
                && R.drawable.icon_collected == shadowDrawable(activity.findViewById(R.id.imgae_details_collection)));
        android.widget.ImageView collect = activity.findViewById(R.id.imgae_details_collection);

        collect.performClick();
        await(() -> !testing.state.favourites.get(user.uid).contains("3:303"));
        await(() -> R.drawable.icon_collect == shadowDrawable(collect));
    }

    private static int shadowDrawable(android.widget.ImageView view) {
        return view.getDrawable() == null ? 0
                : org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
