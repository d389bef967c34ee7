package com.sj4399.gamehelper.hpjy.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.event.AppInstalledEvent;
import com.sj4399.gamehelper.hpjy.event.DownloadRefreshEvent;

/**
 * Package installs and removals: posts AppInstalledEvent (type 0 added, 1 removed) with the
 * package's name, for the game card, the game centre and the web pages' download bridge, then
 * DownloadRefreshEvent, so that download buttons show what they offer now (open, update, download).
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int type = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? 0 : 1;
        RxBus.getInstance().post(new AppInstalledEvent(type, intent.getData().getSchemeSpecificPart()));
        RxBus.getInstance().post(new DownloadRefreshEvent());
    }
}
