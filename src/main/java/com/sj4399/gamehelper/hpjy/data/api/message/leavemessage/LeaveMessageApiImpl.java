/*
 * Loads one page of leave messages filtered by type. The page and the type become string entries
 * in a map, and the map goes through RequestSigner.signParams. The result is then sent through
 * getLeaveMessages on a Retrofit service built by RetrofitFactory.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.leavemessage;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * description: 留言数据层接口实现
 */
public class LeaveMessageApiImpl implements LeaveMessageApi {
    /**
     * This is written fully qualified because the Retrofit interface in data.api has the same
     * simple name, LeaveMessageApi, as the interface this class implements.
     */
    private com.sj4399.gamehelper.hpjy.data.api.LeaveMessageApi service = RetrofitFactory.createApi(com.sj4399.gamehelper.hpjy.data.api.LeaveMessageApi.class);

    @Override
    public Observable<ResponseData<PagedListEntity<LeaveMessageEntity>>> loadLeaveMessages(int page, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        return service.getLeaveMessages(RequestSigner.signParams(params));
    }
}
