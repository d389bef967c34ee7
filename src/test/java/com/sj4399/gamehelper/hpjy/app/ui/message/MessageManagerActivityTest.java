/*
 * Robolectric tests of the notification centre screen against the local backend that
 * PeopleTestSupport starts. setUp logs in user 2001, registers 2002 and seeds two type-1 and
 * twelve type-2 messages to 2001 before it builds the activity, so the screen's first fetch
 * already sees them. Each test waits for that asynchronous load and then checks one of three
 * things: the badge in each row, the running total kept by DeleteDialogHelper, or what a row click
 * starts. tearDown stops the backend after every test.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.praise.ReceivedPraiseActivtiy;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the notification centre shows the unread counts the backend keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerActivityTest {
    private PeopleTestSupport backend;
    private MessageManagerActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        backend.login("2001", "小明");
        backend.user("2002", "小红");
        // Two type-1 messages; the praise row's round badge is expected to read "2".
        backend.message(1, "2002", "2001", null, null, "第一条动态");
        backend.message(1, "2002", "2001", null, null, "第二条动态");
        // Twelve type-2 messages: 12 is above 9, so the fans row must use its wide badge rather
        // than the round one.
        for (int i = 0; i < 12; i++) {
            backend.message(2, "2002", "2001", null, null, "");
        }
        // Built only after seeding, so the counts the screen fetches on start include every
        // message above.
        activity = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Each row holds both a round and a wide badge under the same ids, so the badge is looked up
     * inside the given row view, not in the whole activity.
     */
    private TextView badge(int row, int badge) {
        return activity.findViewById(row).findViewById(badge);
    }

    @Test
    public void rowsShowTheUnreadCountsOfEachKind() throws Exception {
        // Counts arrive asynchronously, so this waits until the praise badge is shown before
        // reading any text.
        await(() -> badge(R.id.mmiv_message_manager_praise, R.id.message_manager_text_circle_tips).isShown());
        assertEquals("2", badge(R.id.mmiv_message_manager_praise, R.id.message_manager_text_circle_tips).getText().toString());
        assertEquals("12", badge(R.id.mmiv_message_manager_fans, R.id.message_manager_text_halfcircle_tips).getText().toString());
        // None of the seeded messages count toward the comment row, so its round badge stays
        // invisible.
        assertEquals(View.INVISIBLE, badge(R.id.mmiv_message_manager_comment, R.id.message_manager_text_circle_tips).getVisibility());
        // The total is the sum of both kinds: 2 + 12 = 14.
        assertEquals(14, DeleteDialogHelper.getInstance().getTotalCount());
    }

    @Test
    public void aReadListClearsItsRowAndLeavesTheOthersInTheTotal() throws Exception {
        // Waiting for the full total first means the read event acts on loaded counts rather than
        // racing the first fetch.
        await(() -> DeleteDialogHelper.getInstance().getTotalCount() == 14);
        // Marks the type-2 list as read: its 12 drop out and the total falls from 14 to 2.
        RxBus.getInstance().post(new NoticeReadEvent(2));
        await(() -> !badge(R.id.mmiv_message_manager_fans, R.id.message_manager_text_halfcircle_tips).isShown());
        assertEquals(2, DeleteDialogHelper.getInstance().getTotalCount());
    }

    @Test
    public void aRowOpensItsList() throws Exception {
        // Robolectric records the started intent instead of launching the screen, so the target
        // class is read from it.
        activity.findViewById(R.id.mmiv_message_manager_praise).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceivedPraiseActivtiy.class.getName(), started.getComponent().getClassName());
    }
}
