/*
 * One page of favorite entries parsed by Gson, with the page number kept as a string and hasNext
 * as a boxed Boolean. The nested FavoriteEntity holds each entry's text, media and link fields,
 * plus a checked flag that no annotation maps.
 */
package com.sj4399.gamehelper.hpjy.data.model.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteInfoEntity {

    @SerializedName("currentPage")
    public String currentPage;

    /**
     * Boxed, so it stays null when the key is missing instead of defaulting to false.
     */
    @SerializedName("hasNext")
    public Boolean hasNext;

    @SerializedName("list")
    public List<FavoriteEntity> list;

    @Override
    public String toString() {
        return "FavoriteInfoEntity{" +
                "currentPage='" + currentPage + '\'' +
                ", hasNext='" + hasNext + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class FavoriteEntity {
        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("icon")
        public String icon;

        @SerializedName("publishTime")
        public String publishTime;

        @SerializedName("icon_video_author")
        public String iconVideoAuthor;

        @SerializedName("views")
        public String views;

        @SerializedName("link")
        public String link;

        @SerializedName("seconds")
        public String seconds;
        @SerializedName("fid")
        public String fid;

        /**
         * Has no annotation, so Gson reads a checked key if one is present and otherwise leaves it
         * false.
         */
        public boolean checked;

        /**
         * Omits fid and checked.
         */
        @Override
        public String toString() {
            return "FavoriteEntity{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", icon='" + icon + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", icon_video_author='" + iconVideoAuthor + '\'' +
                    ", views='" + views + '\'' +
                    ", link='" + link + '\'' +
                    ", seconds='" + seconds + '\'' +
                    '}';
        }
    }

}
