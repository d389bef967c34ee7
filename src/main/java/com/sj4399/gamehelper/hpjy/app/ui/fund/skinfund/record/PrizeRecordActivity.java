/*
 * Hosts the prize record screen in a single fragment. It titles the screen, keeps the optional
 * "qq" extra, and passes that number to the fragment it builds.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class PrizeRecordActivity extends SingleFragmentActivity {
    private String qqNumber = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.prize_record);
    }



    @Override
    protected Fragment createFragment() {
        return PrizeRecordFragment.newInstance(qqNumber);
    }

    @Override
    protected void initArguments(Bundle extras) {
        super.initArguments(extras);
        // Without a "qq" key, qqNumber stays the empty string, so the fragment always gets a
        // non-null value.
        if (extras.containsKey("qq")) {
            qqNumber = extras.getString("qq", "");
        }
    }

}
