/*
 * Compound view showing a portrait image, an optional label laid over the lower part of the image,
 * and a title, all inflated from one layout into this FrameLayout. Constructor attributes set the
 * image size, default image, label text and style, and title text and style. After that, the
 * setters change the portrait, label and title at run time. The label stays hidden when no label
 * text is given, until setLabelText shows it.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TeamRoleView extends FrameLayout {
    private SimpleDraweeView protraitView;
    private TextView labelView;
    private TextView titleView;

    /**
     * Used as the pixel default for imageSize; getDimension returns it unscaled, so without the
     * attribute the image is 50 px, not 50 dp.
     */
    private final int defaultImageSize = 50;
    private final int defaultLabelTextSize = 11;
    private final int defaultTitleTextSize = 13;
    private final int defaultLabelTextColor = ResourceUtil.getColor(R.color.font_color_white);
    private final int defaultLabelBackground = R.drawable.btn_yellow_corner8_selector;
    private final int defaultTitleTextColor = ResourceUtil.getColor(R.color.font_color_black);

    private float imageSize;
    private int defaultImageRes;
    private float labelTextSize;
    private String labelText;
    private int labelTextColor;
    private int labelBackgroundRes;
    private float titleTextSize;
    private String titleText;
    private int titleTextColor;

    public TeamRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }


    /**
     * Values are read only when attrs is non-null; otherwise the fields keep their zero or null
     * defaults.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TeamRoleView);
            imageSize = ta.getDimension(0, defaultImageSize);
            defaultImageRes = ta.getResourceId(1, R.drawable.img_nobody_back);
            // Read as a plain float and later passed to setTextSize(float), so it is taken as sp.
            labelTextSize = ta.getFloat(5, defaultLabelTextSize);
            labelText = ta.getString(3);
            labelTextColor = ta.getColor(4, defaultLabelTextColor);
            labelBackgroundRes = ta.getResourceId(2, defaultLabelBackground);
            // The 13sp default is converted to pixels and rounded to match the pixel size the
            // attribute yields, and is applied later with COMPLEX_UNIT_PX.
            titleTextSize = ta.getDimensionPixelSize(8, Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, defaultTitleTextSize, context.getResources().getDisplayMetrics())));
            titleText = ta.getString(6);
            titleTextColor = ta.getColor(7, defaultTitleTextColor);
            ta.recycle();
        }

        View view = inflate(context, R.layout.wzry_include_image_under_font, this);
        protraitView = (SimpleDraweeView) view.findViewById(R.id.image_under_font_protrait);
        labelView = (TextView) view.findViewById(R.id.image_under_font_label);
        titleView = (TextView) view.findViewById(R.id.image_under_font_title);

        protraitView.setImageResource(defaultImageRes);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) imageSize, (int) imageSize);
        protraitView.setLayoutParams(layoutParams);

        if (StringUtils.isEmpty(labelText)) {
            labelView.setVisibility(GONE);
        } else {
            // Two-character labels get fixed padding of 11dp horizontal and 3dp vertical; other
            // lengths keep the layout's padding.
            if (labelText.length() == 2) {
                int paddingH = DensityUtils.dpToPx(labelView.getContext(), 11.0F);
                int paddingV = DensityUtils.dpToPx(labelView.getContext(), 3.0F);
                labelView.setPadding(paddingH, paddingV, paddingH, paddingV);
            }
            labelView.setText(labelText);
            labelView.setTextColor(labelTextColor);
            labelView.setBackgroundResource(labelBackgroundRes);
            labelView.setTextSize(labelTextSize);
            FrameLayout.LayoutParams labelLayoutParams = (FrameLayout.LayoutParams) labelView.getLayoutParams();
            // The cast binds before the multiplication, so integer arithmetic applies: an image
            // size of 50 gives a top margin of 250 / 6 = 41 px, placing the label over the bottom
            // sixth of the image.
            labelLayoutParams.setMargins(0, (int) imageSize * 5 / 6, 0, 0);
            labelView.setLayoutParams(labelLayoutParams);
        }

        titleView.setText(titleText);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    /**
     * An empty or null url falls back to the default image resource; otherwise the image is loaded
     * from the url.
     */
    public void setProtraitByUrl(String url) {
        if (protraitView != null) {
            if (TextUtils.isEmpty(url)) {
                ImageLoader.loadResource(protraitView.getContext(), protraitView, defaultImageRes);
            } else {
                ImageLoader.load(protraitView, url);
            }
        }
    }

    /**
     * Makes a hidden label visible. The two-character padding is applied here too, and padding set
     * by an earlier call is not reset for other lengths.
     */
    public void setLabelText(String labelText) {
        if (labelText.length() == 2) {
            int paddingH = DensityUtils.dpToPx(labelView.getContext(), 11.0F);
            int paddingV = DensityUtils.dpToPx(labelView.getContext(), 3.0F);
            labelView.setPadding(paddingH, paddingV, paddingH, paddingV);
        }
        if (labelView != null) {
            if (labelView.getVisibility() == View.GONE) {
                labelView.setVisibility(VISIBLE);
            }
            labelView.setText(labelText);
        }
    }

    public void setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }
}
