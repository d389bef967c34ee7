/*
 * Declares callbacks for a tab position being selected or selected again.
 */
package com.sj4399.android.sword.widget.tablayout.model;

public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
