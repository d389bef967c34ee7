/*
 * Callback receiving a job group id, a hero id or "-1", and a position.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.strategy;

public interface OnHeroSelectListener {
  void onHeroSelected(String heroJobId,String jobId,int position);
}
