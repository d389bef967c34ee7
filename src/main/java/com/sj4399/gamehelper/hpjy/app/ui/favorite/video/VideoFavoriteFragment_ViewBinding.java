/*
 * Looks up the fragment's two @BindView views after the base binding has handled the inherited
 * ones, and clears them on unbind. findRequiredViewAsType fails if either id is missing from the
 * layout or has a different view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.video;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.BaseEditRecyclerFragment_ViewBinding;

public class VideoFavoriteFragment_ViewBinding extends BaseEditRecyclerFragment_ViewBinding {
  private VideoFavoriteFragment target;

  @UiThread
  public VideoFavoriteFragment_ViewBinding(VideoFavoriteFragment target, View source) {
    super(target, source);
    this.target = target;

    target.llayoutFavoriteNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_favorite_no_result, "field 'llayoutFavoriteNoResult'", LinearLayout.class);
    target.btnGOCollect = Utils.findRequiredViewAsType(source, R.id.btn_go_collect, "field 'btnGOCollect'", Button.class);
  }

  @Override
  public void unbind() {
    VideoFavoriteFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayoutFavoriteNoResult = null;
    target.btnGOCollect = null;

    // This class's fields are cleared before the base binding clears the inherited ones.
    super.unbind();
  }
}
