/*
 * Pairs the skin list screen with its presenter: the view receives the loaded SkinListEntity, and
 * the abstract presenter only fixes BasePresenter to this view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;

public interface SkinListContract {
    interface SkinListView extends MessageView {

        void showSkins(SkinListEntity skinListEntities);

    }

    abstract class Presenter extends BasePresenter<SkinListView> {

    }
}
