/*
 * Blocks incoming calls while the game is in front: listen registers a call-state listener with
 * the TelephonyManager, and a call that rings while AccessibilityConfig reports the game running
 * goes to shield. shield hangs up, looks the number up in the contacts and writes a CallRecorder
 * entry. The single instance keeps the application context and the TelephonyManager from listen
 * until stopListening, and shield needs both, so calls are handled only after listen has set them.
 */
package com.sj4399.gamehelper.hpjy.app.receivers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;
import com.sj4399.gamehelper.hpjy.data.source.record.CallRecorder;

import java.lang.reflect.Method;

/**
 * Call shielding of the game assistant: while listening, a call that rings while the game runs
 * (AccessibilityConfig.isKingGloryRunning) is hung up and kept in the call records, under the
 * contact's name when the number is in the contacts (READ_CONTACTS), else under the number.
 */
public class ShieldPhoneHelper {
    private static final String TAG = "ShieldPhoneHelper";

    private Context context;
    private TelephonyManager telephonyManager;

    /**
     * One listener object for the instance's whole life, so stopListening unregisters the same one
     * that listen registered.
     */
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING
                    && AccessibilityConfig.getInstance().isKingGloryRunning()) {
                shield(phoneNumber);
            }
        }
    };

    private ShieldPhoneHelper() {
    }

    public static ShieldPhoneHelper getInstance() {
        return Holder.INSTANCE;
    }

    /** Starts listening for incoming calls (again, if it already listened). */
    public void listen(Context context) {
        // An earlier registration is dropped before the new one is made.
        stopListening();
        // The application context is kept because the singleton outlives the caller's activity.
        this.context = context.getApplicationContext();
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            // Null marks that nothing is listening, so a repeated stop does nothing.
            telephonyManager = null;
        }
    }

    private void shield(String number) {
        endCall();
        // An empty number skips the lookup. A null or empty name falls back to the number, and the
        // time is stored in seconds.
        String name = TextUtils.isEmpty(number) ? "" : contactName(number);
        new CallRecorder(context).addRecord(TextUtils.isEmpty(name) ? number : name, number,
                System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("MissingPermission")
    private void endCall() {
        try {
            // TelecomManager.endCall exists from Android P on. Earlier versions reach ITelephony's
            // endCall by reflection through TelephonyManager's getITelephony.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } else {
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                Object telephony = getITelephony.invoke(telephonyManager);
                telephony.getClass().getMethod("endCall").invoke(telephony);
            }
        } catch (Exception e) {
            // Any failure is only logged, and shield still writes the record.
            Logger.log(TAG, "could not end the call: " + e);
        }
    }

    /** The contact's display name for the number, or null (also without READ_CONTACTS). */
    private String contactName(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // Without READ_CONTACTS the query throws a SecurityException, which is a RuntimeException,
        // so it is caught and the lookup gives null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.log(TAG, "no contact name: " + e);
        }
        return null;
    }

    /**
     * Loading the Holder class creates the instance once, on the first getInstance, because class
     * initialisation is serialised by the JVM.
     */
    private static final class Holder {
        private static final ShieldPhoneHelper INSTANCE = new ShieldPhoneHelper();
    }
}
