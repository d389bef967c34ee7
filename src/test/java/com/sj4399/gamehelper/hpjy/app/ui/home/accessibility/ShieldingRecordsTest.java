/*
 * Tests the call and message record screens. Each test writes records through the same record
 * classes the assistant uses, builds the screen, and waits until its list shows them. It then
 * clicks a row or its call icon and checks the dial, call or messaging intent that follows. Record
 * times are in seconds and are offsets back from now, so their order in the list follows those
 * offsets.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.find;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call.PhoneCallRecordActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message.MessageRecordActivity;
import com.sj4399.gamehelper.hpjy.data.source.record.CallRecorder;
import com.sj4399.gamehelper.hpjy.data.source.record.MessageRecordRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: the shielded calls and messages, newest first, from the records the assistant keeps. */
@RunWith(RobolectricTestRunner.class)
public class ShieldingRecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seconds since the epoch, the unit the records below are given their times in.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /** The list row (a child of the list) holding the view. */
    private static View rowOf(View view) {
        // Climbs parents until the next one is the RecyclerView; the view must lie inside the
        // list, or the climb leaves the view tree and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void callRecordsShowAndARowDialsItsNumber() throws Exception {
        // Two call records, one an hour old and one 30 seconds old; the newer one uses its number
        // as its name.
        new CallRecorder(app).addRecord("妈妈", "13800000001", now - 3600);
        new CallRecorder(app).addRecord("13900000002", "13900000002", now - 30);
        PhoneCallRecordActivity records = Robolectric.buildActivity(PhoneCallRecordActivity.class).setup().get();

        await(() -> shows(records, "妈妈"));
        RecyclerView list = records.findViewById(R.id.recyler_comm_list_view);
        assertEquals(rowOf(find(records.getWindow().getDecorView(), "13900000002")), list.getChildAt(1));
        // The summary line counts 2 shielded records and 2 shown.
        assertTrue(shows(records, "共屏蔽2条，当前显示2条"));

        View row = rowOf(find(records.getWindow().getDecorView(), "妈妈"));
        // A click on the row opens the dialer with the number (ACTION_DIAL does not place a call),
        // while the phone icon below sends ACTION_CALL.
        row.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        row.findViewById(R.id.image_phone_call_btn).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void messageRecordsShowAndARowOpensTheMessages() throws Exception {
        // A single message record, one minute old.
        new MessageRecordRepository(app).addRecord("小明", "短信", "晚上一起开黑吗", now - 60);
        MessageRecordActivity records = Robolectric.buildActivity(MessageRecordActivity.class).setup().get();

        await(() -> shows(records, "晚上一起开黑吗"));
        rowOf(find(records.getWindow().getDecorView(), "小明")).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("vnd.android-dir/mms-sms", opened.getType());
    }

    @Test
    public void noRecordsSaySo() throws Exception {
        // Nothing is written first, so the list is empty and the screen shows its no-records text.
        PhoneCallRecordActivity records = Robolectric.buildActivity(PhoneCallRecordActivity.class).setup().get();

        await(() -> shows(records, "暂无屏蔽记录"));
    }
}
