package com.sj4399.gamehelper.hpjy.app.ui.dynamic.callback;

/**
 * Reports a changed comment count for the dynamic at a given list position.
 */
public interface DynamicCountCallback {

    /**
     * 更新动态状态(点赞等操作)
     *
     * @param dynamicId       动态id
     * @param commentCount    评论数
     * @param dynamicPosition 列表位置数据
     */
    void onCountChanged(String dynamicId, int commentCount, int dynamicPosition);
}
