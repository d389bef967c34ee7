/*
 * Builds a settings-style row as a RelativeLayout: an optional icon and label pinned left, an
 * optional icon pinned right, and a container between them holding either an inflated custom
 * layout or a generated text view. The constructor fills pixel defaults, overrides them from the
 * MyMenuItemView styleable attributes, creates the children, then pushes the initial drawable and
 * text values through the public setters. Child ids 1 to 4 let the RelativeLayout rules anchor the
 * label to the left icon and the container between the label and the right icon.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.DensityUtils;

public class MyMenuItemView extends RelativeLayout {

    /**
     * Kept so children can be created and the custom layout inflated after init returns.
     */
    private Context context;

    /**
     * Taken from Resources.getSystem(), so toDp and toSp use the system display density and font
     * scale rather than any override on the given context.
     */
    private DisplayMetrics displayMetrics;

    //左---------------------------------
    private Drawable leftDrawable = null;
    private ImageView leftImageView;//左侧图标控件

    private String leftText = "";
    private int leftTextSize = 0;
    private int leftTextColor = Color.parseColor("#333333");
    private int leftTextMarginLeft = 0;

    private int leftTextMarginRight = 0;
    private TextView leftTextView;

    private int leftPadding;
    private int leftDrawableWidth;
    private int leftDrawableHeight;

    //右---------------------------------
    private Drawable rightDrawable = null;
    private ImageView rightImageView;//右侧图标控件
    private int rightDrawableWidth;
    private int rightDrawableHeight;

    /**
     * -1 means no custom layout was given; createRightContainer then builds a plain text view
     * instead.
     */
    private int rightCustomLayout = -1;
    private LinearLayout rightContainer;
    /**
     * Either the result of inflating rightCustomLayout or the generated right TextView;
     * setRightText writes text into it only in the second case.
     */
    private View rightCustomView;

    private String rightText = "";
    private int rightTextSize;
    private int rightTextColor = Color.parseColor("#999999");

    private int rightTextMarginLeft = 0;
    private int rightTextMarginRight = 0;

    public MyMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // init runs before any child exists because the creators read the size, color and margin
        // fields it fills.
        this.init(context, attrs);
    }

    public MyMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        displayMetrics = Resources.getSystem().getDisplayMetrics();

        // Defaults are set before readAttributes, which overwrites only attributes present in XML,
        // so each unset attribute keeps the value given here.
        leftPadding = this.toDp(18);

        leftDrawableHeight = this.toDp(22);
        leftDrawableWidth = this.toDp(22);
        leftTextSize = this.toSp(16);

        rightTextSize = this.toSp(14);
        rightDrawableWidth = this.toDp(8);
        rightDrawableHeight = this.toDp(14);

        setGravity(Gravity.CENTER_VERTICAL);
        this.readAttributes(context, attrs);
        this.setupViews();

    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMenuItemView);
            // Only the attributes actually set in XML are visited, so the order of the if chain
            // does not matter.
            int indexCount = a.getIndexCount();

            for (int i = 0; i < indexCount; i++) {
                final int attr = a.getIndex(i);
                if (attr == R.styleable.MyMenuItemView_itemLeftDrawable) {
                    leftDrawable = a.getDrawable(attr);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftDrawableWidth) {
                    leftDrawableWidth = a.getDimensionPixelSize(attr, leftDrawableWidth);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftDrawableHeight) {
                    leftDrawableHeight = a.getDimensionPixelSize(attr, leftDrawableHeight);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftText) {
                    leftText = a.getString(attr);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftTextSize) {
                    // Left text size is read with getDimension and truncated, while the other
                    // sizes use getDimensionPixelSize; both end as pixels passed to setTextSize
                    // with COMPLEX_UNIT_PX.
                    leftTextSize = (int) a.getDimension(attr, leftTextSize);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftTextColor) {
                    leftTextColor = a.getColor(attr, leftTextColor);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftTextMarginL) {
                    leftTextMarginLeft = a.getDimensionPixelSize(attr, leftTextMarginLeft);
                } else if (attr == R.styleable.MyMenuItemView_itemLeftTextMarginR) {
                    leftTextMarginRight = a.getDimensionPixelSize(attr, leftTextMarginRight);
                } else if (attr == R.styleable.MyMenuItemView_itemRightDrawable) {
                    rightDrawable = a.getDrawable(attr);
                } else if (attr == R.styleable.MyMenuItemView_itemRightDrawableWidth) {
                    rightDrawableWidth = a.getDimensionPixelSize(attr, rightDrawableWidth);
                } else if (attr == R.styleable.MyMenuItemView_itemRightDrawableHeight) {
                    rightDrawableHeight = a.getDimensionPixelSize(attr, rightDrawableHeight);
                } else if (attr == R.styleable.MyMenuItemView_itemRightCustomLayout) {
                    // The resource id is only stored here; inflation happens in
                    // createRightContainer once the container exists.
                    rightCustomLayout = a.getResourceId(attr, -1);
                } else if (attr == R.styleable.MyMenuItemView_itemRightText) {
                    rightText = a.getString(attr);
                } else if (attr == R.styleable.MyMenuItemView_itemRightTextSize) {
                    rightTextSize = a.getDimensionPixelSize(attr, rightTextSize);
                } else if (attr == R.styleable.MyMenuItemView_itemRightTextColor) {
                    rightTextColor = a.getColor(attr, rightTextColor);
                } else if (attr == R.styleable.MyMenuItemView_itemRightTextMarginL) {
                    rightTextMarginLeft = a.getDimensionPixelSize(attr, rightTextMarginLeft);
                } else if (attr == R.styleable.MyMenuItemView_itemRightTextMarginR) {
                    rightTextMarginRight = a.getDimensionPixelSize(attr, rightTextMarginRight);//右侧文字离右侧图标的距离
                    System.out.println("rightTextMarginRight=" + rightTextMarginRight);
                }
            }

            // Returns the TypedArray to the framework pool, so no reads from it may follow.
            a.recycle();
        }

    }

    /**
     * Converts dp to whole pixels with the system density, truncating: at density 2.75, toDp(18)
     * gives 49.5 and returns 49.
     */
    private int toDp(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                displayMetrics);
    }

    /**
     * Like toDp but also scaled by the system font scale: toSp(16) at density 3 with font scale
     * 1.15 gives 55.2 and returns 55.
     */
    private int toSp(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                displayMetrics);
    }

    private void setupViews() {

        // Creation order matters: createLeftText anchors to the left icon's id and
        // createRightContainer anchors to the label and right icon ids, so those views must
        // already exist.
        this.createLeftIcon();//左侧图标控件
        this.createLeftText();//左侧文字

        this.createRightIcon();//右侧图标控件
        this.createRightContainer();//自定义view容器

        // The setters do nothing while their target child is null, so they run only after
        // creation; a null drawable here hides the matching icon with GONE.
        this.setLeftDrawable(leftDrawable);
        this.setLeftText(leftText);
        this.setRightDrawable(rightDrawable);
        this.setRightText(rightText);
    }

    protected void createLeftIcon() {

        leftImageView = new ImageView(this.context);
        // The fixed id lets the label's RIGHT_OF rule refer to this icon.
        leftImageView.setId(1);
        // The icon gets the size from attributes or the 22 dp default, not its drawable's own
        // size.
        LayoutParams leftIconParams = new LayoutParams(leftDrawableWidth, leftDrawableHeight);
        leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftIconParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.addView(leftImageView, leftIconParams);
    }

    protected void createLeftText() {

        leftTextView = new TextView(this.context);
        leftTextView.setId(2);

        // leftTextSize is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from scaling it
        // a second time.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);

        leftTextView.setGravity(Gravity.LEFT);

        LayoutParams leftTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextParams.leftMargin = leftTextMarginLeft;
        leftTextParams.rightMargin = leftTextMarginRight;
        leftTextParams.addRule(RelativeLayout.RIGHT_OF, leftImageView.getId());
        leftTextParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.addView(leftTextView, leftTextParams);
    }

    protected void createRightIcon() {

        rightImageView = new ImageView(this.context);
        rightImageView.setId(3);
        LayoutParams rightIconParams = new LayoutParams(rightDrawableWidth, rightDrawableHeight);
        rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.addView(rightImageView, rightIconParams);

    }

    protected void createRightContainer() {
        rightContainer = new LinearLayout(this.context);
        rightContainer.setId(4);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // MATCH_PARENT width combined with RIGHT_OF the label and LEFT_OF the right icon makes the
        // container fill the gap between them, and its right gravity keeps content next to the
        // right icon.
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Extra gap kept between the container's content and the right icon, computed through
        // DensityUtils.dpToPx with 10.
        rightParams.rightMargin = DensityUtils.dpToPx(getContext(), 10);
        rightParams.addRule(RelativeLayout.LEFT_OF, rightImageView.getId());
        rightParams.addRule(RelativeLayout.RIGHT_OF, leftTextView.getId());
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.addView(rightContainer, rightParams);

        if (rightCustomLayout != -1) {
            // With a non-null root, inflate attaches the layout to rightContainer and returns
            // rightContainer itself, so rightCustomView is then the container, not the inflated
            // root.
            rightCustomView = LayoutInflater.from(context).inflate(rightCustomLayout, rightContainer);
        } else {
            // Without a custom layout the generated TextView becomes rightCustomView and receives
            // rightText later in setupViews.
            rightCustomView = createRightTextView(rightContainer);
        }

    }

    /**
     * Adds any view to the right container; a view already inside rightContainer is removed first
     * so it can be added again with the new params. Returns the same view.
     */
    public View addRightView(View view, ViewGroup.LayoutParams params) {
        if (view.getParent() != null) {
            rightContainer.removeView(view);
        }
        rightContainer.addView(view, params);
        return view;
    }

    private TextView createRightTextView(LinearLayout layout) {
        TextView mTvText = new TextView(context);
        // rightTextSize is already in pixels, from toSp or getDimensionPixelSize.
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        mTvText.setTextColor(rightTextColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = rightTextMarginLeft;
        params.rightMargin = rightTextMarginRight;
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layout.addView(mTvText, params);
        return mTvText;
    }


    public void setLeftDrawable(Drawable leftDrawable) {

        // A null drawable hides the icon with GONE instead of clearing it and leaves the stored
        // leftDrawable unchanged.
        if (leftImageView != null && leftDrawable != null) {
            this.leftDrawable = leftDrawable;
            leftImageView.setImageDrawable(this.leftDrawable);
            leftImageView.setVisibility(View.VISIBLE);
        } else if (this.leftImageView != null) {
            leftImageView.setVisibility(View.GONE);
        }
    }

    public void setLeftText(String text) {
        // Null text is ignored, so the label keeps what it showed; an empty string clears it.
        if (leftTextView != null && text != null) {
            this.leftText = text;
            leftTextView.setText(this.leftText);
        }
    }

    public void setRightText(String text) {
        // The right view is made visible on every call; text is stored and shown only when that
        // view is a TextView, so with a custom layout rightText keeps its earlier value.
        if (rightCustomView != null) {
            rightCustomView.setVisibility(VISIBLE);
            if (rightCustomView instanceof TextView) {
                this.rightText = text;
                ((TextView) rightCustomView).setText(this.rightText);
            }
        }
    }

    public void setRightDrawable(Drawable rightDrawable) {

        if (rightImageView != null && rightDrawable != null) {
            this.rightDrawable = rightDrawable;
            rightImageView.setImageDrawable(this.rightDrawable);
            rightImageView.setVisibility(View.VISIBLE);
        } else if (this.rightImageView != null) {
            rightImageView.setVisibility(View.GONE);
        }
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    /**
     * The text last stored by setRightText, otherwise the itemRightText attribute or an empty
     * string.
     */
    public String getRightText() {
        return rightText;
    }
}
