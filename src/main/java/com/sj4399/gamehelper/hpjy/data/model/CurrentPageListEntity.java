/*
 * Holds one page of items of type T parsed by Gson, with the page number read from the currentPage
 * key and a hasNext flag.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentPageListEntity<T> {
    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("list")
    public List<T> list;

    @Override
    public String toString() {
        return "DataListResponse{" +
                "page=" + currentPage +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
