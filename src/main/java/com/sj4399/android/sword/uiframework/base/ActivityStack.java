/*
 * Keeps a process-wide list of live activities in the order they were added, newest last, so
 * callers can read the top one, count them, look one up by class name or finish them in bulk.
 * Activities join through addActivity and leave through removeActivity. The bulk finish methods
 * hold the instance lock and remove each entry before finishing it.
 */
package com.sj4399.android.sword.uiframework.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理
 */
public class ActivityStack {
  private List<Activity> activities;
  private static ActivityStack instance;

  private ActivityStack() {
    activities = new LinkedList<>();
  }

  /**
   * Created lazily; the static synchronized method makes the null check and creation one step, so
   * concurrent first calls share one instance.
   */
  public synchronized static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  public int getActivityCount() {
    return activities.size();
  }

  synchronized public Activity getTopActivity() {
    return getActivityCount() > 0 ? activities.get(getActivityCount() - 1) : null;
  }

  synchronized public void addActivity(Activity activity) {
    activities.add(activity);
  }

  synchronized public void removeActivity(Activity activity) {
    if (activities.contains(activity)) {
      activities.remove(activity);
    }
  }

  public void finishAllActivities() {
    synchronized (this) {
      // The index is re-read from size after each removal, so the loop keeps taking the last entry
      // until the list is empty (size 0 gives -1).
      for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
        Activity activity = activities.get(i);
        removeActivity(activity);
        activity.finish();
      }
    }
  }

  public void finishAllExceptFirst() {
    synchronized (this) {
      // Stops at index 1, so the oldest entry at index 0 stays listed and unfinished.
      for (int i = activities.size() - 1; i > 0; i--) {
        Activity activity = activities.get(i);
        removeActivity(activity);
        activity.finish();
      }
    }
  }

  public boolean hasActivity(Class<?> activityCls) {
    synchronized (this) {
      for (int i = activities.size() - 1; i > -1; i--) {
        String name = activities.get(i).getLocalClassName();
        // Matches by substring, so any local class name that contains the simple name also counts.
        if (name.contains(activityCls.getSimpleName())) {
          return true;
        }
      }
    }
    return false;
  }
}
