package com.sj4399.gamehelper.hpjy.data.model.accessibility;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A shielded call: the contact name, the number and the time.
 */
public class PhoneInfoEntity implements DisplayItem {
    public String id;

    public String name;

    public String number;

    public String date;

    public PhoneInfoEntity(String id, String name, String number, String date) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.date = date;
    }
}
