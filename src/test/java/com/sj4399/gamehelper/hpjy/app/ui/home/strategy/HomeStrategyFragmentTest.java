/*
 * Tests the strategy tab's job filter. It waits until both the strategy list and the hero job tabs
 * hold three items each, clicks the second job tab, and waits for the list to narrow to the one
 * strategy of that job.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.showTab;
import static org.junit.Assert.assertEquals;

import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter.HomeStrategyAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's strategy list: all strategies, then those of the hero job tab picked. */
@RunWith(RobolectricTestRunner.class)
public class HomeStrategyFragmentTest {
    private HomeTesting testing;

    @Before
    public void setUp() throws Exception {
        testing = HomeTesting.start();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    @Test
    public void aHeroJobTabFiltersTheList() throws Exception {
        HomeStrategyFragment strategies = showTab(HomeStrategyFragment.newInstance());
        HomeStrategyAdapter rows = (HomeStrategyAdapter) strategies.createAdapter();
        await(() -> rows.getItemCount() == 3 && strategies.mHeroJobsRecycler.getAdapter().getItemCount() == 3);

        // The job tabs are not laid out by the test harness, so they are measured (spec 0 means
        // unspecified size) and laid out in a 1080 by 132 box; this way position 1 gets a bound
        // view holder to click.
        strategies.mHeroJobsRecycler.measure(0, 0);
        strategies.mHeroJobsRecycler.layout(0, 0, 1080, 132);
        strategies.mHeroJobsRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> rows.getItemCount() == 1);
        assertEquals("狙击枪提前量计算", rows.getItem(0).title);
    }
}
