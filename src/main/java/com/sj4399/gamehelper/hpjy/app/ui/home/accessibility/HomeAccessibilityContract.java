/*
 * Defines the MVP pair for the accessibility home screen: the view shows a network delay or a ping
 * error, and the presenter adds nothing to BasePresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;

public interface HomeAccessibilityContract {

    public interface View extends MessageView {
        /**
         * 网络延时
         */
        void showDelay(long time);

        /**
         * 获取实时网络状态异常
         */
        void showPingError();
    }

    public abstract class Presenter extends BasePresenter<View> {
    }
}
