/*
 * Robolectric tests for the topic screens: the picker that returns a #topic to the post editor,
 * search with creating a new topic, and a topic's own page. Each test runs against a
 * FeedTestSupport started in setUp and stopped in tearDown. Tests sign in and seed posts through
 * it, and launch screens with it. The picker screen swaps fragments, so its rows are always read
 * through shown, which finds the fragment now visible, and rowsOf, which tolerates a missing
 * fragment or view. Results are checked through the activity shadow's result code and intent, or
 * the next started activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.inRowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.DynamicEditActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.ShareCardEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.BackendState;

/** J10 and J11: picking, searching, creating a #topic for a post, and a topic's page. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    /**
     * Created before each test and stopped after it. It holds the backend state the topic tests
     * read from, such as feed.state.topics.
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

    /**
     * The "id" extra names the editor as the caller, so a picked or created topic is handed back
     * as an activity result.
     */
    private TopicListActivity pickerForEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("id", "DynamicEditActivity");
        return feed.launch(TopicListActivity.class, intent);
    }

    private static List<View> rowsOf(Fragment fragment) {
        // Passes null on to rows when there is no fragment or no view yet, so the polling lambdas
        // can call this before the screen is ready.
        return rows(fragment == null || fragment.getView() == null ? null
                : (RecyclerView) fragment.getView().findViewById(R.id.recyler_comm_list_view));
    }

    /**
     * Gives the first visible fragment in the manager's order, or null while none is visible.
     */
    private static Fragment shown(TopicListActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aPickedTopicGoesBackToTheEditor() throws Exception {
        TopicListActivity screen = pickerForEditor();
        await(() -> rowWithText(rowsOf(shown(screen)), R.id.topic_item_title_tv, "#落地成盒#") != null);

        // The row is looked up again rather than reused from the await, since the visible fragment
        // may have been rebuilt in between.
        rowWithText(rowsOf(shown(screen)), R.id.topic_item_title_tv, "#落地成盒#").performClick();

        // The picker finishes with result code 50000 and the topic text, # marks included, in the
        // "content" extra.
        assertEquals(50000, shadowOf(screen).getResultCode());
        assertEquals("#落地成盒#", shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void aSearchedNameThatIsFreeBecomesANewTopic() throws Exception {
        feed.signIn("901", "话题王");
        TopicListActivity screen = pickerForEditor();
        await(() -> shown(screen) != null);

        ((EditText) screen.findViewById(R.id.topic_list_search_edtv)).setText("上分");
        await(() -> rowWithText(rowsOf(shown(screen)), R.id.topic_item_search_title_tv, "#新赛季上分#") != null);
        ((EditText) screen.findViewById(R.id.topic_list_search_edtv)).setText("海岛奇遇");
        await(() -> ((TextView) screen.findViewById(R.id.topic_search_create_tv)).getText().toString().contains("海岛奇遇"));
        screen.findViewById(R.id.topic_search_create_rl).performClick();

        await(() -> shadowOf(screen).getResultIntent() != null);
        // The created name comes back wrapped in # marks like a picked one.
        assertEquals("#海岛奇遇#", shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void aTakenOrMalformedNameIsRefused() throws Exception {
        feed.signIn("902", "话题王");
        TopicListActivity screen = pickerForEditor();
        await(() -> shown(screen) != null);

        ((EditText) screen.findViewById(R.id.topic_list_search_edtv)).setText("上分!");
        await(() -> screen.findViewById(R.id.topic_search_create_rl) != null);
        screen.findViewById(R.id.topic_search_create_rl).performClick();
        assertEquals("话题名称只能包含中文、英文和数字", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.topic_list_search_edtv)).setText("落地成盒");
        Thread.sleep(900); // the create row takes one tap in 800 ms
        // An existing name passes the local check and is refused by the server, so that toast is
        // awaited instead of read at once.
        screen.findViewById(R.id.topic_search_create_rl).performClick();
        await(() -> "话题已存在".equals(ShadowToast.getTextOfLatestToast()));
        // No result intent means the picker did not return the refused name.
        assertEquals(null, shadowOf(screen).getResultIntent());
    }

    @Test
    public void aTopicPageShowsItsHeadAndPostsAndSharesToTheEditor() throws Exception {
        feed.signIn("903", "分享者");
        // Topic index 1 is taken from the seed, and the new post names it in its text so it shows
        // on that topic's page.
        BackendState.Topic topic = feed.state.topics.get(1);
        feed.post("9002", "#落地成盒# 第二次了");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", topic.id);
        TopicDetailActivity screen = feed.launch(TopicDetailActivity.class, intent);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.flayout_content);
        // The posts list and the topic header live in the fragment placed in flayout_content.
        // Waiting for the new post means both seeded and posted rows are loaded.
        await(() -> inRowWithText(rowsOf(fragment), R.id.text_dynamic_content, "第二次了", R.id.text_dynamic_content) != null);

        assertNotNull(inRowWithText(rowsOf(fragment), R.id.topic_title_tv, "#落地成盒#", R.id.topic_title_tv));
        assertNotNull(inRowWithText(rowsOf(fragment), R.id.text_dynamic_content, "又是一落地", R.id.text_dynamic_content));
        // This button shares the topic to the editor as a card of type "3" whose cardId is the
        // topic's id.
        screen.findViewById(R.id.topic_last_prize_btn).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicEditActivity.class.getName(), started.getComponent().getClassName());
        ShareCardEntity card = (ShareCardEntity) started.getSerializableExtra("content");
        assertEquals("3", card.type);
        assertEquals(topic.id, card.cardId);
    }

    @Test
    public void aRemovedTopicShowsTheServersMessage() throws Exception {
        // "777777" names a topic missing from the seeded state, and the screen shows the server's
        // message in the state view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "777777");
        TopicDetailActivity screen = feed.launch(TopicDetailActivity.class, intent);

        await(() -> {
            View message = screen.findViewById(R.id.sf_state_message);
            return message != null && "该话题不存在或已被删除".equals(((TextView) message).getText().toString());
        });
        assertTrue(screen.findViewById(R.id.sf_state_message).isShown());
    }

    @Test
    public void thePostButtonOfATopicThatDidNotLoadDoesNothingAndStaysUsable() throws Exception {
        feed.signIn("904", "发帖者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "777777");
        TopicDetailActivity screen = feed.launch(TopicDetailActivity.class, intent);
        await(() -> {
            View message = screen.findViewById(R.id.sf_state_message);
            return message != null && "该话题不存在或已被删除".equals(((TextView) message).getText().toString());
        });

        View post = screen.findViewById(R.id.fab_mvp_public_topic);
        post.performClick();
        // Running the main looper's queued work makes sure any start posted by the click has
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The click listener stays attached after a tap on a topic that never loaded.
        assertTrue(post.hasOnClickListeners());
    }
}
