/*
 * View contract with no members of its own beyond BaseView; ActivityCenterFragment implements it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.center;

import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

public interface ActivityCenterView extends BaseView {
}
