/*
 * Defines the view and presenter pair for the paged follow list, used by MyFollowListFragment and
 * MyFollowPresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import java.util.List;

public interface MyFollowContract {
    interface FollowListView extends DataView<List<MyFollowEntity>> {
    }

    abstract class FollowPresenter extends BaseListPresenter<FollowListView> {
        /**
         * The fragment calls this with a FollowEvent's uid, type and row position.
         */
        abstract void changeFollowState(String uid, int followType, int postion);
    }
}
