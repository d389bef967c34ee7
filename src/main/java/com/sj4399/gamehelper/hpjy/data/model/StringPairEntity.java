/*
 * Holds two strings; the empty constructor leaves both null, the other sets both.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class StringPairEntity {
    public String first;
    public String second;

    public StringPairEntity() {
    }

    public StringPairEntity(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
