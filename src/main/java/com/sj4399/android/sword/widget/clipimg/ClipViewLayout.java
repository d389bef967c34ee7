/*
 * Shows an ImageView driven by one shared Matrix under a ClipFrameView overlay that dims
 * everything outside a square frame. onSizeChanged works out the frame and fits the image to it,
 * and setImageSrc decodes the image and fits it once the view has a size. Pinch goes through the
 * ScaleGestureDetector and drag through onTouchEvent, and both change the matrix and then call
 * applyMatrix, which shifts it back over the frame and shows it. clip() draws the bitmap through
 * the same matrix, so the crop matches what is on screen.
 */
package com.sj4399.android.sword.widget.clipimg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.sj4399.android.sword.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crop view: an image the user drags and pinches under a fixed square frame (drawn as a circle or a
 * square, app:clipType) with the outside dimmed. The image always covers the frame. clip() returns
 * the part of the image inside the frame as a square bitmap.
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";
    /**
     * An app:clipType of 0 gives the circle; any other value gives a square (see the comparison
     * where frameView is built).
     */
    private static final int CLIP_CIRCLE = 0;
    /** Longest side an opened image is decoded to. */
    private static final int MAX_DECODE_SIZE = 1080;

    private final ImageView imageView;
    private final ClipFrameView frameView;
    /**
     * Maps bitmap pixels to view coordinates. The display, the pinch, the drag and clip() all
     * share it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The square crop area in view coordinates, set in onSizeChanged and empty until the first
     * layout.
     */
    private final RectF frame = new RectF();
    /**
     * The gap between the frame and the shorter side of the view, 30 dp.
     */
    private final float framePadding;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * The pointer count at the time lastX/lastY were taken. It is 0 after up or cancel, so the
     * next gesture always restarts.
     */
    private int lastPointerCount;
    /**
     * The scale at which the image just covers the frame. A pinch never goes below it.
     */
    private float minScale;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int clipType = CLIP_CIRCLE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
            clipType = a.getInt(R.styleable.ClipViewLayout_clipType, CLIP_CIRCLE);
            a.recycle();
        }
        framePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        // With MATRIX the ImageView draws through setImageMatrix rather than fitting the image
        // itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after imageView, so it is drawn on top of the image.
        frameView = new ClipFrameView(context, clipType == CLIP_CIRCLE);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the pinch at minScale. With scale 0.5, minScale 0.4 and factor 0.6, 0.3
                // is below 0.4, so the factor becomes 0.8 and the scale lands at 0.4.
                if (scale * factor < minScale) {
                    factor = minScale / scale;
                }
                // Scaling about the focus keeps the point between the fingers in place;
                // applyMatrix may then pull the image back over the frame.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Opens the image at the uri (decoded down to at most MAX_DECODE_SIZE on its longer side and
     * turned upright by its EXIF orientation) and fits it to cover the frame.
     */
    public void setImageSrc(Uri uri) {
        // The old bitmap is replaced even when decoding fails, so touch and clip() do nothing
        // until a later image decodes.
        bitmap = decode(uri);
        if (bitmap == null) {
            Log.e(TAG, "cannot decode " + uri);
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Before the first layout the width is 0 and the frame is empty; onSizeChanged fits the
        // image then.
        if (getWidth() > 0) {
            fitImage();
        }
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, not the pixels.
            options.inJustDecodeBounds = true;
            // Each pass opens a new stream, because a stream that has been read once cannot be
            // read again from the start.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The sample grows in powers of two. For 4000x3000 it goes 1, then 2 (4000 > 1080),
            // then 4 (4000 > 2160), and stops (4000 <= 4320), giving about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) > MAX_DECODE_SIZE * sample) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                return null;
            }
            int degrees;
            // The EXIF rotation is read from a third stream and applied to the already reduced
            // bitmap.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            if (degrees == 0) {
                return decoded;
            }
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            // A rotation of 90 or 270 swaps width and height; filtering smooths the resampled
            // pixels.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + uri, e);
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 1080x1920 view with 30 dp = 90 px, side is 900 and the frame is (90, 510, 990,
        // 1410).
        float side = Math.min(w, h) - 2 * framePadding;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        frameView.setFrame(frame);
        // Refitting on every size change throws away any pan or zoom.
        if (bitmap != null) {
            fitImage();
        }
    }

    /**
     * Scales the image so its shorter side fills the frame and centres it on the frame.
     */
    private void fitImage() {
        // The larger ratio makes the shorter side fill the frame. A 1000x750 bitmap in a 900 frame
        // gives max(0.9, 1.2) = 1.2, so the image is shown at 1200x900.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Continuing that example, the translation is (540 - 600, 960 - 450) = (-60, 510), so the
        // image spans x -60..1140 and y 510..1410.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
        applyMatrix();
    }

    private float getScale() {
        // Only MSCALE_X is read; the matrix only ever gets uniform scales and translations, so X
        // and Y scale are equal.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so it covers the frame, then shows it.
     */
    private void applyMatrix() {
        // The bitmap bounds mapped into view coordinates give where the image is now.
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        // The scale stays at or above minScale, so the image is at least as wide as the frame and
        // needs one correction per axis. An image left edge at 100 with the frame left at 90 gives
        // dx = -10.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        // This is the only call that updates the matrix shown on screen.
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed while no image is loaded.
        if (bitmap == null) {
            return false;
        }
        // Every event goes to the detector first, so a pinch and the drag of the pointer centre
        // act on the same event.
        scaleDetector.onTouchEvent(event);
        // The drag follows the centre of all pointers; a change in their number restarts it.
        float x = 0;
        float y = 0;
        int pointers = event.getPointerCount();
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointers;
        y /= pointers;
        if (pointers != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointers;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event; applyMatrix then stops the image at
                // the frame edges.
                matrix.postTranslate(x - lastX, y - lastY);
                applyMatrix();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any later event has at least one pointer, so it resets lastX/lastY before
                // moving.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The image inside the frame at the scale it is shown, or null with no image.
     */
    public Bitmap clip() {
        // The frame is empty until the first layout.
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The size is the on-screen frame in pixels, truncated to int, such as 900x900, not the
        // bitmap's own resolution.
        Bitmap result = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Moves the frame's top-left to the bitmap origin, so drawing through the same matrix
        // reproduces the visible crop.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Dims everything outside the frame and outlines the frame.
     */
    private static class ClipFrameView extends android.view.View {
        private final boolean circle;
        private final RectF frame = new RectF();
        private final Paint dimPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ClipFrameView(Context context, boolean circle) {
            super(context);
            this.circle = circle;
            // Black at alpha 0xaa, about two thirds opaque.
            dimPaint.setColor(0xaa000000);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics()));
        }

        void setFrame(RectF rect) {
            frame.set(rect);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // Under EVEN_ODD the frame shape lies inside both the full rectangle and itself, so it
            // is left unfilled and only the outside is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                // The frame is square, so a radius of half its width touches all four sides.
                path.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
            } else {
                path.addRect(frame, Path.Direction.CW);
            }
            canvas.drawPath(path, dimPaint);
            if (circle) {
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, borderPaint);
            } else {
                canvas.drawRect(frame, borderPaint);
            }
        }
    }
}
