/*
 * A subscriber that only writes each delivered value and each classified error message to the log,
 * tagged with the class name.
 */
package com.sj4399.gamehelper.hpjy.data.network;

import com.sj4399.android.sword.tools.logger.Logger;

public class LoggingSubscriber<T> extends ResponseSubscriber<T> {
    private static final String LOG_TAG = LoggingSubscriber.class.getSimpleName();

    @Override
    public void onSuccess(T data) {
        Logger.log(LOG_TAG, "" + data);
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(LOG_TAG, "" + message);
    }
}
