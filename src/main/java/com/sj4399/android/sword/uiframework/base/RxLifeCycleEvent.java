package com.sj4399.android.sword.uiframework.base;

/**
 * Lifecycle events that activities, fragments and presenters emit through their lifecycleSubject.
 * Observables composed with RxLifecycle.bindUntilEvent stop at the chosen one.
 */
public enum RxLifeCycleEvent {
    CREATE,
    DESTROY
}
