/*
 * Supplies the pages of the skin image pager. For each position it creates a drawee view that
 * fills its page and loads the icon URL of the skin stored under that page's title.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.app.uicomm.PageAdapter;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinEntity;

public class SkinImageAdapter extends PageAdapter<SkinEntity> {

  public SkinImageAdapter(Context context) {
    super(context);
  }

  @Override protected View createPageView(int position) {
    SimpleDraweeView draweeView = new SimpleDraweeView(context);
    draweeView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    // The position indexes titles, and the title is the key into items. If no entry is stored
    // under a title, the lookup returns null and reading icon fails.
    String url = items.get(titles.get(position)).icon;
    ImageLoader.load(draweeView, url);
    return draweeView;
  }
}
