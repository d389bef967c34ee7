/*
 * Shows recommended users six at a time, with a batch button that steps to the next group of six
 * and wraps around. The presenter delivers its first page through appendData, which stores the
 * whole list in fans, splits it into fanGroups and shows the group at groupIndex; setData does
 * nothing. Follow taps arrive as FollowEvent on RxBus and go to the presenter's showError, with a
 * confirm dialog first for type 2. FollowChangedEvent flips the follow flag of matching rows. Both
 * subscriptions end at DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.recommend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.fans.NewFansAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RecommendFriendsFragment extends RefreshRecyclerFragment implements RecommendContract.RecommendView {

    /**
     * Created once in createAdapter and returned on every later call.
     */
    private NewFansAdapter fansAdapter;
    /**
     * Holds the whole list from the last appendData, by reference, not as a copy.
     */
    private List<NewFansEntity> fans = new ArrayList<>();
    /**
     * Null until the first appendData; the batch button does nothing while it is null.
     */
    private List<List<NewFansEntity>> fanGroups;
    /**
     * Index into fanGroups. appendData resets it to 0 when it is past the last new group.
     */
    private int groupIndex = 0;

    @BindView(R.id.rlayout_root)
    RelativeLayout relativeLayout;
    @BindView(R.id.batch_button)
    TextView batchButton;

    public static RecommendFriendsFragment newInstance() {
        return new RecommendFriendsFragment();
    }

    /**
     * Lists delivered through setData are ignored; only appendData changes what is shown.
     */
    public void setData(List<NewFansEntity> pagedData) {

    }

    public void appendData(List<NewFansEntity> fans) {
        // The old list object is emptied before the field is pointed at the new one.
        this.fans.clear();
        this.fans = fans;


        if (this.fans.size() <= 5) {

            fansAdapter.replaceData(fans);
        }

        // show the current group of six
        fanGroups = ListUtils.split(this.fans, 6);
        if (fanGroups != null) {
            // groupIndex survives a reload, so a refresh stays on the same group if it still
            // exists. If the index is 2 and the new list yields 2 groups, it resets to 0 so the
            // get below stays in range.
            if (groupIndex >= fanGroups.size()) {
                groupIndex = 0;
            }
            fansAdapter.replaceData(fanGroups.get(groupIndex));
        }

    }

    protected RecommendContract.RecommendPresenter createPresenter() {
        return new RecommendFriendsPresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if(fansAdapter == null) {
            // The adapter gets the Activity and a label string taken from resources.
            fansAdapter = new NewFansAdapter(getActivity() ,ResourceUtil.getString(R.string.team_glory_recommend));
        }
        return fansAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_friends_layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts as soon as the view exists, through the presenter's refresh.
        if (presenter != null) {
            ((RecommendContract.RecommendPresenter) presenter).refresh();
        }
        setupBatchButton();

    }

    private void setupBatchButton() {
        // throttleClick limits how fast repeated taps reach the handler.
        RxViewUtil.throttleClick(batchButton, new Action1() {
            @Override
            public void call(Object o) {
                // Taps before the first data arrives are ignored, because there are no groups to
                // cycle.
                if (fans == null || fanGroups == null) {
                    return;
                }

                // With five or fewer users the whole list is shown and groupIndex is left alone.
                if (fans.size() <=5) {
                    fansAdapter.replaceData(fans);
                } else {
                    // Wraps to the first group after the last: with 3 groups, taps go 0, 1, 2, 0.
                    if (groupIndex == fanGroups.size() - 1) {
                        groupIndex = 0;
                    } else {
                        groupIndex++;
                    }

                    fansAdapter.replaceData(fanGroups.get(groupIndex));
                }

            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object event) {
                        onFollowEvent((FollowEvent) event);
                    }

                    public void onFollowEvent(final FollowEvent followEvent) {
                        // The bus is shared across the app, so a fragment that is not visible
                        // ignores follow events.
                        if (!isVisible()) {
                            return;
                        }

                        // The event is dropped after login starts, so the user has to tap follow
                        // again.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }

                        // Type 2 needs confirmation first. which 0 only dismisses the dialog; any
                        // other button dismisses it and forwards the event.
                        if (followEvent.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                    ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment
                                            .OnConfirmListener() {
                                        @Override
                                        public void onResult(DialogInterface confirmDialog, int which) {
                                            if (which == 0) {
                                                confirmDialog.dismiss();
                                            } else {
                                                confirmDialog.dismiss();
                                                ((RecommendContract.RecommendPresenter) presenter).showError(followEvent.uid, followEvent.type, followEvent.position);
                                            }
                                        }
                                    });
                        } else {
                            ((RecommendContract.RecommendPresenter) presenter).showError(followEvent.uid, followEvent.type, followEvent.position);
                        }

                    }
                });

        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {


                    @Override
                    public void onSuccessEvent(Object event) {
                        onFollowChanged((FollowChangedEvent) event);
                    }

                    public void onFollowChanged(FollowChangedEvent followChangedEvent) {
                        toggleFollow(followChangedEvent.uid);

                    }
                });

    }

    @Override
    protected View getLoadingTargetView() {
        return relativeLayout;
    }

    /**
     * Flips the follow flag on every shown row whose uid matches and refreshes each one. Entries
     * in fans are flipped only when no shown row matched.
     */
    private void toggleFollow(String uid) {
        if(fans == null) {
            return;
        }

        boolean hasSetFollow = false;

        List<NewFansEntity> testList = fansAdapter.getData();
        for (NewFansEntity newFansEntity : testList) {
            if (uid.equals(newFansEntity.uid)) {

                // indexOf returns the first equal element, and its index is used as the adapter
                // position to refresh.
                int index = testList.indexOf(newFansEntity);
                newFansEntity.follow = !newFansEntity.follow;
                fansAdapter.notifyItemChanged(index);

                hasSetFollow = true;
            }
        }
        for (NewFansEntity item : fans) {
            // Returns at the start of the loop when a shown row was already toggled, so fans is
            // changed only when nothing on screen matched.
            if (hasSetFollow) {
                return;
            }
            if (uid.equals(item.uid)) {
                item.follow = !item.follow;
            }

        }

    }

    @Override
    protected void initViewAndData() {

    }

    /**
     * The base class gets its presenter from createPresenter, a RecommendFriendsPresenter.
     */
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }
}
