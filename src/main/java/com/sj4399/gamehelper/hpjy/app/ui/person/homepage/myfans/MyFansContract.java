/*
 * Defines the view and presenter pair for the paged fans list, used by MyFansListFragment and
 * MyFansPresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface MyFansContract {
    interface FansView extends DataView<List<NewFansEntity>> {
    }

    abstract class FansPresenter extends BaseListPresenter<FansView> {
        /**
         * The fragment calls this with a FollowEvent's uid, type and row position.
         */
        abstract void changeFollowState(String uid, int followType, int postion);
    }
}
