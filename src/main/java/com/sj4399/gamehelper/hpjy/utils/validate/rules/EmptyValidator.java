/*
 * Passes a value that holds at least one character above U+0020 after String.trim. The failure
 * message is whichever string resource the caller passes.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.utils.validate.ValidationRule;

/**
 * Refuses a missing or blank value.
 */
public class EmptyValidator extends ValidationRule {

    private final int messageRes;

    public EmptyValidator(Context context, int messageRes) {
        super(context);
        this.messageRes = messageRes;
    }

    @Override
    public boolean validate(String data) {
        // A full-width space is not trimmed, so it passes.
        return data != null && data.trim().length() > 0;
    }

    @Override
    public String getErrorMessage() {
        return context.getString(messageRes);
    }
}
