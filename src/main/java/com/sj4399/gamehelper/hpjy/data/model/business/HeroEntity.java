/*
 * Adds price, diamond, card and a single job string to BaseHeroEntity; jobNames has no
 * @SerializedName, so Gson maps it from the key jobNames.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeroEntity extends BaseHeroEntity {
    /**
     * 价格
     */
    @SerializedName("price")
    public int price;
    @SerializedName("diamond")
    public int diamond;
    @SerializedName("card")
    public int card;

    /**
     * 荣耀职业
     */
    @SerializedName("job")
    public String job;

    /**
     * 荣耀职业
     */
    @Expose
    public String jobNames;

    /**
     * Ends with BaseBusinessEntity's output, since BaseHeroEntity does not override toString, so
     * id and name appear last.
     */
    @Override
    public String toString() {
        return "HeroEntity{" +
                "icon='" + icon + '\'' +
                ", live=" + live +
                ", hurt=" + hurt +
                ", skill=" + skill +
                ", difficulty=" + difficulty +
                ", need=" + price +
                ", card=" + card +
                ", diamond=" + diamond +
                ", job='" + job + '\'' +
                "} " + super.toString();
    }
}
