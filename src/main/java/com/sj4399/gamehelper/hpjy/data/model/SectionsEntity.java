/*
 * Gson model of one section: a title, a list of ListBean entries and one optional CardEntity under
 * the JSON key card. toString nests the toString output of the list entries and the card, so a
 * logged section shows every entry.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// 视频列表数据实体类(两层列表:title+list[])
public class SectionsEntity implements DisplayItem {

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "list")
    public List<ListBean> list;

    /**
     * The JSON key card maps to this field name.
     */
    @SerializedName(value = "card")
    public CardEntity cardEntity;

    @Override
    public String toString() {
        return "SectionsEntity{" +
                "title='" + title + '\'' +
                ", list=" + list +
                ", cardEntity=" + cardEntity +
                '}';
    }

    /**
     * Declared as a non-static inner class, unlike CardEntity below.
     */
    public class ListBean implements DisplayItem {
        // id， 标题， 展示图，时长，发布时间，点击数，视频地址

        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "title")
        public String title;

        @SerializedName(value = "icon")
        public String icon;

        /**
         * seconds and publishTime stay strings as sent. views is a long, which is 0 when the key
         * is absent.
         */
        @SerializedName(value = "seconds")
        public String seconds;

        @SerializedName(value = "publishTime")
        public String publishTime;

        @SerializedName(value = "views")
        public long views;

        /**
         * Holds the string sent under the mp4 key.
         */
        @SerializedName(value = "mp4")
        public String mp4;

        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", seconds='" + seconds + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", views=" + views +
                    ", mp4='" + mp4 + '\'' +
                    '}';
        }
    }

    /**
     * Static nested, so Gson can create it without a SectionsEntity instance.
     */
    public static class CardEntity implements DisplayItem {
        // icon 图标
        // name 名称

        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "type")
        public String type;

        @SerializedName(value = "icon")
        public String icon;

        @SerializedName(value = "name")
        public String name;

        @Override
        public String toString() {
            return "CardEntity{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
