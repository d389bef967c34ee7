/*
 * Tip shown with a checkbox and an acknowledge button. Checkbox changes are held in neverShow and
 * each change is reported to EventTracker. Only the button click writes the flag to SkinConfig and
 * then closes, so closing the dialog any other way saves nothing.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.data.local.prefs.SkinConfig;

public class LotteryTipDialog extends BaseDialog<Boolean> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox neverShowCheck;
    Button knowButton;

    /**
     * Mirrors the checkbox state; it stays false if the user never touches the checkbox.
     */
    boolean neverShow = false;

    public LotteryTipDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_skin_lottery_tip, null);
        neverShowCheck = (CheckBox) rootView.findViewById(R.id.checkbox_skin_never_show);
        knowButton = (Button) rootView.findViewById(R.id.btn_dlg_skin_know);

        neverShowCheck.setOnCheckedChangeListener(this);
        knowButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        neverShow = isChecked;
        EventTracker.getInstance().trackHeroskinWindowDisappear(context);
    }

    @Override
    public void onClick(View v) {
        // Whatever the checkbox shows at this moment is persisted, whether true or false.
        SkinConfig.getInstance().setSkinLotteryTipShow(neverShow);
        dismiss();
    }
}
