/*
 * Draws a label at the left, then a rounded horizontal progress bar, or a "-" placeholder while
 * progress is -1. Attributes are read in the constructor. onMeasure sizes the view from the label
 * bounds, offset and bar size unless a size is exact, and stores the measured size that the draw
 * methods read. The setters change a field and invalidate without requesting a new layout.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;

/**
 * @description: 自定义图标控件(文字+进度条方式)
 */
public class HeroAbilityView extends View {

    private float maxProgress = 100;//默认最大值为100
    /**
     * -1 marks "no value"; drawProgress switches to the placeholder only on exactly -1.
     */
    private float progress = -1;//默认当前进度为-1
    private float progressWidth = 0;//进度条宽度
    private float progressHeight = 0;//进度条高度

    /**
     * Set by onMeasure and read by drawText, drawProgress and drawPlaceholder.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private int cornerRadius = 0;//圆角的半径

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#eeeeee");
    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#68b3e8");
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;//进度条背景色
    private int progressColor = DEFAULT_PROGRESS_COLOR;//进度条进度色

    private String text = "";//标签，默认为空
    private int textSize = 24;//默认文字大小
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textOffset = 0;//进度条距离标签文字的偏移宽度

    private Paint textPaint;//标签文字的默认画笔
    private Paint progressPaint;//进度条画笔
    private RectF progressRect = new RectF();//进度条的边框
    private Rect textBounds = new Rect();//文字的边框
    private Paint.FontMetrics fontMetrics;
    private boolean enabledFlag = false;

    public HeroAbilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeroAbilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .HeroAbilityView);
        // Indices are matched as raw integers, so they must follow the attribute order of the
        // HeroAbilityView styleable. Only attributes set in XML are visited, and the others keep
        // their field defaults.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 8:
                    text = typedArray.getString(index);
                    break;
                case 11:
                    textSize = typedArray.getDimensionPixelSize(index, textSize);
                    break;
                case 9:
                    textColor = typedArray.getColor(index, DEFAULT_TEXT_COLOR);
                    break;
                case 10:
                    textOffset = typedArray.getDimensionPixelOffset(index, 0);
                    break;
                case 2:
                    maxProgress = typedArray.getInt(index, 100);
                    break;
                case 3:
                    progress = typedArray.getInt(index, -1);
                    Logger.log("HeroAbilityView", "progress=" + progress);
                    break;
                case 0:
                    backgroundColor = typedArray.getColor(index, DEFAULT_BACKGROUND_COLOR);
                    break;
                case 4:
                    progressColor = typedArray.getColor(index, DEFAULT_PROGRESS_COLOR);
                    break;
                case 5:
                    cornerRadius = typedArray.getDimensionPixelOffset(index, 0);
                    break;
                case 6:
                    progressWidth = typedArray.getDimensionPixelOffset(index, 0);
                    break;
                case 1:
                    progressHeight = typedArray.getDimensionPixelOffset(index, 0);
                    break;
                case 7:
                    enabledFlag = typedArray.getBoolean(index, false);
                    break;
            }
        }
        typedArray.recycle();

        initPaints();
    }


    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The text paint becomes the paint of a software layer; setLayerType only exists from
        // Honeycomb onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        }

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // The label bounds stay in textBounds, which the draw methods use for the bar's starting
        // x.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSpecSize;
        } else {
            // Example: a 60px label, an offset of 10 and a bar width of 200 give a width of 270
            // when the spec is not EXACTLY.
            measuredWidth = (int) (textBounds.width() + textOffset + progressWidth);
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSpecSize;
        } else {
            // The height is whichever is taller, the label or the bar.
            if (textBounds.height() >= progressHeight) {
                measuredHeight = textBounds.height();
            } else {
                measuredHeight = (int) (progressHeight);
            }
        }

        Logger.log("HeroAbilityView", "--onMeasure-" + measuredHeight + ",testheight=" + textBounds.height());
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        drawProgress(canvas);
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            // Null text, for example from a missing attribute, becomes empty so that getTextBounds
            // and drawText receive a string.
            text = "";
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        fontMetrics = textPaint.getFontMetrics();
        // This centers the glyph box vertically: baseline = h/2 + (descent - ascent)/2 - descent.
        // With h = 40, ascent = -20 and descent = 5, that gives 20 + 12.5 - 5 = 27.5.
        float baseline = measuredHeight / 2 - fontMetrics.descent + (fontMetrics.descent -
                fontMetrics.ascent) / 2;
        canvas.drawText(text, 0, baseline, textPaint);
    }

    private void drawProgress(Canvas canvas) {
        if (progress == -1) {
            drawPlaceholder(canvas);
            return;
        }
        // A zero width falls back to the measured width left after the label, a zero height to the
        // measured height. The field is overwritten, so later size changes will not update it.
        if (progressWidth == 0) {
            progressWidth = measuredWidth - textBounds.width() - textOffset;
        }

        if (progressHeight == 0) {
            progressHeight = measuredHeight;
        }

        // The full track is drawn first in the background color, then the filled part is drawn
        // over it with the same rect and a shorter right edge.
        progressPaint.setColor(backgroundColor);

        float startX = textBounds.width() + textOffset;
        float startY = (measuredHeight - progressHeight) / 2;

        progressRect.left = startX;
        progressRect.top = startY;
        progressRect.right = startX + progressWidth;
        progressRect.bottom = startY + progressHeight;

        Log.i("HeroAbilityView", "mprogressWidth=" + progressWidth + "mProgressHeight=" +
                progressHeight);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

        progressPaint.setColor(progressColor);
        // Example: progress 30 of a maximum of 100 on a 200px bar fills 60px from startX.
        progressRect.right = startX + ((progress / maxProgress) * (progressWidth));
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    private void drawPlaceholder(Canvas canvas) {
        float startX = textBounds.width() + textOffset;
        fontMetrics = textPaint.getFontMetrics();
        float baseline = measuredHeight / 2 - fontMetrics.descent + (fontMetrics.descent -
                fontMetrics.ascent) / 2;

        // The placeholder sits where the bar would start and shares the label's baseline.
        canvas.drawText("-", startX, baseline, textPaint);
    }


    public float getProgress() {
        return progress;
    }

    /**
     * Passing -1 switches the view back to the placeholder.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    /**
     * Only invalidates, so measuredWidth stays from the last measure while the draw methods
     * recompute the label bounds from the new text.
     */
    public void setText(CharSequence charSequence) {
        this.text = charSequence.toString();
        invalidate();
    }
}
