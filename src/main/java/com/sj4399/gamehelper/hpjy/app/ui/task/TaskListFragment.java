/*
 * Shows task groups in a refreshable list under a header and routes task actions. Once the view
 * exists, it refreshes the list and loads user info through the presenter. Event bus
 * subscriptions, all dropped at DESTROY, do three things: call performTask for task actions,
 * refresh on login state 10, and pass dispatch events to dispatchTask. dispatchTask checks login,
 * then opens the screen or tab that matches a task type. When a reward arrives, the fragment
 * refreshes store info and the list and floats a fading coin amount over the screen. The list also
 * reloads on every resume after the first.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.task.adapter.TaskListAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.local.prefs.KingGloryConfig;
import com.sj4399.gamehelper.hpjy.data.local.prefs.VideoGuideConfig;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.PageJumpEvent;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.event.TaskActionEvent;
import com.sj4399.gamehelper.hpjy.event.TaskDispatchEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.util.List;

/**
 * 任务列表fragment
 */

public class TaskListFragment extends RefreshRecyclerFragment implements TaskListContract.IView {
    /**
     * Root layout of the fragment. showCoinAnimation casts its parent to FrameLayout and adds the
     * floating coin text there.
     */
    @BindView(R.id.rlayout_root) RelativeLayout relativeLayout;

    private TaskListAdapter adapter;

    /**
     * Records whether onResume has already run once, so the first resume does not add a second
     * refresh on top of the one in onViewCreated.
     */
    private boolean hasResumed = false;
    private boolean loggedIn = false;
    private int pendingType;
    /**
     * Share content stored by showShare. Task 301 opens the share dialog only after this is set.
     */
    private ShareEntity shareInfo;
    private View headerView;

