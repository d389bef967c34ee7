/*
 * Runs every registered validator against its view's current text and marks each failing view with
 * that validator's error message.
 */
package com.sj4399.gamehelper.hpjy.utils.validate;

import android.widget.TextView;

import java.util.ArrayList;

public class ValidationGroup {
    protected ArrayList<ViewValidator> rules = new ArrayList<ViewValidator>();

    public void addRule(ViewValidator rule) {
        rules.add(rule);
    }

    public boolean validateAll() {
        boolean result = true;

        // There is no early exit, so every view is checked and all failures show at once.
        // setError(null) first clears earlier marks.
        for (ViewValidator rule : rules) {
            TextView view = rule.getTargetView();
            view.setError(null);
            if (!rule.validate(view.getText().toString())) {
                result = false;
                view.setError(rule.getErrorMessage());
            }
        }

        return result;
    }
}
