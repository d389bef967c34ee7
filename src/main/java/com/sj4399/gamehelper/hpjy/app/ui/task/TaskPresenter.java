/*
 * Loads the task screen's data from the task API and the share source, and hands results to the
 * view. Each request passes through ApiResultTransformer and is bound to lifecycleSubject until
 * DESTROY. Each reports through a ResponseSubscriber whose onSuccess and onError call view
 * methods. loadPage shows the full loading state only on its first call, and it tells onLoadFailed
 * whether a failed load was that first one. performTask claims a reward and loadUserInfo fetches
 * share info, and neither depends on loadPage having run.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends TaskListContract.Presenter {
    /**
     * Holds at most one entry, the latest index data; it is cleared on each successful load before
     * the new data is added.
     */
    private List<DisplayItem> items = new ArrayList<>();
    private Context context;
    /**
     * True until loadPage first runs. It is flipped before the request returns, so later calls
     * such as refreshes skip showLoading.
     */
    private boolean firstLoad = true;

    public TaskPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPage(int targetPage) {
        // Copied to a final local because the subscriber runs later, when the field is already
        // false; a failing first load still reports true.
        final boolean isFirstLoad = firstLoad;
        if (firstLoad) {
            view.showLoading();
            firstLoad = false;
        }
        // Binding until DESTROY drops the subscription once the screen is destroyed, so no view
        // method runs after that.
        DataServiceLocator.getTaskApi().getTaskIndexInfo().compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TaskIndexInfoEntity>() {
                    @Override
                    public void onSuccess(TaskIndexInfoEntity data) {
                        handleIndexInfo(data);
                    }

                    // onLoadFinished runs on success as well as on error. With null data the items
                    // list is emptied but setData is not called, so the view keeps its previous
                    // list.
                    public void handleIndexInfo(TaskIndexInfoEntity data) {
                        view.onLoadFinished();
                        items.clear();
                        if (data != null) {
                            items.add(data);
                            view.setData(data.list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        onLoadFailed(isFirstLoad, code, msg);
                    }
                });
    }

    @Override
    void performTask(int receiveType) {
        DataServiceLocator.getTaskApi().getMissionReward(receiveType).compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<MissionRewardEntity>() {
                    @Override
                    public void onSuccess(MissionRewardEntity data) {
                        handleReward(data);
                    }

                    public void handleReward(MissionRewardEntity data) {
                        view.onMissionRewarded(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(context, ResourceUtil.getString(R.string.task_receive_failure));
                    }
                });
    }

    @Override
    void loadUserInfo() {
        DataServiceLocator.getShareSource().loadShareInfo()
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity data) {
                        handleShare(data);
                    }

                    // A null share entity leaves the view unchanged, as does an error below.
                    public void handleShare(ShareEntity info) {
                        if (info != null) {
                            view.showShare(info);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
