/*
 * Butter Knife binding for PersonalHomePageActivity. It looks up each of the activity's view
 * fields by resource id under a root view, which is the window's decor view unless another is
 * passed. The bound views cover the header and toolbar, the profile counts and edit button, the
 * message and comment input with its emoji board, and the energy area. unbind nulls every one of
 * those fields and can run only once.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sj4399.gamehelper.hpjy.R;

public class PersonalHomePageActivity_ViewBinding implements Unbinder {
  private PersonalHomePageActivity target;

  /**
   * Uses the decor view as the root, so the activity's content must already be set when this runs.
   */
  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under the source view or if the found view is not of
   * the requested class; the quoted string names the field in that error.
   */
  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target, View source) {
    this.target = target;

    // The three roots are distinct ids and types: llayout_root as a LinearLayout here,
    // relayout_root as a LinearLayout and rlayout_root as a RelativeLayout further down.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'backgroundImageView'", ImageView.class);
    target.loadlayoutRoot = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'loadlayoutRoot'", LinearLayout.class);
    // Views for leaving a message: the message bar and its button, then the comment input row with
    // the emoji toggle, EmojiEditText and send text.
    target.rlayoutMessage = Utils.findRequiredViewAsType(source, R.id.rlayout_leaving_message, "field 'rlayoutMessage'", RelativeLayout.class);
    target.buttonMessage = Utils.findRequiredViewAsType(source, R.id.button_leaving_message, "field 'buttonMessage'", Button.class);
    target.mCommentInputRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_input, "field 'mCommentInputRLayout'", RelativeLayout.class);
    target.imageViewEmotion = Utils.findRequiredViewAsType(source, R.id.image_dynamic_emotion, "field 'imageViewEmotion'", ImageView.class);
    target.mEojiEditText = Utils.findRequiredViewAsType(source, R.id.edit_comment_input, "field 'mEojiEditText'", EmojiEditText.class);
    target.textViewSend = Utils.findRequiredViewAsType(source, R.id.text_dynamic_comment_send, "field 'textViewSend'", TextView.class);
    // Header and toolbar views: the header root, back arrow, user icon, sex icon and toolbar
    // background image.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerLayout'", LinearLayout.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.image_toolbar_back, "field 'backImageView'", ImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
    target.mUserSexImageview = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'mUserSexImageview'", ImageView.class);
    target.relayoutRoot = Utils.findRequiredViewAsType(source, R.id.relayout_root, "field 'relayoutRoot'", LinearLayout.class);
    target.backgroundToolbarImageView = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'backgroundToolbarImageView'", ImageView.class);
    // Collapsing app-bar structure with its toolbar title; the coordinator layout that hosts it is
    // bound separately below.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Profile labels and counters: certification, nickname, follow and fans counts, and the edit
    // entry as a layout with its icon and text.
    target.certificationTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_home_page_certification, "field 'certificationTextView'", TextView.class);
    target.nickTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_home_page_nick, "field 'nickTextView'", TextView.class);
    target.followNumTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_homepage_follow_num, "field 'followNumTextView'", TextView.class);
    target.fansNumTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_homepage_fans_num, "field 'fansNumTextView'", TextView.class);
    target.editLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_personal_home_page_edit, "field 'editLlayout'", LinearLayout.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.image_personal_home_page_edit, "field 'editImageView'", ImageView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_home_page_edit, "field 'editTextView'", TextView.class);
    // Bound as a LinearLayout, even though the field name suggests a TextView.
    target.mChatTV = Utils.findRequiredViewAsType(source, R.id.text_personal_home_chat, "field 'mChatTV'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.officialTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_home_page_official, "field 'officialTextView'", TextView.class);
    target.mUserIsLineTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_homepage_line, "field 'mUserIsLineTextView'", TextView.class);
    target.rlayoutRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'rlayoutRoot'", RelativeLayout.class);
    // FrameLayout that holds the emoji board for the comment input.
    target.mEmotionBoard = Utils.findRequiredViewAsType(source, R.id.flayout_emotion, "field 'mEmotionBoard'", FrameLayout.class);
    // Energy area: its container, the amount text and the can-steal text.
    target.energyRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_energy, "field 'energyRlayout'", RelativeLayout.class);
    target.energyNumText = Utils.findRequiredViewAsType(source, R.id.text_energy_num, "field 'energyNumText'", TextView.class);
    target.mEneryCanStealTV = Utils.findRequiredViewAsType(source, R.id.text_energy_can_steal, "field 'mEneryCanStealTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException.
    PersonalHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no bound views
    // after unbinding.
    target.backgroundImageView = null;
    target.loadlayoutRoot = null;
    target.rlayoutMessage = null;
    target.buttonMessage = null;
    target.mCommentInputRLayout = null;
    target.imageViewEmotion = null;
    target.mEojiEditText = null;
    target.textViewSend = null;
    target.headerLayout = null;
    target.backImageView = null;
    target.mUserIcon = null;
    target.mUserSexImageview = null;
    target.relayoutRoot = null;
    target.backgroundToolbarImageView = null;
    target.mAppBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarTitle = null;
    target.certificationTextView = null;
    target.nickTextView = null;
    target.followNumTextView = null;
    target.fansNumTextView = null;
    target.editLlayout = null;
    target.editImageView = null;
    target.editTextView = null;
    target.mChatTV = null;
    target.coordinatorLayout = null;
    target.officialTextView = null;
    target.mUserIsLineTextView = null;
    target.rlayoutRoot = null;
    target.mEmotionBoard = null;
    target.energyRlayout = null;
    target.energyNumText = null;
    target.mEneryCanStealTV = null;
  }
}
