/*
 * Base for full-screen popups: a subclass supplies only a layout id. The constructor inflates that
 * layout with the anchor's context and wraps it in a focusable, touchable PopupWindow with a
 * translucent dark backdrop that also closes on outside touches. A click on the content root
 * itself dismisses the popup, so subclasses whose child views handle their own clicks still close
 * when the backdrop area is tapped. show() places the popup just below the anchor, and
 * showAtLocation takes explicit gravity and offsets.
 */
package com.sj4399.gamehelper.hpjy.app.widget.menu.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup {

  protected PopupWindow popupWindow;
  protected Context context;
  protected View anchorView;
  protected View contentView;

  public BasePopup(View view) {
    anchorView = view;
    context = view.getContext();
    // getLayoutId runs here, before the subclass's field initializers and constructor body, so
    // implementations must not read subclass fields.
    contentView = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
    createPopupWindow(contentView);
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    popupWindow.setFocusable(true);
  }

  protected void createPopupWindow(View contentView) {
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    // The colour is ARGB with a 0x66 alpha, giving a partly transparent black over the screen.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
  }

  public boolean isShowing() {
    if (popupWindow != null) {
      return popupWindow.isShowing();
    }
    return false;
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    if (popupWindow != null) {
      popupWindow.setOnDismissListener(onDismissListener);
    }
  }

  public void show() {
    // The constructor always creates the window, so this branch is only a fallback.
    if (popupWindow == null) {
      createPopupWindow(contentView);
    }
    //在这版本中,确定y点的位置
    if (android.os.Build.VERSION.SDK_INT >= 24) {
      int[] location = new int[2];
      anchorView.getLocationOnScreen(location);
      if (android.os.Build.VERSION.SDK_INT >= 25){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int height = display.getHeight();
        int bottom_height = height - location[1] - anchorView.getHeight();
        popupWindow.setHeight(bottom_height);
      }
      popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] + anchorView.getHeight());
    } else {
      // Before API 24 the platform drop-down placement under the anchor is used.
      popupWindow.showAsDropDown(anchorView, 0, 0);
    }
  }

  public void showAtLocation(int gravity, int x, int y) {
    if (popupWindow == null) {
      createPopupWindow(contentView);
    }
    // Gravity and offsets are passed straight to PopupWindow, using the anchor only to find the
    // window.
    popupWindow.showAtLocation(anchorView, gravity, x, y);
  }

  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  /**
   * Called from the BasePopup constructor, so the result must be a constant that does not depend
   * on subclass state.
   */
  protected abstract int getLayoutId();
}
