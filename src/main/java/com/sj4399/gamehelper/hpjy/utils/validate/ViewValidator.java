/*
 * Contract ValidationGroup relies on: a check, its error message, and the TextView it marks.
 */
package com.sj4399.gamehelper.hpjy.utils.validate;

import android.widget.TextView;

public abstract class ViewValidator {
    public abstract boolean validate(String data);

    public abstract String getErrorMessage();

    public abstract TextView getTargetView();
}
