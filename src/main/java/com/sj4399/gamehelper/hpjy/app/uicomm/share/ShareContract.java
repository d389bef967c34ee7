/*
 * Defines the share screen's view and presenter pair. The view exposes a task tip, share data, its
 * host activity and a user-info redraw. The abstract presenter sends the login check, login,
 * logout and user lookup to the UserManager singleton, and only login reads anything from the
 * view.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm.share;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

public interface ShareContract {
    interface ShareView extends BaseView {

        void showTaskTip(TaskTipEntity model);

        void showShare(ShareEntity shareEntity);

        Activity getHostActivity();

        void refreshUserInfo();
    }


    abstract class SharePresenter extends BasePresenter<ShareView> {

        @Override
        public void refresh() {
            // Refresh only redraws the user info; it reloads nothing.
            view.refreshUserInfo();
        }

        /**
         * 判断用户是否登录
         *
         * @return boolean
         */
        public boolean isLoggedIn() {
            return UserManager.getInstance().isLogin();
        }

        /**
         * 用户登录
         */
        public void login() {
            // The host activity is read from the view, so a view has to be attached before this is
            // called.
            UserManager.getInstance().login(view.getHostActivity());
        }

        /**
         * 用户登出
         */
        public void logout() {
            // Logout only clears the stored user and does not tell the view; a caller that wants
            // the screen updated must call refresh afterwards.
            UserManager.getInstance().clearUser();
        }

        /**
         * 获取用户的资料信息
         */
        public UserEntity getUser() {
            return UserManager.getInstance().getUserEntity();
        }


    }

}
