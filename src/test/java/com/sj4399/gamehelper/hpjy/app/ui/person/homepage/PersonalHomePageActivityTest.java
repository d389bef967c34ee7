/*
 * Opens user 2002's homepage against the backend, which is seeded with one post by 2002 and one
 * fan, 2003. Each test logs in either as visitor 2001 or as owner 2002, or not at all. open waits
 * until the nickname header shows the owner, tabList finds a tab's list inside its fragment, and
 * tap waits out the buttons' throttle before clicking. The tests cover the counts and the recorded
 * visit, following, the posts tab, taking energy once a day, and leaving, replying to and deleting
 * board messages. They also cover a closed board, and a board whose load failed and which recovers
 * after the next message is sent.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.shows;
import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.a4399.library_emoji.widget.EmojiSpan;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.dynamic.PersonalDynamicFragment;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message.MessageFragment;
import com.sj4399.gamehelper.hpjy.data.local.prefs.ClickEnergyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.BackendState;
import standin.StandIns;

/** J20 homepage, J21 energy, J23 message board: another user's (or one's own) homepage. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageActivityTest {
    /**
     * Started anew in each setUp. Tests that need a login call backend.login themselves, so the
     * logged-in user differs from test to test.
     */
    private PeopleTestSupport backend;
    /**
     * The owner's backend record, kept so a test can change it, as with wordsOpen, before the page
     * opens.
     */
    private BackendState.User owner;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        backend.user("2003", "小刚");
        owner = backend.user("2002", "小红");
        backend.post("2002", "今天吃鸡了");
        // 2003 following 2002 gives the owner one fan and no follows, the counts the first test
        // expects ("关注 0", "粉丝 1").
        backend.follow("2003", "2002");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private PersonalHomePageActivity open(String uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class);
        intent.putExtra("uid", uid);
        PersonalHomePageActivity activity = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        // Waiting on the nickname means the owner's info has come back, so the counts and the
        // follow button are filled in when the test reads them.
        await(() -> shows(activity.findViewById(R.id.text_personal_home_page_nick), "小红"));
        return activity;
    }

    private static RecyclerView tabList(PersonalHomePageActivity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment may be attached before its view exists; such fragments are skipped. null
            // is returned when no matching fragment has a view yet, which shows treats as no
            // match, so await keeps polling.
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyler_comm_list_view);
            }
        }
        return null;
    }

    private static RecyclerView board(PersonalHomePageActivity activity) {
        return tabList(activity, MessageFragment.class);
    }

    /** A throttled button takes one tap in 800 ms. */
    private static void tap(View view) throws InterruptedException {
        // Sleeping 900 ms, just over the 800 ms throttle window, makes every tap count even when
        // it comes right after an earlier one.
        Thread.sleep(900);
        view.performClick();
    }

    @Test
    public void showsTheOwnerWithTheirCountsAndCountsTheVisit() throws Exception {
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        assertEquals("关注 0", ((TextView) activity.findViewById(R.id.text_personal_homepage_follow_num)).getText().toString());
        assertEquals("粉丝 1", ((TextView) activity.findViewById(R.id.text_personal_homepage_fans_num)).getText().toString());
        // For a visitor who does not follow the owner, the button reads 关注; after following it
        // reads 已关注.
        assertEquals("关注", ((TextView) activity.findViewById(R.id.text_personal_home_page_edit)).getText().toString());
        // Opening someone else's page records the visit as a type-8 message from viewer to owner,
        // the same type the visitor list shows.
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 8 && "2001".equals(m.fromUid) && "2002".equals(m.toUid)));
    }

    @Test
    public void theFollowButtonFollowsTheOwner() throws Exception {
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        tap(activity.findViewById(R.id.llayout_personal_home_page_edit));
        // Both the backend link and the refreshed fan count are awaited, because the count text
        // changes only after the follow request returns: 1 fan becomes 2.
        await(() -> backend.state.follows.containsKey("2001") && backend.state.follows.get("2001").contains("2002"));
        await(() -> "粉丝 2".contentEquals(((TextView) activity.findViewById(R.id.text_personal_homepage_fans_num)).getText()));
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.text_personal_home_page_edit)).getText().toString());
    }

    @Test
    public void theDynamicTabShowsTheOwnersPosts() throws Exception {
        PersonalHomePageActivity activity = open("2002");
        ((SlidingTabLayout) activity.findViewById(R.id.common_top_tabs)).setCurrentTab(1);
        await(() -> shows(tabList(activity, PersonalDynamicFragment.class), "今天吃鸡了"));
    }

    @Test
    public void theFirstEnergyTapExplainsAndTheNextTakesAFifth() throws Exception {
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        View energy = activity.findViewById(R.id.rlayout_energy);
        tap(energy);
        // The first tap only sets the first-click flag and opens an explanation page titled 能量说明;
        // no energy message is stored yet.
        assertTrue(ClickEnergyConfig.getInstance().isFirstClickEnergyButton());
        assertEquals("能量说明", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        assertTrue(backend.state.messages.stream().noneMatch(m -> m.type == 7));
        tap(energy);
        // The second tap takes energy: the toast and the stored type-7 message from 2001 both
        // carry the amount 3.
        await(() -> "偷取了3能量".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 7 && "2001".equals(m.fromUid) && "3".equals(m.content)));
    }

    @Test
    public void energyTakenTodayIsRefused() throws Exception {
        backend.login("2001", "小明");
        // A type-7 message from 2001 already stored, together with the first-click flag set so the
        // explanation page is skipped, makes this tap a second attempt on the same day.
        backend.message(7, "2001", "2002", null, null, "3");
        ClickEnergyConfig.getInstance().setFirstClickEnergyButton(true);
        PersonalHomePageActivity activity = open("2002");
        tap(activity.findViewById(R.id.rlayout_energy));
        await(() -> "今天已经偷过了".equals(ShadowToast.getTextOfLatestToast()));
        // The count staying at 1 shows that the refused attempt stored nothing.
        assertEquals(1, backend.state.messages.stream().filter(m -> m.type == 7).count());
    }

    @Test
    public void aLeftMessageGoesOnTheBoardWithItsEmojiDrawn() throws Exception {
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        Button leave = activity.findViewById(R.id.button_leaving_message);
        // The button is awaited before the tap; the failed-board test below shows that it is
        // offered once the board's load has ended.
        await(leave::isShown);
        tap(leave);
        ((EditText) activity.findViewById(R.id.edit_comment_input)).setText("你好呀0x1f600"); // as the emoji board puts it
        tap(activity.findViewById(R.id.text_dynamic_comment_send));
        await(() -> shows(board(activity), "你好呀0x1f600"));
        Spanned shown = (Spanned) withText(board(activity), "你好呀0x1f600").getText();
        // The stored content keeps the code text as typed, while the board draws it with exactly
        // one EmojiSpan inside the shown text.
        assertEquals(1, shown.getSpans(0, shown.length(), EmojiSpan.class).length);
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 10 && "2002".equals(m.targetId) && "你好呀0x1f600".equals(m.content)));
        // Besides the type-10 board message aimed at the owner, a type-6 message addressed to the
        // owner is stored as well.
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 6 && "2002".equals(m.toUid)));
    }

    @Test
    public void theOwnerRepliesToAMessage() throws Exception {
        backend.login("2002", "小红");
        // The owner is logged in and 2001 is only registered, so the seeded board message comes
        // from another user whom the owner can reply to.
        BackendState.Message words = backend.message(10, "2001", "2002", "2002", null, "你好呀");
        backend.user("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        await(() -> shows(board(activity), "你好呀"));
        // Tapping another user's row makes that message the reply target. The sent text is then
        // stored with refId set to that message's id and addressed to its author.
        board(activity).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.edit_comment_input)).setText("你也好");
        tap(activity.findViewById(R.id.text_dynamic_comment_send));
        await(() -> shows(board(activity), "你也好"));
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 10 && words.id.equals(m.refId) && "2001".equals(m.toUid)));
    }

    @Test
    public void tappingOnesOwnMessageLeavesTheReplyOnTheOneTappedBefore() throws Exception {
        backend.login("2002", "小红");
        BackendState.Message words = backend.message(10, "2001", "2002", "2002", null, "你好呀");
        backend.message(10, "2002", "2002", "2002", null, "欢迎留言");
        backend.user("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        await(() -> shows(board(activity), "你好呀") && shows(board(activity), "欢迎留言"));
        rowWith(board(activity), "你好呀").performClick();
        // Tapping one's own message is refused with a toast. As the final assertion checks, the
        // message tapped before stays the reply target.
        rowWith(board(activity), "欢迎留言").performClick();
        assertEquals("自己不可以给自己回复哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_comment_input)).setText("你也好");
        tap(activity.findViewById(R.id.text_dynamic_comment_send));
        await(() -> shows(board(activity), "你也好"));
        assertTrue(backend.state.messages.stream().anyMatch(m -> m.type == 10 && words.id.equals(m.refId) && "你也好".equals(m.content)));
    }

    /**
     * Returns the first laid-out row that shows the text, or null, so rows are matched by content
     * rather than by their order on the board.
     */
    private static View rowWith(RecyclerView board, String text) {
        for (int i = 0; i < board.getChildCount(); i++) {
            if (shows(board.getChildAt(i), text)) {
                return board.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theOwnerDeletesAMessage() throws Exception {
        backend.login("2002", "小红");
        backend.message(10, "2001", "2002", "2002", null, "你好呀");
        PersonalHomePageActivity activity = open("2002");
        await(() -> shows(board(activity), "你好呀"));
        // For the owner, the row's setting button opens a popup whose delete entry is visible; the
        // test asserts that before tapping it.
        tap(board(activity).getChildAt(0).findViewById(R.id.image_dynamic_btn_setting));
        View delete = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.report_popup_delete);
        assertTrue(delete.getVisibility() == View.VISIBLE);
        tap(delete);
        // Deleting removes the only type-10 message from the backend, and afterwards the board
        // drops the row.
        await(() -> backend.state.messages.stream().noneMatch(m -> m.type == 10));
        await(() -> !shows(board(activity), "你好呀"));
    }

    @Test
    public void aClosedBoardTakesNoMessages() throws Exception {
        // Set on the backend record before the page opens, so the first load already reports the
        // board as closed.
        owner.wordsOpen = false;
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        Button leave = activity.findViewById(R.id.button_leaving_message);
        // A closed board shows 留言板已关闭 on the leave button and disables the button.
        await(() -> "留言板已关闭".contentEquals(leave.getText()));
        assertFalse(leave.isEnabled());
    }

    @Test
    public void aBoardThatFailedToLoadDropsItsLoadingCoverAndComesBackWithTheNextMessage() throws Exception {
        // From here on, the backend fails the board's list endpoint until the flag is set to
        // false.
        AtomicBoolean failing = StandIns.failing(backend.server, "service/words/index");
        backend.message(10, "2003", "2002", "2002", null, "你好呀");
        backend.login("2001", "小明");
        PersonalHomePageActivity activity = open("2002");
        Button leave = activity.findViewById(R.id.button_leaving_message);
        // the failed load takes its cover ("加载中…") off the board and offers the message button
        await(() -> !shows(activity.getWindow().getDecorView(), "加载中…") && leave.isShown());
        // Loads succeed again from here, so the board reload after sending brings back the seeded
        // message along with the new one.
        failing.set(false);
        tap(leave);
        ((EditText) activity.findViewById(R.id.edit_comment_input)).setText("在吗");
        tap(activity.findViewById(R.id.text_dynamic_comment_send));
        await(() -> shows(board(activity), "在吗") && shows(board(activity), "你好呀"));
    }
}
