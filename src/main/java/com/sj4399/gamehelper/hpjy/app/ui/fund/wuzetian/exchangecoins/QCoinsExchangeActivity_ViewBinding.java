/*
 * Binds the exchange activity's four view fields by id and clears them on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches the given source
 * view. Each lookup uses Utils.findRequiredViewAsType with the field name and expected class.
 * unbind nulls target before clearing the fields, so bindings can be cleared once per instance.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;

public class QCoinsExchangeActivity_ViewBinding implements Unbinder {
    private QCoinsExchangeActivity target;

    public QCoinsExchangeActivity_ViewBinding(QCoinsExchangeActivity target) {
        // Delegates to the two-argument constructor with the activity's decor view as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    public QCoinsExchangeActivity_ViewBinding(QCoinsExchangeActivity target, View source) {
        this.target = target;

        target.mGridlayout = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_gridlayout, "field 'mGridlayout'", GridLayout.class);
        target.mInputQqEdt = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_input_qq_edt, "field 'mInputQqEdt'", EditText.class);
        target.mInputQqEdtAgain = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_input_qq_edt_again, "field 'mInputQqEdtAgain'", EditText.class);
        target.mExchangeQBtnTv = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_btn_tv, "field 'mExchangeQBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        QCoinsExchangeActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridlayout = null;
        target.mInputQqEdt = null;
        target.mInputQqEdtAgain = null;
        target.mExchangeQBtnTv = null;
    }
}
