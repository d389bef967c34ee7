package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

/**
 * Binding for the row. The single-argument constructor searches from the row view itself, and all
 * four views are required.
 */
public class MessageManagerItemView_ViewBinding implements Unbinder {

    private MessageManagerItemView target;

    public MessageManagerItemView_ViewBinding(MessageManagerItemView source) {
        this(source, source);
    }

    public MessageManagerItemView_ViewBinding(MessageManagerItemView target, View source) {
        this.target = target;

        target.messageManagerImageView = Utils.findRequiredViewAsType(source, R.id.message_manager_imageview, "field 'messageManagerImageView'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.messageManagerTextHalfcircleTips = Utils.findRequiredViewAsType(source, R.id.message_manager_text_halfcircle_tips, "field 'messageManagerTextHalfcircleTips'", TextView.class);
        target.messageManagerTextCircleTips = Utils.findRequiredViewAsType(source, R.id.message_manager_text_circle_tips, "field 'messageManagerTextCircleTips'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageManagerItemView target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageManagerImageView = null;
        target.textTitle = null;
        target.messageManagerTextHalfcircleTips = null;
        target.messageManagerTextCircleTips = null;
    }
}
