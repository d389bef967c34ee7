/*
 * Shows the task list with pull-to-refresh disabled. It loads the list through presenter.refresh()
 * once the view exists, and reloads when a TaskCompleteEvent carries a listed task code. A click
 * on an unfinished task sends the user on by task type. The first three codes post a
 * TabSwitchEvent and clear the activity stack down to the first activity, and the fourth opens the
 * honor game screen. Clicks on finished tasks show a toast. The presenter and adapter are created
 * lazily and cached, and setData and appendData pass presenter results to that one adapter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.event.TaskCompleteEvent;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;

import java.util.List;

public class TaskGetIntegralFragment extends RefreshRecyclerFragment
    implements TaskGetIntegralContract.TaskGetIntegralView {
  /**
   * initViewAndData dereferences this field without a null check, so createPresenter must have run
   * before the list loads.
   */
  private TaskGetIntegralPresenterImpl presenter;
  private TaskListAdapter adapter;

  @Override protected void initArguments(Bundle args) {
  }

  @Override protected boolean needEventBus() {
    return true;
  }

  @Override protected BasePresenter createPresenter() {
    return obtainPresenter();
  }

  public static TaskGetIntegralFragment newInstance() {
    return new TaskGetIntegralFragment();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // With pull-to-refresh off, the list reloads through initViewAndData, which is called here and
    // on TaskCompleteEvent.
    refreshLayout.setEnabled(false);
    initViewAndData();
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View view, Object item, int position) {
        //第0项是顶部邀请栏
        if (position == 0) {
          // Position 0 holds the EmptyItemEntity header, so returning here also keeps the
          // TaskEntity cast below from failing.
          return;
        }
        TaskEntity entity = (TaskEntity) item;
        // Status 1 means unfinished (TaskItemHolder draws an arrow for it); any other status
        // counts as done.
        if (entity.status != 1) {
          ToastUtils.show(context, "任务已完成");
          return;
        }

        // Reads validCodes at indexes 0 through 3, so the list must hold at least four codes. For
        // example, a type equal to validCodes.get(1) posts TabSwitchEvent(2) and then finishes
        // every activity above the first.
        if (entity.type == Constants.CodeList.validCodes.get(0)) {
          RxBus.getInstance().post(new TabSwitchEvent(3));
          // Finishes every activity above the first one on the stack, this screen included.
          ActivityStack.getInstance().finishAllExceptFirst();
          EventTracker.getInstance().trackFundTaskModule(context,"打开游戏");
        } else if (entity.type == Constants.CodeList.validCodes.get(1)) {//动态-》点赞
          RxBus.getInstance().post(new TabSwitchEvent(2));
          ActivityStack.getInstance().finishAllExceptFirst();
          EventTracker.getInstance().trackFundTaskModule(context,"动态点赞");

        } else if (entity.type == Constants.CodeList.validCodes.get(2)) {//动态-》关注
          RxBus.getInstance().post(new TabSwitchEvent(2));
          ActivityStack.getInstance().finishAllExceptFirst();
          EventTracker.getInstance().trackFundTaskModule(context,"关注用户");

        } else if (Constants.CodeList.validCodes.get(3) == entity.type) {//分享任务
          // Casts context to Activity, so the fragment must be hosted by an Activity. The
          // GameInfoEntity cast only selects the overload for the null argument.
          AppRouter.openHonorGame((Activity) context, (GameInfoEntity) null);
          EventTracker.getInstance().trackFundTaskModule(context,"分享游戏包");
        }
      }
    });
  }

  /**
   * Caches the presenter, so createPresenter and any later call share one instance.
   */
  protected TaskGetIntegralContract.TaskGetIntegralBasePresenter obtainPresenter() {
    if (presenter == null) {
      presenter = new TaskGetIntegralPresenterImpl();
    }
    return presenter;
  }

  @Override protected void initViewAndData() {
    presenter.refresh();
  }

  @Override protected RecyclerView.Adapter createAdapter() {
    // Creates the adapter once; onViewCreated uses the field directly, so createAdapter must have
    // run before then.
    if (adapter == null) {
      adapter = new TaskListAdapter(context);
    }
    return adapter;
  }

  @Override protected void initEventBus() {
    RxBus.getInstance()
        .toObservable(TaskCompleteEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<TaskCompleteEvent>() {
          @Override public void onSuccessEvent(TaskCompleteEvent taskCompleteEvent) {
            // Reloads only for codes this list shows. For example, a taskId equal to
            // validCodes.get(3) triggers a reload, while any other id is ignored.
            if (Constants.CodeList.validCodes.contains(taskCompleteEvent.taskId)) {
              initViewAndData();
            }
          }
        });
  }

  @Override public void setData(List<DisplayItem> tasks) {
    // Replaces the adapter's contents with the presenter's items, which start with the header.
    adapter.replaceData(tasks);
  }

  @Override public void appendData(List<DisplayItem> tasks) {
    adapter.addItems(tasks);
  }
}
