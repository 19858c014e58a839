/*
 * Declares a text label anchored at a LatLng, with its string, typeface, size, colour, background,
 * rotation, alignment, z-order, visibility and attached Object. drawText renders the label onto a
 * supplied Canvas. No method declares RemoteException.
 */
package app.map.remote;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.amap.api.maps2d.model.LatLng;

public interface TextDelegate {
    void drawText(Canvas canvas);
    void setText(String text);
    String getText();
    void setTypeface(Typeface typeface);
    Typeface getTypeface();
    float getFontSize();
    /**
     * Takes an int, while getFontSize returns a float.
     */
    void setFontSize(int fontSize);
    int getFontColor();
    void setFontColor(int fontColor);
    int getFontColorAlpha();
    int getBackgroundColor();
    void setBackgroundColor(int backgroundColor);
    void setPosition(LatLng position);
    void setRotate(float rotate);
    float getRotate();
    void remove();
    void setVisible(boolean visible);
    boolean isVisible();
    void setZIndex(float zIndex);
    int getAlignX();
    int getAlignY();
    void setAlign(int alignX, int alignY);
    void setObject(Object object);
    LatLng getPosition();
    Object getObject();
}
