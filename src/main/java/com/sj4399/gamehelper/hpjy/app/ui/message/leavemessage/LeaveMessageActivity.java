/*
 * Shows the leave-message list in a single-fragment screen titled with the leave-message string.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class LeaveMessageActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_leave);
    }

    @Override
    protected Fragment createFragment() {
        // Each call returns a new fragment with empty arguments.
        return LeaveMessageFragment.newInstance();
    }

}
