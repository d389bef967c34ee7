/*
 * Robolectric tests of SlidingTabLayout bound to a three-page ViewPager whose titles are built
 * from the page index. setUp wires the pager and tab layout together and records every select and
 * reselect callback in events. The tests reach each tab view through the layout's first child and
 * read tab state in several ways: title text, title color and the badge view.
 */
package com.sj4399.android.sword.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    private final List<String> events = new ArrayList<>();
    private ViewPager pager;
    private SlidingTabLayout tabs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages, so the tab strip holds three tab views, indexed 0 to 2.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab" + position;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A null AttributeSet leaves every styled attribute at its default.
        tabs = new SlidingTabLayout(context, null);
        tabs.setViewPager(pager);
        // The listener is registered after setViewPager, so events holds only what the tests
        // themselves trigger.
        tabs.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
    }

    /**
     * This assumes the layout's first child is a ViewGroup with one child per tab, in page order.
     */
    private View tab(int i) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }

    /**
     * Reads the color the title view currently shows, so tests can compare it with the selected
     * and unselected color resources.
     */
    private int titleColor(int i) {
        return ((TextView) tab(i).findViewById(R.id.swordwidget_tab_title)).getCurrentTextColor();
    }

    @Test
    public void tapSelectsPageAndSwipeMovesSelection() {
        assertEquals("tab2", ((TextView) tab(2).findViewById(R.id.swordwidget_tab_title)).getText().toString());

        // The first tap moves the pager to page 2 and reports "select 2". The second tap hits the
        // tab that is already current and reports "reselect 2".
        tab(2).performClick();
        tab(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());

        // A page change from the pager itself (a swipe) moves the selection but is no tab tap.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        int selected = tabs.getResources().getColor(R.color.swordwidget_tab_text_selected);
        assertEquals(selected, titleColor(1));
        assertEquals(tabs.getResources().getColor(R.color.swordwidget_tab_text_unselected), titleColor(2));
        assertEquals("[select 2, reselect 2]", events.toString());
    }

    @Test
    public void badgeShowsCountAndHides() {
        // A count of 120 is above what the badge shows in full, so it reads "99+".
        tabs.showMsg(1, 120);
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertEquals("99+", tabs.getMsgView(1).getText().toString());

        // Hiding sets GONE rather than INVISIBLE, so the badge takes no layout space.
        tabs.hideMsg(1);
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
    }
}
