/*
 * Hosts TaskGetIntegralFragment under the task title and handles sharing for it. The ShareEntity
 * passed under the "data" argument key is kept in a field. initData then listens for
 * InviteFriendEvent, which the header row's invite button posts, until the activity is destroyed.
 * Each event records a tracking event and shows the share dialog for that entity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.event.InviteFriendEvent;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;

/**
 * 基金任务赚积分
 */

public class TaskGetIntegralActivity extends SingleFragmentActivity {
  private ShareEntity shareEntity;

  @Override protected Fragment createFragment() {
    setTitle(ResourceUtil.getString(R.string.fund_task_get_integral));
    return TaskGetIntegralFragment.newInstance();
  }

  @Override protected void initArguments(Bundle args) {
    super.initArguments(args);
    // getSerializable returns null when no "data" entry exists, and that null is then what gets
    // passed to the share dialog.
    shareEntity = (ShareEntity) args.getSerializable("data");
  }

  @Override protected boolean shouldInitData() {
    return true;
  }

  @Override protected void initData() {
    // Binding to DESTROY ends the subscription with the activity, so events posted after that are
    // not delivered to this finished screen.
    RxBus.getInstance()
        .toObservable(InviteFriendEvent.class)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<InviteFriendEvent>() {
          @Override public void onSuccessEvent(InviteFriendEvent inviteFriendEvent) {

            EventTracker.getInstance().trackFundTaskModule(TaskGetIntegralActivity.this,"邀请好友来助力");

            // Uses the shareEntity stored by initArguments, so initArguments must have run before
            // the first invite click.
            ShareHelper.showShareDialog(getSupportFragmentManager(), TaskGetIntegralActivity.this, shareEntity, "做任务赚积分",
                9001);
          }
        });

  }

  @Override protected void exitActivity() {
    super.exitActivity();
  }
}
