/*
 * Hosts a ViewPager of BaseSliderView pages that loops almost endlessly, either in gallery mode
 * (narrower pages with a margin) or full-width with a circle indicator at the bottom. Construction
 * reads isGalleryMode, then builds the pager, applies mode styling and creates the auto-scroll
 * handler, in that order. setDataSource pads short lists, installs an adapter that maps positions
 * back to entries by modulo and starts deep into the range, while the indicator follows the
 * position modulo the real item count. Auto-scroll is a self-reposting handler message that
 * touches, attach and detach pause and resume.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.android.sword.widget.slider.indicator.PagerIndicator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    private static final String TAG = "SliderLayout";
    /**
     * 列表页面宽度显示比例，类型gallery时有效
     */
    public static float galleryScale = 0.9f;
    /**
     * Fraction of the pager width each page takes, returned by the adapter's getPageWidth; at 0.9
     * a tenth of the width is left for neighbouring pages.
     */
    private float pageWidth = 1.0f;
    private boolean galleryMode = true;
    private SliderViewPager viewPager;
    private PagerIndicator indicator;
    /**
     * Count of the caller's list before padding; it sizes the indicator and is the modulo base for
     * indicator positions.
     */
    private int itemCount = 0;
    private Handler handler;
    /**
     * True while a message-1 chain is pending on the handler.
     */
    private boolean scheduled = false;
    /**
     * Records that the caller asked for auto-scroll; stopAutoScroll leaves it set, so a touch
     * release or reattach resumes scrolling.
     */
    private boolean autoScroll = false;
    /**
     * 滑动间隔时间，单位ms
     */
    private static int intervalTime = 5000;


    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setup();
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setup();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderLayout);
        galleryMode = typedArray.getBoolean(R.styleable.SliderLayout_isGalleryMode, false);
        typedArray.recycle();
    }

    public void setIntervalTime(int intervalTime) {
        // The field is static, so this changes the interval for every SliderLayout, and the
        // handler picks it up at its next repost.
        SliderLayout.intervalTime = intervalTime;
    }

    private void setup() {
        // The pager must exist before setPageMargin runs, because setGalleryStyle does nothing
        // while viewPager is null.
        initViewPager();
        if (galleryMode) {
            pageWidth = galleryScale;
            setPageMargin(10);
        } else {
            pageWidth = 1.0f;
            initIndicator();
        }
        // Created after the pager so the handler can hold a reference to it.
        handler = new AutoScrollHandler(viewPager);
    }

    private void initViewPager() {
        viewPager = new SliderViewPager(getContext());
        addView(viewPager);
        // Every page change, manual or automatic, animates over 800 ms.
        setScrollerDuration(800, null);
    }

    private void initIndicator() {
        indicator = new CirclePagerIndicator(getContext());
        ((CirclePagerIndicator) indicator).setIndicatorDrawables(R.drawable.home_icon_indicator2, R.drawable.home_icon_indicator);
        indicator.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are given in dp and converted to pixels.
        params1.setMargins(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
        addView(indicator, params1);
    }

    public void setIndicatorGravity(int gravity) {
        if (indicator != null) {
            indicator.setGravity(gravity);
        }
    }

    /**
     * Indicator creation happens only in setup, so switching modes here neither adds nor removes
     * it; the new pageWidth applies when the pager next asks the adapter for page widths.
     */
    public void setGalleryMode(boolean isGallery, int margin, float gScale) {
        galleryMode = isGallery;
        if (galleryMode) {
            setPageMargin(margin);
            pageWidth = gScale;
        } else {
            pageWidth = 1.0f;
        }
    }

    /**
     * Set the margin between pages.
     *
     * @param marginPixels Distance between adjacent pages in dp
     */
    public void setPageMargin(int marginPixels) {
        setGalleryStyle(marginPixels);
    }

    /**
     * 设置Gallery样式效果
     */
    private void setGalleryStyle(int marginPixels) {
        if (viewPager != null) {
            // The argument is converted with dpToPx, so callers pass dp.
            viewPager.setPageMargin(dpToPx(marginPixels));
            viewPager.setClipChildren(false);
            setSoftwareLayerType();
        }
    }

    /**
     * Switches this layout to a software layer, looked up by reflection.
     */
    private void setSoftwareLayerType() {
        Method method;
        try {
            // A missing setLayerType method is ignored silently; other reflection failures are
            // only printed.
            method = this.getClass().getMethod("setLayerType", int.class, Paint.class);
            method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs the indicator, which setup creates only outside gallery mode.
     */
    public void setIndicatorVisibility(boolean isVisible) {
        if (isVisible) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void setScrollerDuration(int durationMills, Interpolator interpolator) {
        Field scrollerField;
        try {
            // The pager's private mScroller field is replaced so its scrolls use the fixed
            // duration; any exception is swallowed and the pager keeps its default scroller.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), interpolator,
                    durationMills);
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {}
    }

    public void setDataSource(List<BaseSliderView> sliderViews) {
        itemCount = sliderViews.size();
        List<BaseSliderView> dataSource = new ArrayList<BaseSliderView>();
        // A single item is tripled only in gallery mode, while two items become A,B,A,B in either
        // mode; itemCount keeps the real count, 1 or 2.
        if (galleryMode && itemCount == 1) {
            dataSource.add(sliderViews.get(0));
            dataSource.add(sliderViews.get(0));
            dataSource.add(sliderViews.get(0));
            sliderViews = dataSource;
        } else if (itemCount == 2) {
            dataSource.add(sliderViews.get(0));
            dataSource.add(sliderViews.get(1));
            dataSource.add(sliderViews.get(0));
            dataSource.add(sliderViews.get(1));
            sliderViews = dataSource;
        }
        setSliderViewData(sliderViews);

    }

    private void setSliderViewData(List<BaseSliderView> sliderViews) {
        SliderPagerAdapter adapter = new SliderPagerAdapter(sliderViews);
        viewPager.setAdapter(adapter);
        if (galleryMode) {
            viewPager.enableGalleryMode();
        }
        // Keeps as many pages alive on each side as there are list entries.
        viewPager.setOffscreenPageLimit(sliderViews.size());
        // Starting at a multiple of the list size lands on the first entry while leaving room to
        // swipe backwards; with four entries the start is 400 and 400 % 4 = 0.
        int firstItem = sliderViews.size() * 100;
        viewPager.setCurrentItem(firstItem);
        if (indicator != null) {
            indicator.setIndicatorCount(itemCount);
            if (itemCount > 0) {
                // Uses the real count, not the padded size: with two real items, 400 % 2 = 0.
                indicator.setCurrentIndex(firstItem % itemCount);
            }
        }
        viewPager.setOnPageChangeListener(new SliderViewPager.OnSliderPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    // Padded copies map to the same dot: position 403 with two real items gives
                    // 403 % 2 = 1.
                    indicator.setCurrentIndex(position % itemCount);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void startAutoScroll() {
        // With fewer than two real items there is nothing to cycle, so auto-scroll is not started.
        if (itemCount < 2) {
            return;
        }
        autoScroll = true;
        // The scheduled flag prevents a second message chain from being posted.
        if (!scheduled) {
            handler.sendEmptyMessageDelayed(1, intervalTime);
            scheduled = true;
        }
    }


    public void stopAutoScroll() {
        if (scheduled) {
            scheduled = false;
            // Cancels the pending advance; autoScroll stays true.
            handler.removeMessages(1);
        }
    }

    /**
     * Static with a weak reference, so pending messages do not keep the pager reachable.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<SliderViewPager> pagerRef;

        public AutoScrollHandler(SliderViewPager pager) {
            pagerRef = new WeakReference<SliderViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (pagerRef.get() != null) {
                        SliderViewPager pager = pagerRef.get();
                        // Advances one page with animation, relying on the adapter's huge count
                        // for wrap-around.
                        int current = pager.getCurrentItem() + 1;
                        pager.scrollToItem(current, true);
                    }
                    // Reposts after each run, even if the pager is gone, until stopAutoScroll
                    // removes message 1.
                    sendEmptyMessageDelayed(1, intervalTime);
                    break;
                default:
                    break;
            }
        }
    }

    private class SliderPagerAdapter extends PagerAdapter {
        private List<BaseSliderView> items;

        public SliderPagerAdapter(List<BaseSliderView> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Lists of fewer than two entries are shown exactly and do not loop; otherwise the
            // count is effectively endless.
            if (items.size() < 2) {
                return items.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position to a list entry; position 401 with four entries gives 1.
            int realPosition = Math.abs(position) % items.size();
            if (realPosition < 0) {
                realPosition = items.size() + Math.abs(position);
            }
            View view = items.get(realPosition).getView();
            // destroyItem leaves pages in the container, so a view can still be attached here;
            // removing it first lets addView succeed.
            if (container.equals(view.getParent())) {
                container.removeView(view);
            }
            container.addView(view);

            return view;
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // A finger down pauses auto-scroll, and up or cancel resumes it only if it was
            // requested; every event is still passed on.
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoScroll) {
                    startAutoScroll();
                }
                return super.dispatchTouchEvent(event);
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, plus 0.5 is
        // 26.75, truncated to 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()) + 0.5);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow=");
        // Resumes scrolling that was requested before the view left the window.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the message chain so the handler does not keep advancing a detached pager.
        if (scheduled) {
            stopAutoScroll();
        }

        Log.d(TAG, "--onDetachedFromWindow--");
    }
}
