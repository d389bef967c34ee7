/*
 * Groups sliders, sections, categories and one page of videos, each parsed by Gson from its own
 * key.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoIndexEntity {

    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;

    @SerializedName("sections")
    public List<SectionsEntity> sections;

    /**
     * Uses CurrentPageListEntity, so this page number is read from currentPage rather than the
     * page key PagedListEntity expects.
     */
    @SerializedName("videos")
    public CurrentPageListEntity<VideosEntity> videos;

    @SerializedName("category")
    public List<CategoryEntity> category;

    @Override
    public String toString() {
        return "VideoIndexEntity{" +
                "sliders=" + sliders +
                ", sections=" + sections +
                ", videos=" + videos +
                ", categorys=" + category +
                '}';
    }
}
