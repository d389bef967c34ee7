/*
 * Opens the report screen for a board message with the extras it reads (comment_id, nick, content)
 * and checks submission against the backend. A report with a chosen reason and text is stored as a
 * type-9 message whose targetId is the reported message's id. It toasts 举报成功 and closes the
 * screen. Without a reason the screen refuses with a toast, stays open and stores nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report.LeaveMessageReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendState;

/** J23: reporting a message of a board (AppRouter.openLeaveMessageReport's extras). */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageReportActivityTest {
    private PeopleTestSupport backend;
    private BackendState.Message words;
    private LeaveMessageReportActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        backend.login("2001", "小明");
        backend.user("2002", "小红");
        // A type-10 message from 2002 on 2002's board serves as the message being reported; only
        // the id the backend generated for it is passed to the screen.
        words = backend.message(10, "2002", "2002", "2002", null, "广告广告");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageReportActivity.class);
        intent.putExtra("comment_id", words.id);
        intent.putExtra("nick", "小红");
        intent.putExtra("content", "广告广告");
        activity = Robolectric.buildActivity(LeaveMessageReportActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aReportWithAReasonReachesTheBackendAndCloses() throws Exception {
        // Item 0 is the first reason; the test expects it to reach the backend as refId "1" on the
        // stored report.
        activity.findViewById(R.id.leave_message_report_item_0).performClick();
        ((EditText) activity.findViewById(R.id.leave_message_report_edit_text)).setText("一直发广告");
        // Bound clicks take one tap per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.leave_message_report_submit_btn).performClick();
        await(activity::isFinishing);
        // The report is found by its type 9 rather than by id, because the backend assigns ids;
        // get() fails the test if no report was stored.
        BackendState.Message report = backend.state.messages.stream().filter(m -> m.type == 9).findFirst().get();
        assertEquals(words.id, report.targetId);
        assertEquals("1", report.refId);
        assertEquals("一直发广告", report.content);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportNeedsAReason() throws Exception {
        activity.findViewById(R.id.leave_message_report_submit_btn).performClick();
        // The refusal is checked right after the click, without await, so the screen must show it
        // at once, before any request.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.state.messages.stream().noneMatch(m -> m.type == 9));
    }
}
