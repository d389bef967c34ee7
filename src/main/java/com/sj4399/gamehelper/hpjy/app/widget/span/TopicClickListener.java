/*
 * Callback for a tap on a topic span, reporting whether the touch fell on the topic text.
 */
package com.sj4399.gamehelper.hpjy.app.widget.span;

import android.view.View;

import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

public interface TopicClickListener {
    void onTopicClick(View view, TopicEntity topic, boolean isValid);
}
