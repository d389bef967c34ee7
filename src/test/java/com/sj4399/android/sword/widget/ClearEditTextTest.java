/*
 * Checks ClearEditText's clear button. The right compound drawable is absent while the field is
 * empty and appears once text is set. A touch-up inside it empties the field and hides the
 * drawable again.
 */
package com.sj4399.android.sword.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void clearButtonShowsWithTextAndEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity, null);
        activity.setContentView(edit);
        // Lays the field out at 400 by 100 px so the touch position below falls on a known spot.
        edit.layout(0, 0, 400, 100);
        edit.requestFocus();
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("nick");
        assertNotNull(edit.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // Two pixels inside the area just left of the right padding, where the right drawable is
        // drawn; y 50 is the vertical middle.
        float x = 400 - edit.getPaddingRight() - 2;
        // Only an ACTION_UP is sent, and that alone is enough to clear the text.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
