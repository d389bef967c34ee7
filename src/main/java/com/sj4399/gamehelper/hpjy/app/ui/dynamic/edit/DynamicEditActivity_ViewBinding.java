/*
 * Looks up the edit screen's views by id, stores them in the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the whole window's decor view, while the
 * two-argument one searches any root view it is given. Every lookup is required, so if the layout
 * lacks one of these ids, or holds it with a different view type, ButterKnife throws during
 * binding instead of leaving a field null. unbind may run only once, and the target reference
 * doubles as the flag that detects a second call.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.RichEditText;

public class DynamicEditActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind and null afterwards, which is how unbind recognises a
   * repeated call.
   */
  private DynamicEditActivity target;

  public DynamicEditActivity_ViewBinding(DynamicEditActivity target) {
    // Delegates with the decor view as root, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicEditActivity_ViewBinding(DynamicEditActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message if this id is missing or the view
    // has another type, and the same holds for each lookup below.
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_send, "field 'mSendBtn'", TextView.class);
    target.mDynamicContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content_dynamic, "field 'mDynamicContentEdit'", RichEditText.class);
    target.mDynamicImageRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_images, "field 'mDynamicImageRLayout'", RelativeLayout.class);
    target.mImageContentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_content_images, "field 'mImageContentRecycler'", RecyclerView.class);
    target.mPicNumText = Utils.findRequiredViewAsType(source, R.id.text_pic_num, "field 'mPicNumText'", TextView.class);
    target.mDynamicAtUserRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_at_user, "field 'mDynamicAtUserRLayout'", RelativeLayout.class);
    target.mAtUserGridRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_at_images, "field 'mAtUserGridRecycler'", RecyclerView.class);
    target.mAtNumText = Utils.findRequiredViewAsType(source, R.id.text_at_num, "field 'mAtNumText'", TextView.class);
    target.mDynamicContentLLayout = Utils.findRequiredViewAsType(source, R.id.llayout_dynamic_content, "field 'mDynamicContentLLayout'", LinearLayout.class);
    target.mBtnEmotion = Utils.findRequiredViewAsType(source, R.id.image_btn_emotion, "field 'mBtnEmotion'", ImageView.class);
    target.mBtnPicture = Utils.findRequiredViewAsType(source, R.id.image_btn_picture, "field 'mBtnPicture'", ImageView.class);
    target.mBtnAt = Utils.findRequiredViewAsType(source, R.id.image_btn_at, "field 'mBtnAt'", ImageView.class);
    target.mBtnTopic = Utils.findRequiredViewAsType(source, R.id.image_btn_topic, "field 'mBtnTopic'", ImageView.class);
    target.mRemindPictureTip = Utils.findRequiredViewAsType(source, R.id.text_remind_picture_tip, "field 'mRemindPictureTip'", TextView.class);
    target.mRemindAtTip = Utils.findRequiredViewAsType(source, R.id.text_remind_at_tip, "field 'mRemindAtTip'", TextView.class);
    target.mFundContentRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_card_content, "field 'mFundContentRLayout'", RelativeLayout.class);
    target.mCardIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_card_icon, "field 'mCardIconSdv'", SimpleDraweeView.class);
    target.mCardNameText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_card_name, "field 'mCardNameText'", TextView.class);
    target.mCardInviteText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_card_invite, "field 'mCardInviteText'", TextView.class);
    target.mEmotionFLayout = Utils.findRequiredViewAsType(source, R.id.flayout_emotion, "field 'mEmotionFLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing the views makes a second unbind
    // throw instead of running again.
    DynamicEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops these fields from keeping the bound view hierarchy
    // reachable after unbinding.
    target.mSendBtn = null;
    target.mDynamicContentEdit = null;
    target.mDynamicImageRLayout = null;
    target.mImageContentRecycler = null;
    target.mPicNumText = null;
    target.mDynamicAtUserRLayout = null;
    target.mAtUserGridRecycler = null;
    target.mAtNumText = null;
    target.mDynamicContentLLayout = null;
    target.mBtnEmotion = null;
    target.mBtnPicture = null;
    target.mBtnAt = null;
    target.mBtnTopic = null;
    target.mRemindPictureTip = null;
    target.mRemindAtTip = null;
    target.mFundContentRLayout = null;
    target.mCardIconSdv = null;
    target.mCardNameText = null;
    target.mCardInviteText = null;
    target.mEmotionFLayout = null;
  }
}
