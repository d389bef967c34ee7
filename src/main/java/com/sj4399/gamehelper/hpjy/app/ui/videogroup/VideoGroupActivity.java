/*
 * Hosts the video group screen as a single fragment inside a shared activity shell. The group id
 * is read from the launch bundle and passed to the fragment when the shell asks for it, and the
 * status bar is made fully transparent from Lollipop on.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

public class VideoGroupActivity extends SingleFragmentActivity {

    /**
     * Stays null when the bundle has no "id" entry; the fragment then receives a null id.
     */
    private String videoGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return VideoGroupFragment.newInstance(videoGroupId);
    }


    @Override
    protected void initArguments(Bundle bundle) {
        // A missing bundle or key leaves the id unset instead of failing here.
        if (bundle == null || !bundle.containsKey("id")) {
            return;
        }
        videoGroupId = bundle.getString("id");
    }

    @Override
    protected void initImmersionBar() {
        // Below Lollipop, no status bar styling is applied.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            com.gyf.barlibrary.ImmersionBar.with(this).statusBarAlpha(0.0F).init();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_video_group_content;
    }
}
