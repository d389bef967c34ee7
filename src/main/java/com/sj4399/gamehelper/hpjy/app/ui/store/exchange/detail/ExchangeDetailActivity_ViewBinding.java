/*
 * Wires the detail activity's eight view fields from their layout ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Every lookup is required, so a layout missing one of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;

/**
 * 类名：ExchangeDetailActivity_ViewBinding<br>
 */

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null to detect a repeat call.
     */
    private ExchangeDetailActivity target;

    public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
        // Uses the whole window hierarchy as the search root, so the content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target, View source) {
        this.target = target;

        target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_exchange_detail_icon, "field 'mIconView'", SimpleDraweeView.class);
        target.mGoodsNameTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_name, "field 'mGoodsNameTextView'", TextView.class);
        target.mGoodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_money, "field 'mGoodsPriceTextView'", TextView.class);
        target.mGoodsRemainderTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_remainder, "field 'mGoodsRemainderTextView'", TextView.class);
        target.mGoodsDescTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_goods_desc, "field 'mGoodsDescTextView'", TextView.class);
        target.mGoodsRuleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_goods_remark, "field 'mGoodsRuleTextView'", TextView.class);
        // Untyped lookup, unlike the others, because the bar is only shown and hidden as a plain
        // View.
        target.mBottomExchangeView = Utils.findRequiredView(source, R.id.view_goods_detail_bottom, "field 'mBottomExchangeView'");
        target.mExchangeButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_detail_goods_convert, "field 'mExchangeButton'", Button.class);
    }

    @Override
    public void unbind() {
        ExchangeDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any use of them after
        // this throws NullPointerException.
        target.mIconView = null;
        target.mGoodsNameTextView = null;
        target.mGoodsPriceTextView = null;
        target.mGoodsRemainderTextView = null;
        target.mGoodsDescTextView = null;
        target.mGoodsRuleTextView = null;
        target.mBottomExchangeView = null;
        target.mExchangeButton = null;
    }
}
