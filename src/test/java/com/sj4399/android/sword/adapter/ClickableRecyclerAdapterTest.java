/*
 * Checks that ClickableRecyclerAdapter hands each item to the delegate whose matchesItem accepts
 * it, and reports taps with the tapped item and position. PrefixDelegate matches by string prefix
 * and shows prefix and item in a TextView, so the bound text reveals which delegate handled each
 * row. View holders are created and bound by hand, without a layout pass.
 */
package com.sj4399.android.sword.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickableRecyclerAdapterTest {

    /**
     * Draws the items that start with prefix, as "prefix:item".
     */
    static class PrefixDelegate extends BaseAdapterDelegate<String, String, BaseViewHolder> {
        /**
         * The delegate's only state, used both to match items and to prefix their text.
         */
        private final String prefix;

        PrefixDelegate(String prefix) {
            this.prefix = prefix;
        }

        @Override
        protected boolean matchesItem(String item, List<String> items, int position) {
            // Every item starting with the prefix matches, e.g. news1 and news2 for "news"; an
            // item that matches neither delegate is not exercised here.
            return item.startsWith(prefix);
        }

        @Override
        public BaseViewHolder createViewHolder(ViewGroup parent) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void convert(String item, BaseViewHolder holder) {
            ((TextView) holder.itemView).setText(prefix + ":" + item);
        }
    }

    @Test
    public void eachItemGoesToTheDelegateThatMatchesItAndTapsReportIt() {
        ClickableRecyclerAdapter<String> adapter = new ClickableRecyclerAdapter<>(RuntimeEnvironment.getApplication(),
                Arrays.asList("news1", "video1", "news2"));
        // The video delegate, added second, is expected at view type 1, as asserted below.
        adapter.listHolder.addDelegate(new PrefixDelegate("news")).addDelegate(new PrefixDelegate("video"));
        // An array so the anonymous listener can write results that the test reads afterwards.
        final Object[] tapped = new Object[2];
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                tapped[0] = item;
                tapped[1] = position;
            }
        });
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Creates and binds one holder per position through the adapter's public methods; the
        // click check below relies on the holders made here.
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }

        // Items handled by one delegate share a view type, so news1 and news2 compare equal.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals("news:news1", ((TextView) holders[0].itemView).getText().toString());
        assertEquals("video:video1", ((TextView) holders[1].itemView).getText().toString());

        // Clicking the last holder's view must report the very same String instance and position
        // 2.
        holders[2].itemView.performClick();
        assertSame("news2", tapped[0]);
        assertEquals(2, tapped[1]);
    }
}
