/*
 * Checks the custom GridLayout. It creates one child per adapter item and lays the children out in
 * a fixed number of columns, with horizontal spacing and square cells. Clicks are reported by
 * position, and children are rebuilt when the adapter notifies a change. Adapter is a minimal
 * BaseAdapter over a mutable string list, so the test can edit items and call
 * notifyDataSetChanged.
 */
package com.sj4399.android.sword.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridLayoutTest {

    private static class Adapter extends BaseAdapter {
        final List<String> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a passed-in view when there is one, else creates a TextView; either way the
            // item text is set.
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(items.get(position));
            return view;
        }
    }

    @Test
    public void rowsFillColumnsFollowTheAdapterAndReportClicks() {
        Context context = RuntimeEnvironment.getApplication();
        GridLayout grid = new GridLayout(context);
        Adapter adapter = new Adapter();
        adapter.items.addAll(Arrays.asList("a", "b", "c", "d", "e"));
        // Two columns of 100 px with 10 px between them; square cells make each row 100 px tall.
        grid.setNumColumns(2);
        grid.setColumnWidth(100);
        grid.setHorizontalSpace(10);
        grid.setIsSquare(true);
        grid.setAdapter(adapter);
        final List<Integer> clicks = new ArrayList<>();
        grid.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }
        });

        // Unspecified specs let the grid size itself from columns and cell size alone.
        grid.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        // Width is 2 × 100 plus one 10 px gap, 210. Five items need three rows, and with no
        // vertical space set that gives 3 × 100 = 300.
        assertEquals(210, grid.getMeasuredWidth());
        assertEquals(300, grid.getMeasuredHeight());
        // Item index 3, 'd', sits in row 1, column 1: left 100 + 10 = 110, top 100.
        View d = grid.getChildAt(3);
        assertEquals(110, d.getLeft());
        assertEquals(100, d.getTop());

        d.performClick();
        // The listener receives the adapter position of the clicked child.
        assertEquals(Arrays.asList(3), clicks);

        adapter.items.remove(0);
        adapter.notifyDataSetChanged();
        // After 'a' is removed the grid holds exactly four children, starting with 'b', so the old
        // views are not kept.
        assertEquals(4, grid.getChildCount());
        assertEquals("b", ((TextView) grid.getChildAt(0)).getText().toString());
    }
}
