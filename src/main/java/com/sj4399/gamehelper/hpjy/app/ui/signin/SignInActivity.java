/*
 * Hosts the sign-in screen as a single fragment: SingleFragmentActivity places the fragment that
 * createFragment returns. onCreate sets the title and adds a text action to the title bar. Tapping
 * that action records a rule-button event with the screen title, then opens
 * Constants.RuleUrls.ruleUrlTab0 through Routers.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 签到 页面
 */

public class SignInActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // title
        setTitle(ResourceUtil.getString(R.string.signin));
        // titleBar is used here without a null check, so this screen depends on the base class
        // having set it during super.onCreate.
        titleBar.addAction(new TitleBar.TextActionItem("规则") {
            @Override
            public void onActionClick(View view) {
                // The event is recorded before navigation, with the same title string that the
                // screen shows.
                EventTracker.getInstance().trackRuleButton(SignInActivity.this, ResourceUtil.getString(R.string.signin));
                Routers.open(SignInActivity.this, Constants.RuleUrls.ruleUrlTab0);
            }
        });

    }

    @Override
    protected Fragment createFragment() {
        // Each call builds a new fragment through SignInFragment.newInstance.
        return SignInFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_sign_layout;
    }

}
