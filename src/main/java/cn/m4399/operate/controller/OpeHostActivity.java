/*
 * Concrete host activity for the login flow. It applies the dialog theme when full screen is off,
 * resizes for the soft keyboard, and maps page types to fragments: 1 for login, 3 for register and
 * 4 for the network error page. For types 1 and 3 the choice also depends on whether the server
 * config request has succeeded.
 */
package cn.m4399.operate.controller;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.GameBoxUtils;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.controller.login.GboxOauthFragment;
import cn.m4399.operate.controller.login.LoginFragment;
import cn.m4399.operate.controller.login.NetworkErrorFragment;
import cn.m4399.operate.controller.login.WebLoginFragment;
import cn.m4399.operate.controller.login.WebRegisterFragment;
import cn.m4399.operate.core.SdkContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OpeHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the mode is in place when the base class sets the content
        // view and shows the first fragment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Applies from API level 28 onward.
        if (Build.VERSION.SDK_INT > 27) {
            suppressHiddenApiWarning();
        }
    }

    @Override
    protected void setupContentView() {
        // 弹窗模式
        if (!OperateSdk.getInstance().getConfig().isFullScreen()) {
            // setTheme runs before setContentView so the dialog style affects the inflated layout.
            setTheme(ResourceUtils.getStyleId("m4399DialogStyle"));
        }
        setContentView(ResourceUtils.getLayoutId("m4399loginsdk_activity_base"));
    }

    // Stops the system from showing its hidden-API warning dialog
    private void suppressHiddenApiWarning() {
        // Sets the mHiddenApiWarningShown field of the current ActivityThread to true through
        // reflection; any failure is printed and ignored, so starting the activity does not depend
        // on it.
        try {
            Class package_cls = Class.forName("android.content.pm.PackageParser$Package");
            if (package_cls != null) {
                package_cls.getDeclaredConstructor(String.class).setAccessible(true);
            }
            Class activityThread = Class.forName("android.app.ActivityThread");
            if (activityThread != null) {
                Method m1 = activityThread.getDeclaredMethod("currentActivityThread");
                if (m1 != null) {
                    m1.setAccessible(true);
                    Object sCurrentActivityThread = m1.invoke(null);
                    Field mHiddenApiWarningShown = activityThread.
                            getDeclaredField("mHiddenApiWarningShown");
                    mHiddenApiWarningShown.setAccessible(true);
                    mHiddenApiWarningShown.setBoolean(
                            sCurrentActivityThread, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseFragment createFragment(Schema launchSchema) {
        // Read once per call, so a config response that arrives later only affects fragments
        // created afterwards; when not ready, both login and register fall back to LoginFragment.
        boolean isReady = SdkContext.getInstance().getServerConfig().isReady();
        switch (launchSchema.getType()) {
            // When ready, GboxOauthFragment is used if GameBoxUtils reports OAuth available, and
            // WebLoginFragment otherwise.
            case 1:
                // About the login or register order
                if (isReady) {
                    // 不支持授权
                    if (!GameBoxUtils.isOauthAvailable()) {
                        return new WebLoginFragment();
                    } else {
                        return new GboxOauthFragment();
                    }
                } else {
                    return new LoginFragment();
                }
            case 3:
                if (isReady) {
                    return new WebRegisterFragment();
                } else {
                    return new LoginFragment();
                }
            case 4:
                return new NetworkErrorFragment();
            default:
                // Any other type, including 2, throws, so a new page type needs its own case here.
                throw new IllegalArgumentException("Unexpected schmea value: " + launchSchema.getType());
        }
    }

    @Override
    protected void onResume() {
        this.setVisible(true);
        super.onResume();
    }
}
