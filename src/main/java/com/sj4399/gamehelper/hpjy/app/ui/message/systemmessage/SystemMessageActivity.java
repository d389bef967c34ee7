/*
 * Hosts the system-message list screen: the single fragment it shows comes from
 * SystemMessageFragment.newInstance, and the title is set to the system-message string after the
 * base setup.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class SystemMessageActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_system);
    }

    @Override
    protected Fragment createFragment() {
        return SystemMessageFragment.newInstance();
    }
}
