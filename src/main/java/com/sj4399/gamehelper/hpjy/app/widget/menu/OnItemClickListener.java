/*
 * Callback a menu uses to report the tapped item's view, data and position.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu;

import android.view.View;

/**
 * 菜单item点击接口
 */

public interface OnItemClickListener<T>{
    void onItemClick(View view, T data, int position);
}
