/*
 * Tests the comment section of an article's web fragment against a local StandIns server.
 * seedComment registers the author and adds a comment whose postId is "fid:" plus the article's
 * fid. The article is opened with openArticle, and results are read from the fragment's
 * commentAdapter, where comments start at position 1. publish types into the comment input and
 * presses its publish button.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static com.sj4399.gamehelper.hpjy.app.NewswebTests.login;
import static com.sj4399.gamehelper.hpjy.app.ui.news.detail.NewsDetailActivityTest.openArticle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** J27: the comments under an article: read page by page, comment, reply to a comment. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailCommentsTest {
    private StandInServer server;
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
        state = StandIns.state(server);
    }

    @After
    public void stopStandIn() throws Exception {
        UserManager.getInstance().clearUser();
        server.stop();
    }

    private BackendState.Comment seedComment(String fid, String uid, String text) {
        state.register(uid, "玩家" + uid);
        BackendState.Comment comment = new BackendState.Comment();
        // Ids come from state.newId so they cannot clash with ones the backend assigns.
        comment.id = state.newId();
        comment.postId = "fid:" + fid;
        comment.uid = uid;
        comment.content = text;
        // The time is in seconds and set a minute in the past, so a comment posted during the test
        // is newer.
        comment.time = System.currentTimeMillis() / 1000 - 60;
        state.comments.add(comment);
        return comment;
    }

    private static void publish(NewsDetailWebFragment fragment, String text) {
        ((EditText) fragment.mCommentInputLayout.findViewById(R.id.edit_comment_edit_content)).setText(text);
        fragment.mCommentInputLayout.getPublishButton().performClick();
    }

    private static CommentItemEntity shown(NewsDetailWebFragment fragment, int position) {
        return (CommentItemEntity) fragment.commentAdapter.getItem(position);
    }

    @Test
    public void readerCommentsAndTheCommentIsShownFirst() throws Exception {
        BackendState.User reader = login(server, "7101", "读者");
        seedComment("5201", "7200", "沙发");
        NewsDetailWebFragment fragment = openArticle("2", "201", "5201").webFragment;
        // With one seeded comment the adapter holds two items.
        await(() -> fragment.commentAdapter.getItemCount() == 2);

        publish(fragment, "压枪讲得清楚");
        await(() -> state.comments.size() == 2);
        // The backend appends the new comment after the seeded one, at index 1.
        BackendState.Comment posted = state.comments.get(1);
        assertEquals("fid:5201", posted.postId);
        assertEquals(reader.uid, posted.uid);
        assertEquals("压枪讲得清楚", posted.content);
        await(() -> fragment.commentAdapter.getItemCount() == 3);
        // The new comment is shown at position 1, ahead of the older seeded one.
        assertEquals("压枪讲得清楚", shown(fragment, 1).comment);
    }

    @Test
    public void aReplyGoesToTheTappedComment() throws Exception {
        login(server, "7102", "读者");
        BackendState.Comment first = seedComment("5201", "7200", "有人一起吗");
        NewsDetailWebFragment fragment = openArticle("2", "201", "5201").webFragment;
        await(() -> fragment.commentAdapter.getItemCount() == 2);
        RecyclerView list = fragment.mRecyclerView;
        list.measure(0, 0);
        // Layout creates the view holders so the seeded comment's row can be found.
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertNotNull(row);
        // Tapping the reply icon makes the next publish a reply to that comment.
        row.itemView.findViewById(R.id.img_comment_item_reply).performClick();

        publish(fragment, "我来");
        await(() -> state.comments.size() == 2);
        // The reply is stored with replyTo set to the seeded comment's id.
        assertEquals(first.id, state.comments.get(1).replyTo);
        await(() -> shown(fragment, 1).hasReply());
        // The reply is shown nested under the comment it answers.
        assertEquals("我来", shown(fragment, 1).reply.get(0).reply);
    }

    @Test
    public void commentsComeTwentyAPageAndTheNextPageIsAppended() throws Exception {
        // Seeds 25 comments, "评论0" to "评论24".
        for (int i = 0; i < 25; i++) {
            seedComment("5202", "7200", "评论" + i);
        }
        NewsDetailWebFragment fragment = openArticle("2", "202", "5202").webFragment;
        // The first page holds 20 comments, making 21 items, and the last seeded comment comes
        // first.
        await(() -> fragment.commentAdapter.getItemCount() == 21);
        assertEquals("评论24", shown(fragment, 1).comment);

        fragment.onLoadMore(true);
        // The other 5 are appended, making 26 items, with the oldest, "评论0", last at position 25.
        await(() -> fragment.commentAdapter.getItemCount() == 26);
        assertEquals("评论0", shown(fragment, 25).comment);
    }

    @Test
    public void aLoggedOutReaderIsAskedToLogInAndNothingIsPosted() throws Exception {
        // Nobody is logged in for this test.
        NewsDetailWebFragment fragment = openArticle("2", "203", "5203").webFragment;
        // Even with no comments seeded, the loaded section reaches two items.
        await(() -> fragment.commentAdapter.getItemCount() == 2);
        publish(fragment, "路过");
        // A child fragment appearing is taken as the login prompt; the backend must still hold no
        // comment.
        await(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(state.comments.isEmpty());
    }
}
