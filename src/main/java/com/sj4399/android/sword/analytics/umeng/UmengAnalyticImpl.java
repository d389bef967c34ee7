/*
 * Implements Tracker by calling static methods on an agent class that is looked up by name once,
 * at construction. Each call goes through ReflectUtil.invokeStaticMethod with an explicit array of
 * parameter types. If the class cannot be loaded, the constructor logs a warning and keeps the
 * class as null, and every later call passes that null to ReflectUtil. startTracking,
 * pauseTracking and stopTracking map to onResume, onPause and onKillProcess, while the two event
 * methods share the name onEvent.
 */
package com.sj4399.android.sword.analytics.umeng;

import android.content.Context;

import com.sj4399.android.sword.tracking.Tracker;
import com.sj4399.android.sword.tools.ReflectUtil;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.Map;

public class UmengAnalyticImpl implements Tracker {
    /**
     * Shared by the three lifecycle calls whose only argument is a Context.
     */
    private static final Class[] contextParamTypes = new Class[]{Context.class};
    private Class mobClickAgentClass;

    public UmengAnalyticImpl() {
        try {
            mobClickAgentClass = Class.forName("com.umeng.analytics.MobclickAgent");
        } catch (final ClassNotFoundException ex) {
            Logger.warn("UmengAnalyticImpl", "MobClickAgent class is null");
            mobClickAgentClass = null;
        }
    }

    @Override
    public void startTracking(Context context) {
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onResume", contextParamTypes, context);
    }

    @Override
    public void pauseTracking(Context context) {
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onPause", contextParamTypes, context);
    }

    @Override
    public void onPageStart(String pageName) {
        // The String.class array picks the page method that takes only the page name.
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onPageStart", new Class[]{String.class}, pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onPageEnd", new Class[]{String.class}, pageName);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onEvent",
                new Class[]{Context.class, String.class},
                context, eventId);
    }

    @Override
    public void onEventWithParams(Context context, String eventId, Map<String, String> params) {
        // The extra Map.class entry picks the three-argument onEvent overload rather than the one
        // used by onEvent above.
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onEvent",
                new Class[]{Context.class, String.class,Map.class},
                context, eventId, params);
    }

    @Override
    public void stopTracking(Context context) {
        ReflectUtil.invokeStaticMethod(mobClickAgentClass, "onKillProcess", contextParamTypes, context);
    }
}
