/*
 * Checks that RxBus delivers posted events only to subscribers of the matching type, and that a
 * subscription composed with bindUntilEvent on a presenter's lifecycle subject stops at DESTROY.
 * The presenter subscribes in listen, and the test posts events both before and after calling
 * onDestroy.
 */
package com.sj4399.android.sword.rx.bus;

import static org.junit.Assert.assertEquals;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RxBusTest {

    /**
     * Collects String events into received; lifecycleSubject is inherited from BasePresenter.
     */
    static class Presenter extends BasePresenter<BaseView> {
        final List<String> received = new ArrayList<>();

        void listen() {
            // Filters the bus to String events and ends the subscription once the presenter's
            // lifecycle emits DESTROY.
            RxBus.getInstance().toObservable(String.class)
                    .compose(RxLifecycle.<String>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                    .subscribe(new RxEventSubscriber<String>() {
                        @Override
                        public void onSuccessEvent(String event) {
                            received.add(event);
                        }
                    });
        }

        @Override
        public void refresh() {
        }
    }

    @Test
    public void eventsOfTheTypeArriveUntilTheOwnerIsDestroyed() {
        Presenter presenter = new Presenter();
        presenter.listen();

        RxBus.getInstance().post("first");
        // An Integer event does not match the String subscription, so it never reaches received.
        RxBus.getInstance().post(42);
        presenter.onDestroy();
        // Posted after destroy, so the ended subscription must not receive it and received keeps
        // one entry.
        RxBus.getInstance().post("after destroy");

        assertEquals(1, presenter.received.size());
        assertEquals("first", presenter.received.get(0));
    }
}
