package com.sj4399.gamehelper.hpjy.event;

/**
 * A keyword picked from the search history.
 */
public class FillKeywordEvent {
    public String keyword;

    public FillKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
