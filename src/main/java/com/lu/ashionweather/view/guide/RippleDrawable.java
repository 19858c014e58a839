/*
 * Draws one frame of an expanding, fading ring. A caller passes an animation fraction to
 * draw(Canvas, float), which stores it in a field and calls draw(Canvas). The ring's radius grows
 * linearly from the centre with the fraction, and its alpha falls to zero over the later part of
 * the animation. The paint's stroke style and width make each frame a ring rather than a filled
 * disc.
 */
package com.lu.ashionweather.view.guide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lu.utils.DeviceUtil;

public class RippleDrawable extends Drawable{
    @Override
    public void draw(Canvas canvas) {
        Rect bound = getBounds();
        int minRadius = Math.min(bound.width(), bound.height()) / 2;
        // The stroke width is subtracted so that the half of the stroke lying outside the radius
        // still falls within the bounds at full size.
        int maxRadius = minRadius - ringWidth;
        int ringAlpha = 255;

        // The ring starts fading out once the animation passes this point
        float alphaStartFraction = 0.42f;
        if (fraction >= alphaStartFraction) {
            // Alpha falls linearly from 255 at 0.42 to 0 at 1. For example, fraction 0.71 gives
            // (0.71-0.42)/0.58 = 0.5, so alpha is 127.
            ringAlpha = (int) (255 * (1f - (fraction - alphaStartFraction) / (1 - alphaStartFraction)));
        }
        float distance = maxRadius * fraction;

        paint.setAlpha(ringAlpha);
        canvas.drawCircle(bound.centerX(), bound.centerY(), distance, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    private final Paint paint;
    private float fraction;
    private final int ringWidth;
    private int ringColor;

    public RippleDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        ringWidth = DeviceUtil.dip2px(2f);
        ringColor = 0xff007dfe;
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        paint.setColor(ringColor);
    }

    /**
     * The fraction is expected to run from 0 to 1: 0 draws a ring of zero radius, and 1 draws a
     * fully transparent ring at the largest radius.
     */
    public void draw(Canvas canvas, float fraction) {
        this.fraction = fraction;
        this.draw(canvas);
    }
}
