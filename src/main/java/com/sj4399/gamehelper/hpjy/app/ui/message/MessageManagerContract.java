package com.sj4399.gamehelper.hpjy.app.ui.message;

/**
 * Pairs the presenter and view types without adding members.
 */
public interface MessageManagerContract {

    abstract class Presenter extends com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter<MessageManagerView> {

    }

    interface MessageManagerView extends com.sj4399.android.sword.uiframework.mvp.view.BaseView {

    }
}
