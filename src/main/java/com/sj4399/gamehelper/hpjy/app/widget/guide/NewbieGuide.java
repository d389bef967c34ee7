/*
 * Remembers, per guideId, whether a first-run guide was shown, keeping a flag in the newbie_guide
 * SharedPreferences file. isNewbie reads the flag, which defaults to true when it was never
 * stored. showGuide clears it and then builds the guide for that id, with targets added through
 * addTarget beforehand. Only guideId 1 has content: four hint images placed at fixed dp offsets
 * from the top left.
 */
package com.sj4399.gamehelper.hpjy.app.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.gamehelper.hpjy.R;

public class NewbieGuide {

    private GuideBuilder builder;
    private Activity activity;
    private SharedPreferences prefs;
    private int guideId;


    public NewbieGuide(Activity activity,int guideId) {
        builder = new GuideBuilder(activity);
        prefs = activity.getSharedPreferences("newbie_guide", Context.MODE_PRIVATE);
        this.activity = activity;
        this.guideId = guideId;
    }

    public static boolean isNewbie(Activity activity,int guideId) {
        SharedPreferences prefs = activity.getSharedPreferences("newbie_guide", Context.MODE_PRIVATE);
        // The key is "newbie_guide" plus the id, for example "newbie_guide1"; a missing key counts
        // as not yet seen.
        return prefs.getBoolean("newbie_guide" + guideId, true);
    }

    public NewbieGuide addTarget(View view, int shape) {
        builder.addTarget(view,shape);
        return this;
    }

    public void start() {
        showGuide(0);
    }

    public void showGuide(int selectIndex) {
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is written before the guide is built, so it is already cleared even if show
        // throws because the targets are not laid out. apply writes to disk asynchronously.
        editor.putBoolean("newbie_guide" + guideId, false);
        editor.apply();
        switch (guideId) {
            case 1: {
                builder.setDismissOnTouch(true)
                        .addImage(R.drawable.icon_home_skin_tip_star_right, DensityUtils.dpToPx(activity, 225.0F), DensityUtils.dpToPx(activity, 210.0F))
                        .addImage(R.drawable.icon_home_skin_tip_role, DensityUtils.dpToPx(activity, 136.0F), DensityUtils.dpToPx(activity, 163.0F))
                        .addImage(R.drawable.icon_home_skin_tip_desc, DensityUtils.dpToPx(activity, 47.0F), DensityUtils.dpToPx(activity, 295.0F))
                        .addImage(R.drawable.icon_home_skin_tip_star_left,
                                DensityUtils.dpToPx(activity, 4.0F)
                                , DensityUtils.dpToPx(activity, 295.0F))
                        .show();
                break;
            }
            // Any other id only clears the flag and shows nothing.
            case 2:

                break;
            default:

                break;
        }
    }

}
