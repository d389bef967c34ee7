/*
 * Defines the task list view and presenter pair. The view receives task group lists plus reward
 * and share callbacks. The presenter adds task execution and user info loading to the base list
 * presenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskListEntity;

import java.util.List;

/**
 * <p>任务接口类</p>
 */
public interface TaskListContract {

    interface IView extends DataView<List<TaskListEntity>> {
        void onMissionRewarded(MissionRewardEntity data);

        void showShare(ShareEntity shareEntity);
    }

    abstract class Presenter extends BaseListPresenter<IView> {
        /**
         * These abstract methods are package-private, so only classes in this package, such as
         * TaskListFragment, can call them.
         */
        abstract void performTask(int taskId);

        abstract void loadUserInfo();
    }
}
