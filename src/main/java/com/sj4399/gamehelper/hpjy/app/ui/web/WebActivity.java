package com.sj4399.gamehelper.hpjy.app.ui.web;

import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;

/**
 * The screen of route "web" (hpjy4399://web and wzry4399://web, extras "url" and "title"): the
 * title in the title bar over the page in a NormalWebFragment. Back steps back in the page
 * history before it leaves.
 */
public class WebActivity extends BaseAppCompatActivity {
    private String url;
    private String title;
    NormalWebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            webFragment = NormalWebFragment.newInstance(url);
            getSupportFragmentManager().beginTransaction().replace(R.id.flayout_web_content, webFragment).commit();
        } else {
            webFragment = (NormalWebFragment) getSupportFragmentManager().findFragmentById(R.id.flayout_web_content);
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newsweb_activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
