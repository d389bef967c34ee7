/*
 * Pairs an empty presenter base typed to SplashView with an empty view interface, both extending
 * the framework's MVP types.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

public interface SplashContract {
    abstract class Presenter extends com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter<SplashView> {
    }

    interface SplashView extends com.sj4399.android.sword.uiframework.mvp.view.BaseView{
    }
}
