/*
 * One check in a ChainedValidator. A thrown ValidatorException fails the chain with the
 * exception's message.
 */
package com.sj4399.gamehelper.hpjy.utils.validate;

import android.content.Context;

public abstract class ValidationRule {
    protected Context context;

    public ValidationRule(Context context) {
        this.context = context;
    }

    public abstract boolean validate(String data) throws ValidatorException;

    public abstract String getErrorMessage();
}
