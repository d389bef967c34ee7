/*
 * Defers entirely to RegexUtil.isPhone on the untrimmed input, so surrounding spaces reach the
 * check as they are. getErrorMessage reads the string resource chosen by whoever builds the rule.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.utils.RegexUtil;
import com.sj4399.gamehelper.hpjy.utils.validate.ValidationRule;

/**
 * An 11-digit mobile number of the kinds RegexUtil.isPhone knows.
 */
public class PhoneValidator extends ValidationRule {

    private final int messageRes;

    public PhoneValidator(Context context, int messageRes) {
        super(context);
        this.messageRes = messageRes;
    }

    @Override
    public boolean validate(String data) {
        return RegexUtil.isPhone(data);
    }

    @Override
    public String getErrorMessage() {
        return context.getString(messageRes);
    }
}
