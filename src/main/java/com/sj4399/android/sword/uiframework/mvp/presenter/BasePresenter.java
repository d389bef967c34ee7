/*
 * Presenter base holding an attached view and a lifecycle event stream.
 */
package com.sj4399.android.sword.uiframework.mvp.presenter;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

import rx.subjects.PublishSubject;

public abstract class BasePresenter<V extends BaseView> {

    protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    /**
     * Null before attachView and after detachView, so each use must null-check it.
     */
    protected V view;

    public void attachView(V view) {
        Logger.log("SfBasePresenter", "attachView=" + view);
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * DESTROY goes out while the view is still attached; detachView then clears it.
     */
    public void onDestroy() {
        lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
        detachView();
    }

    public abstract void refresh();
}
