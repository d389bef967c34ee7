/*
 * Supplies a tab's title and its selected and unselected icon ints.
 */
package com.sj4399.android.sword.widget.tablayout.model;

/**
 * 底部Tab标签实体数据
 */

public interface TabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
