/*
 * Fetches sign-in data for the sign-in view from the sign data source and pushes the results to
 * it. loadSignIn loads the index and passes its sign-in part to showSignIn. It then passes setData
 * a list made of the index entity followed by its menu items. The list is kept between loads, so
 * only the first load shows a spinner or is reported as empty on failure. loadUserSignIn sends the
 * sign-in request; the already-signed and not-logged-in codes trigger a toast and a reload, and
 * any other code goes to showUserSignIn. Both requests are bound to the DESTROY event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.exception.ApiException;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SignInPresenter extends SignInContract.Presenter {

    private Context context;
    /**
     * Last list shown: the index entity at position 0, then its menu items.
     */
    private List<DisplayItem> items = new ArrayList<>();

    public SignInPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPage(int typeId) { }

    @Override
    void loadSignIn() {
        // The spinner appears only while nothing is on screen; later reloads refresh silently.
        if(items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getSignSource().loadSignIndex()
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onIndexLoaded((SignIndexInfoEntity) data);
                    }

                    public void onIndexLoaded(SignIndexInfoEntity data) {
                        // A response that arrives after the view is detached is dropped.
                        if (view == null) {
                            return;
                        }
                        view.onLoadFinished();

                        // A null result only ends the loading state and keeps the current list.
                        if (data != null) {
                            // Cleared before rebuilding, so repeated loads do not duplicate
                            // entries.
                            items.clear();
                            view.showSignIn(data.signIn);
                            items.add(data);
                            items.addAll(data.menu);
                            view.setData(items);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onLoadFinished();
                            // Passes whether anything is already displayed, so a failed reload can
                            // be told apart from a failed first load.
                            onLoadFailed(items.isEmpty(), code, msg);
                        }
                    }
                });
    }

    @Override
    void loadUserSignIn() {
        // Uses applySchedulers instead of apiResultTransformer, so the raw ResponseData reaches
        // onSuccess and its code is checked here.
        DataServiceLocator.getSignSource().signIn()
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onUserSignIn((ResponseData<UserSignInEntity>) data);
                    }

                    public void onUserSignIn(ResponseData<UserSignInEntity> data) {
                        // Already signed in by user or device: show the server message and reload
                        // so the button shows the signed-in state.
                        if (data.getCode() == ApiException.API_ERROR_USER_SIGNED || data.getCode() == ApiException.API_ERROR_EQUIPMENT_SIGNED) {
                            ToastUtils.show(context, data.getMessage());
                            loadSignIn();
                        } else if (data.getCode() == ApiException.API_ERROR_NO_LOGIN) {
                            ToastUtils.show(context, data.getMessage());
                            // Casts the context to Activity, so the presenter must be built with
                            // an activity, as the fragment does with getActivity().
                            UserManager.getInstance().login((Activity) context);
                            loadSignIn();
                        } else {
                            // Any other code is treated as success and its payload is handed to
                            // the view.
                            view.showUserSignIn(data.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure only a toast appears; the button and header are left as they
                        // were.
                        ToastUtils.show(context,
                                ResourceUtil.getString(R.string.signin_failure));
                    }
                });
    }
}
