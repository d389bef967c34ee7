package com.sj4399.android.sword.tools.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Shrinks an image file before upload: it is decoded at a reduced size and written again as a
 * JPEG into the app's cache folder. A higher level compresses harder.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private File source;
    private int level = 1;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context.getApplicationContext());
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    /**
     * JPEG quality is 100 - 15 * level (at least 30): level 3 writes at quality 55.
     */
    public ImageCompressor setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Emits the compressed file once subscribed; the work runs on the subscribing thread.
     */
    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress();
            }
        });
    }

    private File compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        File target = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(30, 100 - 15 * level), out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
