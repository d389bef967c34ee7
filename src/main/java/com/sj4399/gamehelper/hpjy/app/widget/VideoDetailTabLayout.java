/*
 * Two-tab bar for a video detail screen, with summary at position 0 and comments at position 1. A
 * click only reports the tab's position to the listener. The selected state changes only through
 * setSelectTab, so the highlight follows whatever the owner passes there.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.gamehelper.hpjy.R;

/**
 * description：视频详情内容，简介、评论切换
 */
public class VideoDetailTabLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout summaryTab;
    private LinearLayout commentTab;

    private OnTabSelectedListener tabListener;

    public VideoDetailTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.wzry_layout_detail_tab, this);

        summaryTab = (LinearLayout) findViewById(R.id.layout_videodetail_tab_summary);
        commentTab = (LinearLayout) findViewById(R.id.layout_videodetail_tab_comment);

        summaryTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
    }

    /**
     * 选中指定position对应的tab
     */
    public void setSelectTab(int position) {
        // Clears both tabs first so exactly one is selected; any position other than 1 selects the
        // summary tab.
        clearSelection();
        if (position == 1) {
            commentTab.setSelected(true);
        } else {
            summaryTab.setSelected(true);
        }
    }

    private void clearSelection() {
        summaryTab.setSelected(false);
        commentTab.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any clicked view other than the comment tab maps to position 0.
        int position = id == R.id.layout_videodetail_tab_comment ? 1 : 0;
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
