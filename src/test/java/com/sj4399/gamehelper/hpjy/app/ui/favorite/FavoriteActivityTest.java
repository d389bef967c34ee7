/*
 * Checks the favourites screen's two tabs and its edit-mode delete against the backend state that
 * ContentTesting serves. setUp logs in a user and seeds three favourite keys into the shared
 * backend map. The key starting with 2 shows on the first tab, and the two keys starting with 3
 * show on the second. Each test waits for the titles to render, then deletes one through the
 * delete helper. It then waits both for the backend set to shrink and for the screen to reflect
 * the change, including the empty state when a tab loses its last item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.content.Dialogs;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendState;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    private ContentTesting testing;
    private BackendState.User user;

    @Before
    public void start() throws Exception {
        testing = ContentTesting.start();
        user = testing.login("9101", 0);
        synchronized (testing.state) {
            // Replaces any favourites the user had, so each test starts from exactly these three
            // keys.
            testing.state.favourites.put(user.uid, new LinkedHashSet<>(Arrays.asList("2:201", "3:301", "3:303")));
        }
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    @Test
    public void listsBothTabsAndDeletesTheSelectedVideo() throws Exception {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // layout runs inside the poll because rows bind only after a layout pass. The first tab
        // shows the strategy item.
        await(() -> {
            layout(activity);
            return shows(activity, "步枪压枪技巧");
        });
        ViewPager pager = activity.findViewById(R.id.common_viewpager);
        // The second page holds the two video favourites. Its edit label must be shown before the
        // delete helper can enter edit mode.
        pager.setCurrentItem(1);
        await(() -> {
            layout(activity);
            return shows(activity, "决赛圈一打四") && shows(activity, "跳伞落地三秒拿枪") && shows(activity, "编辑");
        });

        delete(activity, "决赛圈一打四");

        // Waits for the backend to drop the deleted key, then checks that the other two keys
        // survived unchanged.
        await(() -> !testing.state.favourites.get(user.uid).contains("3:303"));
        assertEquals(new LinkedHashSet<>(Arrays.asList("2:201", "3:301")), testing.state.favourites.get(user.uid));
        await(() -> {
            layout(activity);
            return !shows(activity, "决赛圈一打四") && shows(activity, "跳伞落地三秒拿枪");
        });
        assertTrue(shows(activity, "跳伞落地三秒拿枪"));
    }

    @Test
    public void deletingTheLastStrategyLeavesTheEmptyStateOnly() throws Exception {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        await(() -> {
            layout(activity);
            return shows(activity, "步枪压枪技巧") && shows(activity, "编辑");
        });
        delete(activity, "步枪压枪技巧");

        // Removing 2:201 empties the first tab, so the empty-state text must appear and the
        // deleted title must disappear.
        await(() -> !testing.state.favourites.get(user.uid).contains("2:201"));
        await(() -> {
            layout(activity);
            return shows(activity, "还没有收藏内容");
        });
        assertTrue(!shows(activity, "步枪压枪技巧"));
    }

    @Test
    public void deletingTheLastVideoLeavesTheEmptyStateOnly() throws Exception {
        // Removed before launch so the video tab holds a single item, and deleting that item
        // empties the tab.
        testing.state.favourites.get(user.uid).remove("3:303");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.common_viewpager)).setCurrentItem(1);
        await(() -> {
            layout(activity);
            return shows(activity, "跳伞落地三秒拿枪") && shows(activity, "编辑");
        });
        delete(activity, "跳伞落地三秒拿枪");

        // Only the first-tab key should remain in the backend set.
        await(() -> testing.state.favourites.get(user.uid).equals(java.util.Collections.singleton("2:201")));
        await(() -> {
            layout(activity);
            return shows(activity, "还没有收藏内容");
        });
        assertTrue(!shows(activity, "跳伞落地三秒拿枪"));
    }

    /** Ticks the row showing title in edit mode, presses delete and confirms. */
    private static void delete(FavoriteActivity activity, String title) throws InterruptedException {
        // Enters edit mode through the first view that texts returns for the edit label.
        texts(activity.getWindow().getDecorView(), "编辑").get(0).performClick();
        // A layout pass after each click lets the rows rebind in edit mode before the title's row
        // is looked up and clicked.
        layout(activity);
        ((View) texts(activity.getWindow().getDecorView(), title).get(0).getParent().getParent()).performClick();
        layout(activity);
        View delete = null;
        // More than one page may carry a delete button with this id, so only shown ones are kept.
        // When several match, the last one found wins.
        for (View button : activity.getWindow().getDecorView().getTouchables()) {
            if (button.getId() == R.id.btn_edit_bottom_delete && button.isShown()) {
                delete = button;
            }
        }
        delete.performClick();
        // The confirm dialog appears after the click is handled, so the helper polls for it before
        // tapping its confirm button.
        await(() -> Dialogs.shown(activity, ConfirmDialogFragment.class) != null);
        Dialogs.tap(Dialogs.shown(activity, ConfirmDialogFragment.class), R.id.btn_dialog_comm_sure);
    }
}
