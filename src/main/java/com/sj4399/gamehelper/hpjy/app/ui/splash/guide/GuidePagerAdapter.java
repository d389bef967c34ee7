/*
 * Pages through an array of guide image resources, inflating one page per entry and using the page
 * view itself as the pager's key object. Pages other than the last hide the enter button and show
 * the skip button, while the last page shows the enter button. The enter button gets a fade-in
 * animation and a second animation started 1200 ms after the page is built. Both buttons log a
 * tracking event, open MainActivity and finish the hosting activity, so the guide is left for
 * good. Pages are added to the container when created and removed when destroyed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash.guide;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AnimationHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class GuidePagerAdapter extends PagerAdapter {
    /**
     * Drawable resource ids, one page per element; the array length is the page count, so an empty
     * array yields no pages.
     */
    private int[] guideImages;

    private Activity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the attached page view, which isViewFromObject then matches by identity.
        return createItemView(container, position);
    }

    public GuidePagerAdapter(Activity activity, int[] guideImages) {
        this.activity = activity;
        this.guideImages = guideImages;
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    public View createItemView(ViewGroup container, int position) {

        // Inflated with a null parent, so the view is attached explicitly before it is returned.
        View guideView = View.inflate(activity, R.layout.wzry_fragment_guide_item, null);
        ImageView imageGuide = (ImageView) guideView.findViewById(R.id.image_guide_item);

        final ImageView enterButton = (ImageView) guideView.findViewById(R.id.image_welcome_guide_enter);
        final TextView skipButton = (TextView) guideView.findViewById(R.id.welcome_guide_skip_button);
        //图片
        enterButton.setImageResource(R.drawable.icon_guide_enter);
        skipButton.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_welcome_guide_skip_button));
        skipButton.setTextColor(ResourceUtil.getColor(R.color.white));

        imageGuide.setImageResource(guideImages[position]);
        // With three images, only position 2 shows the enter button; positions 0 and 1 hide it and
        // show skip.
        if (position == guideImages.length - 1) {
            //最后一页
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        }
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackSplashModule(activity, "引导页跳过按钮");
                AppRouter.startActivity(activity, MainActivity.class);
                activity.finish();
            }
        });
        // setFillAfter below keeps the loaded animation's end state after it finishes instead of
        // snapping back.
        enterButton.setAnimation(AnimationHelper.createFadeInAnimation());
        final Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.wzry_guide_enter_button);
        loadAnimation.reset();
        loadAnimation.setFillAfter(true);
        // The Handler posts to the looper of the thread building the page, and the animation
        // starts 1200 ms after each page is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterButton.startAnimation(loadAnimation);
            }
        }, 1200);

        // The enter click is registered through RxViewUtil.throttleClick rather than a plain
        // listener.
        RxViewUtil.throttleClick(enterButton, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackSplashModule(activity, "引导页的立即进入按钮");
                Bundle bundle = new Bundle();
                bundle.putString("0", "0");
                AppRouter.startActivity(activity, MainActivity.class);
                activity.finish();
            }
        });

        // PagerAdapter expects the page to be in the container before instantiateItem returns it.
        container.addView(guideView);
        return guideView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

}
