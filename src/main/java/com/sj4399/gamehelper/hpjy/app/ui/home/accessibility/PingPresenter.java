/*
 * Measures network delay by running the system ping command with four requests to a fixed public
 * host. It passes the average round trip, in whole milliseconds, to the view. The command runs on
 * an io scheduler and results are delivered on the main thread. Delivery stops once
 * lifecycleSubject emits DESTROY. A value of -1 means ping printed nothing and makes the view show
 * its error state, while an IOException is only logged.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PingPresenter extends HomeAccessibilityContract.Presenter {
    private static final String TAG = "b";

    @Override
    public void refresh() {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                String bestPing = new String();
                Process p = null;
                BufferedReader b = null;
                try {
                    p = Runtime.getRuntime().exec("ping -c 4 www.baidu.com");
                    InputStreamReader r = new InputStreamReader(p.getInputStream());
                    b = new BufferedReader(r);
                    String in = new String();
                    // This check consumes the first output line whether or not more output
                    // follows. No output at all is reported as -1.
                    if (b.readLine() == null) {
                        subscriber.onNext((long) -1);
                    } else {
                        while ((in = b.readLine()) != null) {
                            if (in.contains("avg")) {
                                // For a summary line such as rtt min/avg/max/mdev =
                                // 10.123/20.456/30.789/5.000 ms, the first slash from index 20 on
                                // ends the minimum. The next dot is inside the average, so the
                                // substring is 20, the average's integer part.
                                int i = in.indexOf("/", 20);
                                int j = in.indexOf(".", i);
                                bestPing = in.substring(i + 1, j);
                            }
                            if (!bestPing.equals("")) {
                                subscriber.onNext(Long.parseLong(bestPing));
                            }
                        }
                        r.close();
                        b.close();
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // The reader is closed and the process destroyed on every exit path, including
                    // after an IOException.
                    if (b != null) {
                        try {
                            b.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (p != null) {
                        p.destroy();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.<Long>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long time) {
                        // time is a boxed Long; comparing it with -1 unboxes it, so this is a
                        // value comparison.
                        if (time == -1) {
                            view.showPingError();
                        } else {
                            view.showDelay(time);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error(TAG, "error:  " + throwable);
                    }
                });
    }
}
