/*
 * Connects DynamicDetailActivity's view fields and click handlers to the views in its layout, then
 * releases them again. The constructor looks up each required view by id and casts it when a
 * specific type is needed, then writes it into the activity's field. For the four clickable views
 * it also keeps a private reference and installs a debounced listener that forwards to an activity
 * method. unbind undoes this once: it clears the target, nulls every field it set and detaches the
 * four listeners.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.sj4399.gamehelper.hpjy.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
    private DynamicDetailActivity target;

    /**
     * These four references let unbind remove the listeners after the activity's own fields have
     * been nulled.
     */
    private View praiseView;
    private View commentView;
    private View emotionView;
    private View pictureView;

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the activity's
        // whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field when the id is absent. A layout
        // missing any of these ids therefore fails here instead of leaving a null field.
        target.mBottomLayout = Utils.findRequiredView(source, R.id.wzry_dynamic_detail_bottom_layout, "field 'mBottomLayout'");
        target.mPraiseBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_praise, "field 'mPraiseBtnText'", TextView.class);
        target.mCommentBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_comment, "field 'mCommentBtnText'", TextView.class);
        // One lookup serves both the field and the click method, and the description string names
        // both so a failure message points at each.
        view = Utils.findRequiredView(source, R.id.llayout_dynamic_btn_praise, "field 'mPraiseBtnLLayout' and method 'onPraiseClick'");
        target.mPraiseBtnLLayout = Utils.castView(view, R.id.llayout_dynamic_btn_praise, "field 'mPraiseBtnLLayout'", LinearLayout.class);
        praiseView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so rapid repeat taps collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraiseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_dynamic_btn_comment, "field 'mCommentBtnLLayout' and method 'onDynamicCommentClick'");
        target.mCommentBtnLLayout = Utils.castView(view, R.id.llayout_dynamic_btn_comment, "field 'mCommentBtnLLayout'", LinearLayout.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDynamicCommentClick(p0);
            }
        });
        target.mPraiseBtnImage = Utils.findRequiredViewAsType(source, R.id.image_dynamic_btn_praise, "field 'mPraiseBtnImage'", ImageView.class);
        target.mEmotionBoard = Utils.findRequiredViewAsType(source, R.id.flayout_emotion, "field 'mEmotionBoard'", FrameLayout.class);
        target.mCommentInputRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_comment_input, "field 'mCommentInputRLayout'", RelativeLayout.class);
        // The emotion and picture buttons both call the same onClick, so that method has to tell
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.image_dynamic_emotion, "field 'mEmotionBtn' and method 'onClick'");
        target.mEmotionBtn = Utils.castView(view, R.id.image_dynamic_emotion, "field 'mEmotionBtn'", ImageView.class);
        emotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_dynamic_picture, "field 'mPictureBtn' and method 'onClick'");
        target.mPictureBtn = Utils.castView(view, R.id.image_dynamic_picture, "field 'mPictureBtn'", ImageView.class);
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups only fill fields; this binding gives these views no listener.
        target.mDynamicCommentEdit = Utils.findRequiredViewAsType(source, R.id.edit_comment_input, "field 'mDynamicCommentEdit'", EmojiEditText.class);
        target.mSendBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_comment_send, "field 'mSendBtnText'", TextView.class);
        target.mContainerLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_container, "field 'mContainerLlayout'", LinearLayout.class);
        target.mErrorLayout = Utils.findRequiredView(source, R.id.layout_error, "field 'mErrorLayout'");
        target.mRemindPicTip = Utils.findRequiredViewAsType(source, R.id.text_remind_picture_tip, "field 'mRemindPicTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before any field is nulled, so any later unbind call throws even if a
        // step below fails.
        this.target = null;

        target.mBottomLayout = null;
        target.mPraiseBtnText = null;
        target.mCommentBtnText = null;
        target.mPraiseBtnLLayout = null;
        target.mCommentBtnLLayout = null;
        target.mPraiseBtnImage = null;
        target.mEmotionBoard = null;
        target.mCommentInputRLayout = null;
        target.mEmotionBtn = null;
        target.mPictureBtn = null;
        target.mDynamicCommentEdit = null;
        target.mSendBtnText = null;
        target.mContainerLlayout = null;
        target.mErrorLayout = null;
        target.mRemindPicTip = null;

        // The listeners are removed so the views stop holding them, since each listener captures
        // the activity.
        praiseView.setOnClickListener(null);
        praiseView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        emotionView.setOnClickListener(null);
        emotionView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
    }
}
