/*
 * Attaches debouncing click listeners to the four clickable views of
 * PrivacyAgreementDialogFragment, each forwarding the clicked view to onViewClicked, and removes
 * them on unbind. Each view has its own field because unbind needs it after binding has finished.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PrivacyAgreementDialogFragment_ViewBinding implements Unbinder {
  private PrivacyAgreementDialogFragment target;

  private View agreedBtn;

  private View noBtn;

  private View userTv;

  private View privacyTv;

  public PrivacyAgreementDialogFragment_ViewBinding(final PrivacyAgreementDialogFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for every lookup. The field assignment after each lookup is
    // what keeps that view reachable for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.agreenment_dialog_agreed_btn, "method 'onViewClicked'");
    agreedBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a rapid double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreenment_dialog_no_btn, "method 'onViewClicked'");
    noBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_dialog_user_tv, "method 'onViewClicked'");
    userTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_dialog_privacy_tv, "method 'onViewClicked'");
    privacyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAgreementDialogFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached from all four views before the fields are nulled.
    agreedBtn.setOnClickListener(null);
    agreedBtn = null;
    noBtn.setOnClickListener(null);
    noBtn = null;
    userTv.setOnClickListener(null);
    userTv = null;
    privacyTv.setOnClickListener(null);
    privacyTv = null;
  }
}
