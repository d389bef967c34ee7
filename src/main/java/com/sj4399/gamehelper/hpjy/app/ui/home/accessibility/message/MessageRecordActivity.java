/*
 * Shows the list of recorded text messages with a count header above it. Base class hooks create
 * the presenter, the adapter and an empty LinearLayout header container. onCreate then wraps that
 * container in a ShieldingRecordHeader and asks the presenter to refresh. The presenter delivers
 * records through setData, which fills the adapter and sets the header from
 * MessageRecordRepository's count and the number of rows. Tapping any row opens the messaging app.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message;

import android.content.Intent;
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
import com.sj4399.gamehelper.hpjy.data.source.record.MessageRecordRepository;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class MessageRecordActivity extends RefreshRecylcerActivity implements MessageRecordContract.MessageRecordListView {
    /**
     * Made once in createAdapter and reused; onCreate casts it to attach the row click listener.
     */
    private MessageRecordAdapter recordAdapter;
    private ShieldingRecordHeader headerHolder;
    /**
     * Assigned in getHeaderView; the header view is added into it in onCreate.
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
        // both must have run inside super.onCreate for the following lines to find them set.
        super.onCreate(savedInstanceState);
        setTitle(R.string.shielding_message_record);
        headerHolder = new ShieldingRecordHeader(container);

        ((MessageRecordContract.Presenter) presenter).refresh();
        ((ClickableRecyclerAdapter) recordAdapter).setOnItemClickListener(new OnItemClickListener<MessageInfoEntity>() {
            @Override
            public void onItemClick(View view, MessageInfoEntity item, int position) {
                EventTracker.getInstance().trackAccessibilityDetailClickEvent(MessageRecordActivity.this,
                        ResourceUtil.getString(R.string.umeng_click_message_record));
                // The intent carries nothing from the tapped item: the MIME type
                // vnd.android-dir/mms-sms opens the messaging app as a whole, so every row leads
                // to the same screen.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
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

        MessageRecordRepository messageRecordRepository = new MessageRecordRepository(this);
        int recordCount = messageRecordRepository.getRecordCount();
        // For a repository count of 2 and 4 rows shown, the header receives showCounts(2, 4).
        headerHolder.showCounts(recordCount, data.size());

    }

    public void appendData(List<DisplayItem> data) {

        // Adds rows below the current ones without touching the header counts.
        recordAdapter.addItems(data);
    }

    protected MessageRecordContract.Presenter newPresenter() {
        return new MessageRecordPresenter(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new MessageRecordAdapter(this);
        }
        return recordAdapter;
    }

    @Override
    protected View getHeaderView() {
        container = new LinearLayout(this);
        return container;
    }

}
