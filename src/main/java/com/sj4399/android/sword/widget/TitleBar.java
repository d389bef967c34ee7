/*
 * Lays out a toolbar as a custom ViewGroup with a navigation button at the left, an action
 * container at the right and a centered single-line title between them. Construction runs in
 * order: initDefaults sets pixel sizes and colors, readAttributes overrides them from the TitleBar
 * styleable, and createViews builds the children and hides the navigation button. onMeasure takes
 * the spec size and onLayout places children by hand, giving the title equal side insets. Actions
 * are ActionItem objects turned into an ImageButton or TextView, tagged with their item so the
 * bar's onClick routes taps back to onActionClick.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageButton;

import com.sj4399.android.sword.R;

import java.util.LinkedList;

public class TitleBar extends ViewGroup implements View.OnClickListener {

    private ImageButton navigationButton;//左侧返回按钮
    private LinearLayout actionContainer;//右侧按钮容器
    private TextView titleView;//中间标题

    private Drawable navigationIcon = null;//左侧图标
    /**
     * Width of the navigation button and minimum width of the action container, 48 dp by default.
     */
    private int navigationIconSize;//左侧图标尺寸
    private DisplayMetrics displayMetrics;

    private String titleText;//标题文字内容
    private int titleTextSize;//标题文字尺寸
    /**
     * Read only when the title view is created; later changes to this field do not recolor the
     * title, setTitleTextColor does.
     */
    public int titleTextColor;//标题文字颜色
    private int actionTextSize;//右侧文字尺寸
    /**
     * A state list from a color resource, so action text can change color with its pressed or
     * enabled state.
     */
    private ColorStateList actionTextColor;//右侧文字颜色


    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(AttributeSet attrs) {
        // Defaults come first because each attribute read falls back to the current field, and
        // createViews reads the final values.
        this.initDefaults();
        this.readAttributes(attrs);
        this.createViews();
    }

    private void readAttributes(AttributeSet attrs) {

        if (attrs != null) {
            final Context context = getContext();
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            int indexCount = a.getIndexCount();

            for (int i = 0; i < indexCount; i++) {
                final int attr = a.getIndex(i);
                if (attr == R.styleable.TitleBar_navigationIcon) {
                    navigationIcon = a.getDrawable(attr);
                } else if (attr == R.styleable.TitleBar_navigationIconSize) {
                    navigationIconSize = a.getDimensionPixelSize(attr, navigationIconSize);
                } else if (attr == R.styleable.TitleBar_titleText) {
                    titleText = a.getString(attr);
                } else if (attr == R.styleable.TitleBar_titleTextSize) {
                    titleTextSize = a.getDimensionPixelSize(attr, titleTextSize);
                } else if (attr == R.styleable.TitleBar_titleTextColor) {
                    titleTextColor = a.getColor(attr, titleTextColor);
                }
            }

            a.recycle();
        }
    }

    private void initDefaults() {
        // System display metrics, so dp and sp conversions ignore any override on this view's
        // context.
        displayMetrics = Resources.getSystem().getDisplayMetrics();

        navigationIconSize = this.toDp(48);
        titleTextSize = this.toSp(19);
        titleTextColor = Color.parseColor("#444444");

        actionTextSize = this.toSp(16);
        actionTextColor = getResources().getColorStateList(R.color.color_topbar_right_text);

    }

    /**
     * Truncates: toSp(19) at density 2.75 with font scale 1 gives 52.25 and returns 52.
     */
    private int toSp(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
    }

    private int toDp(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    private void createViews() {

        this.createNavigationButton();//左侧按钮(回退)
        this.createTitleView();//中间标题
        this.createActionContainer();//右侧按钮容器

        // The navigation button starts GONE; callers show it with setDisplayHomeAsUpEnabled(true).
        setDisplayHomeAsUpEnabled(false);
    }

    private void createNavigationButton() {
        //创建左侧回退按钮控件,重设属性,清除背景
        navigationButton = new AppCompatImageButton(getContext());
        // Plain ViewGroup.LayoutParams suffice because onLayout places children itself;
        // MATCH_PARENT height makes measureChildren give the button the bar's height.
        ViewGroup.LayoutParams navigationParams = new ViewGroup.LayoutParams(navigationIconSize, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(navigationButton, navigationParams);

        navigationButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        navigationButton.setBackgroundDrawable(null);
        setNavigationIcon(navigationIcon);
    }

    private void createActionContainer() {
        //创建右侧内容容器LinearLayout  -- 右侧text及drawable
        actionContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams actionParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The minimum width keeps an empty container as wide as the navigation button, so the
        // title still gets matching insets when there are no actions.
        actionContainer.setMinimumWidth(navigationIconSize);
        this.addView(actionContainer, actionParams);
    }


    private void createTitleView() {

        //创建标题控件,填充标题内容,重设属性,添加布局参数
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(titleTextColor);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // MATCH_PARENT only affects the measure pass; onLayout narrows the title to the space
        // between the side insets.
        ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(titleView, titleParams);
        setTitleText(titleText);
    }

    private void setTitleText(String text) {
        if (text != null) {
            titleView.setText(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so the bar reports exactly the size its
        // parent offers, which can be zero under an UNSPECIFIED spec.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // measureChildren measures only children that are not GONE.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(wSize, hSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        int right = width;
        //layout the navigation button
        //如果按钮存在,则measure后为navigationWidth设置值并且在原点定位它
        if (isVisibleChild(navigationButton)) {
            int navigationWidth = navigationButton.getMeasuredWidth();
            int navigationHeight = navigationButton.getMeasuredHeight();
            navigationButton.layout(0, 0, navigationWidth, navigationHeight);
        }

        //右侧按钮容器靠右放置
        if (isVisibleChild(actionContainer)) {
            int size = actionContainer.getMeasuredWidth();

            // Right-aligned at its measured width, top at 0 and as tall as it was measured.
            int actionLeft = right - size;
            int actionTop = 0;
            int actionRight = right;
            int actionBottom = actionTop + actionContainer.getMeasuredHeight();
            actionContainer.layout(actionLeft, actionTop, actionRight, actionBottom);
        }

        //标题左右留出相同的宽度(取左侧按钮与右侧容器中较宽者),使标题保持居中
        if (isVisibleChild(titleView)) {
            // The wider side child sets both insets: with a 144 px button, a 300 px container and
            // a 1080 px bar the title spans 300 to 780, centered at 540. A GONE button that was
            // never measured counts as 0 wide.
            if (navigationButton.getMeasuredWidth() >= actionContainer.getMeasuredWidth()) {
                titleView.layout(navigationButton.getMeasuredWidth(), 0, right - navigationButton.getMeasuredWidth(),
                        getMeasuredHeight());
            } else {
                titleView.layout(actionContainer.getMeasuredWidth(), 0, right - actionContainer.getMeasuredWidth(),
                        getMeasuredHeight());
            }
        }
    }

    public void setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setTitleTextColor(int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
    }

    //传递Boolean值,显示或隐藏左侧导航按钮(通常是返回按钮)
    public void setDisplayHomeAsUpEnabled(boolean isBackShown) {
        if (navigationButton != null) {
            // GONE rather than INVISIBLE lets measureChildren and onLayout skip the button.
            navigationButton.setVisibility(isBackShown ? VISIBLE : GONE);
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setNavigationIcon(Drawable drawable) {
        // Null is ignored, keeping the previous icon.
        if (navigationButton != null && drawable != null) {
            navigationButton.setImageDrawable(drawable);
        }
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener != null) {
            navigationButton.setOnClickListener(listener);
        }
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        if (listener != null) {
            titleView.setOnClickListener(listener);
        }
    }

    /**
     * A child counts only if it exists, is attached to this bar and is not GONE; INVISIBLE
     * children are still laid out.
     */
    private boolean isVisibleChild(View child) {
        return child != null //
                && child.getParent() == this //
                && child.getVisibility() != GONE;
    }

    public View addAction(ActionItem action) {
        // Appends after the current last action, so actions appear left to right in the order
        // added.
        return addAction(action, actionContainer.getChildCount());
    }

    public View addAction(ActionItem action, int index) {
        // MATCH_PARENT height fills the container; width wraps unless createActionView fixes it
        // for icons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view = createActionView(action, params);
        actionContainer.addView(view, index, params);
        return view;
    }

    public int getActionCount() {
        return actionContainer.getChildCount();
    }

    private View createActionView(ActionItem action, LinearLayout.LayoutParams params) {
        View view;
        // Empty or null text selects the icon form: IconActionItem always does, and so does a
        // TextActionItem built with empty text, whose icon is Resources.ID_NULL.
        if (TextUtils.isEmpty(action.getText())) {
            ImageButton imageButton = new ImageButton(getContext());
            view = imageButton;
            imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageButton.setImageResource(action.getIconRes());
            // Icon actions get a fixed 48 dp width, the same as the default navigation button
            // size.
            params.width = this.toDp(48);
            imageButton.setBackgroundDrawable(null);
        } else {
            TextView textAction = new TextView(getContext());
            view = textAction;
            textAction.setGravity(Gravity.CENTER);
            textAction.setText(action.getText());
            textAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
            textAction.setTextColor(actionTextColor);
            textAction.setClickable(true);
            // Text actions wrap their text plus 18 dp padding on each side, centered by gravity.
            view.setPadding(this.toDp(18), 0, this.toDp(18), 0);
        }

        // The item is stored as the tag so onClick can find it without a separate map; each action
        // view shares this bar as its listener.
        view.setTag(action);
        view.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        // Views without an ActionItem tag are ignored.
        Object tag = view.getTag();
        if (tag instanceof TitleBar.ActionItem) {
            TitleBar.ActionItem item = (TitleBar.ActionItem) tag;
            item.onActionClick(view);
        }

    }

    /**
     * A LinkedList of ActionItem with no added members.
     */
    public static class ActionList extends LinkedList<ActionItem> {
    }

    /**
     * Contract for one action: createActionView uses the icon form when getText is empty and the
     * text form otherwise, and onActionClick receives the tapped view.
     */
    public static interface ActionItem {
        @DrawableRes
        int getIconRes();

        String getText();

        void onActionClick(View view);
    }

    /**
     * Subclasses supply only onActionClick; getText returns null, so the icon branch is always
     * chosen.
     */
    public static abstract class IconActionItem implements ActionItem {
        @DrawableRes
        private int iconRes;

        public IconActionItem(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
        }

        @Override
        public int getIconRes() {
            return iconRes;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Subclasses supply only onActionClick; the icon is Resources.ID_NULL, so a non-empty text is
     * what makes the action show as text.
     */
    public static abstract class TextActionItem implements ActionItem {
        private final String text;

        public TextActionItem(String text) {
            this.text = text;
        }

        @Override
        public int getIconRes() {
            return Resources.ID_NULL;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
