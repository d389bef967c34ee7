/*
 * One page of video search results: page, hasNext, the keywords list and the SearchResultEntity
 * entries.
 */
package com.sj4399.gamehelper.hpjy.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultIndexEntity {

    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("keywords")
    public List<String> keywords;

    @SerializedName("list")
    public List<SearchResultEntity> list;

    /**
     * Uses the SearchIndexEntity label, the same as SearchNewsIndexEntity, so log lines from
     * either differ only in their list contents.
     */
    @Override
    public String toString() {
        return "SearchIndexEntity{" +
                "page=" + page +
                ", hasNext=" + hasNext +
                ", keywords=" + keywords +
                ", list=" + list +
                '}';
    }
}
