package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import com.sj4399.android.sword.uiframework.mvp.presenter.ListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.ListDataView;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import java.util.List;

public interface FollowContract {

    interface FollowView2 extends ListDataView<List<MyFollowEntity>> {

    }

    /**
     * showError is the hook the fragment calls with the uid, action and position once a follow
     * click has gone through login and any confirmation.
     */
    abstract class FollowPresenter extends ListPresenter<FollowView2> {
        abstract void showError(String content, int action, int position);
    }
}
