package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.validate.ValidationRule;

/**
 * A delivery address needs at least MIN_LENGTH characters once trimmed, enough for a district
 * and a street.
 */
public class AddressValidator extends ValidationRule {

    private static final int MIN_LENGTH = 5;

    public AddressValidator(Context context) {
        super(context);
    }

    @Override
    public boolean validate(String data) {
        return data != null && data.trim().length() >= MIN_LENGTH;
    }

    @Override
    public String getErrorMessage() {
        return context.getString(R.string.utils_validator_address, MIN_LENGTH);
    }
}