    /**
     * Holds the last type argument read by dispatchTask. A value of 2 makes tasks 200 and 201 post
     * tab switch events instead of page jump events.
     */
    private int argType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_task_layout;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new TaskListAdapter(getActivity());
        return adapter;
    }

    @Override
    protected View getHeaderView() {
        // The header is inflated without a parent, so the XML root supplies no layout params. A
        // MATCH_PARENT width and WRAP_CONTENT height are set explicitly.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.wzry_include_task_header_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);

        TextView textDesc = (TextView) headerView.findViewById(R.id.text_task_desc);
        textDesc.setText(ResourceUtil.getString(R.string.task_header_desc));

        return headerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup, the list load and the user info load both start each time the view
        // is created.
        super.onViewCreated(view, savedInstanceState);

        ((TaskListContract.Presenter) presenter).refresh();
        ((TaskListContract.Presenter) presenter).loadUserInfo();

    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected View getLoadingTargetView() {
        // Points the loading state at the activity's root layout. Returns null when the fragment
        // has no activity.
        return getActivity() != null ? getActivity().findViewById(R.id.rlayout_root) : null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TaskListContract.Presenter newPresenter() {
        return new TaskPresenter(getActivity());
    }

    /**
     * Stores type under the same "type" key that dispatchTask later reads back from getArguments.
     */
    public static TaskListFragment newInstance(int type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void setData(List<TaskListEntity> taskList) {
        // Before the list is shown, local state is synced from the group whose title is 新手任务. A
        // type 103 task at status 1 is completed through TaskRewardHelper when store info exists
        // and its levelStatus is "2". A type 102 task at status 2 sets the first-dynamic flag in
        // VideoGuideConfig. A type 101 task at status 2 sets the watch-video count to 3.
        for (TaskListEntity taskListEntity : taskList) {
            if ("新手任务".equals(taskListEntity.title)) {
                for (TaskEntity taskEntity : taskListEntity.task) {
                    UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
                    // Example: type 103, status 1 and levelStatus "2" call completeTask(103) and
                    // flip the row to status 2. If store info is null, the task is left as it is.
                    if (103 == taskEntity.type && taskEntity.status == 1 && userStoreInfoEntity != null && userStoreInfoEntity.levelStatus.equals("2")) {
                        TaskRewardHelper.completeTask(103);
                        // The status is changed locally, so the rows shown right away already
                        // reflect the completion.
                        taskEntity.status = 2;
                    } else if (102 == taskEntity.type && taskEntity.status == 2) {
                        VideoGuideConfig.getInstance().setTaskSendFirstDynamic(true);
                    } else if (101 == taskEntity.type && taskEntity.status == 2) {
                        VideoGuideConfig.getInstance().setTaskWatchVideoTimes(3);
                    }

                }
            }
        }

        // The whole list is then handed to the adapter, with any status changes applied.
        adapter.replaceData(taskList);
    }

    @Override
    public void appendData(List<TaskListEntity> taskList) {

    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        // A task action event sets loggedIn and asks the presenter to perform the event's task
        // type.
        RxBus.getInstance().toObservable(TaskActionEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onTaskAction((TaskActionEvent) event);
                    }

                    public void onTaskAction(TaskActionEvent event) {
                        loggedIn = true;
                        ((TaskListContract.Presenter) presenter).performTask(event.taskType);
                    }
                });

        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLoginState((LoginStateEvent) event);
                    }

                    public void handleLoginState(LoginStateEvent event) {
                        // State 10 reloads the list. State 11 shows a login failure toast and
                        // clears loggedIn. State 13 only clears loggedIn. Every other state is
                        // ignored.
                        switch (event.state) {
                            case 10:
                                ((TaskListContract.Presenter) presenter).refresh();
                                break;
                            case 11:
                                ToastUtils.show(TaskListFragment.this.getActivity(), ResourceUtil.getString(R.string.login_failure));
                                loggedIn = false;
                                break;
                            case 13:
                                loggedIn = false;
                                break;
                            default:
                                break;
                        }
                    }
                });

        // Dispatch events forward their task type to dispatchTask.
        RxBus.getInstance().toObservable(TaskDispatchEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleTaskDispatch((TaskDispatchEvent) event);
                    }

                    public void handleTaskDispatch(TaskDispatchEvent event) {
                        dispatchTask(event.taskType);
                    }
                });

        // Also hands the lifecycle subject and activity to OfflineHelper.observeAccountOffline.
        OfflineHelper.observeAccountOffline(lifecycleSubject, getActivity());
    }

    /**
     * Maps a task type to its destination. A logged-out user is sent to login and the method
     * returns early, so pendingType keeps the requested type. Otherwise the matching case runs and
     * pendingType ends as -1. Unknown types show a toast asking the user to check for a newer
     * version.
     */
    private void dispatchTask(int type) {
        pendingType = type;

        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
            return;
        }

        switch (type) {
            case 100:
                // If the config flag is 1, the game screen opens directly. Otherwise, when
                // AppUtils.isPubgInstalled() is true, a confirm dialog asks the user to uninstall
                // first. When it is false, the game screen opens.
                if (KingGloryConfig.getInstance().getKingGloryInstalled() == 1) {
                    AppRouter.openHonorGame((Activity) this.getActivity(), (GameInfoEntity) null);
                } else {
                    if (AppUtils.isPubgInstalled()) {
                        DialogFactory.showConfirm(getChildFragmentManager(), "用户需要先卸载游戏才可进行该任务", "卸载", new
                                ConfirmDialogFragment
                                        .OnConfirmListener() {
                            @Override
                            public void onResult(DialogInterface dialog, int which) {
                                // Only which == 1 launches the system uninstall screen, through an
                                // ACTION_DELETE intent for the package URI. Any other choice just
                                // closes the dialog.
                                if (which == 1) {
                                    Uri packageUri =
                                            Uri.fromParts("package", "com.tencent.tmgp.pubgmhd", null);
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                                    TaskListFragment.this.getActivity().startActivity(uninstallIntent);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        AppRouter.openHonorGame((Activity) this.getActivity(), (GameInfoEntity) null);
                    }

                }
                break;

            case 101:
                // Tasks 101 and 102 post a TabSwitchEvent with 1 or 2 and then close this
                // activity.
                RxBus.getInstance().post(new TabSwitchEvent(1));
                this.getActivity().finish();
                break;
            case 102:
                RxBus.getInstance().post(new TabSwitchEvent(2));
                this.getActivity().finish();
                break;
            case 103:
                break;
            case 200:
                // The launch type is read again here. With 2, TabSwitchEvent(0, 1) is posted.
                // Otherwise PageJumpEvent(0) is posted. The activity finishes either way, and task
                // 201 mirrors this with TabSwitchEvent(1) or PageJumpEvent(1).
                argType = getArguments().getInt("type", 1);
                if (argType == 2) {
                    RxBus.getInstance().post(new TabSwitchEvent(0, 1));
                    this.getActivity().finish();
                } else {
                    RxBus.getInstance().post(new PageJumpEvent(0));
                    this.getActivity().finish();
                }
                break;
            case 201:
                argType = getArguments().getInt("type", 1);
                if (argType == 2) {
                    RxBus.getInstance().post(new TabSwitchEvent(1));
                    this.getActivity().finish();
                } else {
                    RxBus.getInstance().post(new PageJumpEvent(1));
                    this.getActivity().finish();
                }
                break;
            // Tasks 202 and 302 both open the dynamic editor.
            case 202:
            case 302:
                AppRouter.openDynamicEditNew(getActivity());
                break;
            case 203:
            case 204:
                RxBus.getInstance().post(new TabSwitchEvent(2));
                // Posts the tab switch, then finishes every activity on the stack except the
                // first.
                ActivityStack.getInstance().finishAllExceptFirst();
                break;
            case 205:
                AppRouter.openHonorGame((Activity) this.getActivity(), (GameInfoEntity) null);
                break;
            case 300:
                AppRouter.openHonorGame((Activity) this.getActivity(), (GameInfoEntity) null);
                break;
            case 301:
                // Does nothing until showShare has stored share info.
                if (shareInfo != null) {
                    ShareHelper.showShareDialog(getChildFragmentManager(), getActivity(), shareInfo, "任务列表界面", 301);
                }
                break;
            default:
                ToastUtils.show(context, "任务不支持跳转，请确认助手是否有新版本~");
                break;
        }

        // Reached only after a logged-in dispatch, including the default toast case.
        pendingType = -1;
    }

    @Override
    public void onMissionRewarded(MissionRewardEntity missionRewardEntity) {
        // Refreshes store info only when logged in. It then reloads the list and shows the
        // rewarded coin amount.
        int coin = missionRewardEntity.coin;

        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().refreshStoreInfo();
        }

        onRefresh();
        showCoinAnimation(coin);
    }

    @Override
    public void showShare(ShareEntity shareEntity) {
        shareInfo = shareEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onViewCreated has just started a refresh. Later
        // resumes reload the list.
        if (hasResumed) {
            onRefresh();
        }

        hasResumed = true;
    }

    /**
     * Builds a full-size, centered TextView such as "+50" followed by the coin string, and adds it
     * to relativeLayout's FrameLayout parent. Over 2500 ms it moves up 500 px while alpha fades
     * from 1 to 0, then removes itself. The parent must be a FrameLayout or the cast throws.
     */
    private void showCoinAnimation(int coin) {
        String coinStr = "+" + coin + ResourceUtil.getString(R.string.coin);
        final TextView showView = new TextView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showView.setGravity(Gravity.CENTER);
        showView.setTextSize(25);
        showView.setText(coinStr);
        showView.setTextColor(ResourceUtil.getColor(R.color.color_btn_yellow));
        showView.setLayoutParams(params);
        ((FrameLayout) relativeLayout.getParent()).addView(showView);

        ObjectAnimator ty = ObjectAnimator.ofFloat(showView, "translationY", 0, -500);
        ObjectAnimator coinAppear = ObjectAnimator.ofFloat(showView, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ty).with(coinAppear);
        animatorSet.setDuration(2500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) showView.getParent();
                // Removes the view only if it is still attached to a parent.
                if (parent != null) {
                    parent.removeView(showView);
                }
            }
        });
        animatorSet.start();
    }

}
