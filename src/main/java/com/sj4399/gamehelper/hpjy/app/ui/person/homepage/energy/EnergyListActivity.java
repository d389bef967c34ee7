/*
 * Hosts a single FollowListFragment for the uid passed in the launch arguments and titles the
 * screen with the period-energy string. When a title bar exists, it adds a text action that logs a
 * tracking event and opens an explanation web page through the router.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 能量记录
 */
public class EnergyListActivity extends SingleFragmentActivity {

    /**
     * Stays empty when the arguments carry no "uid" key, and that empty value is what
     * createFragment passes on.
     */
    private String uid = "";

    @Override
    protected Fragment createFragment() {
        return FollowListFragment.newInstance(uid);
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (args.containsKey("uid")) {
            uid = args.getString("uid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar may be null, in which case neither the title nor the action is set.
        if (titleBar != null) {
            setTitle(R.string.this_period_energy);
            titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.energy_description)) {
                @Override
                public void onActionClick(View view) {
                    EventTracker.getInstance().trackHomePageEnergyModule(EnergyListActivity.this, ResourceUtil.getString(R.string.energy_description));
                    String urlStr = "http://web.example/static/common/1_user_energy.html";
                    // The page title and URL go into the route's query string unencoded.
                    Routers.open(EnergyListActivity.this, "wzry4399://web?title=" + "能量说明" + "&url=" + urlStr);

                }
            });
        }
    }
}
