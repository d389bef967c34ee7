/*
 * Base host activity that shows one fragment at a time in a container. On creation it sets the
 * content view, applies the configured orientation and picks the first page: the network error
 * page when offline, otherwise the page named by the intent's "schema" extra, built by the
 * subclass through createFragment. showFragment swaps fragments according to a set of flag bits,
 * and a back press goes to the visible fragment before the back stack is popped or the activity
 * finishes.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.m4399.common.controller.ControllerCallback;
import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.NetworkUtils;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.operate.OperateSdk;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements ControllerCallback {

    // container view 's id.
    private static int containerId;
    /**
     * Last fragment passed to showFragment; onBackPressed asks it whether leaving is allowed.
     */
    private BaseFragment currentFragment;
    private BaseFragment pendingFragment;
    private boolean stateSaved;
    private int pendingFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        // Requires OperateSdk.init to have stored a config before this activity starts.
        setRequestedOrientation(OperateSdk.getInstance().getConfig().getOrientation());
        // Looked up after setupContentView, which sets the layout holding this container.
        containerId = ResourceUtils.getViewId("fragment_container");
        if (!NetworkUtils.isConnected()) {
            // No network: show the network error page
            BaseFragment frag = createFragment(new LaunchSchema(4));
            frag.setArguments(getIntent().getExtras());
            showFragment(frag, 0);
        } else {
            // With a network present but no schema extra, no fragment is shown.
            if (getSchemaConfig() != null) {
                // Otherwise: the page requested by the launching intent
                BaseFragment frag = createFragment(getSchemaConfig());
                frag.setArguments(getIntent().getExtras());
                showFragment(frag, 0);
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    private Schema getSchemaConfig() {
        Schema schemaConfig = (Schema) getIntent()
                .getSerializableExtra("schema");
        return schemaConfig;
    }

    @Override
    public void showFragment(BaseFragment fragment, int flag) {
        currentFragment = fragment;
        // When the fragment is null or stateSaved is set, the fragment and flags are only recorded
        // and no transaction runs.
        if (fragment == null || stateSaved) {
            pendingFragment = fragment;
            pendingFlags = flag;
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // 指定新建 fragment 的父容器
        BaseFragment p = (BaseFragment) getVisibleFragment();
        if (p != null) {
            fragment.setParent(p);
        }
        // popBackStack only queues a pop, so the entry count stays fixed during the loop and one
        // pop is queued per entry.
        if (shouldClearStack(flag)) {
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        }
        FragmentTransaction ft = fm.beginTransaction();
        int animationTransaction = 0;
        if (shouldAnimate(flag)) {
            // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
            animationTransaction = 4097;
        }
        ft.setTransition(animationTransaction);
        fragment.setListener(this);
        ft.replace(containerId, fragment);
        // The tag is the current time in milliseconds and serves only to label the entry.
        if (shouldAddToBackStack(flag)) {
            ft.addToBackStack(String.valueOf(System.currentTimeMillis()));
        }
        try {
            // Allows the commit even after state has been saved; if it still throws, the activity
            // is closed instead of being left with an empty container.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    @Override
    public void close() {
        this.finish();
        pendingFragment = null;
        currentFragment = null;
    }

    @Override
    public void onBackPressed() {
        // A fragment that refuses to go back blocks the press entirely, including the finish
        // below.
        if (currentFragment != null && !currentFragment.canGoBack()) {
            return;
        }
        BaseFragment currentFragment = (BaseFragment) getVisibleFragment();
        if (currentFragment != null) {
            // The visible fragment is notified before the back stack is popped or the activity
            // finishes.
            currentFragment.onBack();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            this.finish();
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Flag bits: 1 clears the back stack, 2 adds the new entry to it and 4 animates; for example
     * flag 6 adds an animated entry without clearing, and flag 0 replaces the page with no history
     * and no animation.
     */
    private boolean shouldClearStack(int flag) {
        return (flag & 1) > 0;
    }

    private boolean shouldAddToBackStack(int flag) {
        return (flag & 2) > 0;
    }

    private boolean shouldAnimate(int flag) {
        return (flag & 4) > 0;
    }

    protected abstract BaseFragment createFragment(Schema launchSchema);

    protected abstract void setupContentView();
}
