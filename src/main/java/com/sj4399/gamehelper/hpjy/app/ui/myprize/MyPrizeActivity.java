/*
 * Hosts a MyPrizeFragment as its single fragment. After the base onCreate has built the title bar,
 * it sets the title to 我的奖品 with a small grey (近三个月) suffix rendered from HTML.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;

import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;

/**
 * 我的奖品
 */

public class MyPrizeActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.titleBar.getTitleTextView()
                .setText(
                        Html.fromHtml(
                                "　　　　我的奖品" + "<font color='#999999'><small> (近三个月)</small></font>"));
    }

    @Override
    protected Fragment createFragment() {
        return new MyPrizeFragment();
    }
}
