/*
 * Drives the post detail screen against the backend that FeedTestSupport starts. Each test seeds
 * posts, comments and praises straight into the shared backend state, opens the screen, and then
 * polls with await until the rebuilt rows or button texts match what the server answered. Actions
 * are checked on both sides: in the backend state and on screen.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.inRowWithText;
import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a4399.library_emoji.widget.EmojiSpan;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.BackendState;

/** J2-J5: one post with its comments, commenting, praising, deleting. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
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
     * Only the post id changes between tests; the other three extras always get the same values.
     */
    private DynamicDetailActivity open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        intent.putExtra("id", postId);
        intent.putExtra("is_comment", false);
        intent.putExtra("comment_id", "0");
        intent.putExtra("nick", "");
        return feed.launch(DynamicDetailActivity.class, intent);
    }

    /**
     * Each call lays the comment list out again through rows. A poll therefore sees rows that were
     * bound after the latest reload.
     */
    private static List<View> rowsOf(DynamicDetailActivity detail) {
        return rows((RecyclerView) detail.findViewById(R.id.recyler_comm_list_view));
    }

    /**
     * Appends under the state's lock, as FeedTestSupport.post does, because the server answers on
     * other threads that read the same lists.
     */
    private BackendState.Comment comment(BackendState.Post post, String uid, String text) {
        synchronized (feed.state) {
            BackendState.Comment comment = new BackendState.Comment();
            comment.id = feed.state.newId();
            comment.postId = post.id;
            comment.uid = uid;
            comment.content = text;
            comment.time = System.currentTimeMillis() / 1000;
            feed.state.comments.add(comment);
            return comment;
        }
    }

    @Test
    public void showsThePostItsHotAndNewestComments() throws Exception {
        BackendState.Post post = feed.post("9001", "决赛圈只剩我一个");
        BackendState.Comment hot = comment(post, "9002", "太强了");
        comment(post, "9003", "求带");
        // A praise is stored as "uid:targetId". This entry gives the first comment one praise, so
        // a 精彩回复 section is expected and that row's count should read 1.
        feed.state.praises.add("9003:" + hot.id);

        DynamicDetailActivity detail = open(post.id);
        // Waits until the unpraised comment is shown. After that, the post, the section title and
        // the praised comment are all checked in one fresh layout.
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "求带",
                R.id.text_dynamic_comment_content) != null);

        List<View> rows = rowsOf(detail);
        assertNotNull(inRowWithText(rows, R.id.text_dynamic_content, "决赛圈只剩我一个", R.id.text_dynamic_content));
        assertNotNull(inRowWithText(rows, R.id.text_dynamic_comment_title, "精彩回复", R.id.text_dynamic_comment_title));
        // Takes the praise count inside the row whose comment text is 太强了, not the first praise
        // view in the list.
        TextView praises = (TextView) inRowWithText(rows, R.id.text_dynamic_comment_content, "太强了", R.id.text_dynamic_btn_praise);
        assertEquals("1", praises.getText().toString());
    }

    @Test
    public void aCommentIsSentAndShownAfterTheReload() throws Exception {
        feed.signIn("601", "评论者");
        BackendState.Post post = feed.post("9001", "今天的空投好多");
        DynamicDetailActivity detail = open(post.id);
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_content, "今天的空投好多", R.id.text_dynamic_content) != null);

        detail.mCommentBtnLLayout.performClick();
        detail.mDynamicCommentEdit.setText("我也捡到了");
        detail.mSendBtnText.performClick();

        // Checks three things in order: the backend got the text under uid 601, the reloaded list
        // shows it, and the bottom comment count went from 0 to 1.
        await(() -> feed.state.comments.stream().anyMatch(c -> c.uid.equals("601") && c.content.equals("我也捡到了")));
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "我也捡到了",
                R.id.text_dynamic_comment_content) != null);
        await(() -> "1".equals(detail.mCommentBtnText.getText().toString()));
    }

    @Test
    public void anEmojiInASentCommentIsDrawnFromItsDrawable() throws Exception {
        feed.signIn("606", "表情党");
        BackendState.Post post = feed.post("9001", "落地成盒");
        DynamicDetailActivity detail = open(post.id);
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_content, "落地成盒", R.id.text_dynamic_content) != null);

        detail.mCommentBtnLLayout.performClick();
        detail.mDynamicCommentEdit.setText("笑0x1f602"); // as the emoji board puts it
        detail.mSendBtnText.performClick();

        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "笑0x1f602",
                R.id.text_dynamic_comment_content) != null);
        Spanned shown = (Spanned) ((TextView) inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "笑0x1f602",
                R.id.text_dynamic_comment_content)).getText();
        // Exactly one EmojiSpan must cover the typed code, and its drawable must hold a bitmap.
        // The cast fails if the drawable is of another kind, and the bitmap relies on the emoji
        // images that FeedTestSupport.start loads.
        EmojiSpan[] emoji = shown.getSpans(0, shown.length(), EmojiSpan.class);
        assertEquals(1, emoji.length);
        assertNotNull(((BitmapDrawable) emoji[0].getDrawable()).getBitmap());
    }

    @Test
    public void praiseButtonPraisesThePostAndTheCountFollows() throws Exception {
        feed.signIn("602", "点赞者");
        BackendState.Post post = feed.post("9002", "新皮肤好看吗");
        DynamicDetailActivity detail = open(post.id);
        // Waiting for 0 first makes sure the click comes after the post's data is shown.
        await(() -> "0".equals(detail.mPraiseBtnText.getText().toString()));

        detail.mPraiseBtnLLayout.performClick();

        await(() -> feed.state.praises.contains("602:" + post.id));
        await(() -> "1".equals(detail.mPraiseBtnText.getText().toString()));
    }

    @Test
    public void aCommentIsPraisedFromItsRow() throws Exception {
        feed.signIn("605", "点赞者");
        BackendState.Post post = feed.post("9001", "有人一起吗");
        BackendState.Comment comment = comment(post, "9002", "算我一个");
        DynamicDetailActivity detail = open(post.id);
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "算我一个",
                R.id.text_dynamic_btn_praise) != null);

        // The backend should record "605:" plus the comment's id, not the post's id.
        inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "算我一个", R.id.text_dynamic_btn_praise).performClick();

        await(() -> feed.state.praises.contains("605:" + comment.id));
        await(() -> "1".equals(((TextView) inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "算我一个",
                R.id.text_dynamic_btn_praise)).getText().toString()));
    }

    @Test
    public void ownCommentIsDeletedFromItsRowAfterTheConfirmation() throws Exception {
        feed.signIn("603", "后悔者");
        BackendState.Post post = feed.post("9003", "晒一下战绩");
        comment(post, "603", "说错话了");
        DynamicDetailActivity detail = open(post.id);
        // This comment's author is the signed-in uid 603, so its delete view is expected to be
        // visible, unlike in otherUsersCommentsOfferNoDeleteButton.
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "说错话了",
                R.id.text_dynamic_user_delete) != null);

        View delete = inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "说错话了", R.id.text_dynamic_user_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The delete click opens a dialog tagged common_confirm in the activity's own fragment
        // manager. confirm waits for that dialog and presses its sure button.
        FeedTestSupport.confirm(detail.getSupportFragmentManager());

        // The post had only this one comment, so an empty list shows the deletion reached the
        // backend.
        await(() -> feed.state.comments.isEmpty());
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "说错话了",
                R.id.text_dynamic_comment_content) == null);
    }

    @Test
    public void aDeletedPostShowsTheServersMessage() throws Exception {
        // The test never creates this id. The server's message then appears in the screen's error
        // layout.
        DynamicDetailActivity detail = open("424242");

        View error = detail.mErrorLayout;
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("该动态已被删除", ((TextView) error.findViewById(R.id.text_lce_error_text)).getText().toString());
    }

    @Test
    public void otherUsersCommentsOfferNoDeleteButton() throws Exception {
        feed.signIn("604", "旁观者");
        BackendState.Post post = feed.post("9003", "谁来一起");
        comment(post, "9001", "我来");
        DynamicDetailActivity detail = open(post.id);
        // Waiting for the delete view means its visibility is only checked once the row is bound.
        // The comment is by 9001, not by the signed-in 604.
        await(() -> inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "我来",
                R.id.text_dynamic_user_delete) != null);

        View delete = inRowWithText(rowsOf(detail), R.id.text_dynamic_comment_content, "我来", R.id.text_dynamic_user_delete);
        assertTrue(delete.getVisibility() != View.VISIBLE);
    }
}
