package com.sj4399.gamehelper.hpjy.utils;

import android.app.Activity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.util.ArrayList;

/**
 * Opens the picture picker for the post and comment editors. The picker answers the activity with
 * request code 2048 and the whole selection (the pictures already chosen plus the new ones, at
 * most maxCount), read with Boxing.getResult.
 */
public class MediaPickerHelper {
    public static final int REQUEST_CODE = 2048;

    public static void pickImages(Activity activity, ArrayList<BaseMedia> selected, int maxCount) {
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(maxCount);
        Boxing.of(config).withIntent(activity, BoxingActivity.class, selected).start(activity, REQUEST_CODE);
    }
}
