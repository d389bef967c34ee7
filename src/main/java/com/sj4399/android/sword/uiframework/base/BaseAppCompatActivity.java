/*
 * Base for activities: onCreate reads intent extras, inflates the layout from getLayoutId, binds
 * ButterKnife views, wires the toolbar, builds a loading helper, registers in ActivityStack and
 * emits CREATE on lifecycleSubject so subscribers can follow the activity's life. Subclasses
 * supply arguments, data loading, layout and the loading target through the abstract hooks. The
 * set*State methods forward to the loading helper and throw if none was built. finish removes the
 * activity from ActivityStack, onDestroy emits DESTROY before unbinding views, and an optional
 * touch hook hides the soft keyboard when a tap lands outside the focused EditText.
 */
package com.sj4399.android.sword.uiframework.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.widget.TitleBar;
import com.umeng.message.PushAgent;

import rx.subjects.PublishSubject;

/**
 * activity基类
 * 概述：1，相应生命周期中，发射当前生命周期的事件，可订阅lifecycleSubject在合适的地方，使订阅的Observable跟随Activity生命周期。
 * 2，提供了统一的显示相应状态的方法，如显示错误状态，空状态，加载状态等。（若使用统一的布局与调用方法）
 * 3，子类继承，只需提供实际的布局id与恢复数据方法。
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
  /**
   * Holds the "push" extra; a non-null value marks an activity opened from a push, which changes
   * what onBackPressed does.
   */
  protected String pushMessage = null;
  protected TitleBar titleBar;
  protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject =
      PublishSubject.create();

  private Unbinder unbinder;

  /**
   * Built in onCreate only when getLoadingTargetView returns a view; otherwise it stays null and
   * the set*State methods throw.
   */
  protected com.sj4399.android.sword.uiframework.loading.LoadingHelper loadingTarget;

  /**
   * 初始化传递过来的参数
   *
   * @param bundle
   */
  protected abstract void initArguments(Bundle bundle);

  /**
   * 初始化其他数据
   */
  protected abstract void initData();

  /**
   * 重写之后返回当前Activity的布局ID，返回0会抛出异常
   */
  protected abstract int getLayoutId();


  protected abstract View getLoadingTargetView();

  /**
   * 是否在onCreate中调用initData()
   */
  protected abstract boolean shouldInitData();

  protected boolean shouldHideKeyboard() {
    return false;
  }

  protected boolean isImmersionEnabled() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ImageLoader.init(this);

    PushAgent.getInstance(getApplicationContext()).onAppStart();

    // initArguments runs only when the intent carries extras, so subclasses cannot count on it
    // being called.
    Bundle bundle = getIntent().getExtras();

    if (bundle != null) {
      if (bundle.containsKey("push")) {
        pushMessage = bundle.getString("push");
      }
      initArguments(bundle);
    }
    // 布局ID为0时抛出异常
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
    } else {
      throw new IllegalArgumentException("You must return a content view layout id");
    }
    // 初始化ButterKnife
    unbinder = ButterKnife.bind(this);

    // The toolbar lookup must follow setContentView; earlier, findViewById finds nothing and
    // titleBar stays null.
    initTitleBar();

    View loadingView = getLoadingTargetView();
    if (loadingView != null) {
      loadingTarget = new com.sj4399.android.sword.uiframework.loading.DefaultLoadingHelper(loadingView);
    }

    // Registered before initData and the CREATE event; finish removes it again.
    ActivityStack.getInstance().addActivity(this);

    if (shouldInitData()) {
      initData();
    }
    // A PublishSubject delivers only to current subscribers, so emitting after initData lets
    // subscriptions made there receive CREATE.
    lifecycleSubject.onNext(RxLifeCycleEvent.CREATE);
    if (isImmersionEnabled()) {
      initImmersionBar();
    }
  }

  protected void initImmersionBar() {
    ImmersionBar.with(this).statusBarColor(R.color.default_immersion_color).statusBarDarkFont(true,0.5f).fitsSystemWindows(true).init();
  }

  protected void initTitleBar() {
    titleBar = (TitleBar) findViewById(R.id.toolbar);
    if (titleBar != null) {
      titleBar.setDisplayHomeAsUpEnabled(true);
      titleBar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }

  @Override
  public void onBackPressed() {
    // Opened from a push as the only listed activity, back starts an ACTION_VIEW intent for the
    // scheme URI and then finishes. If startActivity throws, for example because no activity
    // handles the URI, it only finishes. Every other case goes to exitActivity.
    if (pushMessage != null) {
      if (ActivityStack.getInstance().getActivityCount() == 1) {
        try {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          String schemeUrl = "hpjy4399://main";
          intent.setData(Uri.parse(schemeUrl));
          startActivity(intent);
          finish();
        } catch (Exception e) {
          finish();
        }
      } else {
        exitActivity();
      }
    } else {
      exitActivity();
    }
  }

  /**
   * Subclasses can override this to change what back does outside the single-push-activity case.
   */
  protected void exitActivity() {
    finish();
  }

  @Override
  public void setTitle(int titleId) {
    // With a TitleBar present the title goes there and the window title is left unchanged.
    if(titleBar != null) {
      titleBar.setTitle(getString(titleId));
      return;
    }
    super.setTitle(titleId);
  }

  @Override
  public void setTitle(CharSequence title) {
    if(titleBar != null) {
      titleBar.setTitle(title.toString());
      return;
    }
    super.setTitle(title);
  }

  @Override
  protected void onDestroy() {
    if (isImmersionEnabled()) {
      ImmersionBar.with(this).destroy();
    }
    // DESTROY is sent while views are still bound and before super.onDestroy.
    lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  /**
   * 设置加载状态
   *
   * @param loading loading标志
   */
  protected void setLoadingState(boolean loading, String msg) {
    if (loadingTarget == null) {
      throw new IllegalArgumentException(
          "You must return a right target View for loading");
    }

    loadingTarget.showLoading(loading,msg);
  }

  /**
   * 设置错误状态
   *
   * @param error   error标志
   * @param message 错误信息
   * @param retry   重试监听
   */
  protected void setErrorState(boolean error, String bgImgUrl, String message,
      View.OnClickListener retry) {
    if (loadingTarget == null) {
      throw new IllegalArgumentException(
          "You must return a right target View for loading");
    }

    loadingTarget.showError(error, bgImgUrl, message,retry);
  }


  /**
   * 设置空状态
   *
   * @param empty 空状态标志
   * @param retry 重试监听
   */
  protected void setEmptyState(boolean empty,String msg, View.OnClickListener retry) {
    if (loadingTarget == null) {
      throw new IllegalArgumentException(
          "You must return a right target View for loading");
    }

    loadingTarget.showEmpty(empty,msg,retry);
  }

  @Override
  public void finish() {
    // Removing before super.finish keeps ActivityStack in step. removeActivity ignores an activity
    // already removed, as in finishAllActivities, which removes each entry and then calls finish.
    ActivityStack.getInstance().removeActivity(this);
    super.finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    EventTracker.getInstance().onPageStart(getClass().getSimpleName());
    EventTracker.getInstance().startTracking(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    EventTracker.getInstance().onPageEnd(getClass().getSimpleName());
    EventTracker.getInstance().pauseTracking(this);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN is checked, and the event is passed on to super in every case.
    if (shouldHideKeyboard()) {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        View v = getCurrentFocus();
        if (isTouchOutsideView(v, ev)) {
          hideKeyboard(v.getWindowToken());
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  protected boolean isTouchOutsideView(View v, MotionEvent event) {
    // Only a focused EditText counts; null or any other view gives false, so the keyboard is left
    // alone.
    if (v == null || !(v instanceof EditText)) return false;

    int[] l = {0, 0};
    v.getLocationInWindow(l);
    int left = l[0], top = l[1], bottom = top + v.getHeight(),
        right = left + v.getWidth();
    // The comparisons are strict, so a touch exactly on an edge counts as outside. Example: an
    // EditText at left 100 with width 200 gives right 300, and x = 300 is outside.
    return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top)
        || !(event.getY() < bottom);
  }

  protected void hideKeyboard(IBinder token) {
    // A view not attached to a window has a null token, and then nothing is done.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token,
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
