/*
 * Checks that EventTracker's named tracking methods forward to its Tracker as event ids, with
 * parameters passed as a map. Reflection swaps the private tracker field for Recorder. Recorder
 * logs start and event calls into a list in order and ignores page, pause and stop calls.
 */
package com.sj4399.android.sword.tracking;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    static class Recorder implements Tracker {
        final List<String> calls = new ArrayList<>();

        @Override
        public void startTracking(Context context) {
            calls.add("start");
        }

        @Override
        public void onEvent(Context context, String eventId) {
            calls.add(eventId);
        }

        @Override
        public void onEventWithParams(Context context, String eventId, Map<String, String> params) {
            // Map.toString produces the braced form seen in the expected text.
            calls.add(eventId + " " + params);
        }

        @Override
        public void onPageStart(String pageName) {
        }

        @Override
        public void pauseTracking(Context context) {
        }

        @Override
        public void onPageEnd(String pageName) {
        }

        @Override
        public void stopTracking(Context context) {
        }
    }

    @Test
    public void actionsReachTheTrackerAsEventIdsWithTheirName() throws Exception {
        EventTracker tracker = new EventTracker();
        Recorder recorder = new Recorder();
        // Depends on the private field being named tracker; renaming it makes this throw
        // NoSuchFieldException.
        Field field = EventTracker.class.getDeclaredField("tracker");
        field.setAccessible(true);
        // Set before any call so every call below reaches the recorder.
        field.set(tracker, recorder);
        Context context = RuntimeEnvironment.getApplication();

        tracker.startTracking(context);
        tracker.trackHomeSearch(context);
        tracker.trackRuleButton(context, "签到");

        // trackHomeSearch maps to home_search, and trackRuleButton to rule_button, with the given
        // text under the key name.
        assertEquals("[start, home_search, rule_button {name=签到}]", recorder.calls.toString());
    }
}
