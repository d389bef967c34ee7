/*
 * Validates one TextView's text against an ordered list of rules and keeps the reason for the
 * first failure, which ValidationGroup shows on the view.
 */
package com.sj4399.gamehelper.hpjy.utils.validate;

import android.widget.TextView;

import java.util.ArrayList;

public class ChainedValidator extends ViewValidator {
    protected ArrayList<ValidationRule> rules = new ArrayList<ValidationRule>();
    protected TextView textView;
    protected String errorMessage = new String();

    public ChainedValidator(TextView textView) {
        this.textView = textView;
    }

    public void addRule(ValidationRule rule) {
        this.rules.add(rule);
    }

    @Override
    public boolean validate(String data) {
        // Reset on every call, so a passing run reports an empty message. With no rules the result
        // is true.
        errorMessage = new String();
        // Rules run in insertion order, and the first failure ends the loop, so only its message
        // is kept.
        for (ValidationRule rule : rules) {
            try {
                if (!rule.validate(data)) {
                    errorMessage = rule.getErrorMessage();
                    return false;
                }
            } catch (ValidatorException e) {
                System.err.println(e.getMessage());
                System.err.println(e.getStackTrace());
                // A rule that throws counts as a failure, reported with the exception's message.
                errorMessage = e.getMessage();
                return false;
            }
        }

        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public TextView getTargetView() {
        return textView;
    }
}
