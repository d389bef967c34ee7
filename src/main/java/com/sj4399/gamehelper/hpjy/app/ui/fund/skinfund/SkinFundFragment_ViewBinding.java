/*
 * Binds the skin fund fragment's views. The constructor looks up each view by resource id inside
 * the given root and stores it in the matching SkinFundFragment field, and unbind nulls those same
 * fields again. The two lists must stay in step, so a field added to one needs its entry in the
 * other. unbind may run only once per binding instance.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;

/**
 * 皮肤基金页
 */
public class SkinFundFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set by the constructor and nulled by unbind, which
     * treats null as meaning the bindings were already cleared.
     */
    private SkinFundFragment target;

    /**
     * source is the inflated root view that is searched. Every lookup is required, so a layout
     * lacking any of these ids makes construction fail rather than leave a field null. The quoted
     * field text only feeds the failure message.
     */
    public SkinFundFragment_ViewBinding(SkinFundFragment target, View source) {
        this.target = target;

        // Each call also casts the found view to the given class, so the view with that id must be
        // of that type or a subclass, otherwise the lookup fails.
        target.skinFundTitleText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_title_tv, "field 'skinFundTitleText'", TextView.class);
        target.luckDrawText = Utils.findRequiredViewAsType(source, R.id.fund_skin_luck_draw_text, "field 'luckDrawText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mProgressBarText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_power_tv, "field 'mProgressBarText'", TextView.class);
        target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.fund_sdv, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
        target.fundHeadlineText = Utils.findRequiredViewAsType(source, R.id.fund_headline_text, "field 'fundHeadlineText'", TextView.class);
        target.fundDescriptionText = Utils.findRequiredViewAsType(source, R.id.fund_description_text, "field 'fundDescriptionText'", TextView.class);
        target.fundRankTitleText = Utils.findRequiredViewAsType(source, R.id.fund_rank_title_text, "field 'fundRankTitleText'", TextView.class);
        target.fundRankDescriptionText = Utils.findRequiredViewAsType(source, R.id.fund_rank_get_skin, "field 'fundRankDescriptionText'", TextView.class);
        target.fundRankRuleText = Utils.findRequiredViewAsType(source, R.id.fund_rank_rule_text, "field 'fundRankRuleText'", TextView.class);
        target.fundRankMoreText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_watch_rank_tv, "field 'fundRankMoreText'", TextView.class);
        target.mUserLoginRlayout = Utils.findRequiredViewAsType(source, R.id.fund_user_login_rlayout, "field 'mUserLoginRlayout'", RelativeLayout.class);
        target.fundMyRankLayout = Utils.findRequiredViewAsType(source, R.id.fund_myrank_layout, "field 'fundMyRankLayout'", RelativeLayout.class);
        target.fundUserLoginText = Utils.findRequiredViewAsType(source, R.id.fund_user_login_tv, "field 'fundUserLoginText'", TextView.class);
        target.skinFundRankText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_myrank_tv, "field 'skinFundRankText'", TextView.class);
        // qqLlayout and recordLlayout are bound as TextView, so the views with these ids must be
        // TextView instances in the layout.
        target.qqLlayout = Utils.findRequiredViewAsType(source, R.id.fund_skin_qq_llayout, "field 'qqLlayout'", TextView.class);
        target.recordLlayout = Utils.findRequiredViewAsType(source, R.id.fund_skin_record_llayout, "field 'recordLlayout'", TextView.class);
        // The three rank groups are bound in the order 1, 0, 2. Order has no effect because each
        // lookup is independent. Each icon, name and integral field shares the numeric suffix used
        // in its ids.
        target.fundRankHeadIcon1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon1, "field 'fundRankHeadIcon1'", SimpleDraweeView.class);
        target.fundItemRankName1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name1, "field 'fundItemRankName1'", TextView.class);
        target.fundItemRankIntegral1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral1, "field 'fundItemRankIntegral1'", TextView.class);
        target.fundRankHeadIcon0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon0, "field 'fundRankHeadIcon0'", SimpleDraweeView.class);
        target.fundItemRankName0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name0, "field 'fundItemRankName0'", TextView.class);
        target.fundItemRankIntegral0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral0, "field 'fundItemRankIntegral0'", TextView.class);
        target.fundRankHeadIcon2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon2, "field 'fundRankHeadIcon2'", SimpleDraweeView.class);
        target.fundItemRankName2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name2, "field 'fundItemRankName2'", TextView.class);
        target.fundItemRankIntegral2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral2, "field 'fundItemRankIntegral2'", TextView.class);
        target.fundNoOpenCoverRlayout = Utils.findRequiredViewAsType(source, R.id.fund_no_open_cover_rlayout, "field 'fundNoOpenCoverRlayout'", RelativeLayout.class);
        // Bound as an androidx ConstraintLayout, so the layout must use that class for this id.
        target.skinBottomLlayout = Utils.findRequiredViewAsType(source, R.id.skin_bottom_llayout, "field 'skinBottomLlayout'", ConstraintLayout.class);
    }

    /**
     * Clears every field the constructor set, working from a local copy of target.
     */
    @Override
    public void unbind() {
        SkinFundFragment target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used; the local copy is then used to null the
        // fragment's fields.
        this.target = null;

        target.skinFundTitleText = null;
        target.luckDrawText = null;
        target.mProgressBar = null;
        target.mProgressBarText = null;
        target.mSimpleDraweeView = null;
        target.fundHeadlineText = null;
        target.fundDescriptionText = null;
        target.fundRankTitleText = null;
        target.fundRankDescriptionText = null;
        target.fundRankRuleText = null;
        target.fundRankMoreText = null;
        target.mUserLoginRlayout = null;
        target.fundMyRankLayout = null;
        target.fundUserLoginText = null;
        target.skinFundRankText = null;
        target.qqLlayout = null;
        target.recordLlayout = null;
        target.fundRankHeadIcon1 = null;
        target.fundItemRankName1 = null;
        target.fundItemRankIntegral1 = null;
        target.fundRankHeadIcon0 = null;
        target.fundItemRankName0 = null;
        target.fundItemRankIntegral0 = null;
        target.fundRankHeadIcon2 = null;
        target.fundItemRankName2 = null;
        target.fundItemRankIntegral2 = null;
        target.fundNoOpenCoverRlayout = null;
        target.skinBottomLlayout = null;
    }
}
