package com.sj4399.gamehelper.hpjy.data.api.message.leavemessage;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;

import rx.Observable;

/**
 * description: 留言数据层接口
 */
public interface LeaveMessageApi {

    /**
     * 根据type获取留言列表
     */
    Observable<ResponseData<PagedListEntity<LeaveMessageEntity>>> loadLeaveMessages(int page, int type);
}
