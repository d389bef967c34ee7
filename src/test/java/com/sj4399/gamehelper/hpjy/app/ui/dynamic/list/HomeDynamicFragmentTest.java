/*
 * Opens the main screen on its feed tab and drives the community feed fragment there. Each test
 * seeds a post or a sign-in, waits until the feed adapter has items, clicks in the laid-out rows,
 * and then polls both the backend state and the rebuilt rows. The last test stacks the detail and
 * praise-list screens over the feed and follows one user in each screen. It checks that a follow
 * made in one screen leaves the other authors' buttons unfollowed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.inRowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise.PraiseListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Supplier;

import standin.BackendState;

/** J1 and the list actions of J4, J5, J7: the community feed as the home tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomeDynamicFragmentTest {
    private FeedTestSupport feed;

    @Before
    public void setUp() throws Exception {
        feed = FeedTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        feed.stop();
    }

    /** The feed tab of the main screen (which is on the app's activity stack, as screens opened over it are). */
    private HomeDynamicFragment show() throws InterruptedException {
        MainActivity main = feed.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.llayout_main_tabs)).getChildAt(2).performClick();
        final HomeDynamicFragment fragment = (HomeDynamicFragment) main.getSupportFragmentManager().getFragments().get(2);
        await(() -> fragment.adapter3.getItemCount() > 0);
        return fragment;
    }

    private RecyclerView list(HomeDynamicFragment fragment) {
        return fragment.getView().findViewById(R.id.recyler_comm_list_view);
    }

    @Test
    public void feedShowsPostsNewestFirstAndTheTopicStrip() throws Exception {
        feed.post("9002", "今晚一起组队吗");
        HomeDynamicFragment fragment = show();

        // Only the first header item is kept. The post seeded just now has the latest time, so
        // with newest-first order it must come first.
        DynamicHeaderEntity first = null;
        for (DisplayItem item : fragment.adapter3.getData()) {
            if (item instanceof DynamicHeaderEntity && first == null) {
                first = (DynamicHeaderEntity) item;
            }
        }
        assertEquals("今晚一起组队吗", first.content);
        List<View> rows = rows(list(fragment));
        assertTrue(inRowWithText(rows, R.id.text_dynamic_content, "今晚一起组队吗", R.id.text_dynamic_user_name) != null);
        TextView topic = fragment.getView().findViewById(R.id.text_topic1);
        assertFalse(topic.getText().toString().isEmpty());
    }

    @Test
    public void praiseButtonPraisesThePostOnTheBackend() throws Exception {
        feed.signIn("501", "玩家甲");
        BackendState.Post post = feed.post("9001", "第一次吃鸡");
        HomeDynamicFragment fragment = show();

        List<View> rows = rows(list(fragment));
        // The praise button may sit in a row after the content row. The scan therefore starts at
        // the content row and takes the first praise button at or after it. If the content is
        // never found, header stays -1 and rows.get(-1) throws.
        int header = -1;
        for (int i = 0; i < rows.size(); i++) {
            TextView content = rows.get(i).findViewById(R.id.text_dynamic_content);
            if (content != null && content.getText().toString().equals("第一次吃鸡")) {
                header = i;
            }
        }
        View bottom = null;
        for (int i = header; i < rows.size() && bottom == null; i++) {
            bottom = rows.get(i).findViewById(R.id.llayout_dynamic_btn_praise);
        }
        bottom.performClick();

        await(() -> feed.state.praises.contains("501:" + post.id));
        // The count is read inside the clicked view itself, with no new layout.
        TextView count = (TextView) ((View) bottom).findViewById(R.id.text_dynamic_btn_praise);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void ownPostIsDeletedAfterTheConfirmationAndLeavesTheList() throws Exception {
        feed.signIn("503", "玩家丙");
        BackendState.Post post = feed.post("503", "这条发错了");
        HomeDynamicFragment fragment = show();

        // The post's author is the signed-in 503, so its row offers a delete view. The
        // confirmation is in the fragment's child manager, not in the activity's.
        inRowWithText(rows(list(fragment)), R.id.text_dynamic_content, "这条发错了", R.id.text_dynamic_user_delete).performClick();
        FeedTestSupport.confirm(fragment.getChildFragmentManager());

        await(() -> !feed.state.posts.contains(post));
        await(() -> inRowWithText(rows(list(fragment)), R.id.text_dynamic_content, "这条发错了", R.id.text_dynamic_content) == null);
        // A row showing 开心, taken from the backend's own feed, must keep its delete view GONE
        // after the reload.
        assertEquals(View.GONE, inRowWithText(rows(list(fragment)), R.id.text_dynamic_content, "开心",
                R.id.text_dynamic_user_delete).getVisibility());
    }

    @Test
    public void followButtonFollowsTheAuthorAndTheRowShowsIt() throws Exception {
        feed.signIn("502", "玩家乙");
        HomeDynamicFragment fragment = show();

        // The follow in this row goes to uid 9003 for the signed-in 502.
        View follow = inRowWithText(rows(list(fragment)), R.id.text_dynamic_user_name, "沙漠之狐", R.id.root_follow_content);
        follow.performClick();

        await(() -> feed.state.follows.getOrDefault("502", java.util.Collections.emptySet()).contains("9003"));
        await(() -> ((TextView) inRowWithText(rows(list(fragment)), R.id.text_dynamic_user_name, "沙漠之狐",
                R.id.text_follow_content)).getText().toString().equals("已关注"));
    }

    @Test
    public void aFollowInThePraiseListOverTheDetailChangesOnlyItsRowAndTheDetailAndTheFeedStillFollow() throws Exception {
        feed.signIn("504", "玩家丁");
        BackendState.Post post = feed.post("9001", "求赞");
        // Uid 9002 praising the post makes that user appear, as Lily, in the praise list opened
        // below.
        feed.state.praises.add("9002:" + post.id);
        HomeDynamicFragment fragment = show();
        Intent open = new Intent().putExtra("id", post.id);
        DynamicDetailActivity detail = feed.launch(DynamicDetailActivity.class, open.setClass(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class));
        // Both screens are launched directly over the feed with the same post id. The praise
        // list's intent is built with the detail activity as its context.
        PraiseListActivity praisers = feed.launch(PraiseListActivity.class, new Intent(open).setClass(detail, PraiseListActivity.class));
        Supplier<View> lily = () -> inRowWithText(rows(praisers.findViewById(R.id.recyler_comm_list_view)),
                R.id.text_newfans_user_name, "Lily", R.id.text_follow_content);
        // The click goes to the parent of the follow text, which is the clickable follow
        // container.
        await(() -> lily.get() != null);

        ((View) lily.get().getParent()).performClick();
        await(() -> ((TextView) lily.get()).getText().toString().equals("已关注"));
        praisers.finish();
        Supplier<View> author = () -> inRowWithText(rows(detail.findViewById(R.id.recyler_comm_list_view)),
                R.id.text_dynamic_user_name, "海岛老兵", R.id.text_follow_content);
        // Following 9002 in the praise list must leave the detail's post author at 关注. The author
        // is then followed there as well.
        assertEquals("关注", ((TextView) author.get()).getText().toString());
        ((View) author.get().getParent()).performClick();
        await(() -> ((TextView) author.get()).getText().toString().equals("已关注"));
        detail.finish();

        View fox = inRowWithText(rows(list(fragment)), R.id.text_dynamic_user_name, "沙漠之狐", R.id.text_follow_content);
        // The feed row for uid 9003 must likewise still be unfollowed after both earlier follows.
        assertEquals("关注", ((TextView) fox).getText().toString());
        ((View) fox.getParent()).performClick();
        await(() -> ((TextView) inRowWithText(rows(list(fragment)), R.id.text_dynamic_user_name, "沙漠之狐",
                R.id.text_follow_content)).getText().toString().equals("已关注"));
    }
}
