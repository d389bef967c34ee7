/*
 * Shows a full-screen, swipeable viewer for a list of image URLs, starting at a given index.
 * initArguments reads the URL list and start position from the bundle. onCreate sets the window
 * flags, lets the base class set up the layout, then builds the ImagePagerAdapter and a row of
 * radio-button indicators, one per image. The indicators and the pager stay in step both ways:
 * selecting a page checks its indicator, and tapping an indicator moves the pager.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.PhotoViewPager;

import java.util.ArrayList;

public class DynamicImagePagerActivity extends BaseAppCompatActivity {
    @BindView(R.id.viewpager_moment_image_pager)
    PhotoViewPager mVpImage;

    @BindView(R.id.rg_moment_image_pager)
    RadioGroup mRgIndicatorLayout;

    /**
     * Start page index taken from the bundle; it is used directly as an index into indicators, so
     * it must be below the image count.
     */
    private int position;
    private RadioButton[] indicators;
    private ArrayList<String> imageUrls;
    private ImagePagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_dynamic_image_pager;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // The list must be present under this key, because both the adapter and setupIndicators
        // call size on it.
        imageUrls = bundle.getStringArrayList("picUrlList");
        position = bundle.getInt("position", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setBackgroundDrawable(null);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置窗口全屏
        // requestWindowFeature must run before any content view is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉Activity的title
        super.onCreate(savedInstanceState);
        // The bound views are used only after super.onCreate returns, and setupIndicators relies
        // on the pager that setupAdapter has already configured.
        setupAdapter();
        setupIndicators();
    }

    private void setupAdapter() {
        adapter = new ImagePagerAdapter(this, imageUrls);
        mVpImage.setAdapter(adapter);
        mVpImage.setCurrentItem(position);
    }

    private void setupIndicators() {
        int size = imageUrls.size();
        indicators = new RadioButton[size];
        for (int i = 0; i < size; i++) {
            RadioButton indicator = new RadioButton(this);
            indicator.setBackgroundResource(R.drawable.widget_selector_bg_tip);
            // RadioGroup.LayoutParams takes raw pixels, so each dot is 10 by 10 px with a 20 px
            // left margin, whatever the screen density.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(10, 10);
            params.leftMargin = 20;
            mRgIndicatorLayout.addView(indicator, params);
            // Checking the first button here is overridden by the check on indicators[position]
            // below, because the RadioGroup keeps only one child checked.
            if (i == 0) {
                indicator.setChecked(true);
            }
            indicators[i] = indicator;
        }
        indicators[position].setChecked(true);
        mVpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the field; it is the page the pager just settled on.
                indicators[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < indicators.length; i++) {
            // A final per-iteration copy, so each click listener jumps to its own page rather than
            // to a shared loop variable.
            final int position = i;
            indicators[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpImage.setCurrentItem(position);
                }
            });
        }
        // With a single image, the indicator row is hidden; an empty list never reaches this
        // point, because indicators[position] above would already fail.
        if (size == 1) {
            mRgIndicatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns true even though initData does nothing, since all content comes from the bundle.
     */
    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
