/*
 * Hosts the fund details list as its single fragment. createFragment sets the screen title from a
 * string resource and then returns a new DetailsListFragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class DetailsListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        setTitle(ResourceUtil.getString(R.string.fund_wuzetian_details));
        return DetailsListFragment.newInstance();
    }
}
