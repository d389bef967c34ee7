/*
 * Shows a four-choice dialog (Android or iPhone, each with WeChat or QQ) whose labels are built by
 * joining two string resources. Each label gets a throttled click handler that passes its view id
 * to handleClick. handleClick maps the id to a code from "1" to "4" and gives the listener the
 * label's shown text and that code. The dialog is dismissed after every click, and with no
 * listener it is dismissed without reporting anything.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.dan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class DanAreaDialogFragment extends BaseDialogFragment {
  @BindView(R.id.android_wechat_text)
  TextView androidWechatText;
  @BindView(R.id.android_qq_text)
  TextView androidQqText;
  @BindView(R.id.iphone_wechat_text)
  TextView iphoneWechatText;
  @BindView(R.id.iphone_qq_text)
  TextView iphoneQqText;

  /**
   * Stays null until setOnAreaSelectedListener is called; while it is null a click only closes the
   * dialog.
   */
  private OnAreaSelectedListener listener;

  public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.wzry_dialog_segment_area_layout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each label is the platform string followed directly by the app string, with no separator
    // between them.
    androidWechatText.setText(ResourceUtil.getString(R.string.android)+ResourceUtil.getString(R.string.wechat));
    androidQqText.setText(ResourceUtil.getString(R.string.android)+ResourceUtil.getString(R.string.qq));
    iphoneWechatText.setText(ResourceUtil.getString(R.string.iphone)+ResourceUtil.getString(R.string.wechat));
    iphoneQqText.setText(ResourceUtil.getString(R.string.iphone)+ResourceUtil.getString(R.string.qq));
    setClickListeners();
  }

  private void setClickListeners() {
    RxViewUtil.throttleClick(androidWechatText, new Action1() {
      @Override
      public void call(Object o) {
        //Android微信
        handleClick(R.id.android_wechat_text);
      }
    });

    RxViewUtil.throttleClick(androidQqText, new Action1() {
      @Override
      public void call(Object o) {
        //Android QQ
        handleClick(R.id.android_qq_text);
      }
    });

    RxViewUtil.throttleClick(iphoneWechatText, new Action1() {
      @Override
      public void call(Object o) {
        //iPhone微信
        handleClick(R.id.iphone_wechat_text);
      }
    });

    RxViewUtil.throttleClick(iphoneQqText, new Action1() {
      @Override
      public void call(Object o) {
        //iPhone QQ
        handleClick(R.id.iphone_qq_text);
      }
    });
  }

  /**
   * The null check here is what lets notifySelected call the listener without checking again. An
   * id outside the four cases reports nothing but still dismisses.
   */
  private void handleClick(int id) {
    if (listener == null) {
      dismissDialog();
      return;
    }
    switch (id) {
      case R.id.android_wechat_text:
        notifySelected(androidWechatText,"1");
        break;
      case R.id.android_qq_text:
        notifySelected(androidQqText,"2");
        break;
      case R.id.iphone_wechat_text:
        notifySelected(iphoneWechatText,"3");
        break;
      case R.id.iphone_qq_text:
        notifySelected(iphoneQqText,"4");
        break;
    }

    dismissDialog();
  }

  /**
   * The area string is read from the view's shown text at click time, so it matches the label set
   * in onViewCreated.
   */
  private void notifySelected(TextView textView,String id) {
    listener.onAreaSelected(getDialogInterface(), ResourceUtil.getText(textView),id);
  }

  public interface OnAreaSelectedListener {
    void onAreaSelected(DialogInterface dialog, String area,String id);
  }
}
