package com.sj4399.gamehelper.hpjy.data.remote.service.setting;

import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity2;

import rx.Observable;

/**
 * Emits EmptyItemEntity2 rather than ResponseData, unlike the other sources in this layer.
 */
public interface FeedbackSource {
    Observable<EmptyItemEntity2> sendFeedback(String qqNumber, String content);
}
