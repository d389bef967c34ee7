/*
 * Turns a message count into a badge's look on a MsgView placed in a RelativeLayout, choosing
 * between a small dot, a fixed circle and a padded pill.
 */
package com.sj4399.android.sword.widget.tablayout.helper;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.sj4399.android.sword.widget.tablayout.widget.MsgView;

public class MsgBadgeUtils {
    /**
     * 设置消息数量
     */
    public static void setBadgeCount(MsgView view, int count) {
        if (view == null) {
            return;
        }
        // The cast requires the view's parent to supply RelativeLayout.LayoutParams; any other
        // type throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        view.setVisibility(View.VISIBLE);
        // Zero or negative shows a 5dp dot with no text or stroke; at density 2 that is 10×10 px.
        if (count <= 0) {//count小于等于0，显示小红点
            view.setStrokeWidth(0);
            view.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            view.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (count > 0 && count < 10) {//1位数
                lp.width = (int) (18 * dm.density);
                view.setText(count + "");
            } else if (count > 9 && count < 100) {//2位数
                // -2 is WRAP_CONTENT, so the text sets the width with 6dp side padding; counts of
                // 100 and above show "99+".
                lp.width = -2;
                view.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                view.setText(count + "");
            } else {//3位数
                lp.width = -2;
                view.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                view.setText("99+");
            }
            view.setLayoutParams(lp);
        }
    }
}
