package com.sj4399.gamehelper.hpjy.app.ui.contacts.contactsletter;

/**
 * A letter of the side bar was touched: its position in the bar and the letter.
 */
public interface OnStrSelectCallBack {
    void onStrSelect(int index, String letter);
}
