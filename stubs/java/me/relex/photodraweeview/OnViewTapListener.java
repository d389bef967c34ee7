// Stand-in for me.relex.photodraweeview (not served by any registry): tap anywhere on the view.
package me.relex.photodraweeview;

import android.view.View;

/** A single tap anywhere on the view; x and y are the tap's pixel coordinates in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
