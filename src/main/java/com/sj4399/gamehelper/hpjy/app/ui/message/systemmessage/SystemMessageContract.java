/*
 * Pairs the MVP roles for the system-message list: the presenter is a BaseListPresenter bound to
 * this View type, and the View accepts lists of SystemMessageEntity through DataView.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;

import java.util.List;

public interface SystemMessageContract {
    abstract class Presenter extends BaseListPresenter<SystemMessageContract.View> {

    }

    interface View extends DataView<List<SystemMessageEntity>> {
    }
}
