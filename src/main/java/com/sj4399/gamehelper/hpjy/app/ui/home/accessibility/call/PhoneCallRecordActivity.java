/*
 * Shows the list of recorded phone calls with a count header above it. Base class hooks create the
 * presenter, the adapter and an empty LinearLayout header container. onCreate then wraps that
 * container in a ShieldingRecordHeader and asks the presenter to refresh. The presenter loads
 * records off the main thread and hands them back through setData, which fills the adapter and
 * updates the header counts. Tapping a row opens the dialer with that row's number.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.shielding.ShieldingRecordHeader;
import com.sj4399.gamehelper.hpjy.data.source.record.CallRecorder;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class PhoneCallRecordActivity extends RefreshRecylcerActivity implements PhoneCallRecordContract.PhoneCallRecordListView {

    /**
     * Created once in createAdapter and reused afterwards; onCreate casts it to attach the row
     * click listener.
     */
    private PhoneCallRecordAdapter recordAdapter;
    private ShieldingRecordHeader headerHolder;
    /**
     * Set in getHeaderView and read in onCreate, where the header view is added into it.
     */
    private LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_record_common_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // recordAdapter and container are assigned only in createAdapter and getHeaderView, so
        // both must have run by the time super.onCreate returns, or the following lines fail on a
        // null reference.
        super.onCreate(savedInstanceState);
        setTitle(R.string.shielding_call_record);

        headerHolder = new ShieldingRecordHeader(container);
        ((PhoneCallRecordContract.Presenter) presenter).refresh();
        ((ClickableRecyclerAdapter) recordAdapter).setOnItemClickListener(new OnItemClickListener<PhoneInfoEntity>() {
            @Override
            public void onItemClick(View view, PhoneInfoEntity dataItem, int position) {
                EventTracker.getInstance().trackAccessibilityDetailClickEvent(PhoneCallRecordActivity.this,
                        ResourceUtil.getString(R.string.umeng_click_phone_record));
                // ACTION_DIAL opens the dialer with the row's number filled in but does not place
                // the call, unlike the call button drawn by PhoneCallRecordItemAdapter.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataItem.number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    public void setData(List<DisplayItem> data) {
        recordAdapter.replaceData(data);

        CallRecorder recorder = new CallRecorder(this);
        int recordCount = recorder.getRecordCount();
        // The first count comes from CallRecorder and the second is the number of rows just shown;
        // a recorder count of 3 with 5 rows gives showCounts(3, 5).
        headerHolder.showCounts(recordCount, data.size());
    }

    public void appendData(List<DisplayItem> data) {
        // Adds rows after the existing ones and leaves the header counts unchanged.
        recordAdapter.addItems(data);
    }

    protected PhoneCallRecordContract.Presenter newPresenter() {
        return new PhoneCallRecordPresenter(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new PhoneCallRecordAdapter(this);
        }
        return recordAdapter;
    }

    @Override
    protected View getHeaderView() {
        container = new LinearLayout(this);
        return container;
    }
}
