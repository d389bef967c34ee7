/*
 * Opens the full-screen picture pager on three picture URLs at position 1 through FeedTestSupport.
 * It checks that the ViewPager and the RadioGroup of dots stay in step both ways: paging checks
 * the matching dot, and clicking a dot moves the pager.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** J28: the full-screen picture pager with its dots. */
@RunWith(RobolectricTestRunner.class)
public class DynamicImagePagerActivityTest {
    /**
     * Started in setUp and stopped in tearDown around each test; launch builds the pager activity
     * with the given intent.
     */
    private FeedTestSupport feed;

    @Before
    public void setUp() throws Exception {
        feed = FeedTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        feed.stop();
    }

    @Test
    public void opensAtTheTappedPictureAndTheDotsFollowThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicImagePagerActivity.class)
                .putStringArrayListExtra("picUrlList", new ArrayList<>(Arrays.asList(
                        "http://img.example/a.png", "http://img.example/b.png", "http://img.example/c.png")))
                .putExtra("position", 1);
        DynamicImagePagerActivity pager = feed.launch(DynamicImagePagerActivity.class, intent);
        ViewPager pages = pager.findViewById(R.id.viewpager_moment_image_pager);
        RadioGroup dots = pager.findViewById(R.id.rg_moment_image_pager);

        // The position extra picks the first page shown, so with three URLs the pager starts on
        // the middle page, and one dot exists for each URL.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        pages.setCurrentItem(2);
        assertTrue(((RadioButton) dots.getChildAt(2)).isChecked());
        // Clicking dot 0 returns to the first page. This checks the dots-to-pager direction after
        // the pager-to-dots direction checked above.
        dots.getChildAt(0).performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
