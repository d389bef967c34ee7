/*
 * Header display item for the ranking list that carries only the title passed to its constructor.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class FundRankingListHeaderEntity implements DisplayItem {

    public String mTitle;

    public FundRankingListHeaderEntity(String title) {
        this.mTitle = title;
    }
}
