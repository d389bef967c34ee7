/*
 * Base ViewPager adapter that keeps pages as title and item pairs. Titles are made unique and both
 * map and title list follow insertion order, so a page's position is its insertion index; page
 * views are created by the subclass once per position and cached. clearPages resets titles, items
 * and cached views together.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PageAdapter<T> extends PagerAdapter {
    /**
     * Pages keyed by unique title in insertion order; its size is the page count.
     */
    protected Map<String, T> items = new LinkedHashMap<>();
    /**
     * View cache by position, filled by instantiateItem and emptied only by clearPages.
     */
    protected SparseArray<View> views = new SparseArray<>();
    /**
     * Titles in the same order as the map keys, read by getPageTitle.
     */
    protected List<String> titles = new ArrayList<>();
    protected Context context;
    /**
     * Set at the first repeated title and reused for every later one, even after clearPages.
     */
    private Date lastKeyTime;

    public PageAdapter(Context context) {
        this.context = context;
    }

    public void addPage(String title, T item) {
        // A repeated title gets the first repeat's time in milliseconds appended until it is
        // unique, so the map keeps every page.
        while (items.containsKey(title)) {
            if (lastKeyTime == null) {
                lastKeyTime = new Date();
            }
            // Example: with time value T, adding "News" twice yields "NewsT"; a third "News" finds
            // "NewsT" taken and becomes "NewsTT".
            title = title + lastKeyTime.getTime();
        }
        titles.add(title);
        items.put(title, item);
    }

    /**
     * All three collections are cleared together so positions, titles and views stay aligned.
     */
    public void clearPages() {
        titles.clear();
        items.clear();
        views.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    protected abstract View createPageView(int position);

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position's view is built only on first use and reused after it has been destroyed.
        View view = views.get(position);
        if (view == null) {
            view = createPageView(position);
            views.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view from the container but keeps it in the cache for reuse.
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the stored title, including any time suffix added for a repeated title.
        return titles.get(position);
    }
}
