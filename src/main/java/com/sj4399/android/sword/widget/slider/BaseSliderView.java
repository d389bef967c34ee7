package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.File;

/**
 * When you want to customize the style of slider item, you should extends this class. This class provider some set
 * methods which are common use.
 */
public abstract class BaseSliderView {

  protected OnSliderClickListener listener;
  protected String url;
  protected File file;
  /**
   * -1 means no resource id was chosen.
   */
  protected int resourceId = -1;
  protected int width = 0;
  protected int height = 0;
  private Bundle bundle;
  protected Context context;

  public BaseSliderView(Context context) {
    this.context = context;
  }

  public BaseSliderView setSize(int width, int height) {
    this.width = width;
    this.height = height;
    return this;
  }

  /**
   * set a url as a image to preview
   */
  public BaseSliderView setUrl(String url) {
    // Only one image source is allowed. A URL is rejected once a file or resource is set, but
    // setUrl may be called repeatedly.
    if (file != null || resourceId != -1) {
      throw new IllegalStateException("Call multi image function,"
          + "you only have permission to call it once");
    }
    this.url = url;
    return this;
  }

  public BaseSliderView setBundle(Bundle bundle) {
    this.bundle = bundle;
    return this;
  }

  public Bundle getBundle() {
    return this.bundle;
  }

  public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
    this.listener = l;
    return this;
  }

  public abstract View getView();

  protected void bindClickListener(final View view) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The bundle is read at click time, so setBundle called after binding still takes effect.
        if (listener != null) listener.onSliderClick(getBundle());
      }
    });
  }

  public interface OnSliderClickListener {

    void onSliderClick(Bundle bundle);
  }
}
