package com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback;

/**
 * Extends the count callback with praise and comment callbacks, each keyed by dynamic id and list
 * position.
 */
public interface DynamicActionCallback extends DynamicCountCallback {

    /**
     * 点赞
     *
     * @param dynamicId       动态id
     * @param dynamicPosition 列表位置数据
     */
    void onPraiseChanged(String dynamicId, int dynamicPosition);

    /**
     * 评论
     *
     * @param dynamicId       动态id
     * @param dynamicPosition 列表位置数据
     */
    void onCommentChanged(String dynamicId, int dynamicPosition);
}
