// Stand-in for me.relex.photodraweeview (not served by any registry): tap on the shown photo.
package me.relex.photodraweeview;

import android.view.View;

/** A single tap that lands on the photo; x and y are fractions (0..1) of the photo's shown width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
