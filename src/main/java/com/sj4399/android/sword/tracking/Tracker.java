/*
 * Declares the lifecycle, page and event calls that an analytics backend must provide, where each
 * event carries an id and, optionally, a map of string parameters.
 */
package com.sj4399.android.sword.tracking;

import android.content.Context;

import java.util.Map;

public interface Tracker {

    void startTracking(Context context);

    void onEvent(Context context, String eventId);

    void onEventWithParams(Context context, String eventId, Map<String, String> params);

    void onPageStart(String pageName);

    void pauseTracking(Context context);

    void onPageEnd(String pageName);

    void stopTracking(Context context);

}
