/*
 * Loads the stored call records for PhoneCallRecordActivity. loadPage reads the records from a new
 * CallRecorder on an io thread, switches delivery to the main thread, and ties the subscription to
 * the DESTROY event of lifecycleSubject. A non-empty result is copied into a List<DisplayItem> and
 * sent to the view's setData. An empty or null result shows a dialog instead, and a failure is
 * only logged.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.source.record.CallRecorder;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhoneCallRecordPresenter extends PhoneCallRecordContract.Presenter {
    private final static String TAG = "d";
    /**
     * Kept so the background query can build a CallRecorder.
     */
    private Context context;

    public PhoneCallRecordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPage(int page) {
        // The query runs on Schedulers.io and results come back on the main thread, because the
        // success action calls into the view.
        Observable
                .create(new Observable.OnSubscribe<List<PhoneInfoEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<PhoneInfoEntity>> subscriber) {
                        queryRecords(subscriber);
                    }

                    // Runs on the io thread; any exception thrown while reading becomes onError
                    // and goes to the error action below, so it never reaches the view.
                    public void queryRecords(Subscriber<? super List<PhoneInfoEntity>> subscriber) {
                        try {
                            CallRecorder recorderRepository = new CallRecorder(context);
                            subscriber.onNext(recorderRepository.getRecords());
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<List<PhoneInfoEntity>>() {
                    @Override
                    public void call(List<PhoneInfoEntity> records) {
                        onRecordsLoaded(records);
                    }

                    public void onRecordsLoaded(List<PhoneInfoEntity> records) {
                        // Both null and an empty list take the dialog branch, so setData is not
                        // called and the header keeps its earlier counts.
                        if (records != null && records.size() > 0) {

                            view.onLoadFinished();
                            // A List<PhoneInfoEntity> cannot be passed where List<DisplayItem> is
                            // expected, so the records are copied into a new list of the wider
                            // type.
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
                        // Failures are only logged under TAG; the view gets neither a message nor
                        // a load-finished call.
                        Logger.error(TAG, "error:  " + throwable);
                    }
                });
    }
}
