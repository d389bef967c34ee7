// Stand-in for the Boxing picture picker library (not served by any registry): what the picker
// picks (one image or several, how many at most) and whether the picked image is cropped.
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    public enum Mode { SINGLE_IMG, MULTI_IMG }

    private final Mode mode;
    private BoxingCropOption cropOption;
    private int maxCount = 9;
    private int mediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    /** The picker's placeholder while thumbnails load; the stand-in shows no thumbnails. */
    public BoxingConfig withMediaPlaceHolderRes(int res) {
        this.mediaPlaceHolderRes = res;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public int getMaxCount() {
        return mode == Mode.SINGLE_IMG ? 1 : maxCount;
    }
}
