/*
 * Callbacks a page fragment uses to ask its host to handle back, close itself, or show another
 * fragment.
 */
package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

public interface ControllerCallback {
    /**
     * 按返回键
     */
    void onBackPressed();

    void close();

    void showFragment(BaseFragment fragment, int slideIn);
}
