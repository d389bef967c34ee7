/*
 * Binds the six form views of ReceiptinfoDialogFragment by their ids into its fields and clears
 * them again on unbind. The constructor uses Utils.findRequiredViewAsType, so a view that is
 * missing or of the wrong type throws, with the quoted field description in the message. unbind
 * clears target before the fields, so a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ReceiptinfoDialogFragment_ViewBinding implements Unbinder {
  private ReceiptinfoDialogFragment target;

  public ReceiptinfoDialogFragment_ViewBinding(ReceiptinfoDialogFragment target, View source) {
    this.target = target;

    // Each id here must match the @BindView id on the same field in the fragment.
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_name, "field 'mNameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_phone, "field 'mPhoneEditText'", EditText.class);
    target.mQQEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_qq, "field 'mQQEditText'", EditText.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_address, "field 'mAddressEditText'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_receipt_submit, "field 'mSubmitButton'", Button.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiptinfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mPhoneEditText = null;
    target.mQQEditText = null;
    target.mAddressEditText = null;
    target.mSubmitButton = null;
    // After unbind the fragment holds no reference to any of these views.
    target.mCloseBtn = null;
  }
}
