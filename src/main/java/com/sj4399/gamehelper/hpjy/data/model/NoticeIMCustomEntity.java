/*
 * Holds a header and a customize string; NoticeHeader is an inner class with no fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class NoticeIMCustomEntity implements DisplayItem {

    public NoticeHeader header;

    public String customize;

    public class NoticeHeader {
    }
}
