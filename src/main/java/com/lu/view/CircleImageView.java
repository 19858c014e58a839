/*
 * Draws an ImageView's bitmap as a filled circle. onMeasure stores the size and a radius of half
 * the smaller side, and onDraw paints a circle through a BitmapShader scaled to cover the view. A
 * non-bitmap drawable, a cleared flag or an exception during drawing falls back to normal
 * ImageView drawing.
 */
package com.lu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public Paint paint;
    public float radius;
    public float viewWidth;
    public float viewHeight;
    public Matrix matrix;
    public boolean showCircle = true;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final BitmapShader createShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the bitmap cover both sides. With no translation it is anchored
        // at the top-left, so a 400x100 bitmap in a 200x200 view is scaled by 2 and the circle
        // shows its leftmost 200 pixels.
        float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        return shader;
    }


    public final void initPaint() {
        // Paint and matrix are created together on first use and reused afterward.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            matrix = new Matrix();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        try {
            if (showCircle) {
                initPaint();
                Drawable drawable = getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    paint.setShader(createShader((BitmapDrawable) drawable));
                    canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
                    // Returning here skips the default drawing, so the square image is not painted
                    // under the circle.
                    return;
                }
            }
        } catch (Exception e) {
        }

        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        radius = Math.min(viewWidth, viewHeight) / 2;
    }


    /**
     * Only stores the flag; the change appears on the next draw.
     */
    public void setIsShowCircleImag(boolean show) {
        this.showCircle = show;
    }
}
