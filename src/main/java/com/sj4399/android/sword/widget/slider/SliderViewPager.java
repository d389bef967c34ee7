package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside SliderLayout. In gallery mode pages narrower than the pager are shifted so the
 * current page sits in the middle with both neighbours showing at the sides.
 */
public class SliderViewPager extends ViewPager {

    public SliderViewPager(Context context) {
        super(context);
    }

    /**
     * Centres the current page: every page moves right by half the width the adapter's page width
     * leaves free. With a page width of 0.9 on a 1000 px pager, pages move by 50 px.
     */
    public void enableGalleryMode() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                PagerAdapter adapter = getAdapter();
                if (adapter == null || adapter.getCount() == 0) {
                    return;
                }
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float pageWidth = adapter.getPageWidth(getCurrentItem());
                page.setTranslationX(clientWidth * (1 - pageWidth) / 2);
            }
        });
    }

    public void scrollToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /**
     * Page changes of the slider; given to ViewPager's setOnPageChangeListener.
     */
    public interface OnSliderPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
