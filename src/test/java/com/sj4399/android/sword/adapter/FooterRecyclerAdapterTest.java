/*
 * Tests FooterRecyclerAdapter, which wraps a plain row adapter and adds header views and a status
 * footer. setUp builds a two-row inner adapter, wraps it, counts load-more callbacks and attaches
 * the wrapper to a RecyclerView, so each test starts fresh. bindFooter binds the last position and
 * reads its message. observe records the change notifications the wrapper forwards, so tests can
 * check that inner positions are shifted past the headers.
 */
package com.sj4399.android.sword.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FooterRecyclerAdapterTest {
    private RecyclerView list;
    /**
     * The inner adapter; tests change its data and send notifications through it, not through
     * footer.
     */
    private BaseRecyclerAdapter<String, BaseViewHolder> rows;
    private FooterRecyclerAdapter footer;
    /**
     * Incremented by the load-more listener; JUnit makes a new test instance per method, so it
     * starts at 0 in each test.
     */
    private int loadMoreCalls;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // Two rows, a and b; bindItem does nothing because only counts and positions are checked.
        rows = new BaseRecyclerAdapter<String, BaseViewHolder>(activity,
                Arrays.asList("a", "b")) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void bindItem(BaseViewHolder holder, String item, int position) {
            }
        };
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        footer = new FooterRecyclerAdapter(rows);
        footer.setLoadMoreListener(new FooterRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadMoreEnabled) {
                loadMoreCalls++;
            }
        });
        // Setting the adapter registers the list as an observer of footer, which the reattach test
        // depends on.
        list.setAdapter(footer);
    }

    /**
     * Returns the message of the last position, or an empty string when that view is not visible.
     */
    private String bindFooter() {
        // The footer, when present, is the last position: 2 rows plus a footer give a count of 3
        // and position 2.
        int last = footer.getItemCount() - 1;
        RecyclerView.ViewHolder holder = footer.createViewHolder(list, footer.getItemViewType(last));
        footer.onBindViewHolder(holder, last);
        return holder.itemView.getVisibility() == View.VISIBLE
                ? ((TextView) holder.itemView.findViewById(R.id.text_recycler_footer_message)).getText().toString()
                : "";
    }

    @Test
    public void loadingFooterAsksForTheNextPageUntilNoMoreIsShown() {
        // Before any footer state is set, only the two rows are counted.
        assertEquals(2, footer.getItemCount());

        footer.showFooterLoading();
        assertEquals(3, footer.getItemCount());
        assertEquals("正在加载…", bindFooter());
        // Exactly one load-more call has happened by the time the loading footer is bound.
        assertEquals(1, loadMoreCalls);

        footer.showFooterNoMore();
        assertFalse(footer.isLoadMoreEnabled());
        assertEquals("没有更多了", bindFooter());
        // The no-more state disables load more, so binding it adds no call and the count stays at
        // 1.
        assertEquals(1, loadMoreCalls);

        footer.resetFooter();
        // resetFooter drops the footer row, leaving the two data rows.
        assertEquals(2, footer.getItemCount());
    }

    @Test
    public void headersStayWithTheirListAndChangedRowsLandBelowThem() {
        View first = new View(list.getContext());
        View second = new View(list.getContext());
        footer.addHeaderView(first);
        // A header added to a different wrapper of the same rows must not show up in this one, so
        // header positions stay per wrapper.
        new FooterRecyclerAdapter(rows).addHeaderView(new View(list.getContext())); // another list's header
        footer.addHeaderView(second);
        // Headers take positions 0 and 1 in the order added, and each header's own view becomes
        // the holder's item view.
        assertSame(first, footer.createViewHolder(list, footer.getItemViewType(0)).itemView);
        assertSame(second, footer.createViewHolder(list, footer.getItemViewType(1)).itemView);

        List<String> reported = observe();
        // Data changes go through the inner adapter, and footer must shift the positions it
        // forwards by the two headers.
        rows.getData().add("c");
        // With two headers, inner insert 2 becomes 4, changes at 0 and 1 become 2 and 3, and the
        // move 0 to 2 becomes 2 to 4. The assertion collapses repeated events with a
        // LinkedHashSet, keeping first-seen order.
        rows.notifyItemInserted(2);
        rows.notifyItemChanged(0);
        rows.notifyItemChanged(1, "payload");
        rows.notifyItemMoved(0, 2);
        // An insert also refreshes the last row.
        assertEquals(Arrays.asList("inserted 4 1", "changed 4 1", "changed 2 1", "changed 3 1", "moved 2 4"),
                new ArrayList<>(new LinkedHashSet<>(reported)));
    }

    @Test
    public void aListAttachedAgainStillHearsOfNewRows() {
        // Detaching and attaching again re-registers the list; rows inserted afterwards must still
        // reach footer's observers.
        list.setAdapter(null);
        list.setAdapter(footer);
        List<String> reported = observe();
        rows.getData().add("c");
        rows.notifyItemInserted(2);
        // Without headers positions are not shifted: the insert at 2 is followed by a change at 2.
        // The list is compared as reported, so no duplicate events are allowed here.
        assertEquals(Arrays.asList("inserted 2 1", "changed 2 1"), reported);
    }

    /** What footer reports to its list from now on. */
    private List<String> observe() {
        // Overriding only the three-argument change callback catches changes with and without a
        // payload, since RecyclerView routes both through it; the payload itself is not recorded.
        final List<String> reported = new ArrayList<>();
        footer.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                reported.add("inserted " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                reported.add("changed " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                reported.add("moved " + fromPosition + " " + toPosition);
            }
        });
        return reported;
    }
}
