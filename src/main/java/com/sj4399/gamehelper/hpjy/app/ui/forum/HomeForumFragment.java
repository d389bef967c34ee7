/*
 * Shows a forum home page inside the shared web fragment, with a title bar whose back arrow
 * returns to that page. The start address is set in onAttach and the back handler in
 * onViewCreated. On each navigation, onUrlLoading shows the up arrow for any address other than
 * the start page and hides it on the start page.
 */
package com.sj4399.gamehelper.hpjy.app.ui.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.web.NormalWebFragment;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class HomeForumFragment extends NormalWebFragment {
    @BindView(R.id.toolbar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_forum;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The click handler below reloads from this field, and onUrlLoading compares against the
        // same literal.
        url = "http://forum.example/m/forums-mtag-82657";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar.setNavigationIcon(ResourceUtil.getDrawable(R.drawable
                .ic_home_back));
        mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared before the reload, so earlier pages are dropped when
                // returning home.
                webView.clearHistory();
                webView.loadUrl(url);
                mTitleBar.setDisplayHomeAsUpEnabled(false);
            }
        });
        mTitleBar.setVisibility(View.GONE);
    }


    @Override
    protected void onUrlLoading(String url) {
        // The parameter shadows the url field, so the check runs on the page being loaded, not on
        // the stored start address.
        if (!url.equals("http://forum.example/m/forums-mtag-82657")) {
            mTitleBar.setDisplayHomeAsUpEnabled(true);
        } else {
            mTitleBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected boolean isImageScriptEnabled() {
        return true;
    }

}
