/*
 * Pairs the praise list view, which receives lists of PraiseInfoEntity, with an abstract list
 * presenter that must also implement showError, taking a string and two integers.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;

import java.util.List;

public interface PraiseContract {
    interface PraiseView extends DataView<List<PraiseInfoEntity>> {

    }


    abstract class Presenter extends BaseListPresenter<PraiseView> {

        abstract void showError(String message, int code, int retCode);

    }
}
