/*
 * Dialog shown while a luck draw is in progress; its content is one layout inflated with no parent
 * view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.content.Context;
import android.view.View;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;

//抽奖Loading页面
public class LuckDrawLoadingDialog extends BaseDialog {

    public LuckDrawLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return inflater.inflate(R.layout.wzry_dialog_luck_draw_loading_layout, null);
    }
}
