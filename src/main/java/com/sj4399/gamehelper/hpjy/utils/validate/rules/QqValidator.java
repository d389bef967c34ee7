/*
 * The decision is RegexUtil.isQq's alone, made on the input as typed. The message shown on failure
 * is the string resource given to the constructor, with no arguments formatted into it.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.utils.RegexUtil;
import com.sj4399.gamehelper.hpjy.utils.validate.ValidationRule;

/**
 * A QQ number: 5 to 12 digits, not starting with 0.
 */
public class QqValidator extends ValidationRule {

    private final int messageRes;

    public QqValidator(Context context, int messageRes) {
        super(context);
        this.messageRes = messageRes;
    }

    @Override
    public boolean validate(String data) {
        return RegexUtil.isQq(data);
    }

    @Override
    public String getErrorMessage() {
        return context.getString(messageRes);
    }
}
