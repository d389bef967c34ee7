package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.view.View;

import cn.m4399.common.controller.ControllerCallback;

public abstract class BaseFragment extends androidx.fragment.app.DialogFragment {
    protected int pageType;
    protected Bundle args;
    protected ControllerCallback listener;
    protected BaseFragment parent;
    protected View view;

    public void onCancel() {
    }

    /** Whether back may leave this page; the host activity asks before acting on back. */
    public boolean canGoBack() {
        return true;
    }

    /** Back leaves this page: the login it was showing is cancelled. */
    public void onBack() {
        onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    protected abstract void initData();

    public void setListener(ControllerCallback listener) {
        this.listener = listener;
    }

    public void setParent(BaseFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
    }
}
