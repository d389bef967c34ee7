/*
 * Robolectric tests for the video tab fragment: its header of sections and categories, its full
 * video list, and opening a category. setUp hosts a fresh VideoFragment in a plain
 * AppCompatActivity and marks it visible to the user. Content arrives asynchronously, so each
 * check polls while forcing layout so new rows are bound before their text is searched.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.started;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.videocategory.VideoCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private ContentTesting testing;
    /**
     * A bare activity whose only content is the fragment's container, so nothing else on screen
     * can match the texts searched for.
     */
    private AppCompatActivity host;
    private VideoFragment fragment;

    @Before
    public void showVideoTab() throws Exception {
        testing = ContentTesting.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // A generated id gives the container something the fragment transaction can target.
        container.setId(View.generateViewId());
        host.setContentView(container);
        fragment = VideoFragment.newInstance();
        // commitNow attaches the fragment at once, so getView is not null once setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        // Marks the fragment visible to the user, as a tab host would, before the tests wait for
        // content.
        fragment.setUserVisibleHint(true);
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.recyler_comm_list_view);
    }

    @Test
    public void showsSectionsCategoriesAndAllVideos() throws Exception {
        await(() -> {
            // Laying out inside the poll lets rows that arrived since the last check be bound and
            // found.
            layout(host);
            return shows(fragment.getView(), "本周热门");
        });
        // the header: the section's videos and the category grid
        assertTrue(shows(fragment.getView(), "决赛圈一打四"));
        assertTrue(shows(fragment.getView(), "精彩集锦"));
        // the list: the header row and all six seed videos; no further page, so no footer
        assertEquals(1 + 6, list().getAdapter().getItemCount());
    }

    @Test
    public void categoryOpensItsVideoList() throws Exception {
        await(() -> {
            layout(host);
            return shows(fragment.getView(), "高手教学");
        });
        ((View) texts(fragment.getView(), "高手教学").get(0).getParent()).performClick();

        // Returns the category screen the click started.
        VideoCategoryActivity category = started(VideoCategoryActivity.class);
        await(() -> {
            layout(category);
            return shows(category, "医疗兵救人时机");
        });
        assertTrue(shows(category, "狙击枪开镜练习"));
        // A video outside the category must not be listed.
        assertTrue(!shows(category, "跳伞落地三秒拿枪"));
    }
}
