/*
 * Looks up the feedback screen's two edit fields and its commit button by id, in the decor view by
 * default, and assigns them to FeedBackActivity's package-visible fields. The quoted field
 * descriptions name the field in Butter Knife's error if a required view is missing or has the
 * wrong type. unbind nulls all three fields.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.editFeedbackSuggestion = Utils.findRequiredViewAsType(source, R.id.edit_feedback_suggestion, "field 'editFeedbackSuggestion'", EditText.class);
    target.editFeedbackContact = Utils.findRequiredViewAsType(source, R.id.edit_feedback_contact, "field 'editFeedbackContact'", EditText.class);
    target.btnCommitSuggestion = Utils.findRequiredViewAsType(source, R.id.button_feedback_commit, "field 'btnCommitSuggestion'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target first makes unbind work once; a repeated call throws here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFeedbackSuggestion = null;
    target.editFeedbackContact = null;
    target.btnCommitSuggestion = null;
  }
}
