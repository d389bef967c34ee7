package com.sj4399.gamehelper.hpjy.data.remote.service.setting;

import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;

import rx.Observable;

/**
 * Emits EmptyDataEntity rather than ResponseData, unlike the other sources in this layer.
 */
public interface FeedbackSource {
    Observable<EmptyDataEntity> sendFeedback(String qqNumber, String content);
}
