/*
 * Butter Knife binding for the exchange screen. The constructor looks up the two required views
 * under the given root, which defaults to the window's decor view, and stores them in the
 * activity's fields. unbind clears both fields again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class MyExchangeActivity_ViewBinding implements Unbinder {
    private MyExchangeActivity target;

    public MyExchangeActivity_ViewBinding(MyExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyExchangeActivity_ViewBinding(MyExchangeActivity target, View source) {
        this.target = target;

        target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'ruleTextView'", TextView.class);
        target.rightMenuView = Utils.findRequiredViewAsType(source, R.id.text_titlebar_right_address, "field 'rightMenuView'", TextView.class);
    }

    @Override
    public void unbind() {
        MyExchangeActivity target = this.target;
        // The first unbind nulls target, so any second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ruleTextView = null;
        target.rightMenuView = null;
    }
}
