/*
 * Generic Gson model pairing a topic list from the key topic with one payload of type T from the
 * key dynamic.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

public class TopicDynamicEntity<T> {
    @SerializedName(value = "topic")
    public List<TopicEntity> topics;

    @SerializedName(value = "dynamic")
    public T item;
}
