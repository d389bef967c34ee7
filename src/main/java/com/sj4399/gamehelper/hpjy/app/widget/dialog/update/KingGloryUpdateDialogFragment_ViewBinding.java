/*
 * Binds the dialog's three view fields. The constructor looks each id up in the inflated root and
 * casts it to the field's type, and unbind clears the fields so the fragment no longer holds the
 * views.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;

public class KingGloryUpdateDialogFragment_ViewBinding implements Unbinder {
  private KingGloryUpdateDialogFragment target;

  public KingGloryUpdateDialogFragment_ViewBinding(KingGloryUpdateDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing from the layout or has
    // the wrong view type.
    target.mCloseImageView = Utils.findRequiredViewAsType(source, R.id.image_dialog_kingglory_close, "field 'mCloseImageView'", ImageView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_dialog_kingglory_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_kingglory_update, "field 'mDownloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    KingGloryUpdateDialogFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImageView = null;
    target.mIconView = null;
    target.mDownloadBtn = null;
  }
}
