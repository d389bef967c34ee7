/*
 * Hosts the task list fragment with a title and a sign button. initArguments reads the type extra
 * into fragmentType. That value is passed to TaskListFragment.newInstance and also decides what
 * the sign button does.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * <p>任务列表界面</p>
 */
public class TaskListActivity extends SingleFragmentActivity {

    /**
     * Stays 1 when the launching extras contain no type key.
     */
    private int fragmentType = 1;

    @BindView(R.id.sign_button) ImageView signButton;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_tasklist_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(ResourceUtil.getString(R.string.do_tasks));

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 1 the button only closes this screen. Any other type opens
                // SignInActivity.
                if (fragmentType == 1) {
                    finish();
                } else {
                    AppRouter.startActivity(TaskListActivity.this, SignInActivity.class);
                }
            }
        });
    }

    @Override
    protected Fragment createFragment() {
        return TaskListFragment.newInstance(fragmentType);
    }

    @Override
    protected void initArguments(Bundle extras) {
        // Assumes extras is non-null. When the type key is absent, the default of 1 is kept.
        if (extras.containsKey("type")) {
            fragmentType = extras.getInt("type");
        }
    }
}
