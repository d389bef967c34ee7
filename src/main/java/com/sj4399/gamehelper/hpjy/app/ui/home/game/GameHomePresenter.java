/*
 * Loads the game home index from the API and spreads it over the view's four sections. refresh
 * shows the loading state, unwraps the API result through the transformer and ties the request to
 * the DESTROY lifecycle event. On success it ends loading and hands each part of the entity to its
 * own view method. On error it ends loading and toasts the message.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.HonorGameIndexEntity;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class GameHomePresenter extends GameContract.GamePresenter {

    @Override
    public void refresh() {
        view.showLoading();
        DataServiceLocator.getHonorGameApi().loadHonorGameIndex().
                compose(ApiResultTransformer.apiResultTransformer()).
                compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).
                subscribe(new ResponseSubscriber(){
                    @Override
                    public void onSuccess(Object result) {
                        // The cast expects the transformed stream to emit a HonorGameIndexEntity;
                        // handleIndex then does all the view work for the success path.
                        handleIndex((HonorGameIndexEntity)result);
                    }

                    @Override
                    public void onError(int eCode, String message) {
                        // onLoadFinished runs on both the error and the success path, so every
                        // showLoading call is matched.
                        view.onLoadFinished();
                        view.showToast(message);
                    }

                    public void handleIndex(HonorGameIndexEntity result) {
                        view.onLoadFinished();
                        // A null result still reaches onLoadFinished but leaves every section
                        // unchanged.
                        if (result != null){
                            // Each field is passed through as it is, so a null section inside a
                            // non-null result still reaches the matching show method.
                            view.showDetail(result.detail);
                            view.showCarousel(result.carousel);
                            view.showContent(result.content);
                            view.showShare(result.share);
                        }
                    }
                });
    }
}
