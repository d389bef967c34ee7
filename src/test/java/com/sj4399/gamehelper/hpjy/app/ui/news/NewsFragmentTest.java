/*
 * Loads the news tab from a local StandIns server used as the proxy, after initialising the app
 * framework. NewsFragment is hosted in a bare activity and marked visible, which starts its first
 * load of ten items. onLoadMore then appends a second page, bringing the count to 12. Finally the
 * test lays out the list, taps the first row and checks the started intent's target and extras.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import com.sj4399.gamehelper.hpjy.app.ui.news.detail.NewsDetailActivity;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.StandIns;

/** J5: the news list comes ten a page, the next page is appended, a news item opens its article. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
        HpjyApplication.initFramework(); // as at a start after the privacy agreement
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
    }

    @Test
    public void newsComePageByPageAndANewsItemOpensItsArticle() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment news = NewsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        news.setUserVisibleHint(true); // the tab shows, as its pager tells it
        // The adapter is read only for its item count and its first item.
        NewsAdapter rows = (NewsAdapter) news.createAdapter();
        await(() -> rows.getItemCount() == 10);

        // The next page is appended rather than replacing the first, so the count goes from 10 to
        // 12.
        news.onLoadMore(true);
        await(() -> rows.getItemCount() == 12);

        NewsInfoEntity first = rows.getItem(0);
        RecyclerView list = news.getView().findViewById(R.id.recyler_comm_list_view);
        // Measured and laid out so that a view holder for position 0 exists to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target is found by resolving the intent through the package manager, which works
        // whether or not the intent names a component.
        assertEquals(NewsDetailActivity.class.getName(),
                host.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The intent carries the clicked item's id and fid, with type "1".
        assertEquals(first.id, opened.getStringExtra("id"));
        assertEquals("1", opened.getStringExtra("type"));
        assertEquals(first.fid, opened.getStringExtra("fid"));
    }
}
