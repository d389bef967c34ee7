/*
 * Hosts PermissionSettingFragment as this screen's single fragment, titles the screen with the
 * permission-setting string, and forwards the "count" value read from its launch bundle.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class PermissionSettingActivity extends SingleFragmentActivity {
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.permission_setting);
    }

    @Override
    protected Fragment createFragment() {
        return PermissionSettingFragment.newInstance(count);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null){
            // A missing key gives 1 and a null bundle leaves count at 0; both values keep the
            // fragment's notification row hidden.
            count = bundle.getInt("count", 1);
        }
    }
}
