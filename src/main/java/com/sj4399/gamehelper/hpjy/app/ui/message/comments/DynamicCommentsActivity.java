/*
 * Hosts the comment-notification list as a single-fragment screen: onCreate sets the title from
 * message_manager_comment, and createFragment supplies a new DynamicCommentsFragment for the base
 * activity to show.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class DynamicCommentsActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_comment);
    }

    @Override
    protected Fragment createFragment() {
        return DynamicCommentsFragment.newInstance();
    }
}
