/*
 * Carries a single QQ group number from the JSON key "qq", typed as a DisplayItem.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * 基金QQ号实体
 */
public class FundQqEntity implements DisplayItem {
    @SerializedName("qq")
    public String qq; //Q群号

    /**
     * The string form shows only the qq value in quotes, for example FundQqEntity{qq='123'}.
     */
    @Override
    public String toString() {
        return "FundQqEntity{" +
                "qq='" + qq + '\'' +
                '}';
    }
}
