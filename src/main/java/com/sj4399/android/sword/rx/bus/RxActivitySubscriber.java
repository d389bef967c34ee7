package com.sj4399.android.sword.rx.bus;

import android.app.Activity;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.ActivityStack;

import rx.Subscriber;

/**
 * Subscriber for bus events that belong to one screen: an event reaches onEvent only while the
 * activity given at construction exists and is not finishing, an {@link OnTop} event only while
 * that activity is also on top of the ActivityStack.
 */
public abstract class RxActivitySubscriber<T> extends Subscriber<T> {
    /** Events that only the screen on top acts on (a tap made there, or the answer to it). */
    public interface OnTop {
    }

    private final Activity activity;

    public RxActivitySubscriber(Activity activity) {
        this.activity = activity;
    }

    public abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        if (activity == null || activity.isFinishing()
                || event instanceof OnTop && ActivityStack.getInstance().getTopActivity() != activity) {
            return;
        }
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("RxActivitySubscriber", String.valueOf(e));
    }

    @Override
    public void onCompleted() {
    }
}
