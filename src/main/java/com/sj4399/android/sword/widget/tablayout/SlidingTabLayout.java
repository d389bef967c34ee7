/*
 * Builds one tab per adapter page inside a LinearLayout in this scroll view; each tab holds a
 * title TextView and a hidden MsgView badge. As a pager listener, onPageScrolled moves the
 * indicator line and scrolls the strip, while onPageSelected sets currentTab and the title
 * colours. A tab click goes to the pager and to the TabSelectListener. setViewPager has to run
 * before setCurrentTab or the badge methods, which use the pager and the tabs.
 */
package com.sj4399.android.sword.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.widget.tablayout.helper.MsgBadgeUtils;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;
import com.sj4399.android.sword.widget.tablayout.widget.MsgView;

/**
 * A scrolling strip of tab titles taken from a ViewPager's adapter. The tab of the pager's current
 * page is drawn in the selected colour with an indicator line under it that follows the pager as
 * it scrolls. A tap selects the tab's page. Each tab carries a MsgView badge, hidden until showMsg.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Child i is the tab of page i, since tabs are inserted at their page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private TabSelectListener listener;

    /**
     * Set from the adapter at the last rebuild; an adapter change shows only after setViewPager or
     * setTabWidth.
     */
    private int tabCount;
    /**
     * Drives the title colours and whether a click counts as select or reselect; indicatorPosition
     * and the offset drive the line and the scroll.
     */
    private int currentTab;
    // Where the indicator is while the pager scrolls: a page and the fraction towards the next.
    private int indicatorPosition;
    private float currentPositionOffset;

    /**
     * -1 means no fixed width: tabs wrap their titles and share any spare width.
     */
    private float tabWidth = -1;
    private float indicatorHeight;
    private final int tabPadding;
    private final int textSelectColor;
    private final int textUnselectColor;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip, which lets the weights share the
        // spare width.
        setFillViewport(true);
        // Without this the scroll view's onDraw, which paints the indicator, would be skipped.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = (int) dp(15);
        textSelectColor = getResources().getColor(R.color.swordwidget_tab_text_selected);
        textUnselectColor = getResources().getColor(R.color.swordwidget_tab_text_unselected);
        indicatorPaint.setColor(getResources().getColor(R.color.swordwidget_tab_indicator));
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL");
        }
        viewPager = vp;
        // Removing first keeps a repeated call with the same pager from registering twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        indicatorPosition = currentTab;
        currentPositionOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // A rebuild creates new tabs, so badge counts and margins set earlier are lost.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        // These ids only need to be unique within one tab; findViewById is called on each tab.
        titleView.setId(R.id.swordwidget_tab_title);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);

        MsgView msgView = new MsgView(getContext());
        msgView.setId(R.id.swordwidget_tab_msg);
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The badge sits right of the title with tops aligned; setMsgMargin offsets it from there.
        msgParams.addRule(RelativeLayout.RIGHT_OF, R.id.swordwidget_tab_title);
        msgParams.addRule(RelativeLayout.ALIGN_TOP, R.id.swordwidget_tab_title);
        tab.addView(msgView, msgParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentTab is not changed here; it follows when the pager calls onPageSelected.
                if (currentTab != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });

        LinearLayout.LayoutParams params;
        if (tabWidth > 0) {
            // A fixed width gets no weight and no padding.
            params = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Tabs wrap their titles; when they are narrower than the strip the spare width is
            // shared out among them.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // 15 dp on each side of the title.
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView title = (TextView) tabsContainer.getChildAt(i).findViewById(R.id.swordwidget_tab_title);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        indicatorPosition = currentTab;
        currentPositionOffset = 0;
        viewPager.setCurrentItem(currentTab);
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Fixed width of every tab in pixels.
     */
    public void setTabWidth(float tabWidth) {
        // Without a pager the width waits until setViewPager builds the tabs.
        this.tabWidth = tabWidth;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Height of the indicator line in pixels.
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The badge of a tab; positions past the last tab give the last tab's badge.
     */
    public MsgView getMsgView(int position) {
        return (MsgView) tabsContainer.getChildAt(clamp(position)).findViewById(R.id.swordwidget_tab_msg);
    }

    /**
     * Shows the tab's badge with the count (a dot for 0 or less, "99+" from 100).
     */
    public void showMsg(int position, int num) {
        MsgBadgeUtils.setBadgeCount(getMsgView(position), num);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /**
     * Places the badge leftPadding dp right of the title's end and raises it bottomPadding dp above
     * the title's top.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.leftMargin = (int) dp(leftPadding);
        // A negative top margin lifts the badge above the title's top edge.
        lp.topMargin = -(int) dp(bottomPadding);
        msgView.setLayoutParams(lp);
    }

    private int clamp(int position) {
        // Only the upper end is limited; a negative position is returned unchanged.
        return position >= tabCount ? tabCount - 1 : position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the two in view and positionOffset runs from 0 to 1 towards
        // the next page.
        indicatorPosition = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Only the colours change here; the line follows onPageScrolled.
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        // Skips when there are no tabs or the position is beyond them.
        if (tabCount <= 0 || indicatorPosition >= tabCount) {
            return;
        }
        View tab = tabsContainer.getChildAt(indicatorPosition);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Keeps the current tab in the middle of the strip where the strip can scroll that far.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount <= 0 || indicatorPosition >= tabCount) {
            return;
        }
        View tab = tabsContainer.getChildAt(indicatorPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two pages the line slides from one tab to the next. Tab 0..200, next 200..350
        // and offset 0.5 give left 100 and right 275.
        if (currentPositionOffset > 0 && indicatorPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(indicatorPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Tab coordinates are used as they are, because this canvas is already shifted by the
        // scroll; the line runs along the bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
