/*
 * Shows a delete confirmation dialog whose one clickable text view hands the dialog to a
 * caller-supplied OnDeleteListener. The base class's onCreateView inflates the layout from
 * getLayoutRes, and ButterKnife then fills deleteTextView through
 * DeleteConfirmDialogFrament_ViewBinding; onDestroyView releases that binding. setOnDeleteListener
 * must be called before the text is clicked, because the click handler calls the listener without
 * a null check.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.delete;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

public class DeleteConfirmDialogFrament extends BaseDialogFragment {
    @BindView(R.id.text_dialog_message_delete)
    TextView deleteTextView;

    private Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument bundle; this class reads no extras from it.
     */
    public static DeleteConfirmDialogFrament newInstance() {
        DeleteConfirmDialogFrament fragment = new DeleteConfirmDialogFrament();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_delete_confirm_layout;
    }

    @Override
    protected float getWidthRatio() {
        return .8f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear deleteTextView again. Binding
        // here runs before onViewCreated attaches the click listener to that field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(getDialog());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onConfirm(DialogInterface dialog);
    }
}
