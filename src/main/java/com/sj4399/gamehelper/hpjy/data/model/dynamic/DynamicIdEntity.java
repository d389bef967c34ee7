/*
 * Base for the constructor-built items; with no no-arg constructor, every subclass must pass its
 * dynamic id through this one.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * 带动态id的列表项
 */

public class DynamicIdEntity implements DisplayItem {

    public String id;

    public DynamicIdEntity(String id) {
        this.id = id;
    }
}
