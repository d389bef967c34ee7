package com.sj4399.gamehelper.hpjy.app.service;

import com.bilibili.boxing.BoxingCrop;
import com.sj4399.gamehelper.hpjy.crop.BoxingCropLauncher;

/**
 * Set-up of outside libraries that is done when a screen first needs them.
 */
public final class InitializeService {

    private InitializeService() {
    }

    /**
     * Hands the picture picker the app's crop screen (BoxingCropLauncher), so a picked picture is
     * cropped by ClipImageActivity.
     */
    public static void initSdkCallbacks() {
        BoxingCrop.getInstance().init(new BoxingCropLauncher());
    }
}
