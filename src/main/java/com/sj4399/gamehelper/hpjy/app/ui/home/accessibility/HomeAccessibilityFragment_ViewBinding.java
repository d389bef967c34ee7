/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which throws if the
 * view is absent or of another type. Each result is written into the matching field of the target.
 * unbind may run once: it drops the stored target first, so a second call throws, then nulls every
 * bound field so the fragment stops referencing its views.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.gamehelper.hpjy.R;

public class HomeAccessibilityFragment_ViewBinding implements Unbinder {
    private HomeAccessibilityFragment target;

    public HomeAccessibilityFragment_ViewBinding(HomeAccessibilityFragment target, View source) {
        this.target = target;

        // The quoted field names are used only in the exception message when a lookup fails.
        target.mCurrentNetWorkState = Utils.findRequiredViewAsType(source, R.id.text_current_network_state, "field 'mCurrentNetWorkState'", TextView.class);
        target.mDelayTime = Utils.findRequiredViewAsType(source, R.id.text_delay_time, "field 'mDelayTime'", TextView.class);
        target.mDelayTimeUnit = Utils.findRequiredViewAsType(source, R.id.text_delay_time_unit, "field 'mDelayTimeUnit'", TextView.class);
        target.mGameStartBtn = Utils.findRequiredViewAsType(source, R.id.text_game_start_btn, "field 'mGameStartBtn'", TextView.class);
        target.mShieldingCall = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_call, "field 'mShieldingCall'", LinearLayout.class);
        target.mShieldingMessage = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_message, "field 'mShieldingMessage'", LinearLayout.class);
        target.mShieldingNotice = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_notice, "field 'mShieldingNotice'", LinearLayout.class);
        target.mShieldingCallSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_call, "field 'mShieldingCallSwitch'", SwitchButton.class);
        target.mShieldingMessageSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_message, "field 'mShieldingMessageSwitch'", SwitchButton.class);
        target.mShieldingNoticeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_notice, "field 'mShieldingNoticeSwitch'", SwitchButton.class);
        target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.text_tips_accessibility, "field 'mTipsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAccessibilityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurrentNetWorkState = null;
        target.mDelayTime = null;
        target.mDelayTimeUnit = null;
        target.mGameStartBtn = null;
        target.mShieldingCall = null;
        target.mShieldingMessage = null;
        target.mShieldingNotice = null;
        target.mShieldingCallSwitch = null;
        target.mShieldingMessageSwitch = null;
        target.mShieldingNoticeSwitch = null;
        target.mTipsTextView = null;
    }
}
