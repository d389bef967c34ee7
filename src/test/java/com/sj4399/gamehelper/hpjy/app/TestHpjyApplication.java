package com.sj4399.gamehelper.hpjy.app;

import java.io.File;

/**
 * The app as the tests run it (robolectric.properties names it): as on a device, it has a folder
 * for native libraries, which Fresco's SoLoader reads when the first screen starts Fresco. Without
 * it Fresco's start fails half-way and stays broken for every later test in the same JVM.
 */
public class TestHpjyApplication extends HpjyApplication {
    @Override
    public void onCreate() {
        File nativeDir = new File(getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        super.onCreate();
    }
}
