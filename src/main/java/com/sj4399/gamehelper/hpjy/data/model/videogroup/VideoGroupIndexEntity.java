/*
 * Pairs a video group's header detail with one page of its videos, read from the detail and videos
 * keys, and implements DisplayItem so it can be passed where that type is expected.
 */
package com.sj4399.gamehelper.hpjy.data.model.videogroup;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.CurrentPageListEntity;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class VideoGroupIndexEntity implements DisplayItem {

    @SerializedName("detail")
    public VideoGroupDetailEntity detail;
    @SerializedName("videos")
    public CurrentPageListEntity<VideoGroupVideoEntity> videos;

    /**
     * Relies on the nested objects' own toString output, and labels the video page as video.
     */
    @Override
    public String toString() {
        return "VideoGroupIndexEntity{" +
                "detail=" + detail +
                ", video=" + videos +
                '}';
    }
}
