/*
 * Collects views to highlight and hint images, then lays a GuideView over the whole activity
 * window. The constructor creates one GuideView and takes the window's decor view; addTarget and
 * addImage fill it in. show must come last, because it hands the target list to GuideView.setDate,
 * which measures the targets' on-screen positions and so needs them laid out. dismiss removes the
 * overlay, frees its mask bitmap and notifies the listener if one is set.
 */
package com.sj4399.gamehelper.hpjy.app.widget.guide;

import com.sj4399.android.sword.tools.DensityUtils;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    private Activity activity;
    private GuideView guideView;

    private List<HighlightTarget> targets;

    private boolean dismissOnTouch = true;

    private FrameLayout decorView;
    private Listener listener;

    public GuideBuilder(Activity activity) {
        init(activity);
    }

    /**
     * Returns this for chaining, though only the constructor calls it.
     */
    private GuideBuilder init(Activity activity) {
        this.activity = activity;
        decorView = (FrameLayout) this.activity.getWindow().getDecorView();
        guideView = new GuideView(this.activity);
        targets = new ArrayList<>();
        return this;
    }

    /**
     * 添加要高亮的控件
     */
    public GuideBuilder addTarget(View target, int shape) {
        HighlightTarget highlightTarget = new HighlightTarget(target, shape);
        targets.add(highlightTarget);
        return this;
    }

    /**
     * 添加提示信息ImageResource
     */
    public GuideBuilder addImage(int resId, int leftMargin, int topMargin) {
        // Images are added as children of the GuideView at once, so call order is drawing order,
        // with later images on top.
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(resId);
        guideView.addView(imageView, buildLayoutParams(leftMargin, topMargin));
        return this;
    }

    /**
     * @param leftMargin 边距 大于>0距离左，小于0距离右对齐，等于0居中
     * @param topMargin  边距 大于0距离顶部排列，等于0垂直居中，小于0距离底部排列
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: leftMargin -20 with topMargin 0 gives ALIGN_PARENT_RIGHT with rightMargin 20
        // plus CENTER_VERTICAL, so the image sits 20px from the right edge, centred vertically.
        // Margins are taken as pixels.
        if (leftMargin == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (leftMargin < 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = -leftMargin;
        } else {
            layoutParams.leftMargin = leftMargin;
        }
        if (topMargin == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (topMargin < 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.bottomMargin = -topMargin;
        } else {
            layoutParams.topMargin = topMargin;
        }
        return layoutParams;
    }

    public void show() {
        // 计算状态栏高度
        int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        // Top padding shifts only the hint images below the status bar. The mask is drawn in
        // onDraw in raw view coordinates, which line up with the screen coordinates that
        // getLocationOnScreen gives the targets, status bar included.
        guideView.setPadding(0, statusBarHeight, 0, 0);
        // Throws UnsupportedOperationException if the targets have no size yet, and then nothing
        // is added to the window.
        guideView.setDate(targets);
        decorView.addView(guideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShow();
        }
        if (dismissOnTouch) {
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Dismisses on the first touch event of any kind. Returning false lets
                    // GuideView's clickable handling take the touch, so it does not reach the
                    // views beneath.
                    dismiss();
                    return false;
                }
            });
        }
    }

    public void dismiss() {
        // The parent check makes repeated calls do nothing after the first removal.
        if (guideView != null && guideView.getParent() != null) {
            guideView.recycleBitmap();
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /**
     * 是否点击消失
     */
    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public interface Listener {
        /**
         * 显示的时候回调
         */
        void onShow();

        /**
         * 消失的时候回调
         */
        void onDismiss();
    }
}
