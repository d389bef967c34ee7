/*
 * Declares the sign-in view and presenter pair. The view is a DataView of DisplayItem lists that
 * can also show sign-in data and the user's sign-in state. The list presenter must implement
 * loadSignIn and loadUserSignIn. Both are package-private and abstract, so implementations must
 * live in this package.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignInEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;

import java.util.List;

/**
 * 签到模块契约类
 */

public interface SignInContract {

    interface SignInView extends DataView<List<DisplayItem>> {

        void showSignIn(SignInEntity signInEntity);

        void showUserSignIn(UserSignInEntity userSignInEntity);

    }

    abstract class Presenter extends BaseListPresenter<SignInView> {

        abstract void loadSignIn();

        abstract void loadUserSignIn();

    }

}
