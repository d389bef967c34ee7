// Stand-in for the Boxing picture picker library (not served by any registry): the app's crop
// screen, started by the picker after a pick when the config asks for a crop.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption config, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
