/*
 * Requests share info and the task tip from the data layer and hands each non-null result to the
 * view. Both methods use the same chain: fetch through DataServiceLocator, pass through
 * ApiResultTransformer, bind to lifecycleSubject until its DESTROY event, then subscribe with a
 * ResponseSubscriber whose onSuccess casts the untyped result. Both onError methods are empty, so
 * a failed request leaves the view as it was.
 */
package com.sj4399.gamehelper.hpjy.app.ui.mine;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class MinePresenterImpl extends MineContract.MinePresenter {

  @Override
  void loadShareInfo() {
    // Binding to lifecycleSubject ends the subscription at the DESTROY event, so no result reaches
    // the view after that.
    DataServiceLocator.getShareSource()
        .loadShareInfo()
        .compose(ApiResultTransformer.<ShareEntity>apiResultTransformer())
        .compose(
            RxLifecycle.<ShareEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override
          public void onSuccess(Object shareEntity) {
            showShareInfo((ShareEntity) shareEntity);
          }

          public void showShareInfo(ShareEntity shareEntity) {
            // A null entity is dropped without touching the view.
            if (shareEntity != null) {
              view.showShare(shareEntity);
            }
          }

          @Override
          public void onError(int code, String msg) {
          }
        });
  }

  @Override
  void refreshUserData() {
        // Same chain as loadShareInfo, but for the task tip shown through view.showTaskTip.
        DataServiceLocator.getTaskTipApi()
                .getTaskTip()
                .compose(ApiResultTransformer.<TaskTipEntity>apiResultTransformer())
                .compose(
                        RxLifecycle.<TaskTipEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object taskEntity) {
                        showTaskTip((TaskTipEntity) taskEntity);
                    }

                    public void showTaskTip(TaskTipEntity taskEntity) {
                        if (taskEntity != null) {
                            view.showTaskTip(taskEntity);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
  }
}
