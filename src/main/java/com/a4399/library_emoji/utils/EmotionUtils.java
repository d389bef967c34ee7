/*
 * Helpers for emoji images: one builds a remote image address from an emoji code, and two
 * overloads fetch a bitmap through Glide, one from a URL and one from a resource id. Each overload
 * hands the bitmap to a callback once Glide delivers it, caching on disk under
 * DiskCacheStrategy.ALL.
 */
package com.a4399.library_emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmotionUtils {

    /**
     * 获取emoji原画地址
     */
    public static String convertEmojiPath(String code) {
        // The code is placed unchanged between a fixed prefix and ".png", so "1f600" gives an
        // address ending in emoji_1f600.png.
        return "http://f1.emoji-images.example/sj~emoji_" +   code + ".png";

    }

    public static void loadImage(Context context, String url, final loadBitmapCallback listener) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs only when Glide delivers a bitmap; onLoadFailed is not overridden,
                        // so on a failed load the callback is never called.
                        listener.onComple(resource);

                    }
                });
    }

    public static void loadImage(Context context, int res, final loadBitmapCallback listener) {

        Glide.with(context)
                .asBitmap()
                .load(Integer.valueOf(res))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        listener.onComple(resource);

                    }
                });
    }
    public interface  loadBitmapCallback {

        void onComple(Bitmap bitmap);
    }


}
