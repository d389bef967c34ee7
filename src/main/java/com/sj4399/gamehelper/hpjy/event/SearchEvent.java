package com.sj4399.gamehelper.hpjy.event;

/**
 * A search for keyword; type 0 is a search from the search screen's input or tags.
 */
public class SearchEvent {
    public int type;
    public String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public SearchEvent(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
