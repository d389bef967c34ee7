/*
 * Defines the two sides of the praise screen: a list presenter base whose view is given lists of
 * PraiseEntity, so PraiseFragment and PraisePresenterImpl meet only through these types.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.praise;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;

import java.util.List;

public interface PraiseContract {
    abstract class PraisePresenter extends BaseListPresenter<PraiseView>{

    }

    interface PraiseView extends DataView<List<PraiseEntity>> {

    }
}
