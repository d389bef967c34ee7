/*
 * Base for the business models, supplying an integer id and a name read from the id and name keys;
 * subclasses add their own fields.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class BaseBusinessEntity implements DisplayItem {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return "BaseBusinessEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
