/*
 * The game centre page's data in one object: Gson fills the game detail, the carousel items, the
 * HTML sections and the share data from the annotated keys. A missing key leaves its field null.
 */
package com.sj4399.gamehelper.hpjy.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;

import java.util.List;

public class HonorGameIndexEntity implements DisplayItem {
    @SerializedName("detail")
    public GameInfoEntity detail;

    @SerializedName("carousel")
    public List<CarouselEntity> carousel;

    @SerializedName("content")
    public List<DetailContentEntity> content;

    @SerializedName("share")
    public ShareEntity share;
}
