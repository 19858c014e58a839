/*
 * Abstract drawable sprite whose subclasses take a bitmap and a position, animate after start and
 * report through isFinished when done; reset is the hook for reuse.
 */
package app.alert.heart;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that animates itself once started; HeartPool keeps finished ones for reuse.
 */
public abstract class FloatingSprite extends Drawable {

    public abstract boolean isFinished();

    public abstract void reset();

    public abstract void setBitmap(Bitmap bitmap);

    public abstract void setPosition(float x, float y);

    public abstract void start();

    /**
     * Colour filters are ignored, and opacity is always reported as TRANSLUCENT.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
