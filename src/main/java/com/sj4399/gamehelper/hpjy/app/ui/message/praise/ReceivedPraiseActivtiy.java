/*
 * Hosts one PraiseFragment through SingleFragmentActivity and titles the screen with the
 * message_manager_praise string.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.praise;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class ReceivedPraiseActivtiy extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // A new fragment is built each time; its arguments Bundle is empty.
        return PraiseFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_praise);
    }
}
