package com.a4399.library_emoji.provider.emoji;

import android.graphics.Bitmap;

/**
 * What the manager keeps per code point of an emoji: the emoji's numeric id, its "[:..]" name, the
 * code point's UTF-8 bytes and the image, which arrives once its load has finished.
 */
public class EmojiData {
    private int id;
    private String name;
    private byte[] code;
    private Bitmap bitmap;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
