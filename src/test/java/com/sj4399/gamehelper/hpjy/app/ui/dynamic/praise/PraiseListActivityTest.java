/*
 * Seeds two praisers of one post, opens the praise list on that post, and follows and then
 * unfollows one praiser. After each step it checks the backend's follow set and the row's button
 * text. Rows are read from the fragment in the content frame and laid out again on every look-up.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.inRowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.BackendState;

/** J6 and J7: who praised a post, and following them from that list. */
@RunWith(RobolectricTestRunner.class)
public class PraiseListActivityTest {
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
    public void praisersAreListedAndCanBeFollowedAndUnfollowed() throws Exception {
        feed.signIn("701", "关注者");
        BackendState.Post post = feed.post("9001", "大家觉得这把枪怎么样");
        feed.state.praises.add("9002:" + post.id);
        feed.state.praises.add("9003:" + post.id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PraiseListActivity.class).putExtra("id", post.id);
        PraiseListActivity screen = feed.launch(PraiseListActivity.class, intent);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.flayout_content);
        // Two praises give exactly two rows. Lily's follow goes to 9002, so the first row, 沙漠之狐,
        // is 9003, the one praised last.
        await(() -> rowsOf(fragment).size() == 2);
        assertEquals("沙漠之狐", ((TextView) rowsOf(fragment).get(0).findViewById(R.id.text_newfans_user_name)).getText().toString());

        inRowWithText(rowsOf(fragment), R.id.text_newfans_user_name, "Lily", R.id.root_follow_content).performClick();
        await(() -> feed.state.follows.getOrDefault("701", Collections.emptySet()).contains("9002"));
        await(() -> followText(fragment, "Lily").equals("已关注"));

        inRowWithText(rowsOf(fragment), R.id.text_newfans_user_name, "Lily", R.id.root_follow_content).performClick();
        // Unfollowing asks for confirmation in the fragment's child manager, while following took
        // effect on the first click.
        FeedTestSupport.confirm(fragment.getChildFragmentManager());
        await(() -> !feed.state.follows.get("701").contains("9002"));
        await(() -> followText(fragment, "Lily").equals("关注"));
    }

    private static List<View> rowsOf(Fragment fragment) {
        // Gives an empty list while the fragment or its view is missing. A wait then keeps polling
        // instead of failing.
        return rows(fragment == null || fragment.getView() == null ? null
                : (RecyclerView) fragment.getView().findViewById(R.id.recyler_comm_list_view));
    }

    private static String followText(Fragment fragment, String nick) {
        // If no row shows the nick, this throws NullPointerException instead of failing an
        // assertion.
        return ((TextView) inRowWithText(rowsOf(fragment), R.id.text_newfans_user_name, nick, R.id.text_follow_content))
                .getText().toString();
    }
}
