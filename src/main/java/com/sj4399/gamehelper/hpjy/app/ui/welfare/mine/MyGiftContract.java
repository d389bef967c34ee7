/*
 * Pairs the gift-list view, which receives lists of MyGiftEntity, with an abstract paged-list
 * presenter typed to that view; MyGiftPresenterImpl supplies the loading.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;

import java.util.List;

public interface MyGiftContract {
    interface View extends DataView<List<MyGiftEntity>> {
    }

    abstract class Presenter extends BaseListPresenter<View> {

    }
}
