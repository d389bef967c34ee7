/*
 * Base for fragment-hosted dialogs. Subclasses supply a layout id, which is inflated with the
 * title bar removed and bound with ButterKnife. On start, the window is sized to a fraction of the
 * screen width with wrapped height. Showing and dismissing both go through calls that allow state
 * loss, so they can run after the host has saved its state.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With a 1080 px wide display and the default ratio, the width is 864 px; the cast
            // drops any fraction.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = (int) (metrics.widthPixels * getWidthRatio());
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    protected float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // This must run before the dialog's content is set, which happens after this view is
        // created, or the feature request is rejected.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v;
        // A zero id falls back to the default fragment view.
        if (getLayoutRes() != 0) {
            v = inflater.inflate(getLayoutRes(), container, false);
        } else {
            v = super.onCreateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, v);
        return v;
    }

    protected abstract int getLayoutRes();

    /**
     * Committing with state loss means calling this after onSaveInstanceState does not throw, but
     * the added dialog may be missing when state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过事务添加当前对话框
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * The dialog the listeners are handed; null once the fragment's view is gone.
     */
    public DialogInterface getDialogInterface() {
        return getDialog();
    }

}
