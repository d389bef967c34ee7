/*
 * Wraps a single string; with no annotation, Gson would map it from the key value.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class StringHolderEntity {
    public String value;
}
