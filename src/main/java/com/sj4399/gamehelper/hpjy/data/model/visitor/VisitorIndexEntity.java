/*
 * Wraps the paged list of VisitorEntity items found under the dynamic key, and implements
 * DisplayItem so it can be used where that type is expected.
 */
package com.sj4399.gamehelper.hpjy.data.model.visitor;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

public class VisitorIndexEntity implements DisplayItem {

    @SerializedName("dynamic")
    public PagedListEntity<VisitorEntity> dynamic;

    /**
     * Relies on PagedListEntity's own toString for the list contents.
     */
    @Override
    public String toString() {
        return "VisitorIndexEntity{" +
                "dynamic=" + dynamic +
                '}';
    }
}
