/*
 * Robolectric tests of ShieldPhoneHelper. They check that a call is recorded only while the
 * game-running flag is set and the helper is listening. The ring helper drives the shadow
 * TelephonyManager's call state, which reaches whatever listener the helper registered.
 */
package com.sj4399.gamehelper.hpjy.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.hpjy.data.source.record.CallRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J8 call shielding: a call ringing while the game runs is kept in the call records; other calls are not. */
@RunWith(RobolectricTestRunner.class)
public class ShieldPhoneHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ShieldPhoneHelper is a singleton, so stopping after each test keeps one test's listener from
     * hearing calls in the next.
     */
    @After
    public void stop() {
        ShieldPhoneHelper.getInstance().stopListening();
    }

    private void ring(String number) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the ringing state with a number notifies listeners registered on the shadow
        // telephony service.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    @Test
    public void aCallWhileTheGameRunsIsShieldedAndRecorded() {
        // The flag is set before listen, so the very first ring already counts as during the game.
        AccessibilityConfig.getInstance().setKingGloryRunning(true);
        ShieldPhoneHelper.getInstance().listen(app);
        ring("13800000001");

        // A new CallRecorder reads the stored records, so the assertions see what the helper
        // persisted.
        List<PhoneInfoEntity> records = new CallRecorder(app).getRecords();
        assertEquals(1, records.size());
        assertEquals("13800000001", records.get(0).number);
        // The recorded name equals the number here.
        assertEquals("13800000001", records.get(0).name);
    }

    @Test
    public void callsOutsideTheGameOrAfterStoppingAreLeftAlone() {
        ShieldPhoneHelper.getInstance().listen(app);
        // This call rings while the flag is still unset.
        ring("13800000002");
        AccessibilityConfig.getInstance().setKingGloryRunning(true);
        ShieldPhoneHelper.getInstance().stopListening();
        // The flag is now set, but listening has stopped, so this ring is not heard either; the
        // empty list covers both calls.
        ring("13800000003");
        assertTrue(new CallRecorder(app).getRecords().isEmpty());
    }
}
