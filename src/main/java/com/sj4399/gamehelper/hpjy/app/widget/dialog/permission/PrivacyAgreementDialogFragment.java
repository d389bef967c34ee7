/*
 * Shows an agreement dialog with two buttons and two text links. The buttons dismiss the dialog
 * and report the choice to an optional listener. The links open web pages through AppRouter and
 * leave the dialog open. All four views reach onViewClicked through the binding class.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

public class PrivacyAgreementDialogFragment extends BaseDialogFragment {

    private OnAgreementClickListener listener;

    public static PrivacyAgreementDialogFragment newInstance() {
        return new PrivacyAgreementDialogFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_agreenment_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 0.92f;
    }

    public void setListener(OnAgreementClickListener listener) {
        this.listener = listener;
    }

    /**
     * In both button cases dismissDialog is called before the listener, so the listener runs after
     * dismissal has been requested. Ids not listed in the switch are ignored.
     */
    @OnClick({R.id.agreenment_dialog_agreed_btn, R.id.agreenment_dialog_no_btn, R.id.agreement_dialog_user_tv, R.id.agreement_dialog_privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreenment_dialog_no_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onNoClick(getDialogInterface());
                }
                break;
            case R.id.agreenment_dialog_agreed_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onAgreedClick(getDialogInterface());
                }
                break;
            case R.id.agreement_dialog_user_tv:
                // Opens the page with a fixed title, and the dialog remains shown.
                AppRouter.openWeb(getContext(), "http://gamehelper.example/static/common/agreement.html", "用户协议");
                break;
            case R.id.agreement_dialog_privacy_tv:
                AppRouter.openWeb(getContext(), "http://gamehelper.example/static/common/privacy.html", "隐私政策");
                break;
        }
    }

    public interface OnAgreementClickListener {
        void onAgreedClick(DialogInterface dialog);

        void onNoClick(DialogInterface dialog);
    }
}
