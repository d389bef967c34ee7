// Stand-in for the Boxing picture picker library (not served by any registry): builds the intent of
// the picker screen from a config (and the images already picked), starts it for a result and reads
// the picked images back from that result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_MAX_COUNT = "com.bilibili.boxing.max_count";
    public static final String EXTRA_CROP_DESTINATION = "com.bilibili.boxing.crop_destination";
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.selected_media";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        return withIntent(context, cls, null);
    }

    /** selected: the images picked so far; the picker's result starts from them. */
    public Boxing withIntent(Context context, Class<?> cls, ArrayList<? extends BaseMedia> selected) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_MAX_COUNT, config.getMaxCount());
        if (config.getCropOption() != null) {
            intent.putExtra(EXTRA_CROP_DESTINATION, config.getCropOption().getDestination());
        }
        if (selected != null) {
            intent.putExtra(EXTRA_SELECTED_MEDIA, new ArrayList<BaseMedia>(selected));
        }
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked images of a picker result; null when the result holds none. */
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
