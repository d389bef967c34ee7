/*
 * Extends a paged list with a topic detail header and a hot list whose items share the paged
 * list's type T.
 */
package com.sj4399.gamehelper.hpjy.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import java.util.List;

public class TopicHotListEntity<T> extends PagedListEntity<T> {

    @SerializedName("detail")
    public TopicDetailHeadEntity detail;
    @SerializedName("hot_list")
    public List<T> hotList;

}
