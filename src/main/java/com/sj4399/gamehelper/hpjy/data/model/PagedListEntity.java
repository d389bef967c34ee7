/*
 * Generic page of Gson-parsed items of type T with a hasNext flag; unlike CurrentPageListEntity,
 * the page number is read from the key page, so JSON using currentPage leaves it 0.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedListEntity<T> {
    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("list")
    public List<T> list;

    @Override
    public String toString() {
        return "DataListResponse{" +
                "page=" + page +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
