package com.sj4399.gamehelper.hpjy.app.widget.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of steps on a bar, each with a label above it. Steps up to the completed position (0 is
 * the first, -1 none) and the bar between them are drawn in the progress colour, the rest in the
 * bar colour. The setters only store values; drawView shows them.
 */
public class StepsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labels = new String[0];
    private int completedPosition = -1;
    private int barColor = Color.LTGRAY;
    private int progressColor = Color.YELLOW;
    private int labelColor = Color.DKGRAY;

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        return this;
    }

    public StepsView setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public StepsView setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public StepsView setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }

    public void drawView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.length;
        if (count == 0) {
            return;
        }
        float step = getWidth() / (float) count;
        float radius = Math.min(step, getHeight()) / 6f;
        float barY = getHeight() * 2 / 3f;
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = step * i + step / 2;
            paint.setColor(i <= completedPosition ? progressColor : barColor);
            if (i > 0) {
                paint.setStrokeWidth(radius / 2);
                canvas.drawLine(x - step, barY, x, barY, paint);
            }
            canvas.drawCircle(x, barY, radius, paint);
            paint.setColor(labelColor);
            canvas.drawText(labels[i] == null ? "" : labels[i], x, barY - radius * 2, paint);
        }
    }
}
