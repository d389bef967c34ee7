/*
 * Declares the paged visitor list for one user, taking the page number and the uid whose visitors
 * are requested.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.visitor;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;

import rx.Observable;

/**
 * 访客列表api
 */
public interface VisitorApi {

    Observable<ResponseData<PagedListEntity<VisitorEntity>>> loadVisitors(int page, String uid);
}
