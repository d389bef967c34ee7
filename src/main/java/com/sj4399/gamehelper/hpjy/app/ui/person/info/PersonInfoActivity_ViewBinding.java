/*
 * Looks up the five views of PersonInfoActivity's layout and stores them in its fields, then
 * clears them again on unbind. The one-argument constructor searches the whole window decor view.
 * Each lookup throws if its id is missing or the view has another type, so the layout must contain
 * all five.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.info;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        this.target = target;

        target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_personinfo_avatar, "field 'mAvatarLayout'", RelativeLayout.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.sdv_personinfo_avatar, "field 'mAvatarImageView'", SimpleDraweeView.class);
        target.mNickNameItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_nick, "field 'mNickNameItemView'", MyMenuItemView.class);
        target.mQQItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_qq, "field 'mQQItemView'", MyMenuItemView.class);
        target.mSexItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_sex, "field 'mSexItemView'", MyMenuItemView.class);
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails this check and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarLayout = null;
        target.mAvatarImageView = null;
        target.mNickNameItemView = null;
        target.mQQItemView = null;
        target.mSexItemView = null;
    }
}
