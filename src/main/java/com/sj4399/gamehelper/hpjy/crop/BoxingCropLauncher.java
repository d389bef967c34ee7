/*
 * Supplies Boxing's crop step by opening ClipImageActivity on the picked image as a file URI and
 * reading the cropped image's URI back from the result intent.
 */
package com.sj4399.gamehelper.hpjy.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.sj4399.gamehelper.hpjy.app.ui.person.edit.ClipImageActivity;

public class BoxingCropLauncher implements IBoxingCrop {
    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption config, String path, int requestCode) {
        Uri uri = new Uri.Builder().scheme("file").appendPath(path).build();
        Intent intent = new Intent();
        intent.setClass(context, ClipImageActivity.class);
        intent.setData(uri);

        // The result comes back to this fragment's onActivityResult under requestCode; config is
        // not used.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // A missing result intent yields null, and resultCode is not checked.
        if (data == null) {
            return null;
        }
        return data.getData();
    }
}
