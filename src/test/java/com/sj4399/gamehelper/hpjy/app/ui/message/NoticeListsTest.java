/*
 * Tests the six notice-list screens against the PeopleTestSupport backend. setUp logs in 2001,
 * registers 2002 and creates one post by 2001 for notices to point at. Most tests seed messages of
 * one type, open the matching screen with open(), and check row text, the backend state and the
 * intent a click starts. In these tests type 1 feeds the praise list, 2 fans, 3 comments, 4
 * mentions, 5 system notices and 6 the leave-message list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.comments.DynamicCommentsActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.fans.NewFansActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage.LeaveMessageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.mentions.MentionsMyActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.praise.ReceivedPraiseActivtiy;
import com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage.SystemMessageActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendState;

/** J14 to J19: the six notice lists, each read from service/dynamic/MessageList. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {
    private PeopleTestSupport backend;
    private BackendState.Post post;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        backend.login("2001", "小明");
        backend.user("2002", "小红");
        // Shared target post; its id and text appear in praise, comment and mention rows.
        post = backend.post("2001", "今天吃鸡了");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Builds the screen, then waits until the RecyclerView has both adapter items and laid-out
     * children, because row() reads getChildAt, which has nothing before layout.
     */
    private static <T extends FragmentActivity> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // list(activity) is checked for null first, since the list view may not be in the layout
        // yet.
        await(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() > 0 && list(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyler_comm_list_view);
    }

    /**
     * getChildAt indexes the attached child views, which match adapter positions here because the
     * list has not been scrolled.
     */
    private static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    @Test
    public void aPraiseShowsWhoPraisedIsMarkedReadAndOpensThePost() throws Exception {
        // The praise is made through the real API as 2002, so the backend creates the type-1
        // notice itself; the user then switches back to 2001, who receives it.
        backend.login("2002", "小红");
        DataServiceLocator.getPraiseApi().praisePost(post.id).toBlocking().first();
        backend.login("2001", "小明");
        ReceivedPraiseActivtiy activity = open(ReceivedPraiseActivtiy.class);
        assertTrue(shows(row(activity, 0), "小红"));
        assertTrue(shows(row(activity, 0), "今天吃鸡了"));
        // Opening the list must mark every praise notice read in the backend.
        assertTrue(backend.state.messages.stream().filter(m -> m.type == 1).allMatch(m -> m.read));
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the praised post's id under the extra "id".
        assertEquals(post.id, started.getStringExtra("id"));
    }

    @Test
    public void longPressThenConfirmDeletesTheNotice() throws Exception {
        // Two praise notices. Deleting row 1 removes the earlier one and keeps the later one, so
        // the list shows the newest first.
        backend.message(1, "2002", "2001", post.id, null, "");
        BackendState.Message kept = backend.message(1, "2002", "2001", post.id, null, "");
        ReceivedPraiseActivtiy activity = open(ReceivedPraiseActivtiy.class);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        row(activity, 1).performLongClick();
        // The delete dialog is shown by the screen's first fragment in its child manager, under
        // the tag "deleteDialog".
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.getChildFragmentManager().findFragmentByTag("deleteDialog") != null);
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("deleteDialog");
        dialog.getDialog().findViewById(R.id.text_dialog_message_delete).performClick();
        await(() -> backend.state.messages.stream().filter(m -> m.type == 1).count() == 1);
        assertEquals(kept.id, backend.state.messages.stream().filter(m -> m.type == 1).findFirst().get().id);
        await(() -> list(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void fansListShowsTheNewFanAndFollowsBack() throws Exception {
        // 2002 follows 2001, which makes 2002 a fan; the type-2 message is the notice of it.
        backend.follow("2002", "2001");
        backend.message(2, "2002", "2001", null, null, "");
        NewFansActivity activity = open(NewFansActivity.class);
        assertTrue(shows(row(activity, 0), "小红"));
        // The follow button makes 2001 follow 2002; the backend's follows map is keyed by the
        // follower's uid.
        row(activity, 0).findViewById(R.id.root_follow_content).performClick();
        await(() -> backend.state.follows.containsKey("2001") && backend.state.follows.get("2001").contains("2002"));
        await(() -> shows(row(activity, 0), "已关注"));
    }

    @Test
    public void commentListShowsTheCommentAndRepliesToIt() throws Exception {
        // A type-3 notice carries both the post id and the comment id "77". Its reply button
        // passes that comment id and the commenter's nick to the detail screen.
        backend.message(3, "2002", "2001", post.id, "77", "带我一个");
        DynamicCommentsActivity activity = open(DynamicCommentsActivity.class);
        assertTrue(shows(row(activity, 0), "带我一个"));
        assertTrue(shows(row(activity, 0), "今天吃鸡了"));
        assertTrue(shows(row(activity, 0), "评论了你的动态"));
        row(activity, 0).findViewById(R.id.text_dynamic_comment_reply).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("77", started.getStringExtra("comment_id"));
        assertEquals("小红", started.getStringExtra("nick"));
    }

    @Test
    public void mentionListShowsWhoMentionedAndOpensTheirHomepage() throws Exception {
        // A type-4 mention from 2002. Tapping the avatar opens 2002's homepage, not the post.
        backend.message(4, "2002", "2001", post.id, null, "");
        MentionsMyActivity activity = open(MentionsMyActivity.class);
        assertTrue(shows(row(activity, 0), "在动态中@了你"));
        row(activity, 0).findViewById(R.id.sdv_praise_user_icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2002", started.getStringExtra("uid"));
    }

    @Test
    public void systemListShowsTheNoticeWithoutDetailLinkWhenItHasNoUrl() throws Exception {
        // A type-5 notice from sender "0" whose link fields are null, so the row hides its
        // view-detail link.
        backend.message(5, "0", "2001", null, null, "版本更新了");
        SystemMessageActivity activity = open(SystemMessageActivity.class);
        assertTrue(shows(row(activity, 0), "版本更新了"));
        assertFalse(row(activity, 0).findViewById(R.id.text_system_message_view_detail).isShown());
    }

    @Test
    public void leaveMessageListOpensTheBoardItIsOn() throws Exception {
        // A type-10 message is the entry on 2001's board. The type-6 notice points at it by id
        // through its fifth argument, and a click opens the board owner's homepage (2001), not the
        // writer's.
        BackendState.Message words = backend.message(10, "2002", "2001", "2001", null, "你好呀");
        backend.message(6, "2002", "2001", "2001", words.id, "你好呀");
        LeaveMessageActivity activity = open(LeaveMessageActivity.class);
        assertTrue(shows(row(activity, 0), "你好呀"));
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", started.getStringExtra("uid"));
    }

    @Test
    public void anEmptyListSaysSoInsteadOfTheList() throws Exception {
        // Built directly rather than with open(), which would wait for items that never arrive.
        ReceivedPraiseActivtiy activity = Robolectric.buildActivity(ReceivedPraiseActivtiy.class).setup().get();
        await(() -> shows(activity.getWindow().getDecorView(), "还没有收到赞"));
        // Passes whether the empty state removes the list from the layout or only hides it.
        assertTrue(list(activity) == null || !list(activity).isShown());
    }
}
