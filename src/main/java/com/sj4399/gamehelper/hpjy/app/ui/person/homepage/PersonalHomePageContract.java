package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback.DynamicActionCallback;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;

import java.util.List;

/**
 * MVP contract for the personal home page, pairing the view callbacks with the presenter actions.
 */
public interface PersonalHomePageContract {

    interface View extends DataView<List<DisplayItem>> {

        void showDetail(PersonalHomePageDetailEntity detail);

        void showVisitIndex(PersonalHomePageVisitIndexEntity visitIndex);

        void showCorps(PersonalHomePageCorpsEntity corps);

        void showPictures(List<String> pictures);

        void showEmptyView();

        void showDisplayItems(List<DisplayItem> displayItems, boolean hasMore);

        void showTitle(String title, String leaveMessage);

        Activity getActivity();

        void showFollowCount(int beFollowedCount);

        void showError(String msg);
    }

    abstract class Presenter extends BasePresenter<PersonalHomePageContract.View>
            implements DynamicActionCallback {

        /**
         * These abstract methods are package-private, so only a presenter in this package can
         * implement them.
         */
        abstract void loadDetail(String personalId);

        abstract void loadList(String personalId, int page, int pageSize);

        /**
         * Reports only whether a user is logged in. No per-person follow state is read here.
         */
        public boolean isFollowed() {
            return UserManager.getInstance().isLogin();
        }

        public void follow() {
            // Uses the view's activity to host the login, so this may be called only while a view
            // is attached.
            UserManager.getInstance().login(view.getActivity());
        }
    }
}
