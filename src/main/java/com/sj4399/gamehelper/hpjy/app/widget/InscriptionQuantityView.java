/*
 * Shows a count between a minus and a plus control and keeps that count in the quantity field.
 * Each click that changes the count is reported to an optional listener with the old value, the
 * new value and the direction. Minus never takes the count below zero. Plus is refused only when
 * the stock table holds exactly 0 for the current itemId, and is allowed when there is no table or
 * no entry. setCurrentQuantity sets the count directly and updates the text without calling the
 * listener.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;

import java.util.Hashtable;

/**
 * @description 铭文数量设置view
 */

public class InscriptionQuantityView extends RelativeLayout {

    private FrameLayout minusButton;
    private FrameLayout plusButton;
    private TextView numberText;
    private int itemId;
    //装备后剩余数量的hashTable
    private Hashtable<Integer, Integer> stockMap;

    private int quantity = 0;

    private OnQuantityChangeListener quantityChangeListener;

    public interface OnQuantityChangeListener {
        public void onQuantityChanged(int oldQuantity, int currentQuantity, boolean increase);

    }

    private View.OnClickListener minusClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Snapshot taken before the change so the listener gets both values; a click at 0
            // skips the whole block and fires no callback.
            int oldQuantity = quantity;
            if (quantity > 0) {
                quantity--;
                if (quantity <= 0) {
                    quantity = 0;
                }
                if (quantityChangeListener != null) {
                    // The listener runs before the text is refreshed, so while it runs the new
                    // quantity is held but the old number is still on screen.
                    quantityChangeListener.onQuantityChanged(oldQuantity, quantity, false);
                }
                setNumberText(quantity);
            }

        }
    };

    private View.OnClickListener plusClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int oldQuantity = quantity;
            //如果还有剩余才能加
            Integer stock = stockMap == null ? null : stockMap.get(itemId);
            // A null result (no table or no entry) counts as unlimited and only an explicit 0
            // blocks; a stock of 2 or of -1 both let the count rise, and nothing here lowers the
            // stock.
            if (stock == null || stock != 0) {
                quantity++;
                setNumberText(quantity);
                //这里可以触发添加的回调
                if (quantityChangeListener != null) {
                    quantityChangeListener.onQuantityChanged(oldQuantity, quantity, true);
                }
            }
        }
    };


    public InscriptionQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this view, the three lookups below depend on its
        // ids, and the first text shown is 0.
        inflate(context, R.layout.wzry_layout_inscription_quantity, this);
        minusButton = (FrameLayout) findViewById(R.id.flayout_quantity_view_minus);
        plusButton = (FrameLayout) findViewById(R.id.flayout_quantity_view_plus);
        numberText = (TextView) findViewById(R.id.text_quantity_view_number);
        setNumberText(quantity);
        minusButton.setOnClickListener(minusClickListener);
        plusButton.setOnClickListener(plusClickListener);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener quantityChangeListener) {
        this.quantityChangeListener = quantityChangeListener;
    }

    public void setNumberText(int number) {
        numberText.setText(String.valueOf(number));
    }

    /**
     * 设置当前铭文的数量
     *
     * @param quantity 当前铭文的数量
     */
    public synchronized void setCurrentQuantity(int quantity) {
        // No listener call here, and later clicks step up or down from this value.
        this.quantity = quantity;
        setNumberText(quantity);
    }
}
