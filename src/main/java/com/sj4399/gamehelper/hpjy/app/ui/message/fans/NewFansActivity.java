/*
 * Hosts the new-fans list as a single-fragment screen: onCreate titles it with
 * message_manager_fans, and createFragment returns a new FansFragment for the base activity to
 * show.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class NewFansActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_fans);
    }

    @Override
    protected Fragment createFragment() {
        return FansFragment.newInstance();
    }
}
