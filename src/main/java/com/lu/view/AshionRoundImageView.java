/*
 * Draws the image clipped to a rounded rectangle by compositing. onDraw turns the drawable into a
 * bitmap and paints a rounded-rectangle mask into a saved layer. It then draws the bitmap
 * stretched over the view with SRC_IN, so only pixels over the mask remain. With a zero radius, no
 * drawable or no bitmap, it falls back to ordinary ImageView drawing.
 */
package com.lu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lu.autoupdate.R;

import app.util.DeviceUtils;

@SuppressLint("AppCompatCustomView")
public class AshionRoundImageView extends ImageView {

    //画笔
    public Paint paint;
    public Path path;
    public RectF rect;

    public float radius;//圆角半径

    public AshionRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AshionRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 切换为软件渲染
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        path = new Path();
        rect = new RectF();
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AshionRoundImageView);
        radius = typedArray.getDimension(R.styleable.AshionRoundImageView_imgRadius, DeviceUtils.dpToPx(8f));
        typedArray.recycle();
        initPaint();
    }

    /**
     * Drawable转换成Bitmap
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size takes the view's size, so the view needs a non-zero
        // width and height here or createBitmap rejects the size.
        int intrinsicWidth = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        // Only the mask's alpha matters, since SRC_IN keeps the bitmap's colors wherever the mask
        // is opaque.
        paint.setColor(getResources().getColor(R.color.color_cccccc));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (radius == 0) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        if (null == drawable) {
            super.onDraw(canvas);
            return;
        }

        Bitmap bitmap = toBitmap(drawable);
        if (null == bitmap) {
            super.onDraw(canvas);
            return;
        }

        // The offscreen layer keeps the mask and bitmap apart from earlier canvas content until
        // restoreToCount merges the result back.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The mask needs a width of at least twice the radius and a height of more than twice it;
        // radius 24px in a 48x48 view skips it, because 48 is not greater than 48.
        if (width >= radius * 2 && height > radius * 2) {
            rect.set(0, 0, width, height);
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            paint.setXfermode(null);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        Matrix matrix = new Matrix();
        // Stretches the bitmap to the measured size, ignoring scaleType: a 200x100 bitmap in a
        // 100x100 view scales by 0.5 across and 1.0 down.
        matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight(), 0, 0);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(sc);
    }

    /**
     * Stores the value only; nothing is invalidated, so the new radius shows at the next draw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }
}
