/*
 * Pairs the comments list view, which takes List<DynamicCommentsEntity> data, with an abstract
 * presenter that adds nothing to BaseListPresenter; DynamicCommentsFragment and
 * DynamicCommentsPresenter implement the two sides.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;

import java.util.List;

public interface DynamicCommentsContract {
    interface View extends DataView<List<DynamicCommentsEntity>> {
    }

    public static abstract class Presenter extends BaseListPresenter<View> {
    }
}
