/*
 * Binds the exchange center's root layout and rule text by id, failing at bind time if either id
 * is missing, and clears both fields on unbind; a second unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

/**
 * 类名：ExchangeCenterActivity_ViewBinding<br>
 */

public class ExchangeCenterActivity_ViewBinding implements Unbinder {
    private ExchangeCenterActivity target;

    public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
        // Searches the whole window's decor view for both ids.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.llayout_exchange_list_root, "field 'mRootLayout'", LinearLayout.class);
        target.mRuleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'mRuleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.mRootLayout = null;
        target.mRuleTextView = null;
    }
}
