/*
 * Binds the seven view fields of UpdateDialogFragment from a root view and clears them again. The
 * constructor looks up each id in source and assigns the typed view straight into the fragment's
 * package-visible fields. unbind sets all of them to null and forgets the target.
 */
package com.sj4399.gamehelper.hpjy.app.ui.udpate;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
    private UpdateDialogFragment target;

    public UpdateDialogFragment_ViewBinding(UpdateDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name goes into its error message.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_update_title, "field 'mTitleTextView'", TextView.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_update_content, "field 'mContentTextView'", TextView.class);
        target.mTwoButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dialog_two_buttons, "field 'mTwoButtonsLayout'", RelativeLayout.class);
        target.mOneButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dialog_one_button, "field 'mOneButtonsLayout'", RelativeLayout.class);
        target.mSureButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_update_sure, "field 'mSureButton'", Button.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_update_cancel, "field 'mCancelButton'", Button.class);
        target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.progressbtn_dialog_update_download, "field 'mDownloadButton'", ProgressButton.class);
    }

    @Override
    public void unbind() {
        UpdateDialogFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment's show methods return early instead of touching
        // a view that is gone.
        target.mTitleTextView = null;
        target.mContentTextView = null;
        target.mTwoButtonsLayout = null;
        target.mOneButtonsLayout = null;
        target.mSureButton = null;
        target.mCancelButton = null;
        target.mDownloadButton = null;
    }
}
