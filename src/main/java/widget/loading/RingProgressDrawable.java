/*
 * Draws a stroked circle whose radius grows with progress and which fades out in the later part of
 * the range. drawProgress stores the progress and draws at once; draw itself always uses the last
 * stored value.
 */
package widget.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.DeviceUtils;

public class RingProgressDrawable extends Drawable {
    public final Paint paint;
    public final int strokeWidth;
    public float progress;
    public int color;
    
    public RingProgressDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        strokeWidth = DeviceUtils.dpToPx(2);
        color = 0xff007dfe;
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }
    
    public void drawProgress(Canvas canvas, float progress) {
        this.progress = progress;
        draw(canvas);
    }
    
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Subtracting the stroke width keeps the stroke, which is centred on the circle path,
        // inside the bounds. For 100x80 bounds the radius tops out at 40 minus strokeWidth,
        // reached at progress 1.
        int maxRadius = Math.min(bounds.width(), bounds.height()) / 2 - strokeWidth;
        float radius = maxRadius * progress;
        int alpha = 0xff;
        // fade out over the remaining range after 0.42 (divisor equals 1f - 0.42f)
        if (progress >= 0.42f) {
            // For example, progress 0.71 gives fraction = 0.5 and alpha 127. At progress 1, fraction is 0.
            float fraction = (1 - (progress - 0.42f) / 0.58000004f);
            alpha = (int) (fraction * 0xff);
        }
        // Alpha is set after the color, so the progress-based fade overrides any alpha that came
        // with setColor.
        paint.setAlpha(alpha);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }
    
    @Override
    public void setAlpha(int alpha) {
    
    }
    
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    
    }
    
    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Keeps the field and the paint in step; the new color shows at the next draw.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
