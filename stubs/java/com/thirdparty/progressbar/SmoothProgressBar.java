// Stand-in for the smooth progress bar library (not served by any registry): a plain indeterminate
// horizontal ProgressBar, enough for the login SDK's web page, which shows it while a page loads.
package com.thirdparty.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
