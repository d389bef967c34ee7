/*
 * Activity that hosts exactly one fragment, supplied by createFragment, in the single-content
 * layout. onCreate turns on the title bar's up button when a title bar is present, then puts the
 * fragment in the content container; the other hooks are empty defaults.
 */
package com.sj4399.gamehelper.hpjy.app.uicomm;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;

public abstract class SingleFragmentActivity extends BaseAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_single_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up button is enabled only when the base class provides a title bar.
        if (titleBar != null) {
            titleBar.setDisplayHomeAsUpEnabled(true);
        }
        // replace removes any fragment already in the container, so a recreated activity shows a
        // fresh fragment from createFragment instead of a restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_content, createFragment())
                .commit();
    }

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    protected abstract Fragment createFragment();
}
