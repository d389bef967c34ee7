/*
 * loadPage ignores its page number and fetches the whole fund task list in one request. On success
 * it rebuilds the shared items list: the header placeholder first, then the tasks of the first
 * list entry whose type is in validCodes. It then pushes the result to the view and hides the
 * footer. Empty data shows a "暂无任务数据" dialog and leaves items as it was. Errors end the loading
 * state and pass to onLoadFailed with whether items is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTaskListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.navigation.Constants;

public class TaskGetIntegralPresenterImpl extends TaskGetIntegralContract.TaskGetIntegralBasePresenter {

  @Override public void loadPage(int page) {

    view.showLoading();

    DataServiceLocator.getFundService()
        .getFundTaskList()
        .compose(RxLifecycle.applySchedulers())
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<ResponseData<PagedListEntity<FundTaskListEntity>>>() {
          @Override
          public void onSuccess(ResponseData<PagedListEntity<FundTaskListEntity>> pagedListEntityResponseData) {
            view.onLoadFinished();
            // A null response ends loading but changes nothing, so the list keeps its earlier
            // contents.
            if (pagedListEntityResponseData != null){
              if (pagedListEntityResponseData.getData() == null || pagedListEntityResponseData.getData().list.isEmpty()){
                view.showDialog("暂无任务数据","");
                return;
              }

              items.clear();

              // The header always sits at index 0, which the fragment's click handler relies on.
              items.add(new EmptyItemEntity());

              //过滤无效code
              for (int i = pagedListEntityResponseData.getData().list.get(0).tasks.size()-1;i>=0;i--){
                if (Constants.CodeList.validCodes.contains(pagedListEntityResponseData.getData().list.get(0).tasks.get(i).type)){
                  continue;
                }
                pagedListEntityResponseData.getData().list.get(0).tasks.remove(i);
              }

              items.addAll(pagedListEntityResponseData.getData().list.get(0).tasks);
              view.setData(items);
              view.hideFooter();
            }
          }

          @Override
          public void onError(int code, String msg) {
            view.onLoadFinished();
            // items.isEmpty() is false after any successful load, because a success always adds
            // the header.
            onLoadFailed(items.isEmpty(), code, msg);
          }
        });
  }


}
