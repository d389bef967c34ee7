package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.model.message.FollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;

/**
 * The follow button's request, shared by every list with follow buttons.
 */
public class ErrorUtils {

    /**
     * Follows (type 1) or unfollows (type 2) the user uid shown at position. When the server takes
     * it, a FollowChangedEvent names the user, the new state (2 followed, 1 not) and the row; when
     * it refuses, its message is shown.
     */
    public static void changeFollowState(final String uid, final int type, final int position) {
        DataServiceLocator.getFollowApi().loadFollowList(uid, type)
                .compose(ApiResultTransformer.<FollowEntity>apiResultTransformer())
                .subscribe(new ResponseSubscriber<FollowEntity>() {
                    @Override
                    public void onSuccess(FollowEntity data) {
                        FollowChangedEvent event = new FollowChangedEvent(type == 1 ? 2 : 1, uid);
                        event.position = position;
                        RxBus.getInstance().post(event);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(HpjyApplication.getAppContext(), message);
                    }
                });
    }
}
