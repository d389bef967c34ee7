/*
 * Shows a confirmation dialog whose sure button, with clicks throttled, passes the dialog's
 * interface to an OnSubmitListener. Closing the dialog is left to the listener through the
 * interface it receives.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.dan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class DanSubmitDialogFragment extends BaseDialogFragment {
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.content_text)
  TextView contentText;
  @BindView(R.id.sure_button)
  Button sureButton;

  /**
   * Stays null until setOnSubmitListener is called, and clicks before that do nothing.
   */
  private OnSubmitListener listener;

  @Override
  protected int getLayoutRes() {
    return R.layout.wzry_dialog_segment_certification_layout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RxViewUtil.throttleClick(sureButton, new Action1() {
      @Override
      public void call(Object o) {
        // listener is only called when it has been set via setOnSubmitListener. The dialog is
        // not dismissed here.
        if (listener != null) {
          listener.onSubmit(getDialogInterface());
        }
      }
    });
  }

  /**
   * The listener is read when the button is clicked, so it may be set or replaced at any time
   * after the dialog is shown.
   */
  public void setOnSubmitListener(OnSubmitListener listener) {
    this.listener = listener;
  }

  public interface OnSubmitListener {
    void onSubmit(DialogInterface dialog);
  }
}
