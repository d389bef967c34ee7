/*
 * Shows one fund ranking as a pull-to-refresh list. The "id" argument selects the ranking, and a
 * lazily built FundRankingPresenter loads pages into FundRankingAdapter, using setData for the
 * first page and appendData for later ones. Bus events keep the list current: a follow change
 * patches the matching row in place. Login states 10 and 12, the first follow change with
 * followState 1, and the first praise refresh event each reload the list through the presenter.
 * Every subscription ends when the fragment's lifecycle reaches DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListEntity;

import java.util.List;

public class FundRankingFragment extends RefreshRecyclerFragment implements FundRankingContract.View {


    /**
     * Created once in createAdapter and reused afterwards; updateFollowState reads rows straight
     * from it.
     */
    private FundRankingAdapter rankingAdapter;
    /**
     * Set by the first follow event with followState 1 and never cleared, so that event reloads
     * the list at most once per fragment instance.
     */
    private boolean followRefreshed;
    /**
     * One-shot guard of the same kind for the DynamicInfoPraiseEvent.RefreshEvent reload.
     */
    private boolean loginRefreshed;
    /**
     * Passed to the presenter and the adapter when each is first created, so a later change of
     * this field does not reach them.
     */
    private String rankingType;


    public static FundRankingFragment newInstance(String id) {
        FundRankingFragment fragment = new FundRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initArguments(Bundle args) {
        // Falls back to "1" when the argument is missing or null, which matches the activity's
        // default.
        rankingType = args.getString("id", "1");
    }


    @Override
    protected BasePresenter createPresenter() {
        // Goes through getPresenter so this factory and the presenter field share one lazily built
        // instance.
        return getPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads data as soon as the view exists. Turning off change animations makes
        // notifyItemChanged from follow updates rebind the row without RecyclerView's default
        // cross-fade.
        initViewAndData();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    protected void initEventBus() {
        // Follow changes update only the affected row's follow flag instead of reloading the list.
        RxBus.getInstance()
                .toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowChangedEvent>() {
                    @Override
                    public void onSuccessEvent(FollowChangedEvent event) {
                        handleFollow(event);
                    }

                    public void handleFollow(FollowChangedEvent event) {
                        updateFollowState(event);
                    }
                });

        RxBus.getInstance()
                .toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LoginStateEvent>() {
                    @Override
                    public void onSuccessEvent(LoginStateEvent event) {
                        handleRefreshEvent(event);
                    }

                    public void handleRefreshEvent(LoginStateEvent event) {
                        // Only login states 10 and 12 reload the list; any other state is ignored.
                        if (event.state == 10
                                || event.state == 12) {
                            initViewAndData();
                        }
                    }
                });


        //关注信息回调后,需要刷新
        RxBus.getInstance()
                .toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowChangedEvent>() {
                    @Override
                    public void onSuccessEvent(FollowChangedEvent event) {
                        handleFollowToggle(event);
                    }

                    public void handleFollowToggle(FollowChangedEvent event) {
                        if (1 == event.followState) {
                            // Because of this guard the reload happens only once; later follows
                            // rely on the in-place row update.
                            if (!followRefreshed) {
                                followRefreshed = true;
                                initViewAndData();
                            }
                        }
                    }
                });

        RxBus.getInstance()
                .toObservable(DynamicInfoPraiseEvent.RefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<DynamicInfoPraiseEvent.RefreshEvent>() {
                    @Override
                    public void onSuccessEvent(DynamicInfoPraiseEvent.RefreshEvent event) {
                        handleLoginEvent(event);
                    }

                    public void handleLoginEvent(DynamicInfoPraiseEvent.RefreshEvent event) {
                        if (!loginRefreshed) {
                            loginRefreshed = true;
                            initViewAndData();
                        }


                    }
                });


    }

    //关注
    private void updateFollowState(FollowChangedEvent event) {
        // A null list means nothing has been loaded yet, so the event is dropped.
        List<DisplayItem> list = rankingAdapter.getData();

        if (list != null) {
            int count = list.size();
            // Index 0 and index 2 are headers and index 1 is the user's own entry, so the search
            // starts at 3. Only the first row whose uid matches is updated before the loop stops.
            for (int i = 3; i < count; i++) {

                FundRankingListEntity item = (FundRankingListEntity) list.get(i);
                if (item.uid.equals(event.uid)) {
                    item.follow = 1 != event.followState;
                    rankingAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    @Override
    public void setData(final List<DisplayItem> data) {
        // The presenter passes the first page here with the two headers and the user's own entry
        // already in front of it.
        rankingAdapter.replaceData(data);
    }

    @Override
    public void appendData(List<DisplayItem> data) {
        // The presenter passes only the newly loaded page here, which is added after the existing
        // rows.
        rankingAdapter.addItems(data);
    }

    protected FundRankingContract.Presenter getPresenter() {
        // The presenter keeps whatever rankingType holds when it is first built here.
        if (presenter == null) {
            presenter = new FundRankingPresenter(rankingType);
        }
        return (FundRankingContract.Presenter) presenter;
    }

    /**
     * Every reload path in this fragment ends here by asking the presenter to refresh.
     */
    @Override
    protected void initViewAndData() {
        ((FundRankingContract.Presenter) presenter).refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Lazy creation keeps a single adapter, so data set earlier survives repeated calls.
        if (rankingAdapter == null) {
            rankingAdapter = new FundRankingAdapter(context, rankingType);
        }
        return rankingAdapter;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
