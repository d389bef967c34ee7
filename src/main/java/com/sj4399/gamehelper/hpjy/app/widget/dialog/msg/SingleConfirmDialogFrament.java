/*
 * Shows a dialog with a title, an optional message and a single button that closes it. newInstance
 * stores only the title in the arguments. onViewCreated copies whichever title and message keys
 * are present into the bound views, and the button just dismisses without reporting to any caller.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

public class SingleConfirmDialogFrament extends BaseDialogFragment {
    @BindView(R.id.text_dialog_confirm_title)
    TextView mTitleTextView;
    @BindView(R.id.text_dialog_confirm_content)
    TextView mContentTextView;
    @BindView(R.id.text_dialog_confirm_sure)
    Button mSureButton;

    public static SingleConfirmDialogFrament newInstance(String title) {
        SingleConfirmDialogFrament fragment = new SingleConfirmDialogFrament();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_single_confirm_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("extra_title")) {
                mTitleTextView.setText(args.getString("extra_title"));
            }
            // The message view is shown only when extra_message is in the arguments, so it is
            // hidden with the bundle from newInstance. If the arguments are null, neither branch
            // runs and the layout's own visibility stays.
            if (args.containsKey("extra_message")) {
                mContentTextView.setText(args.getString("extra_message"));
                mContentTextView.setVisibility(View.VISIBLE);
            } else {
                mContentTextView.setVisibility(View.GONE);
            }
        }

        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected float getWidthRatio() {
        return .9f;
    }
}
