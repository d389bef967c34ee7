/*
 * Resizes a bound root layout so it sits above the soft keyboard, and reports whether the keyboard
 * is up. attachToActivity sets the window to start with the keyboard hidden and to resize for it.
 * bind then registers a global-layout listener on the layout. Each layout pass schedules a
 * short-delayed check that derives the keyboard height from the screen height and the visible
 * window frame. The previous height is kept so repeats are ignored, a shown height is saved to
 * shared preferences, and the static helpers supply the screen, status bar and navigation bar
 * sizes.
 */
package com.a4399.library_emoji.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class InputManagerHelper {
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity activity;
    private SharedPreferences sp;
    /**
     * Keyboard height from the previous check. It starts at 0, so a first check that also finds 0
     * returns early without touching the layout or the listener.
     */
    private int lastKeyBoardHeight;

    /**
     * Private, so instances come only from attachToActivity, which sets the soft input mode before
     * constructing.
     */
    private InputManagerHelper(Activity activity) {
        this.activity = activity;
        sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 将键盘管理器依附到Activity上
     * @param activity
     * @return
     */
    public static InputManagerHelper attachToActivity(Activity activity) {
        //初始隐藏软键盘，并在键盘弹起时调整布局大小
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return new InputManagerHelper(activity);
    }

    /**
     * 绑定根布局，并监控键盘变化
     * @param layout
     * @return
     */
    public InputManagerHelper bind(ViewGroup layout) {
        // Leaves onInputListener unchanged, so no callback is made unless a listener was set by an
        // earlier bind call.
        bindLayout(layout);
        return this;
    }

    /**
     * 绑定根布局，并监控键盘变化
     * @param layout
     * @param listener  键盘变化时的回调接口
     * @return
     */
    public InputManagerHelper bind(ViewGroup layout, OnInputListener listener) {
        bindLayout(layout);
        this.onInputListener = listener;
        return this;
    }

    /**
     * Called once per change of keyboard height: true when the height is 300 px or more, false
     * otherwise. May be null.
     */
    private OnInputListener onInputListener;

    private void bindLayout(final ViewGroup layout) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The check runs 5 ms after the layout event, on a Handler created on the
                        // thread that delivers the layout callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int displayHeight = getScreenHeight(activity);
                                // 应用可以显示的区域。此处包括应用占用的区域，
                                // 以及ActionBar和状态栏，但不含设备底部的虚拟按键。
                                Rect rect = new Rect();
                                layout.getWindowVisibleDisplayFrame(rect);
                                // Example: a display height of 1920 and a visible frame bottom of
                                // 1100 give 820, which is treated as the keyboard being shown.
                                int keyBoardHeight = displayHeight - rect.bottom;// 键盘高度

                                // 防止重复回调
                                if (keyBoardHeight == lastKeyBoardHeight) return;
                                lastKeyBoardHeight = keyBoardHeight;

                                // The navigation bar height only matters for the API 17 and below
                                // branch.
                                int navigationBarHeight = 0;
                                if (checkDeviceHasNavigationBar(activity)) {
                                    navigationBarHeight = getNavigationBarHeight(activity);
                                }
                                // Heights under 300 px count as no keyboard.
                                if (keyBoardHeight < 300) { //说明键盘没有弹起
                                    layout.setPadding(0, 0, 0, 0);

                                    // API 17 以前需要计算虚拟按键的高度，虚拟按键也消耗屏幕的高度，API 17 以后不需要计算虚拟按键的高度
                                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                                    if (android.os.Build.VERSION.SDK_INT < 17) {
                                        params.height = displayHeight - (getStatusBarHeight() + navigationBarHeight);
                                    } else {
                                        params.height = displayHeight - getStatusBarHeight();
                                    }
                                    layout.setLayoutParams(params);
                                    if (onInputListener != null) {
                                        onInputListener.onShow(false);
                                    }
                                } else {// 键盘弹起
                                    // Only heights of a shown keyboard are stored, under
                                    // soft_input_height in the EmotionKeyboard preferences.
                                    sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, keyBoardHeight).apply();

                                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                                    // Continuing the example with a 60 px status bar: 1920 - 820 -
                                    // 60 = 1040 px for the layout.
                                    params.height = displayHeight - keyBoardHeight - getStatusBarHeight();
                                    layout.setLayoutParams(params);
                                    if (onInputListener != null) {
                                        onInputListener.onShow(true);
                                    }
                                }
                            }
                        }, 5);
                    }
                });
    }

    /**
     * 获取状态栏高度
     * @return
     */
    private int getStatusBarHeight() {
        // Stays 0 when the platform status_bar_height dimension is not found.
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 判断是否有导航栏
     * @param context
     * @return
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // 通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        // The qemu.hw.mainkeys system property, read by reflection, overrides the resource value:
        // "1" means no bar and "0" means a bar. Any other value, or a failed reflective call,
        // keeps the resource value.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获取虚拟按键的高度
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Returns 0 when no navigation bar is reported; otherwise returns the platform
        // navigation_bar_height dimension in pixels.
        if (!checkDeviceHasNavigationBar(activity)) return 0;
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取屏幕的高度，API 17 以下的系统会加上虚拟按键的高度
     * @param activity
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        int screenHeight = 0;
        // Below API 17 the navigation bar height is added here, and bindLayout subtracts it again
        // when sizing the layout.
        if (android.os.Build.VERSION.SDK_INT < 17) {
            screenHeight += InputManagerHelper.getNavigationBarHeight(activity);
        }
        screenHeight += activity.getWindowManager().getDefaultDisplay().getHeight();

        return screenHeight;
    }

    /**
     * Receives the keyboard state from the delayed check in bindLayout.
     */
    public interface OnInputListener {
        void onShow(boolean isShow);
    }
}
