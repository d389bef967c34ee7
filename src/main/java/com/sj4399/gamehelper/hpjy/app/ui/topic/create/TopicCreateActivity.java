/*
 * Reuses the topic list screen with two changes made after the parent's onCreate has set it up:
 * the search field gets a create hint, and the create button is hidden.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.create;

import android.os.Bundle;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TopicCreateActivity extends TopicListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicListSearchEdtv.setHint(ResourceUtil.getString(R.string.topic_create_edit_hint));
        hideCreateButton();
    }
}
