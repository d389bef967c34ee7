/*
 * Ties the follow-list screen to its presenter. The view is a data view over MyFollowEntity lists,
 * and the presenter is a list presenter that also receives follow-button actions through
 * showError.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import java.util.List;

public interface FollowContract {

    interface FollowListView extends DataView<List<MyFollowEntity>> {

    }

    abstract class FollowPresenter extends BaseListPresenter<FollowListView> {
        abstract void showError(String content, int action, int position);
    }
}
