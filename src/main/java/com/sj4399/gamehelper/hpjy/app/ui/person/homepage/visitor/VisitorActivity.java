/*
 * Hosts the visitor list as a single-fragment screen. The visited user's uid is read from the
 * launch arguments and handed to VisitorFragment. When the screen exits, an AvatarChangeEvent is
 * posted on the shared RxBus.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;

/**
 * 功能:访客
 *
 */
public class VisitorActivity extends SingleFragmentActivity {
    /**
     * Stays "0" when the launch bundle has no "uid" key, and createFragment passes on whatever
     * value is here.
     */
    private String userId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.personal_home_page_visitor);
    }

    @Override
    protected Fragment createFragment() {
        return VisitorFragment.newInstance(userId);
    }

    @Override
    protected void initArguments(Bundle intent) {
        super.initArguments(intent);
        if (intent.containsKey("uid")) {
            userId = intent.getString("uid");
        }
    }

    @Override
    protected void exitActivity() {
        RxBus.getInstance().post(new AvatarChangeEvent(0));
        super.exitActivity();
    }
}
