/*
 * Shows fan search results and, while alive, reacts to three RxBus events. SearchEvent stores the
 * keyword, gives it to the presenter and refreshes. FollowEvent changes follow state through the
 * presenter after a login check, and for type 2 only after a confirmation dialog.
 * FollowChangedEvent flips the follow flag of matching rows in place. Lists arriving through
 * setData (replace) or appendData (add) first have contains set on each entity whose nick includes
 * the current keyword.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.event.SearchEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：搜索粉丝Fragment
 */
public class SearchFansFragment extends RefreshRecyclerFragment implements FansSearchContract.FansSearchView {

    private FansSearchAdapter adapter;
    /**
     * Empty before the first search; every nick then contains it, but contains is still set to the
     * empty string.
     */
    private String keyword = "";

    public static SearchFansFragment newInstance() {
        return new SearchFansFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * Both the search and follow handlers cast presenter to NewFansPresenter, so an override must
     * return one.
     */
    protected NewFansPresenter createSearchPresenter() {
        return new NewFansPresenter();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Replaced by the list passed to setData; updateFollowState only checks it for null and reads
     * rows from the adapter.
     */
    private List<NewFansEntity> fansList = new ArrayList<>();

    /**
     * A null result is ignored and the previous rows stay; an empty list clears them. Marking runs
     * before replaceData so rows are bound with current flags.
     */
    public void setData(List<NewFansEntity> fans) {
        if (fans == null) return;
        this.fansList.clear();
        this.fansList = fans;
        highlightKeywords(fans);
        adapter.replaceData(fans);
    }

    /**
     * Paged rows get the same marking but are not added to fansList.
     */
    public void appendData(List<NewFansEntity> fans) {
        highlightKeywords(fans);
        adapter.addItems(fans);
    }

    /**
     * 标记昵称中包含搜索词的条目
     */
    private void highlightKeywords(List<NewFansEntity> fans) {
        // contains is reset on every pass so a mark left by an earlier keyword disappears. With
        // keyword "ab", nick "xaby" gets "ab" and nick "xy" gets "".
        for (NewFansEntity entity : fans) {
            String nick = entity.nick;
            entity.contains = "";
            if (nick.contains(keyword))
                entity.contains = keyword;
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused when the adapter is requested again, so setData, appendData and
        // updateFollowState all work on the same instance.
        if (adapter == null) adapter = new FansSearchAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void initViewAndData() {
    }

    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(SearchEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override public void onSuccessEvent(Object t) {
                        handleSearch((SearchEvent) t);
                    }
                    public void handleSearch(SearchEvent event) {
                        // Ignored until the presenter exists. The field is updated before refresh
                        // so new results are marked against this keyword.
                        if (presenter == null || event.keyword == null) return;
                        keyword = event.keyword;
                        ((NewFansPresenter) presenter).setKeyword(event.keyword);
                        ((NewFansPresenter) presenter).refresh();
                    }
                });

        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override public void onSuccessEvent(Object t) {
                        handleFollow((FollowEvent) t);
                    }
                    public void handleFollow(final FollowEvent event) {
                        // Ignored while the fragment is hidden, for example when the activity
                        // shows the recommendation tab.
                        if (!isVisible())
                            return;

                        // When logged out, login is started and this follow action is dropped, not
                        // replayed afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }

                        // Type 2 needs confirmation: button 0 only dismisses, and any other button
                        // dismisses and proceeds. Other types go straight to the presenter.
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        ((NewFansPresenter) presenter).loadFans(event.uid, event.type, event.position);
                                    }
                                }
                            });
                        } else {
                            ((NewFansPresenter) presenter).loadFans(event.uid, event.type, event.position);
                        }
                    }
                });
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override public void onSuccessEvent(Object t) {
                        handleFollowChanged((FollowChangedEvent) t);
                    }
                    public void handleFollowChanged(FollowChangedEvent event) {
                        // Events without a uid are ignored.
                        if (event.uid != null)
                            updateFollowState(event.uid);
                    }
                });
    }

    /**
     * Inverts follow on each row whose uid matches and redraws only that row, so each event
     * toggles state once rather than setting a value: a followed row becomes unfollowed. pos comes
     * from indexOf, which finds the first equal entity.
     */
    private void updateFollowState(String uid) {
        if (fansList == null) return;
        List<NewFansEntity> fans = adapter.getData();
        for (NewFansEntity fan : fans) {
            if (uid.equals(fan.uid)) {
                int pos = fans.indexOf(fan);
                fan.follow = !fan.follow;
                adapter.notifyItemChanged(pos);
            }
        }
    }
}
