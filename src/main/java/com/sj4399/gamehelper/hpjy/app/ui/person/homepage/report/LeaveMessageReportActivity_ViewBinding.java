/*
 * Connects the activity's view fields and click handling to views found by id under a root view.
 * Each of the ten fields is looked up as a required view and cast to its declared type, so a
 * missing or mistyped view fails with a message naming the field. The six clickable views get
 * debouncing listeners that forward to onViewClicked. They are also kept in this object's own
 * fields, so unbind can detach their listeners after the activity's fields are nulled. unbind may
 * run only once, and a second call throws.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.gamehelper.hpjy.R;

public class LeaveMessageReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a repeated unbind is detected.
   */
  private LeaveMessageReportActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity's field for this view has been
   * cleared.
   */
  private View viewBackBtn;

  private View viewSubmitBtn;

  private View viewItem0;

  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  public LeaveMessageReportActivity_ViewBinding(LeaveMessageReportActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveMessageReportActivity_ViewBinding(final LeaveMessageReportActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so a missing-view failure
    // points to both uses of this id.
    view = Utils.findRequiredView(source, R.id.leave_message_back_btn, "field 'leaveMessageBackBtn' and method 'onViewClicked'");
    // The cast checks that the found view really is an ImageView before storing it in the
    // activity.
    target.leaveMessageBackBtn = Utils.castView(view, R.id.leave_message_back_btn, "field 'leaveMessageBackBtn'", ImageView.class);
    viewBackBtn = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked; the clicked view is
    // passed on for dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_submit_btn, "field 'leaveMessageReportSubmitBtn' and method 'onViewClicked'");
    target.leaveMessageReportSubmitBtn = Utils.castView(view, R.id.leave_message_report_submit_btn, "field 'leaveMessageReportSubmitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name and content views have no click handling, so they are found and typed in one step
    // and not kept here.
    target.leaveMessageReportNameTv = Utils.findRequiredViewAsType(source, R.id.leave_message_report_name_tv, "field 'leaveMessageReportNameTv'", TextView.class);
    target.leaveMessageReportContentTv = Utils.findRequiredViewAsType(source, R.id.leave_message_report_content_tv, "field 'leaveMessageReportContentTv'", EmojiTextView.class);
    // The four reason items follow the same find, cast, keep and listen pattern as the two
    // buttons.
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_0, "field 'leaveMessageReportItem0' and method 'onViewClicked'");
    target.leaveMessageReportItem0 = Utils.castView(view, R.id.leave_message_report_item_0, "field 'leaveMessageReportItem0'", CheckedTextView.class);
    viewItem0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_1, "field 'leaveMessageReportItem1' and method 'onViewClicked'");
    target.leaveMessageReportItem1 = Utils.castView(view, R.id.leave_message_report_item_1, "field 'leaveMessageReportItem1'", CheckedTextView.class);
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_2, "field 'leaveMessageReportItem2' and method 'onViewClicked'");
    target.leaveMessageReportItem2 = Utils.castView(view, R.id.leave_message_report_item_2, "field 'leaveMessageReportItem2'", CheckedTextView.class);
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_3, "field 'leaveMessageReportItem3' and method 'onViewClicked'");
    target.leaveMessageReportItem3 = Utils.castView(view, R.id.leave_message_report_item_3, "field 'leaveMessageReportItem3'", CheckedTextView.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit text and counter are only read or written by the activity, so they get no listener.
    target.leaveMessageReportEditText = Utils.findRequiredViewAsType(source, R.id.leave_message_report_edit_text, "field 'leaveMessageReportEditText'", EditText.class);
    target.leaveMessageReportInputLimitNumber = Utils.findRequiredViewAsType(source, R.id.leave_message_report_input_limit_number, "field 'leaveMessageReportInputLimitNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveMessageReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call takes the exception path above.
    this.target = null;

    // Dropping the activity's view references lets the views be released together with the window.
    target.leaveMessageBackBtn = null;
    target.leaveMessageReportSubmitBtn = null;
    target.leaveMessageReportNameTv = null;
    target.leaveMessageReportContentTv = null;
    target.leaveMessageReportItem0 = null;
    target.leaveMessageReportItem1 = null;
    target.leaveMessageReportItem2 = null;
    target.leaveMessageReportItem3 = null;
    target.leaveMessageReportEditText = null;
    target.leaveMessageReportInputLimitNumber = null;

    // The anonymous listeners capture the target, so each one is removed before its view reference
    // is dropped.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewItem0.setOnClickListener(null);
    viewItem0 = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
  }
}
