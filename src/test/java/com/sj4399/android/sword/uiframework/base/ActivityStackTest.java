/*
 * Checks the process-wide ActivityStack. Activities keep the order they were added and the top is
 * the last one added. finishAllExceptFirst finishes and drops every later entry, and
 * finishAllActivities empties the stack. First and Second are empty Activity subclasses, so
 * hasActivity can be checked by class, with two instances of Second.
 */
package com.sj4399.android.sword.uiframework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @Test
    public void keepsTheOrderAndFinishesAllButTheFirst() {
        ActivityStack stack = ActivityStack.getInstance();
        stack.finishAllActivities(); // screens that earlier tests in this JVM left open
        Activity first = Robolectric.buildActivity(First.class).create().get();
        Activity second = Robolectric.buildActivity(Second.class).create().get();
        // A second instance of the same class, so one class appears twice on the stack.
        Activity third = Robolectric.buildActivity(Second.class).create().get();
        stack.addActivity(first);
        stack.addActivity(second);
        stack.addActivity(third);
        assertSame(third, stack.getTopActivity());
        assertTrue(stack.hasActivity(Second.class));

        // Keeps only the first activity added; both Second instances are finished and removed, so
        // hasActivity by class turns false.
        stack.finishAllExceptFirst();

        assertEquals(1, stack.getActivityCount());
        assertSame(first, stack.getTopActivity());
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());
        assertFalse(first.isFinishing());
        assertFalse(stack.hasActivity(Second.class));

        // Clearing also finishes the remaining first activity and leaves the singleton empty.
        stack.finishAllActivities();
        assertEquals(0, stack.getActivityCount());
        assertTrue(first.isFinishing());
    }
}
