/*
 * Base for fragments: onCreate records the class name as tag, hands arguments to initArguments and
 * sets up the event bus if asked. onCreateView inflates getLayoutId and binds ButterKnife, and
 * onViewCreated wraps getLoadingTargetView in a loading helper that the set*State methods drive.
 * context is set on attach and cleared on detach. onDestroy emits DESTROY on lifecycleSubject and
 * unbinds the views.
 */
package com.sj4399.android.sword.uiframework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sj4399.android.sword.tools.logger.Logger;

import java.lang.reflect.Field;

import rx.subjects.PublishSubject;

/**
 * 说明：
 * 1，相应生命周期中通过lifecycleSubject发射当前生命周期的事件。
 * 2，提供显示加载状态的方法。
 */
public abstract class BaseFragment extends Fragment {
  /**
   * Simple class name used as the log tag; it is null until onCreate runs.
   */
  protected String tag = null;
  /**
   * Non-null only between onAttach and onDetach.
   */
  protected Context context;
  protected LayoutInflater layoutInflater;

  protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject =
      PublishSubject.create();

  protected Unbinder unbinder = null;

  protected com.sj4399.android.sword.uiframework.loading.LoadingHelper loadingTarget;

  /**
   * 初始化传递过来的参数
   *
   * @param bundle
   */
  protected abstract void initArguments(Bundle bundle);

  protected abstract void initEventBus();

  /**
   * 获取布局
   */
  protected abstract int getLayoutId();

  protected abstract View getLoadingTargetView();

  // 是否需要用事件总线
  protected abstract boolean needEventBus();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set first so the logging in onCreateView and onViewCreated has a tag.
    tag = this.getClass().getSimpleName();
    Bundle args = getArguments();
    if (args != null) {
      initArguments(args);
    }
    if (needEventBus()) {
      initEventBus();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = null;
    if (getLayoutId() != 0) {
      Logger.log(tag, "-onCreateView success--");
      // Inflating with a null parent means the layout root's layout_* attributes are not resolved
      // against the container.
      view = inflater.inflate(getLayoutId(), null);
    } else {
      // A layout id of 0 falls back to Fragment's own view creation, and ButterKnife binds to
      // whatever view that returns.
      view = super.onCreateView(inflater, container, savedInstanceState);
    }
    unbinder = ButterKnife.bind(this, view);
    // Built from the fragment's context, separate from the inflater passed in.
    this.layoutInflater = LayoutInflater.from(getContext());
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has returned, so the target can be one of the bound views. A null
    // target only logs a warning and leaves loadingTarget null, after which every set*State call
    // throws.
    View targetView = getLoadingTargetView();
    if (null != targetView) {
      loadingTarget = new com.sj4399.android.sword.uiframework.loading.DefaultLoadingHelper(targetView);
    } else {
      Logger.warn(tag, "getLoadingTargetView() is null");
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * The fragment library in the build gives a detached fragment a fresh child FragmentManager
   * itself (clearing its field here, as older support libraries needed, makes detach fail).
   */
  @Override
  public void onDetach() {
    super.onDetach();
    this.context = null;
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

    loadingTarget.showLoading(loading, msg);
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
    loadingTarget.showError(error, bgImgUrl, message, retry);
  }


  /**
   * 设置空状态
   *
   * @param empty 空状态标志
   * @param retry 重试监听
   */
  protected void setEmptyState(boolean empty, String msg, View.OnClickListener retry) {
    if (loadingTarget == null) {
      throw new IllegalArgumentException(
          "You must return a right target View for loading");
    }

    loadingTarget.showEmpty(empty, msg, retry);
  }

  /**
   * 设置重试状态
   *
   * @param isShow
   * @param retry
   */
  protected void setRetryState(boolean isShow, View.OnClickListener retry) {
    // Same rule as the other state setters: it needs a loading target from onViewCreated.
    if (loadingTarget == null) {
      throw new IllegalArgumentException(
          "You must return a right target View for loading");
    }

    loadingTarget.showRetry(isShow, retry);
  }

  @Override
  public void onDestroy() {
    // DESTROY reaches subscribers before the views are unbound and before super.onDestroy.
    lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }
}
