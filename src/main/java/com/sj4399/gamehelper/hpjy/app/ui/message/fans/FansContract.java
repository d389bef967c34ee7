/*
 * Pairs the new-fans list view, which takes List<NewFansEntity>, with a presenter that must also
 * implement changeFollowState. The method is package-private, and FansFragment calls it with a
 * user id, follow type and row position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface FansContract {
    interface View extends DataView<List<NewFansEntity>> {
    }

    public static abstract class Presenter extends BaseListPresenter<View> {
        abstract void changeFollowState(String userId, int followState, int position);
    }
}
