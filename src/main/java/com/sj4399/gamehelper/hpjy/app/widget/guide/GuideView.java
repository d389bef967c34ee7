/*
 * Draws the dimmed guide overlay with transparent holes over the highlighted views. setDate merges
 * all target bounds into one rectangle, sizes an off-screen bitmap to it and fills the bitmap with
 * the mask colour. onDraw then clears each target's shape out of that bitmap and draws it at the
 * merged rectangle's position. It then paints the rest of the screen with a thick mask-coloured
 * stroke around the rectangle. setDate must run before the view draws, and recycleBitmap, called
 * on dismiss, releases the bitmap.
 */
package com.sj4399.gamehelper.hpjy.app.widget.guide;

import com.sj4399.android.sword.tools.DensityUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideView extends RelativeLayout {

    private int mMaskColor = 0xb2000000; //引导层颜色
    private Bitmap mCacheBitmap; //用来遮罩的
    private Canvas mCacheCanvas;
    private Paint mPaint;
    /**
     * Union of all target bounds in screen coordinates; the cache bitmap covers exactly this area.
     */
    private RectF mTargetBounds; //镂空区域的集合矩形区域
    private List<HighlightTarget> mTargets;
    /**
     * Largest distance from the merged rectangle to any screen edge; it becomes the stroke width
     * that masks everything outside the rectangle.
     */
    private float mRadius; //高亮矩形区域扩充空间距离
    //画笔的 Xfermode
    private PorterDuffXfermode mClearXfermode;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static void setSoftwareLayer(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void init() {
        // Forces a software layer from API level 11 on; older levels are left unchanged.
        setSoftwareLayer(this);
        mClearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mMaskColor);
        mTargetBounds = new RectF();
        // Being clickable makes the overlay consume touches instead of passing them to the views
        // under it. setWillNotDraw(false) is needed for a ViewGroup's onDraw to be called at all.
        setClickable(true);
        setWillNotDraw(false);
    }

    public void setDate(List<HighlightTarget> mTargets) {
        this.mTargets = mTargets;
        if (this.mTargets != null && !mTargets.isEmpty()) {
            for (HighlightTarget target : mTargets) {
                // Starting from the empty RectF, the first union copies the first target's bounds
                // and each later one widens it.
                mTargetBounds.union(target.getBounds());
            }
        }
        // 如果不是 mTargetBounds 可能加载没有完成 需要适当的时机加载该方法
        mRadius = Math.max(Math.max(mTargetBounds.left, mTargetBounds.top),
                Math.max(DensityUtils.getScreenWidth(getContext()) - mTargetBounds.right, DensityUtils.getScreenHeight(getContext()) - mTargetBounds.bottom));
        // mRadius example: bounds 100,200 to 300,400 on a 1080x1920 screen give gaps of 100, 200,
        // 780 and 1520, so mRadius is 1520. A zero width or height means the targets were not laid
        // out yet, and setDate throws.
        if(mTargetBounds.width() > 0
                && mTargetBounds.height()> 0) {
            mCacheBitmap = Bitmap.createBitmap((int) mTargetBounds.width(), (int) mTargetBounds.height(), Bitmap.Config.ARGB_8888);
            mCacheCanvas = new Canvas(mCacheBitmap);
            //这里考虑绘制你需要高亮的layout的大小就可以了，让图片遮罩的范围为高亮layout的上下左右各长出这个widget(同时也是高亮矩形区域高度半径)的一半的矩形，
            //然后在遮罩的画面上挖空，并叠加效果，看起来高亮区域只是指定的layout大小。
            mCacheCanvas.drawColor(mMaskColor);
        } else {
            mCacheBitmap = Bitmap.createBitmap(10,10,Bitmap.Config.ARGB_8888);
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTargets != null && mTargets.size() > 0) {
            // CLEAR makes every pixel the shape covers fully transparent, punching holes in the
            // mask bitmap.
            mPaint.setXfermode(mClearXfermode);
            mPaint.setStyle(Paint.Style.FILL);
            for (HighlightTarget target : mTargets) {
                RectF rect = target.getBounds();
                // getBounds returns a new rectangle on each call, so shifting it into bitmap
                // coordinates here leaves the target untouched. For example, a target whose left
                // is 120 inside bounds starting at 100 is drawn at x 20.
                rect.offset(-mTargetBounds.left, -mTargetBounds.top);
                //根据目标的shape属性画对应的形状：0 圆形，1 矩形，2 椭圆
                switch (target.getShape()) {
                    case 1:
                        mCacheCanvas.drawRect(rect, mPaint);
                        break;
                    case 0:
                        // Circles use the view's own half-size radius, not the 4dp-padded bounds,
                        // centred on the padded rectangle's centre.
                        mCacheCanvas.drawCircle(rect.centerX(), rect.centerY(), target.getRadius(), mPaint);
                        break;
                    case 2:
                        mCacheCanvas.drawOval(rect, mPaint);
                        break;
                    default:
                        break;
                }
            }
            // 在指定的区域绘制遮罩的图片
            canvas.drawBitmap(mCacheBitmap, mTargetBounds.left, mTargetBounds.top, null);
            mPaint.setXfermode(null);
            mPaint.setStyle(Paint.Style.STROKE);
            // A stroke is centred on its path. Drawn on the rectangle grown by mRadius/2 on each
            // side, its inner edge meets mTargetBounds and its outer edge reaches mRadius beyond
            // it. With 1520 it reaches at least the farthest screen edge; the extra 0.1 keeps the
            // width just above mRadius.
            mPaint.setStrokeWidth(mRadius + 0.1f);//设置描边宽度  0.1f  描边宽度  有实体

            canvas.drawRect(expandRect(mTargetBounds), mPaint);
        }
    }

    private RectF expandRect(RectF rectF) {
        RectF result = new RectF();
        // 高亮框的width和height都扩大一个mRadius
        result.left = rectF.left - mRadius / 2;
        result.top = rectF.top - mRadius / 2;
        result.right = rectF.right + mRadius / 2;
        result.bottom = rectF.bottom + mRadius / 2;
        return result;
    }

    public void recycleBitmap() {
        if (null != mCacheBitmap) {
            // Set to null after recycling, so a second call does nothing.
            mCacheBitmap.recycle();
            mCacheBitmap = null;
        }
    }
}
