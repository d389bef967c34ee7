/*
 * Hosts an ActivityCenterFragment as the screen's single fragment, titled with the activity-center
 * string. An optional "tab_id" argument picks the fragment's starting tab and is forwarded through
 * newInstance. Because shouldInitData returns true, initData runs and ties account-offline
 * handling to this activity's lifecycle subject.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.welfare.center.ActivityCenterFragment;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;

public class WelfareCenterActivity extends SingleFragmentActivity {
    private String tabId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_center);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Without the key the default "0" stays; a key present with a null value replaces it with
        // null.
        if (bundle.containsKey("tab_id")) {
            tabId = bundle.getString("tab_id");
        }
    }

    @Override
    protected Fragment createFragment() {
        return ActivityCenterFragment.newInstance(tabId);
    }

    @Override
    protected void initData() {
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
