/*
 * Builds a slider page by inflating the default item layout, optionally rounding the image's
 * corners with a radius of 8, loading the url at the stored size through ImageLoader, and wiring
 * clicks to the listener inherited from BaseSliderView.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;

/***
 * Adapt to your client slider view
 */
public class RoundedSliderView extends BaseSliderView {
  public boolean rounded = false;

  public RoundedSliderView(Context context) {
    super(context);
  }

  public RoundedSliderView(Context context, boolean isRounded) {
    super(context);
    this.context = context;
    rounded = isRounded;
    // Only this constructor fills in the screen width; the one-argument form keeps width 0 unless
    // setSize is called.
    this.width = DensityUtils.getScreenWidth(context);
  }

  @Override public View getView() {
    // A new view is inflated on every call, so each call to getView returns a separate page.
    View v = LayoutInflater.from(context).inflate(R.layout.sf_layout_slider_default_item, null);
    SimpleDraweeView target = (SimpleDraweeView) v.findViewById(R.id.sdv_slider_item_img);
    if (rounded) {
      RoundingParams par = new RoundingParams();
      target.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(context.getResources())
          .setRoundingParams(par)
          .setRoundingParams(RoundingParams.fromCornersRadius(8))
          .build());
    }
    // Protected so subclasses can change how the image is loaded while keeping the inflate and
    // click steps.
    loadImage(target);
    // Only taps on the image view report the bundle, not taps on the rest of the item.
    bindClickListener(target);
    return v;
  }

  protected void loadImage(SimpleDraweeView target) {
    ImageLoader.load(target, url, width, height);
  }
}
