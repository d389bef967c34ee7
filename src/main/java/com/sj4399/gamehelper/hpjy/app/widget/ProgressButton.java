/*
 * Text view that paints its own rounded background and centered label for a button with five
 * states held as the int state: 0 idle, 1 progress, 2 waiting, 3 pause and 4 finish. In the
 * progress state the background splits at progress/maxProgress, progressColor on the left and
 * waitingColor on the right. The label switches from textCoverColor to textColor at the same x
 * where that split crosses it. setProgressText moves the shown progress toward a target through a
 * 500 ms animator that redraws on each frame, and the other text setters change state and label
 * together. State, integer progress and label survive through the saved instance state.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj4399.gamehelper.hpjy.R;

public class ProgressButton extends AppCompatTextView {

    private Context context;

    // 按钮初始颜色
    private int idleColor;
    // 进度颜色
    private int progressColor;
    // 等待状态颜色
    private int waitingColor;
    // 暂停状态颜色
    private int pauseColor;
    // 完成状态颜色
    private int finishColor;
    // 按钮圆角半径
    private float buttonRadius;
    // 当前进度
    private float progress = -1;
    // 最大进度
    private int maxProgress;
    // 最小进度
    private int minProgress;
    // 文本颜色
    private int textColor;
    // 进度文本颜色
    private int textCoverColor;
    // 文本大小
    private float textSize = 32f;

    private ValueAnimator progressAnimator;
    /**
     * Value the animator eases progress toward; only setProgressText assigns it.
     */
    private float targetProgress;

    private RectF buttonBounds;
    private Paint backgroundPaint;
    // 文本画笔
    private volatile Paint textPaint;


    private int state; // 0 初始化; 1 进度中; 2 等待中; 3 暂停; 4  完成
    private CharSequence currentText; // 当前按钮上的文字
    private float progressFraction; // 进度百分比 progress / maxProgress
    // 进度
    private LinearGradient progressGradient;
    // 文字
    private LinearGradient textGradient;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor construction stops here and the paints stay null, which is why
        // onDraw also returns early in edit mode.
        if (isInEditMode()) {
            return;
        }
        this.context = context;

        initAttributes(context, attrs);
        initPaints();
        initAnimator();
    }


    /**
     * @function 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        // Attributes are read by index from the ProgressButton styleable. The radius default uses
        // getMeasuredHeight(), which is 0 during construction, so unless the attribute is set the
        // radius is 0 until drawButtonBackground replaces it.
        progressColor = typedArray.getColor(1, Color.parseColor("#ffbc1e"));
        idleColor = typedArray.getColor(5, Color.parseColor("#ffbc1e"));
        pauseColor = typedArray.getColor(3, Color.parseColor("#ffbc1e"));
        finishColor = typedArray.getColor(2, Color.parseColor("#ffbc1e"));
        waitingColor = typedArray.getColor(4, Color.LTGRAY);
        buttonRadius = typedArray.getFloat(6, getMeasuredHeight() / 2);
        textColor = typedArray.getColor(7, progressColor);
        textCoverColor = typedArray.getColor(8, Color.WHITE);
        // The fallback of 32 is in pixels.
        textSize = typedArray.getDimension(0, 32f);
        typedArray.recycle();
    }

    /**
     * @function 实例化画笔
     */
    private void initPaints() {
        // The range is fixed at 0–100 here; setMinProgress and setMaxProgress can change it later,
        // and progress moves from -1 to 0.
        maxProgress = 100;
        minProgress = 0;
        progress = 0;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true); //设置画笔抗锯齿效果
        backgroundPaint.setStyle(Paint.Style.FILL); //设置画笔的样式为填充类型

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= 11) {
            // The whole view draws into a software layer, with textPaint as the layer paint.
            setLayerType(LAYER_TYPE_SOFTWARE, textPaint);
        }

        state = 0;
        invalidate(); //重新绘制界面
    }

    /**
     * @function 初始化属性动画
     */
    private void initAnimator() {
        // Each start runs the animated value from 0 to 1 over 500 ms.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Each frame closes the remaining gap by the animated fraction, so progress slows
                // as it nears the target. Example: from 0 toward 50, fractions 0.2 then 0.5 give
                // 10 then 30, and fraction 1 lands exactly on 50.
                float offset = targetProgress - progress;
                progress += offset * fraction;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The label drawn afterwards comes from currentText, not from the TextView's own text.
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        drawAll(canvas);
    }

    /**
     * @function 将ProgressButton中所有的内容画出来
     */
    private void drawAll(Canvas canvas) {
        drawButtonBackground(canvas);
        drawButtonText(canvas);
    }

    /**
     * @function 画按钮的背景, 包括圆角矩形背景, 进度背景等
     */
    private void drawButtonBackground(Canvas canvas) {
        // A fresh rectangle on every draw, inset 2 px on each side.
        buttonBounds = new RectF();
        // A radius of 0 becomes half the measured height, giving fully round ends; once set it is
        // not recomputed if the height changes.
        if (buttonRadius == 0) {
            buttonRadius = getMeasuredHeight() / 2;
        }
        // 设置按钮的矩形尺寸
        buttonBounds.left = 2;
        buttonBounds.top = 2;
        buttonBounds.right = getMeasuredWidth() - 2;
        buttonBounds.bottom = getMeasuredHeight() - 2;

        switch (state) {
            case 0:
                // The progress state leaves a shader on the paint, and a shader would override the
                // plain color.
                if (backgroundPaint.getShader() != null) {
                    backgroundPaint.setShader(null);
                }
                backgroundPaint.setColor(idleColor); //初始状态下的按钮颜色
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            case 1:
                // Example: progress 40 with max 100 gives 0.4, so with CLAMP the left 40% of the
                // width is progressColor and the rest is waitingColor.
                progressFraction = progress / (maxProgress + 0.0f);
                // 两个颜色位置只差0.001, 在进度处形成清晰的分界
                progressGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{progressColor, waitingColor}, new float[]{progressFraction,
                        progressFraction + 0.001f}, Shader.TileMode.CLAMP);
                backgroundPaint.setColor(progressColor);
                backgroundPaint.setShader(progressGradient); //过度背景色 从左到右由progressColor 到 waitingColor 渐变
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            case 2:
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(waitingColor); //等待状态颜色
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            case 3:
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(pauseColor); //暂停状态颜色
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            case 4:
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(finishColor); //完成状态颜色
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            default:
                break;
        }
    }

    /**
     * @function 画按钮上的文字 包括文字上下左右居中, 文字渐变等
     */
    private void drawButtonText(Canvas canvas) {
        // 文本绘制形式为居中显示时按钮中间高度
        float height = canvas.getHeight() / 2
                - (textPaint.descent() / 2 + textPaint.ascent() / 2);

        // Null becomes "" so measureText and drawText never get null, and the field keeps ""
        // afterwards.
        if (currentText == null) {
            currentText = "";
        }
        float textWidth = textPaint.measureText(currentText.toString()); //得到当前文本的宽度
        float reachX;
        switch (state) {
            // A state outside 0–4 draws no label here and no background in drawButtonBackground.
            case 0:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, height, textPaint);
                break;
            case 1:
                // reachX is the x of the background split; centerLeft and centerRight bound the
                // centered label.
                reachX = getMeasuredWidth() * progressFraction;
                float centerLeft = getMeasuredWidth() / 2 - textWidth / 2f;
                float centerRight = getMeasuredWidth() / 2 + textWidth / 2f;
                // This is the share of the label's width lying left of reachX. Example: width 200,
                // text 60 wide and fraction 0.5 give reachX 100, bounds 70 and 130, and (30 − 100
                // + 100)/60 = 0.5.
                float gradientReachXFraction = (textWidth / 2f - getMeasuredWidth() / 2 + reachX) / textWidth;

                //根据进度的位置进行changeColorTextView上色
                if (reachX <= centerLeft) { //在进度左侧
                    // The split has not reached the label, so all of it is drawn in textColor.
                    textPaint.setShader(null);
                    textPaint.setColor(textColor);
                } else if (centerLeft < reachX && reachX <= centerRight) { //在中间
                    // The gradient spans exactly the label's extent, so its color change lines up
                    // with the background split.
                    textGradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0, (getMeasuredWidth() + textWidth) / 2, 0,
                            new int[]{textCoverColor, textColor},
                            new float[]{gradientReachXFraction, gradientReachXFraction + 0.001f},
                            Shader.TileMode.CLAMP);
                    textPaint.setColor(textColor);
                    textPaint.setShader(textGradient);
                } else { //在进度右侧
                    // The split has passed the whole label, so all of it is drawn in the cover
                    // color.
                    textPaint.setShader(null);
                    textPaint.setColor(textCoverColor);
                }
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, height, textPaint);
                break;
            case 2:
            case 3:
            case 4:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, height, textPaint); //画提示文字
                break;
        }
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Setting the same state again skips the redraw; the text setters below redraw anyway.
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    /**
     * Sets only the label drawn by drawButtonText; the TextView's own text is untouched.
     */
    public void setCurrentText(CharSequence text) {
        this.currentText = text;
        invalidate();
    }

    public void setPauseText(CharSequence text) {
        setState(3);
        setCurrentText(text);
    }

    public void setWaitingText(CharSequence text) {
        setState(2);
        setCurrentText(text);
    }

    public void setFinishText(CharSequence text) {
        setState(4);
        setCurrentText(text);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setProgressText(float progress) {
        // The state switches to progress first, even when the value is then clamped.
        setState(1);
        // For a value in [min, max) the label takes its integer part and the animator restarts
        // toward the new target. Easing resumes from the current progress, since each frame reads
        // progress afresh.
        if (progress >= minProgress && progress < maxProgress) {
            currentText = getResources().getString(R.string.tpb_downloading, (int) progress);
            targetProgress = progress;
            if (progressAnimator.isRunning()) {
                progressAnimator.start();
            } else {
                progressAnimator.start();
            }
        } else if (progress < minProgress) {
            this.progress = 0;
        } else if (progress >= maxProgress) {
            progressAnimator.cancel();
            this.progress = 100f;
            currentText = getResources().getString(R.string.tpb_downloading, (int) progress);
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Sets progress directly, without animation or redraw; the next draw picks it up.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    /**
     * No redraw is triggered, and a value of 0 is replaced by half the height at the next draw.
     */
    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }


    public int getTextColor() {
        return textColor;
    }

    /**
     * super is not called, so this only changes the label color used behind the progress split.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextCoverColor() {
        return textCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    /**
     * Updates the label paint in pixels for the next draw; the TextView's own text size is not
     * changed.
     */
    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    /**
     * 处理横竖屏切换后进度条状态的恢复
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object built by onSaveInstanceState below; restored values appear
        // at the next draw, with progress as an integer.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.state = savedState.state;
        this.progress = savedState.progress;
        this.currentText = savedState.text;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // An empty or null label is saved as "" so the toString below is safe.
        if (TextUtils.isEmpty(currentText)) {
            currentText = "";
        }
        // Progress is truncated to int here, so 42.7 is restored as 42.
        return new SavedState(superState, (int) progress, state, currentText.toString());
    }

    /**
     * 处理横竖屏切换后进度条状态的恢复
     */
    public static class SavedState extends BaseSavedState {
        private int progress;
        private int state;
        private String text;

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        /**
         * The read order must match writeToParcel exactly: progress, then state, then text.
         */
        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.state = in.readInt();
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(text);
        }

        /**
         * Parcelable rebuilds saved states from a parcel through this CREATOR field.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
