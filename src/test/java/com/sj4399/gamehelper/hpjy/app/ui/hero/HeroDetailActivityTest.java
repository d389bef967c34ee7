/*
 * Opens the hero detail screen from a deep link carrying an id and a title. It checks what each
 * pager page loads from the backend that ContentTesting serves. One test walks pages 0, 1 and 3,
 * laying the window out inside each poll so that lists bind. The other makes the strategy endpoint
 * fail and checks that a tap on the error message retries. The first retry fails again, and once
 * the flag is cleared the next tap shows the strategies.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.open;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.HeroDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class HeroDetailActivityTest {
    private ContentTesting testing;

    @Before
    public void start() throws Exception {
        testing = ContentTesting.start();
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    @Test
    public void showsTheHeroAndItsStrategies() throws Exception {
        HeroDetailActivity activity = open(HeroDetailActivity.class, "hpjy4399://hero_detail?id=11&title=突击手");
        await(() -> {
            layout(activity);
            return shows(activity, "13888");
        });
        // the card price (no diamond price) and the ability values
        assertTrue(shows(activity, "588"));
        assertTrue(shows(activity, "8"));

        ((ViewPager) activity.findViewById(R.id.common_viewpager)).setCurrentItem(1);
        await(() -> {
            layout(activity);
            return shows(activity, "冲锋");
        });
        ((ViewPager) activity.findViewById(R.id.common_viewpager)).setCurrentItem(3);
        await(() -> {
            layout(activity);
            return shows(activity, "步枪压枪技巧") && shows(activity, "跳伞落地三秒拿枪");
        });
        assertTrue(shows(activity, "房区攻楼路线"));
        // Page 3 lists only the strategies linked to this hero, so this title, which belongs
        // elsewhere, must be absent.
        assertTrue(!shows(activity, "狙击枪提前量计算"));
    }

    @Test
    public void strategiesThatFailedTwiceLoadAtTheNextTapOnTheMessage() throws Exception {
        // The strategy endpoint fails from the start, so the first load of page 3 ends on the
        // error message.
        AtomicBoolean failing = StandIns.failing(testing.server, "service/hero/heronews");
        HeroDetailActivity activity = open(HeroDetailActivity.class, "hpjy4399://hero_detail?id=11&title=突击手");
        ((ViewPager) activity.findViewById(R.id.common_viewpager)).setCurrentItem(3);
        await(() -> shows(activity, "网络异常啦"));
        // a tap on the message asks again (the loading cover takes its place), and fails again
        ((View) ContentTesting.texts(activity.getWindow().getDecorView(), "网络异常啦").get(0).getParent()).performClick();
        // This is checked right after the tap, before the retry answers, while the loading cover
        // stands in place of the message.
        assertTrue(!shows(activity, "网络异常啦"));
        await(() -> shows(activity, "网络异常啦"));
        // once the backend answers, the next tap shows the strategies
        failing.set(false);
        ((View) ContentTesting.texts(activity.getWindow().getDecorView(), "网络异常啦").get(0).getParent()).performClick();
        await(() -> {
            layout(activity);
            return shows(activity, "步枪压枪技巧");
        });
    }
}
