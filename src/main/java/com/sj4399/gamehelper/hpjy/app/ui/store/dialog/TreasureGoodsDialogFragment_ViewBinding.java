/*
 * Binds the ten views of TreasureGoodsDialogFragment, from the item icon to the cancel and confirm
 * buttons, by their ids into the fragment's fields, and clears them on unbind.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and the error
 * names the field. That means a layout change in wzry_dialog_treasure_goods that drops or retypes
 * one of these ids fails when the views are bound. unbind clears target first, so a second call
 * throws IllegalStateException instead of running again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;

public class TreasureGoodsDialogFragment_ViewBinding implements Unbinder {
  private TreasureGoodsDialogFragment target;

  public TreasureGoodsDialogFragment_ViewBinding(TreasureGoodsDialogFragment target,
      View source) {
    this.target = target;

    // Each id must match the @BindView id on the same field in TreasureGoodsDialogFragment, and
    // each class must match the field's declared type.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_dialog_treasure_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_title, "field 'mTitleTextView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_quantity, "field 'mQuantityView'", TextView.class);
    target.mQuantityProgress = Utils.findRequiredViewAsType(source, R.id.progressbar_dialog_treasure_quantity, "field 'mQuantityProgress'", ProgressBar.class);
    target.mMinusBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_treasure_minus, "field 'mMinusBtn'", ImageButton.class);
    target.mPlusBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_treasure_plus, "field 'mPlusBtn'", ImageButton.class);
    target.mChooseNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_choose_number, "field 'mChooseNumberTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_price, "field 'mPriceTextView'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_cancel, "field 'mCancelButton'", Button.class);
    target.mSureButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_sure, "field 'mSureButton'", Button.class);
  }

  @Override
  public void unbind() {
    TreasureGoodsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be released while the fragment instance itself is
    // still alive.
    target.mIconView = null;
    target.mTitleTextView = null;
    target.mQuantityView = null;
    target.mQuantityProgress = null;
    target.mMinusBtn = null;
    target.mPlusBtn = null;
    target.mChooseNumberTextView = null;
    target.mPriceTextView = null;
    target.mCancelButton = null;
    target.mSureButton = null;
  }
}
