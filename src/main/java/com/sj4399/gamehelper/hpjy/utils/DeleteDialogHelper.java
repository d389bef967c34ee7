package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.MessageDeleteService;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.event.ContentDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.NoticeCountEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification centre's shared state: the unread count of each notice type (1 praise, 2 fans,
 * 3 comments, 4 mentions, 5 system, 6 board), as the last NoticeCountEvent gave them, and the id of
 * the last item a delete was asked for. It also runs a confirmed delete of a notice: the
 * server call, then a ContentDeleteEvent for the row.
 */
public final class DeleteDialogHelper {
    private final int[] counts = new int[7];
    private int pendingId = -1;

    private static final class Holder {
        static final DeleteDialogHelper INSTANCE = new DeleteDialogHelper();
    }

    public static DeleteDialogHelper getInstance() {
        return Holder.INSTANCE;
    }

    private DeleteDialogHelper() {
        RxBus.getInstance().toObservable(NoticeCountEvent.class).subscribe(new RxEventSubscriber<NoticeCountEvent>() {
            @Override
            public void onSuccessEvent(NoticeCountEvent event) {
                if (event != null && event.entity != null) {
                    setCounts(event.entity);
                }
            }
        });
    }

    private synchronized void setCounts(MessageEntity entity) {
        counts[1] = entity.getPraiseNum();
        counts[2] = entity.getFansNum();
        counts[3] = entity.getCommentsNum();
        counts[4] = entity.getMentionsNum();
        counts[5] = entity.getSystemNum();
        counts[6] = entity.getLeaveNum();
    }

    /** The messages of this type were read: its count becomes 0. */
    public synchronized void markRead(int type) {
        if (type > 0 && type < counts.length) {
            counts[type] = 0;
        }
    }

    /** The unread count over all types. */
    public synchronized int getTotalCount() {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        return total;
    }

    /** Keeps the id of the item a delete was asked for. */
    public synchronized void updateNotice(int type, int id, int position) {
        pendingId = id;
    }

    /** The id of the kept item, -1 when none. */
    public synchronized int getPendingId() {
        return pendingId;
    }

    /** Forgets the kept item. */
    public synchronized void clear() {
        pendingId = -1;
    }

    /**
     * Deletes the notice id of the given type on the server; on success the list removes the row at
     * position (ContentDeleteEvent), otherwise the server's message is shown.
     */
    public void delete(int id, int type, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        RetrofitFactory.createApi(MessageDeleteService.class)
                .deleteMessage(RequestSigner.signParams(params))
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData response) {
                        if (response != null && response.isSuccess()) {
                            clear();
                            RxBus.getInstance().post(new ContentDeleteEvent(position));
                        } else if (response != null) {
                            onError(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(HpjyApplication.getAppContext(), message);
                    }
                });
    }
}
