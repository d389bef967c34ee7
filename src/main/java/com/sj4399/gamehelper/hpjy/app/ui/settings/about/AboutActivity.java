/*
 * Builds the about screen: onCreate sets the title, enables the up arrow on the title bar when
 * there is one, and turns parts of two text views into tappable, colored spans through
 * StringUtils.setClickableSpans. In the first view, tapping the qq text copies it to the
 * clipboard. In the second view, tapping either bracketed title opens the matching web page
 * through AppRouter, with that title. The remaining overrides give the layout and turn off data
 * loading, so there is no initialization work and no loading view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.about;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 关于 页面
 */

public class AboutActivity extends BaseAppCompatActivity {

    @BindView(R.id.about_mine_qq_tv)
    TextView aboutMineQqTv;
    @BindView(R.id.about_mine_privacy_tv)
    TextView aboutMinePrivacyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.about_us));

        // The null guard lets onCreate finish when the base class has set no title bar for this
        // layout.
        if (titleBar != null) {
            titleBar.setDisplayHomeAsUpEnabled(true);
        }

        String qqNumber = ResourceUtil.getString(R.string.about_app_qq1);
        String qq = "123456789";
        // The span array goes to setClickableSpans next to an array of target strings of the same
        // length, here one span for the single qq string.
        ClickableSpan[] qqSpans = new ClickableSpan[]{
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppUtils.copyToClipboard(qq);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super drops ClickableSpan's default drawing,
                        // so the span text takes this color and gets no underline.
                        ds.setColor(ResourceUtil.getColor(R.color.color_btn_blue_selected));
                    }
                }
        };
        StringUtils.setClickableSpans(aboutMineQqTv, qqNumber, new String[]{qq}, qqSpans);

        // 隐私政策或用户协议
        String content = "《隐私政策》和《用户协议》";
        String colorPrivacy = "《隐私政策》";
        String colorAgreement = "《用户协议》";
        // The two spans follow the order of colorPrivacy and colorAgreement in the array passed
        // below: the first opens the privacy page, the second the agreement page.
        ClickableSpan[] privacySpans = new ClickableSpan[]{
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // AboutActivity.this is needed because inside the anonymous span, this
                        // would refer to the span and not to a Context.
                        AppRouter.openWeb(AboutActivity.this, "http://helper.example/static/common/privacy.html", "隐私政策");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtil.getColor(R.color.color_btn_blue_selected));
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppRouter.openWeb(AboutActivity.this, "http://helper.example/static/common/agreement.html", "用户协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtil.getColor(R.color.color_btn_blue_selected));
                    }
                }
        };
        StringUtils.setClickableSpans(aboutMinePrivacyTv, content, new String[]{colorPrivacy, colorAgreement},
                privacySpans);
    }

    /**
     * No extras are read, so the Bundle is ignored.
     */
    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_about;
    }

    /**
     * Returns false, and initData below is empty, since nothing on this screen is fetched;
     * getLoadingTargetView accordingly returns null.
     */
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

}
