/*
 * Checks how MessageManagerItemView.setNoticeNums chooses between its round and wide badge
 * TextViews and what text it sets. Each test builds a fresh row inside a bare AppCompatActivity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A notification row's badge: round for 1 to 9, wide up to 99, "99+" above, none at 0. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerItemViewTest {
    private MessageManagerItemView row;
    private TextView round;
    private TextView wide;

    @Before
    public void setUp() {
        // The row is inflated with a real activity as its context, so a set-up AppCompatActivity
        // is built for it.
        ActivityController<androidx.appcompat.app.AppCompatActivity> controller =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        row = new MessageManagerItemView(controller.get(), null);
        round = row.findViewById(R.id.message_manager_text_circle_tips);
        wide = row.findViewById(R.id.message_manager_text_halfcircle_tips);
    }

    @Test
    public void countsUnderTenUseTheRoundBadge() {
        // 7 is under 10, so the round badge shows and the wide one stays invisible.
        row.setNoticeNums(7);
        assertEquals(View.VISIBLE, round.getVisibility());
        assertEquals(View.INVISIBLE, wide.getVisibility());
        assertEquals("7", round.getText().toString());
    }

    @Test
    public void countsFromTenUseTheWideBadgeAndStopAt99() {
        row.setNoticeNums(42);
        assertEquals(View.INVISIBLE, round.getVisibility());
        assertEquals("42", wide.getText().toString());
        // 250 is above 99, so the wide badge caps its text at "99+".
        row.setNoticeNums(250);
        assertEquals("99+", wide.getText().toString());
    }

    @Test
    public void zeroHidesBothBadges() {
        // A non-zero count is set first, so the check proves that 0 hides a badge that was
        // showing.
        row.setNoticeNums(5);
        row.setNoticeNums(0);
        assertEquals(View.INVISIBLE, round.getVisibility());
        assertEquals(View.INVISIBLE, wide.getVisibility());
    }
}
