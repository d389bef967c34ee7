/*
 * Outer shell for a goods detail response: the object under the detail key is read into the nested
 * GoodsDetail type.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailWrapperEntity {
    @SerializedName("detail")
    public GoodsDetail detail;

    public static class GoodsDetail {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        /**
         * need and left are primitive ints, so an absent key leaves them at 0 rather than null.
         */
        @SerializedName("need")
        public int need;
        @SerializedName("left")
        public int left;
        @SerializedName("content")
        public String content;
        @SerializedName("rule")
        public String rule;

        /**
         * Quotes the string fields but prints need and left bare, because they are numbers.
         */
        @Override
        public String toString() {
            return "GoodsDetail{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", need=" + need +
                    ", left=" + left +
                    ", content='" + content + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }
}
