/*
 * Holds the text size in sp and the ARGB colour used by bold renderers; call the setters before
 * render for the values to take effect.
 */
package app.calendar.render.bold;

import android.view.View;

import app.calendar.render.Renderer;

public abstract class BoldRenderer<V extends View, Data> implements Renderer<V, Data> {
    public int textSize = 24;
    public int textColor = 0xFF333333;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
