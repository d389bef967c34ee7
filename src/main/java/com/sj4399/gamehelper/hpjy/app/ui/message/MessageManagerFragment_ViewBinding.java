package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

/**
 * Binds the six entry views. All are required, so a layout lacking any of those ids fails at bind
 * time with an exception naming the field. There is only a two-argument constructor, so the caller
 * supplies the root view.
 */
public class MessageManagerFragment_ViewBinding implements Unbinder {

    private MessageManagerFragment target;

    public MessageManagerFragment_ViewBinding(MessageManagerFragment target, View source) {
        this.target = target;

        target.mmivMessageManagerPraise = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_praise, "field 'mmivMessageManagerPraise'", MessageManagerItemView.class);
        target.mmivMessageManagerFans = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_fans, "field 'mmivMessageManagerFans'", MessageManagerItemView.class);
        target.mmivMessageManagerComment = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_comment, "field 'mmivMessageManagerComment'", MessageManagerItemView.class);
        target.mmivMessageManagerAt = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_at, "field 'mmivMessageManagerAt'", MessageManagerItemView.class);
        target.mmivMessageManagerLeaveMessage = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_leave, "field 'mmivMessageManagerLeaveMessage'", MessageManagerItemView.class);
        target.mmivMessageManagerSystemMessage = Utils.findRequiredViewAsType(source, R.id.mmiv_message_manager_system_message, "field 'mmivMessageManagerSystemMessage'", MessageManagerItemView.class);
    }

    @Override
    public void unbind() {
        MessageManagerFragment target = this.target;
        // unbind works once; a second call throws. Afterwards the six fields are null, so later
        // access to them throws NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mmivMessageManagerPraise = null;
        target.mmivMessageManagerFans = null;
        target.mmivMessageManagerComment = null;
        target.mmivMessageManagerAt = null;
        target.mmivMessageManagerLeaveMessage = null;
        target.mmivMessageManagerSystemMessage = null;
    }
}
