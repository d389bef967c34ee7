/*
 * Plain holder, not parsed from JSON, for one guide overlay. It holds the target view, an int
 * resource, a Guide.State, x and y offsets and four edge values.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import android.view.View;

import com.sj4399.gamehelper.hpjy.app.widget.guide2.Guide;

public class GuideEntity implements DisplayItem {
    public View targetView;

    public int guideRes;

    public Guide.State state;

    public int offX;

    public int offY;

    /**
     * These 0 initializers are always overwritten, since the only constructor sets every field.
     */
    public int top = 0;

    public int left = 0;

    public int right = 0;

    public int bottom = 0;

    public GuideEntity(View targetView, int guideRes, Guide.State state, int offX, int offY, int top, int left, int right, int bottom) {
        this.targetView = targetView;
        this.guideRes = guideRes;
        this.state = state;
        this.offX = offX;
        this.offY = offY;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
}
