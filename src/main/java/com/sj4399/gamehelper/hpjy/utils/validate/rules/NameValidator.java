/*
 * The check is RegexUtil.isAlphanumericChinese alone, with no trimming first. The failure text
 * comes from the string resource the caller passes, so each form words its own message.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.utils.RegexUtil;
import com.sj4399.gamehelper.hpjy.utils.validate.ValidationRule;

/**
 * A name holds only Chinese characters, letters and digits.
 */
public class NameValidator extends ValidationRule {

    private final int messageRes;

    public NameValidator(Context context, int messageRes) {
        super(context);
        this.messageRes = messageRes;
    }

    @Override
    public boolean validate(String data) {
        return RegexUtil.isAlphanumericChinese(data);
    }

    @Override
    public String getErrorMessage() {
        return context.getString(messageRes);
    }
}
