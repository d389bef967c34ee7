/*
 * Base class for the app's dialogs, whose subclasses supply their content through createView.
 * onCreate calls createView once, then sizes the window to 80% of the display width and to content
 * height, with the soft keyboard hidden. The type parameter sets what result a subclass hands back
 * through ResultCallback. The callback field is public and may be null, so subclasses check it
 * before use. The inflater and context are captured in the constructor so createView can use them.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.ResultCallback;

public abstract class BaseDialog<CB> extends Dialog {
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Set through setCallback or assigned directly; it stays null when no listener is registered.
     */
    public ResultCallback<CB> callback;

    public BaseDialog(Context context) {
        this(context, R.style.CommonDialogTheme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());

        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay()
                .getMetrics(metrics);

        // For example, on a 1080-pixel-wide display the dialog is 864 pixels wide, and its height
        // follows the content.
        getWindow()
                .setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setCallback(ResultCallback<CB> callback) {
        this.callback = callback;
    }

    /**
     * Called from onCreate, so views created here exist only once the dialog is first shown.
     */
    protected abstract View createView();
}
