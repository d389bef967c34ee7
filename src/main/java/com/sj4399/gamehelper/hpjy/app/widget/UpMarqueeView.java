/*
 * ViewFlipper that cycles through a supplied list of views, advancing every four seconds with in
 * and out animations loaded from resources, and reports a click on any of them with its position.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.sj4399.gamehelper.hpjy.R;

import java.util.List;

public class UpMarqueeView extends ViewFlipper {
    private Context context;
    private boolean customDuration = false;
    private int flipInterval = 4 * 1000;
    private int animationDuration = 500;

    private OnItemClickListener itemClickListener;

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context, attrs, 0);
    }

    /**
     * The resource durations are kept unless customDuration is true, in which case both animations
     * use animationDuration (500 ms).
     */
    private void initAnimations(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        //设置间隔时间
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (customDuration) {
            animIn.setDuration(animationDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (customDuration) {
            animOut.setDuration(animationDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * A null or empty list returns early and leaves the current children flipping. Otherwise all
     * children are replaced, each view gets a click listener that reports its list index, and
     * flipping starts.
     */
    public void setViews(final List<View> views) {
        if (views == null || views.size() == 0) return;
        removeAllViews();
        // 设置翻页的效果不断的添加view
        for (int i = 0; i < views.size(); i++) {
            // A final copy of i per iteration gives each listener its own position.
            final int index = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, views.get(index));
                    }
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
