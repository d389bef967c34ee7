/*
 * Wraps one view to highlight, with a shape code that GuideView reads (0 circle, 1 rectangle, 2
 * oval). It reports the view's on-screen rectangle and a circle radius, both read fresh from the
 * view on each call.
 */
package com.sj4399.gamehelper.hpjy.app.widget.guide;

import android.graphics.RectF;
import android.view.View;

import com.sj4399.android.sword.tools.DensityUtils;

public class HighlightTarget {

    private View targetView;
    private int shape;

    public HighlightTarget(View targetView, int shape) {
        this.targetView = targetView;
        this.shape = shape;
    }

    /**
     * 获得半径，取宽高中较小的一个值的一半作为半径
     */
    public int getRadius() {
        if (targetView != null) {
            // Integer division: a 100x41 view gives radius 20.
            return Math.min(targetView.getWidth(), targetView.getHeight()) / 2;
        } else {
            return 0;
        }
    }

    /**
     * 获得镂空框的区域 这里的位置是绝对位置 相对手机屏幕左上角
     * 四周各向外扩展4dp
     */
    public RectF getBounds() {
        RectF rectF = new RectF();
        if (targetView != null) {
            int[] location = new int[2];
            //该方法获取的是控件在整个屏幕的坐标，包括上面的状态栏，
            targetView.getLocationOnScreen(location);
            // Example: a 100x40 view at screen position 50,300 with 8px of padding gives 42,292 to
            // 158,348. A null view yields an empty rectangle.
            int padding = DensityUtils.dpToPx(targetView.getContext(), 4f);
            rectF.left = location[0] - padding;
            rectF.top = location[1] - padding;
            rectF.right = location[0] + targetView.getWidth() + padding;
            rectF.bottom = location[1] + targetView.getHeight() + padding;
        }
        return rectF;
    }

    public int getShape() {
        return shape;
    }
}
