/*
 * Abstract Drawable base for click animations that is reused through reset, and reports completion
 * through isFinish. setAlpha and setColorFilter do nothing unless a subclass overrides them.
 */
package com.lu.view.framelayoutplus;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public abstract class Animate extends Drawable {

    public abstract boolean isFinish();

    public abstract void setBitmap(Bitmap bitmap);

    public abstract void setListener(AnimateListener listener);

    public abstract void setPosition(float clickedX, float clickedY);

    public abstract void reset();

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
     * Default no-op; subclasses override it to begin their animators.
     */
    public void start() {
    }

    public void end() {
    }
}
