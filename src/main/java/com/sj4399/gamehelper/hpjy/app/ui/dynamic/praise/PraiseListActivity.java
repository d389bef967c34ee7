/*
 * Hosts a single PraiseListFragment under the praise-list title, passing it the "id" value read
 * from the activity's arguments.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

/**
 * 点赞列表页Activity
 */

public class PraiseListActivity extends SingleFragmentActivity {
    private String praiseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dynamic_praise_list);
    }

    @Override
    protected Fragment createFragment() {
        return PraiseListFragment.newInstance(praiseId);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing "id" falls back to "0". A null bundle leaves praiseId null, and that null
            // is handed to the fragment.
            praiseId = bundle.getString("id", "0");
        }
    }
}
