/*
 * Loads the stored message records for MessageRecordActivity. loadPage reads the records from a
 * new MessageRecordRepository on an io thread, observes on the main thread, and ties the
 * subscription to the DESTROY event of lifecycleSubject. Non-empty results are copied into a
 * List<DisplayItem> and passed to the view's setData. A null or empty result shows a dialog, and
 * an error is only written to the log.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.source.record.MessageRecordRepository;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageRecordPresenter extends MessageRecordContract.Presenter {
    private final static String TAG = "d";
    /**
     * Kept so the background query can build a MessageRecordRepository.
     */
    private Context context;

    public MessageRecordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPage(int page) {
        // The view is touched only after observeOn has moved delivery to the main thread; the read
        // itself stays on Schedulers.io.
        Observable
                .create(new Observable.OnSubscribe<List<MessageInfoEntity>>() {

                    @Override
                    public void call(Subscriber<? super List<MessageInfoEntity>> subscriber) {

                        queryRecords(subscriber);
                    }

                    // Runs on the io thread; any exception thrown while reading becomes onError
                    // and goes to the error action, so it never reaches the view.
                    public void queryRecords(Subscriber<? super List<MessageInfoEntity>> subscriber) {
                        try {
                            MessageRecordRepository helpRecordRepository =
                                    new MessageRecordRepository(context);
                            subscriber.onNext(helpRecordRepository.getRecords());
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<List<MessageInfoEntity>>() {
                    @Override
                    public void call(List<MessageInfoEntity> records) {

                        onRecordsLoaded(records);
                    }

                    public void onRecordsLoaded(List<MessageInfoEntity> records) {
                        // A null list and an empty list both show the dialog, so setData does not
                        // run and the header keeps its earlier counts.
                        if (records != null && records.size() > 0) {

                            view.onLoadFinished();
                            // Copied because List<MessageInfoEntity> cannot be passed as
                            // List<DisplayItem>, even though each entity is a DisplayItem.
                            List<DisplayItem> items = new ArrayList<>();
                            items.addAll(records);
                            view.setData(items);
                        } else {
                            view.showDialog(ResourceUtil.
                                    getString(R.string.current_shielding_nothing), null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // The error is logged under TAG only; no dialog or load-finished call
                        // follows.
                        Logger.error(TAG, "error:  " + throwable);
                    }
                });

    }
}
