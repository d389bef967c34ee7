/*
 * Sends the user's profile edits (signature, sex, nickname, QQ) to the server and reports each
 * outcome to the edit view. Every update method first calls view.showContent, then builds an Rx
 * request that runs on the schedulers from RxLifecycle.applySchedulers and is bound to the DESTROY
 * lifecycle event, so no callback reaches the view after the screen is destroyed. Each subscriber
 * hides the saving dialog and branches on isSuccess. On success it calls view.onSaveSuccess and
 * posts an AvatarChangeEvent whose type names the edited field. On failure the server's code and
 * message go through that subscriber's own onError. The nickname edit differs in that it chains a
 * nickname check before the update and folds every error back into a ResponseData.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.event.AvatarChangeEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AvatarConfig;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.forum.ForumResponseData;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import rx.Observable;
import rx.functions.Func1;

public class PersonInfoEditPresenter extends PersonEditContract.PersonEditPresenter {

    @Override
    public void updateSignature(final String signature) {
        // The view is switched to its content state before the request starts; the saving dialog
        // is closed later in both the success and the failure path.
        view.showContent();
        DataServiceLocator.getForumApi().updateSignature(signature)
                .compose(RxLifecycle.<ForumResponseData>applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ForumResponseData>() {
                    @Override
                    public void onSuccess(ForumResponseData forumResponseData) {
                        handleResult(forumResponseData);
                    }

                    // On success, the avatar timestamp in AvatarConfig is refreshed before the
                    // view and bus listeners are told; no other update method here touches
                    // AvatarConfig.
                    public void handleResult(ForumResponseData result) {
                        view.hideSavingDialog();
                        if (result.isSuccess()) {
                            AvatarConfig.getInstance().updateTimestamp();
                            view.onSaveSuccess();
                            postUpdate(1);
                        } else {
                            // A server-side rejection is passed to this subscriber's onError, so
                            // it is logged and its message shown just like any other failure.
                            onError(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(int eCode, String eMsg) {
                        // Only the signature and nickname paths log failures; the sex and QQ paths
                        // only show the message.
                        Logger.error(PersonInfoEditPresenter.class.getSimpleName(), "ERROR=" + eCode + ",MESSAGE=" + eMsg);
                        view.showMessage(eMsg);
                        view.hideSavingDialog();
                    }
                });
    }


    @Override
    public void updateSex(int sex) {
        view.showContent();
        // Sex goes through UserManager rather than the forum API, and the response is a plain
        // ResponseData read through getCode and getMessage.
        UserManager.getInstance().updateSex(sex)
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleResult(responseData);
                    }

                    public void handleResult(ResponseData response) {
                        view.hideSavingDialog();
                        if (response.isSuccess()) {
                            // Type 4 marks a sex change for AvatarChangeEvent listeners; here the
                            // event is posted before onSaveSuccess, the reverse of the signature
                            // path.
                            postUpdate(4);
                            view.onSaveSuccess();
                        } else {
                            onError(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int eCode, String eMsg) {
                        view.showMessage(eMsg);
                        view.hideSavingDialog();
                    }
                });
    }


    @Override
    public void updateNickname(final String nickname) {
        view.showContent();
        // The nickname is checked first, and the actual update is only requested from inside
        // flatMap once that check has answered.
        DataServiceLocator.getForumApi().checkNickname(nickname).flatMap(new Func1<ForumResponseData, Observable<ResponseData>>() {
            @Override
            public Observable<ResponseData> call(ForumResponseData forumResponseData) {
                return requestUpdate(forumResponseData);
            }

            // When the check fails, no update request is sent; instead an ApiException carrying
            // the check's code and msg is emitted as the error.
            public Observable<ResponseData> requestUpdate(ForumResponseData result) {
                if (result.isSuccess()) {
                    return UserManager.getInstance().updateNick(nickname);
                }
                return Observable.error(new ApiException(result.code, result.msg));
            }
        }).onErrorReturn(new Func1<Throwable, ResponseData>() {
            @Override
            public ResponseData call(Throwable throwable) {
                return toErrorResponse(throwable);
            }

            // Any error becomes an ordinary ResponseData, so the subscriber only ever sees
            // onSuccess from this stream. For example, a rejected nickname check with code c and
            // message m arrives as a ResponseData with code c and message m, and handleResult
            // decides by isSuccess. Throwables that are not ApiException, such as network errors,
            // get CODE_SERVER_ERROR and MSG_OTHER_ERROR instead.
            public ResponseData toErrorResponse(Throwable throwable) {
                ResponseData response = new ResponseData();
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    response.setCode(apiException.getCode());
                    response.setMessage(apiException.getMessage());
                } else {
                    response.setCode(ApiException.CODE_SERVER_ERROR);
                    response.setMessage(ApiException.MSG_OTHER_ERROR);
                }
                return response;
            }
        }).compose(RxLifecycle.<ResponseData>applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleResult(responseData);
                    }

                    public void handleResult(ResponseData response) {
                        view.hideSavingDialog();
                        if (response.isSuccess()) {
                            // Type 2 marks a nickname change.
                            postUpdate(2);
                            view.onSaveSuccess();
                        } else {
                            onError(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int eCode, String eMsg) {
                        Logger.error(PersonInfoEditPresenter.class.getSimpleName(), "ERROR=" + eCode + ",MESSAGE=" + eMsg);
                        view.showMessage(eMsg);
                        view.hideSavingDialog();
                    }
                });
    }


    @Override
    public void updateQq(String qq) {
        view.showContent();
        // Same shape as updateSex, but it calls UserManager.updateQq and posts type 3 on success.
        UserManager.getInstance().updateQq(qq)
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleResult(responseData);
                    }

                    public void handleResult(ResponseData response) {
                        view.hideSavingDialog();
                        if (response.isSuccess()) {
                            postUpdate(3);
                            view.onSaveSuccess();
                        } else {
                            onError(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int eCode, String eMsg) {
                        view.showMessage(eMsg);
                        view.hideSavingDialog();
                    }
                });
    }

    /**
     * Nothing on this screen is reloaded; the edits only push data out.
     */
    @Override
    public void refresh() {

    }

    /**
     * Broadcasts the change on RxBus. In this class type 1 is signature, 2 nickname, 3 QQ and 4
     * sex.
     */
    private void postUpdate(int type) {
        RxBus.getInstance().post(new AvatarChangeEvent(type));
    }
}
