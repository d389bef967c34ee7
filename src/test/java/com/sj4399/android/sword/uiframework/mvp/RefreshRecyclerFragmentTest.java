/*
 * Drives a list screen built on RefreshRecyclerFragment and BaseListPresenter without any network.
 * PagePresenter answers each loadPage synchronously, so one onRefresh or onLoadMore call completes
 * a whole load. The fragment owns the presenter and a footer-aware adapter, and the presenter
 * tracks the page number. ListScreen routes setData and appendData to its Rows adapter. Tests
 * cover paging to the last page, refresh returning to page 1, and the failure and empty state
 * views.
 */
package com.sj4399.android.sword.uiframework.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list screen on RefreshRecyclerFragment and BaseListPresenter, fed pages of two rows from
 * memory (three pages, the last without a next one).
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerFragmentTest {

    /**
     * Shows each item string in a plain TextView.
     */
    static class Rows extends BaseRecyclerAdapter<String, BaseViewHolder> {
        Rows(AppCompatActivity context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void bindItem(BaseViewHolder holder, String item, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    static class PagePresenter extends BaseListPresenter<ListScreen> {
        /**
         * Number of pages served: 0 selects the empty path, and a page equal to this value ends
         * paging.
         */
        int pages = 3;
        /**
         * When set, every load fails before any rows are produced.
         */
        boolean fail;

        @Override
        public void loadPage(int page) {
            // Called before branching, so every outcome, including failure and empty, reports the
            // load as finished.
            view.onLoadFinished();
            if (fail) {
                // Reports through the base presenter; the failure test expects the page number to
                // stay unchanged and this message to be shown.
                onLoadFailed(true, -100, "网络异常啦");
                return;
            }
            if (pages == 0) {
                view.showEmpty("暂无内容", null);
                return;
            }
            List<String> rows = Arrays.asList("p" + page + "a", "p" + page + "b");
            // Page 1 replaces the rows, so a refresh drops earlier pages; later pages append.
            if (page == 1) {
                view.setData(rows);
            } else {
                view.appendData(rows);
            }
            // With pages = 3, pages 1 and 2 show the load-more footer and page 3 ends paging.
            if (page < pages) {
                view.showLoadMoreFooter();
            } else {
                view.onNoMorePages();
            }
        }
    }

    public static class ListScreen extends RefreshRecyclerFragment<PagePresenter> implements DataView<List<String>> {
        Rows rows;

        @Override
        protected RecyclerView.Adapter createAdapter() {
            // Kept so data calls reach this adapter directly; tests check the footer through the
            // fragment's adapter field instead.
            rows = new Rows((AppCompatActivity) getActivity());
            return rows;
        }

        @Override
        protected PagePresenter createPresenter() {
            return new PagePresenter();
        }

        @Override
        protected void initViewAndData() {
        }

        @Override
        public void setData(List<String> data) {
            rows.replaceData(data);
        }

        @Override
        public void appendData(List<String> data) {
            rows.addItems(data);
        }
    }

    private ListScreen screen;

    @Before
    public void setUp() {
        // Created and started so the fragment added below gets its view.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().get();
        screen = new ListScreen();
        // commitNow builds the fragment view immediately, so tests can call onRefresh right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    private List<String> shown() {
        // Copies the rows so a later load cannot change a list already taken for comparison.
        return new ArrayList<>(screen.rows.getData());
    }

    @Test
    public void loadMoreAppendsUntilThereIsNoNextPageAndRefreshStartsAgain() {
        screen.onRefresh();
        assertEquals(Arrays.asList("p1a", "p1b"), shown());
        assertTrue(screen.adapter.isLoadMoreEnabled());
        // Two rows plus the load-more footer.
        assertEquals(3, screen.adapter.getItemCount());

        // Appends pages 2 and 3; page 3 equals pages, so the footer turns to no more and load more
        // is disabled.
        screen.onLoadMore(true);
        screen.onLoadMore(true);
        assertEquals(Arrays.asList("p1a", "p1b", "p2a", "p2b", "p3a", "p3b"), shown());
        assertEquals(3, screen.presenter.page);
        assertFalse(screen.adapter.isLoadMoreEnabled());

        // Refresh resets page to 1 and replaces all six rows with the first page.
        screen.onRefresh();
        assertEquals(1, screen.presenter.page);
        assertEquals(Arrays.asList("p1a", "p1b"), shown());
    }

    @Test
    public void failedPageIsRetriedAndItsMessageShown() {
        screen.onRefresh();
        // Set after page 1 has loaded, so the failure hits the load-more for page 2.
        screen.presenter.fail = true;
        screen.onLoadMore(true);
        // The failed page is not counted: page stays at 1, so the next load-more asks for page 2
        // again.
        assertEquals(1, screen.presenter.page);
        assertEquals("网络异常啦", stateMessage());
    }

    @Test
    public void emptyListShowsTheEmptyState() {
        // Zero pages sends the first load down the empty path.
        screen.presenter.pages = 0;
        screen.onRefresh();
        assertEquals("暂无内容", stateMessage());
    }

    /**
     * The state view that took the refresh layout's place.
     */
    private String stateMessage() {
        // After a failure or an empty result, the state view is the first child of the fragment's
        // root.
        ViewGroup parent = (ViewGroup) screen.getView();
        return ((TextView) parent.getChildAt(0).findViewById(R.id.sf_state_message)).getText().toString();
    }
}
