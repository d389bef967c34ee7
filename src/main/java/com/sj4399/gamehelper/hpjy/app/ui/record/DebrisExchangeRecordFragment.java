/*
 * The debris tab of the exchange record screen. It reuses ExchangeRecordFragment for loading,
 * paging and refresh, and adds a bus listener that opens an ExchangeSuccessDialog for exchange
 * events of type "2". The type passed to newInstance is kept in the arguments, where the parent
 * fragment reads it to choose the presenter's and adapter's record type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record;

import android.os.Bundle;
import android.util.Log;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.ExchangeSuccessDialog;
import com.sj4399.gamehelper.hpjy.event.ExchangeSkinEvent;

public class DebrisExchangeRecordFragment extends ExchangeRecordFragment {

    public static DebrisExchangeRecordFragment newInstance(String type) {
        DebrisExchangeRecordFragment debrisExchangeRecordFragment = new DebrisExchangeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        debrisExchangeRecordFragment.setArguments(bundle);
        return debrisExchangeRecordFragment;
    }

    @Override
    protected void initEventBus() {
        // Calling super keeps the parent's refresh subscription as well as the one added here.
        super.initEventBus();
        // Both record tabs are alive at the same time and listen to the same event, so only events
        // whose type text is "2" and that carry data open this tab's dialog, under its own tag.
        RxBus.getInstance().toObservable(ExchangeSkinEvent.class)
                .compose(RxLifecycle.<ExchangeSkinEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ExchangeSkinEvent>() {
            @Override
            public void onSuccessEvent(ExchangeSkinEvent exchangeSkinEvent) {
                handleExchangeSkinEvent(exchangeSkinEvent);
            }

            public void handleExchangeSkinEvent(ExchangeSkinEvent evnet) {
                if (evnet.data != null) {
                    Log.i("event.type", evnet.type);
                    if (String.valueOf(evnet.type).equals("2")) {
                        ExchangeSuccessDialog dialog = ExchangeSuccessDialog.newInstance(evnet.data);
                        dialog.show(getChildFragmentManager(), "debris_exchange_success_submit_dialog");
                    }
                }
            }
        });
    }
}
