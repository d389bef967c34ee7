package com.sj4399.android.sword.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FooterRecyclerAdapterTest {
    private RecyclerView list;
    private BaseRecyclerAdapter<String, BaseViewHolder> rows;
    private FooterRecyclerAdapter footer;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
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
        list.setAdapter(footer);
    }

    private String bindFooter() {
        int last = footer.getItemCount() - 1;
        RecyclerView.ViewHolder holder = footer.createViewHolder(list, footer.getItemViewType(last));
        footer.onBindViewHolder(holder, last);
        return holder.itemView.getVisibility() == View.VISIBLE
                ? ((TextView) holder.itemView.findViewById(R.id.text_recycler_footer_message)).getText().toString()
                : "";
    }

    @Test
    public void loadingFooterAsksForTheNextPageUntilNoMoreIsShown() {
        assertEquals(2, footer.getItemCount());

        footer.showFooterLoading();
        assertEquals(3, footer.getItemCount());
        assertEquals("正在加载…", bindFooter());
        assertEquals(1, loadMoreCalls);

        footer.showFooterNoMore();
        assertFalse(footer.isLoadMoreEnabled());
        assertEquals("没有更多了", bindFooter());
        assertEquals(1, loadMoreCalls);

        footer.resetFooter();
        assertEquals(2, footer.getItemCount());
    }

    @Test
    public void headersStayWithTheirListAndInsertedRowsLandBelowThem() {
        View first = new View(list.getContext());
        View second = new View(list.getContext());
        footer.addHeaderView(first);
        new FooterRecyclerAdapter(rows).addHeaderView(new View(list.getContext())); // another list's header
        footer.addHeaderView(second);
        assertSame(first, footer.createViewHolder(list, footer.getItemViewType(0)).itemView);
        assertSame(second, footer.createViewHolder(list, footer.getItemViewType(1)).itemView);

        final List<int[]> inserted = new ArrayList<>();
        footer.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
        rows.getData().add("c");
        rows.notifyItemInserted(2);
        assertEquals(1, inserted.size());
        assertArrayEquals(new int[]{4, 1}, inserted.get(0));
    }
}
