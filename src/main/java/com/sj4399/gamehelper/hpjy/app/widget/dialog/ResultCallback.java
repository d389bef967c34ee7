/*
 * Single-method callback that hands one result of type T back to the caller.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog;

public interface ResultCallback<T> {
    void onResult(T result);
}
