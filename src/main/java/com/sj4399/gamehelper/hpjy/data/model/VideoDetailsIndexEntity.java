/*
 * Groups one video's detail record, a list of related videos and share data, read by Gson from the
 * keys detail, related and share; ShareEntity comes from the honorgame package.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import java.util.List;

public class VideoDetailsIndexEntity {

    @SerializedName("detail")
    public VieoDetailEntity detail;

    @SerializedName("related")
    public List<VideoRelatedEntity> related;

    @SerializedName("share")
    public ShareEntity share;

    @Override
    public String toString() {
        return "VideoDetailsIndexEntity{" +
                "videoDetailEntity=" + detail +
                ", related=" + related +
                ", shareData=" + share +
                '}';
    }
}
