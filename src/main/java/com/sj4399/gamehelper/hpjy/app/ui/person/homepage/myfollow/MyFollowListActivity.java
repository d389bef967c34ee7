/*
 * Hosts the follow list fragment for one user, picks the title by whether that user is the
 * signed-in one, and posts an AvatarChangeEvent when the screen is left.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

/**
 * 我的==>关注列表
 */


public class MyFollowListActivity extends SingleFragmentActivity {

    /**
     * Stays "0" unless the launching extras contain a uid key.
     */
    private String userId = "0";

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The signed-in user's own list gets the my-follow title; another user's list gets the
        // other-follow title.
        if (UserManager.getInstance().isCurrentUser(userId)) {
            this.setTitle(R.string.my_follow_personal);
        } else {
            this.setTitle(R.string.other_follow_personal);
        }
    }

    @Override
    protected Fragment createFragment() {
        // The fragment receives the same uid through its arguments.
        return MyFollowListFragment.newInstance(userId);
    }

    @Override
    protected void initArguments(final Bundle extras) {
        super.initArguments(extras);
        if (extras.containsKey("uid")) {
            userId = extras.getString("uid");
        }
    }


    @Override
    protected void exitActivity() {
        // Posted before the base exit runs, so listeners hear of it as the screen closes.
        RxBus.getInstance().post(new AvatarChangeEvent(0));
        super.exitActivity();
    }
}
