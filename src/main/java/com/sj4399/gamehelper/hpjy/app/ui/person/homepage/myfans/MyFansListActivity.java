/*
 * Hosts the fans list fragment for one user, picks the title by whether that user is the signed-in
 * one, and posts an AvatarChangeEvent when the screen is left.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

/**
 * 我的==>粉丝列表
 */


public class MyFansListActivity extends SingleFragmentActivity {


    /**
     * Stays "0" when the launching extras carry no uid key.
     */
    private String userId = "0";

    @Override
    protected Fragment createFragment() {
        return MyFansListFragment.newInstance(userId);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The signed-in user's own list gets the my-fans title; any other user's list gets the
        // other-user title.
        if (UserManager.getInstance().isCurrentUser(userId)) {
            this.setTitle(R.string.my_fans);
        } else {
            this.setTitle(R.string.other_fans_personal);
        }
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
        // Posted before the base exit runs, so subscribers hear of it as the screen closes.
        RxBus.getInstance().post(new AvatarChangeEvent(0));
        super.exitActivity();
    }


}
