/*
 * Declares the view and presenter roles for the personal homepage. View receives a user's detail,
 * visit index, corps, pictures and list items, plus title, follow count and error updates, and it
 * exposes its host Activity. HomePageView adds the raw DataView entry points, and View2 takes
 * whole lists to replace or append. Presenter is a list presenter over View that also handles
 * dynamic actions, and leaves detail and paged list loading to subclasses.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.android.sword.uiframework.mvp.view.StateView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback.DynamicActionCallback;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;

import java.util.List;

public interface PersonalHomePageContract {

    interface View extends StateView {

        void showDetail(PersonalHomePageDetailEntity detail);

        void showVisitIndex(PersonalHomePageVisitIndexEntity visitIndex);

        void showCorps(PersonalHomePageCorpsEntity corps);

        void showPictures(List<String> pictures);

        void showEmptyView();

        /**
         * hasMore tells the view whether to offer loading a further page; later pages go through
         * appendDisplayItems.
         */
        void showDisplayItems(List<DisplayItem> displayItems, boolean hasMore);

        /**
         * Sets the title together with the text used for the leave-message entry.
         */
        void showTitle(String title, String leaveMessage);

        /**
         * Gives the presenter an Activity to start the login flow from.
         */
        Activity getHostActivity();

        void appendDisplayItems(List<DisplayItem> displayItems);

        void showFollowCount(int beFollowedCount);

        void showError(String msg);
    }

    /**
     * The homepage activity: its page data arrives through the raw DataView methods.
     */
    interface HomePageView extends View, DataView {
    }

    /**
     * The dynamic tab: the activity hands it whole lists to show or append.
     */
    interface View2 extends View {

        /**
         * Both list methods take Object, so each implementation must cast to the list type it
         * expects.
         */
        void refreshList(Object items);

        void appendList(Object items);
    }

    abstract class Presenter extends BaseListPresenter<PersonalHomePageContract.View>
            implements DynamicActionCallback {

        /**
         * Package-private abstract, so only presenters in this package can implement it.
         */
        abstract void loadDetail(String personalId);

        /**
         * Loads one page of items for the user, with paging given as a page number and page size.
         */
        abstract void loadList(String personalId, int page, int pageSize);

        /**
         * Reports only whether the current user is logged in; it does not consult any follow
         * relation.
         */
        public boolean isFollowed() {
            return UserManager.getInstance().isLogin();
        }

        public void follow() {
            // Following here just starts the UserManager login from the view's host activity, so a
            // view must be attached when this is called.
            UserManager.getInstance().login(view.getHostActivity());
        }
    }
}
