/*
 * Collects a QQ number in a dialog and hands it to the rest of the app as a FundIndexEvent on
 * RxBus. newInstance stores the starting number in the arguments, onCreate reads it back, and
 * onViewCreated fills the edit box with it and wires the two buttons. Submit checks the trimmed
 * text, posts the event only when it passes, and then closes the dialog. When the dialog closes
 * for any reason, the host activity's soft keyboard is forced hidden.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FundIndexEvent;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

@SuppressLint("ValidFragment")
public class AwardQqDialogFragment extends BaseDialogFragment {

    @BindView(R.id.award_qq_back_image)
    ImageView backImage;

    @BindView(R.id.award_qq_edit_text)
    EditText editText;

    @BindView(R.id.award_qq_submit_text)
    TextView submitText;

    /**
     * Holds only the starting value from the arguments; submit never reads it, because the click
     * handler declares its own local of the same name.
     */
    private String qqNumber;

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_award_qq_layout;
    }

    @Override
    protected float getWidthRatio() {
        // Width ratio handed to BaseDialogFragment for sizing this dialog.
        return 0.85f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, so qqNumber stays null and the edit box
        // starts empty.
        if (getArguments() != null) {
            qqNumber = getArguments().getString("qq");
        }
    }

    /**
     * The number goes into the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static AwardQqDialogFragment newInstance(String qq) {
        AwardQqDialogFragment awardQqDialogFragment = new AwardQqDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qq", qq);
        awardQqDialogFragment.setArguments(bundle);
        return awardQqDialogFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(qqNumber)) {
            editText.setText(qqNumber);
            // Puts the cursor after the prefilled number so typing continues from its end.
            editText.setSelection(editText.getText().length());
        }
        RxViewUtil.throttleClick(submitText, new Action1() {
            @Override
            public void call(Object o) {
                // Reads the current edit text, not the prefilled field, so the user's edits are
                // what gets submitted.
                String qqNumber = editText.getText().toString().trim();
                // Empty or all-space input is ignored with no toast, and the dialog stays open.
                if (StringUtils.isEmpty(qqNumber)) {
                    return;
                }
                // For example, "1234" (4 chars) shows a toast and keeps the dialog open, while
                // "0123456" passes this check but fails the leading-zero check below.
                if (qqNumber.length() < 5) {
                    ToastUtils.show(getContext(), "qq号码不能少于5位数");
                    return;
                }
                if (qqNumber.startsWith("0")) {
                    ToastUtils.show(getContext(), "请填写正确的QQ号");
                    return;
                }
                // The event is posted before dismissing, so subscribers get the number even though
                // the dialog then closes.
                RxBus.getInstance().post(new FundIndexEvent(qqNumber));
                dismissDialog();
            }
        });
        RxViewUtil.throttleClick(backImage, new Action1() {
            @Override
            public void call(Object o) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            // Guarded because the fragment may already be detached and have no activity when the
            // dismiss runs.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

}
