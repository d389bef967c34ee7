/*
 * Defers initViewAndData until both the activity has been created and the fragment has first been
 * shown through setUserVisibleHint, as a pager does. Later visibility changes and resume or pause
 * while visible go to onUserVisible and onUserInvisible.
 */
package com.sj4399.android.sword.uiframework.base;

import android.os.Bundle;
import android.util.Log;

public abstract class BaseLazyFragment extends BaseFragment {
  public boolean isFirstResume = true;
  public boolean isFirstUserVisible = true;
  public boolean isFirstUserInvisible = true;
  /**
   * Set by the first of the two initPrepare calls; the second call runs initViewAndData.
   */
  public  boolean isPrepared;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Log.i(tag,"-onActivityCreated--");
    initPrepare();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i(tag,"-onResume-"+this.getUserVisibleHint());
    // The first resume is skipped, because first visibility is handled through setUserVisibleHint
    // and initPrepare.
    if(isFirstResume){
      isFirstResume = false;
      return;
    }
    if(this.getUserVisibleHint()){
      onUserVisible();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.i(tag,"-onPause-"+this.getUserVisibleHint());
    if(this.getUserVisibleHint()){
      onUserInvisible();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if(isFirstUserVisible){
        isFirstUserVisible = false;
        // Example: if a true hint arrives before onActivityCreated, this call only sets isPrepared
        // and onActivityCreated's call runs initViewAndData. In the reverse order, this call runs
        // it.
        initPrepare();
      }else{
        onUserVisible();
      }
    } else {
      // The first false hint goes to the empty onFirstUserInvisible, not to onUserInvisible.
      if(isFirstUserInvisible){
        isFirstUserInvisible = false;
        onFirstUserInvisible();
      }else{
        onUserInvisible();
      }
    }
  }

  /**
   * 绑定视图和数据
   * 处理一些业务逻辑
   */
  protected  abstract void initViewAndData();


  private synchronized void initPrepare() {
    Log.i(tag,"-initPrepare-isPrepared-"+isPrepared);
    // Once isPrepared is true, each later call runs onFirstUserVisible.
    if (isPrepared) {
      onFirstUserVisible();
    } else {
      isPrepared = true;
    }
  }

  protected void onFirstUserVisible() {
    Log.i(tag,"-onFirstUserVisible initViewAndData -"+isPrepared);
    initViewAndData();
  }


  /**
   * 在用户不可见的时候执行相应的操作就调用
   */
  protected abstract void onUserInvisible();

  protected abstract void onUserVisible();

  private void onFirstUserInvisible(){}

}
