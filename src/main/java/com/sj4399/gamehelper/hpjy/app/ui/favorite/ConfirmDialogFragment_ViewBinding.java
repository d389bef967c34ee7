/*
 * Connects ConfirmDialogFragment's three view fields to the views with matching ids under a given
 * root, and clears them again on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
    private ConfirmDialogFragment target;

    public ConfirmDialogFragment_ViewBinding(ConfirmDialogFragment target, View view) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.contentTextView = Utils.findRequiredViewAsType(view, R.id.text_dialog_comm_content, "field 'contentTextView'", TextView.class);
        target.cancelDialogBtn = Utils.findRequiredViewAsType(view, R.id.btn_dialog_comm_cancel, "field 'cancelDialogBtn'", Button.class);
        target.sureDialogBtn = Utils.findRequiredViewAsType(view, R.id.btn_dialog_comm_sure, "field 'sureDialogBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ConfirmDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.contentTextView = null;
            target.cancelDialogBtn = null;
            target.sureDialogBtn = null;
        }
    }
}
