/*
 * Hosts one ranking fragment and picks the screen title from the "id" extra: "1" uses the
 * fund_wuzetian_ranking_title string, any other value uses fund_skin_ranking_title. The id read in
 * initArguments is the one createFragment passes to the fragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class FundRankingActivity extends SingleFragmentActivity {

    private String rankingId;


    @Override
    protected Fragment createFragment() {
        if("1".equals(rankingId))
            setTitle(ResourceUtil.getString(R.string.fund_wuzetian_ranking_title));
        else
            setTitle(ResourceUtil.getString(R.string.fund_skin_ranking_title));

        return FundRankingFragment.newInstance(rankingId);
    }


    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // Bundle.getString with a default returns "1" when the key is missing or mapped to null,
        // so rankingId is never null after this.
        rankingId = args.getString("id", "1");

        if(rankingId.equals("1"))
            setTitle(ResourceUtil.getString(R.string.fund_wuzetian_ranking_title));
        else
            setTitle(ResourceUtil.getString(R.string.fund_skin_ranking_title));

    }


}
