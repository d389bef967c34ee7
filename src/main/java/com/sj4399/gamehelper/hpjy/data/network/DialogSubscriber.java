/*
 * Ties a blocking progress dialog to one network request. The dialog is built in the constructor
 * from a weakly held context, shown when the subscription starts, and dismissed after each value,
 * on error or on completion. Showing and dismissing both return early once the context has been
 * collected, so the subscriber does not keep a screen alive.
 */
package com.sj4399.gamehelper.hpjy.data.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;

import java.lang.ref.WeakReference;

public abstract class DialogSubscriber<T> extends ResponseSubscriber<T> {

    private WeakReference<Context> contextRef;
    /**
     * Null when the context was already gone at construction; both helpers check for this before
     * use.
     */
    private Dialog dialog;

    public DialogSubscriber(Context context, String message) {
        contextRef = new WeakReference<Context>(context);
        if (contextRef.get() != null) {
            dialog = DialogFactory.createProgressDialog(contextRef.get(), message, false);
        }
    }

    private void showDialog() {
        if (contextRef.get() == null) {
            return;
        }
        // Showing a dialog on a finishing activity would fail, so it is skipped.
        if (contextRef.get() instanceof Activity && ((Activity) contextRef.get()).isFinishing()) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (contextRef.get() == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // window already detached from its destroyed activity
            }
        }
    }

    @Override public void onStart() {
        showDialog();
    }

    /**
     * The parent runs the caller's onSuccess first, and only then is the dialog hidden.
     */
    @Override public void onNext(T data) {
        super.onNext(data);
        dismissDialog();
    }

    /**
     * Only hides the dialog; the parent's onError(Throwable) has already turned the failure into
     * this code and message.
     */
    @Override public void onError(int code, String message) {
        dismissDialog();
    }

    @Override public void onCompleted() {
        super.onCompleted();
        dismissDialog();
    }
}
