/*
 * Shows the user's paged prize records under a fixed header and lets them supply a QQ number for
 * unclaimed prizes. The presenter loads pages and pushes them in through setData or appendData,
 * which feed the shared adapter. Tapping a record whose state is 1 opens the award QQ dialog. A QQ
 * number arriving on the bus as a FundIndexEvent is passed to the presenter's submitQq. On
 * success, onSubmitSuccess broadcasts a refresh event, reloads the list and refreshes store info
 * for a logged-in user.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.hpjy.event.FundIndexEvent;
import com.sj4399.gamehelper.hpjy.event.FundSkinRefreshEvent;

import java.util.List;

public class PrizeRecordFragment extends RefreshRecyclerFragment
    implements PrizeRecordContract.View {
    /**
     * Vertical wrapper that holds the header row; rebuilt each time getHeaderView runs.
     */
    private LinearLayout headerContainer;
    /**
     * Created lazily by createAdapter and reused afterwards, so later calls return the same
     * instance.
     */
    private PrizeRecordAdapter adapter;

    @Override protected BasePresenter createPresenter() {
        // Goes through an overridable factory so a subclass can supply another
        // PrizeRecordContract.Presenter.
        return createPrizeRecordPresenter();
    }

    /**
     * Stores the QQ number in the arguments, where the item click handler reads it back for the
     * award dialog.
     */
    public static PrizeRecordFragment newInstance(String qq) {
        PrizeRecordFragment fragment = new PrizeRecordFragment();
        Bundle args = new Bundle();
        args.putString("qq", qq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void setData(List<PrizeRecordEntity> records) {
        // Replaces all rows; the presenter uses this for page 1.
        adapter.replaceData(records);
    }

    @Override public void appendData(List<PrizeRecordEntity> records) {
        // Adds rows after the existing ones; the presenter uses this for pages after the first.
        adapter.addItems(records);
    }

    protected PrizeRecordContract.Presenter createPrizeRecordPresenter() {
        return new PrizeRecordPresenter();
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new PrizeRecordAdapter(getActivity());
        }
        return adapter;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // refresh starts the first page load as soon as the view exists; a null presenter skips
        // loading.
        if (presenter != null) {
            ((PrizeRecordContract.Presenter) presenter).refresh();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                if (item instanceof PrizeRecordEntity) {
                    // State 1 is the unsubmitted QQ state, so only those rows react to a tap;
                    // other states do nothing.
                    if (((PrizeRecordEntity) item).state == 1) {
                        // Pre-fills the dialog with the QQ number from the arguments, which is the
                        // empty string when the activity had none.
                        DialogFactory.showAwardQq(getFragmentManager(), getActivity(), getArguments().getString("qq"));
                    }
                }
            }
        });
    }

    @Override public void onRetry() {
        super.onRetry();
        if (presenter != null) {
            ((PrizeRecordContract.Presenter) presenter).refresh();
        }
    }

    /**
     * Left empty: the list setup happens in onViewCreated and the header in getHeaderView.
     */
    @Override protected void initViewAndData() {
        
    }

    @Override protected View getHeaderView() {
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so the layout params come from the addView call below.
        View firstHeaderView = LayoutInflater.from(getActivity())
            .inflate(R.layout.wzry_fragment_prize_record_header_layout, null);
        // The header row is full width and fixed at 35dp tall, converted to pixels for the current
        // screen density.
        headerContainer.addView(firstHeaderView,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getActivity(), 35.0F)));
        return headerContainer;
    }

    @Override protected boolean needEventBus() {
        // Returning true makes the base class call initEventBus.
        return true;
    }

    @Override protected void initEventBus() {
        super.initEventBus();
        // Listens for FundIndexEvent until the fragment's DESTROY event, so no submissions are
        // triggered after the fragment is destroyed.
        RxBus.getInstance()
            .toObservable(FundIndexEvent.class)
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(
                new RxEventSubscriber() {
                    @Override public void onSuccessEvent(Object bean) {
                        handleFundIndexEvent((FundIndexEvent) bean);
                    }

                    public void handleFundIndexEvent(FundIndexEvent bean) {
                        if (presenter != null) {
                            // Events without a QQ number are ignored; a non-null one is submitted,
                            // with the activity used as the Context.
                            if (bean.qq != null) {
                                ((PrizeRecordContract.Presenter) presenter).submitQq(bean.qq, getActivity());
                            }
                        }
                    }
                });

    }

    @Override public void onSubmitSuccess(String qq) {
        ToastUtils.show(getActivity(), "提交成功");
        // Broadcasts the submitted number so other screens can update, then reloads this list so
        // the submitted record shows its new state.
        RxBus.getInstance().post(new FundSkinRefreshEvent(qq));
        ((PrizeRecordContract.Presenter) presenter).refresh();
        // Store info is refreshed only for a logged-in user.
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().refreshStoreInfo();
        }
    }

    @Override public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }
}
