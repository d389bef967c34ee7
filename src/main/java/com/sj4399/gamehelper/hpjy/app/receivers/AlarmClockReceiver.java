package com.sj4399.gamehelper.hpjy.app.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.signin.NotificationHelper;
import com.sj4399.gamehelper.hpjy.app.ui.signin.SignInActivity;

/**
 * The daily sign-in reminder: the alarm AlarmHelper sets (action hpjy.alarm.clock) shows a
 * notification whose tap opens the sign-in screen.
 */
public class AlarmClockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent signIn = PendingIntent.getActivity(context, 0, new Intent(context, SignInActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        new NotificationHelper(context).setContentText(context.getString(R.string.sign_in_remind))
                .setContentIntent(signIn).show();
    }
}
