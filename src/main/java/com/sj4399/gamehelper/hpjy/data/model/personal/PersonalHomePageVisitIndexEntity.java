/*
 * Groups visitor entries under list together with num, a string that Gson reads on its own;
 * nothing here ties num to the size of list.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * @desc 个人中心首页--访问记录实体
 */

public class PersonalHomePageVisitIndexEntity implements DisplayItem{


    @SerializedName("num")
    public String num;

    @SerializedName("list")
    public List<PersonalHomePageVisitEntity> list;


    @Override
    public String toString() {
        return "PersonalHomePageVisitIndexEntity{" +
                "num=" + num +
                ", list=" + list +
                '}';
    }
}
