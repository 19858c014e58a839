/*
 * Draws a nine-patch background with two lines of text, each split into a left and a right part by
 * a vertical divider line. setText stores the four strings, sets the text size and measures the
 * top line to get textHeight, so it must run before draw. setColor sets the color used for both
 * text and divider. draw lays out the left column at leftPadding, puts the divider just past the
 * wider left string, and starts the right column a fixed distance after it. It draws in the rect
 * last passed to onBoundsChange, or in getBounds() if none was passed.
 */
package widget.label;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.DeviceUtils;

public class LabelDrawable extends Drawable {
    public float topPadding;
    public float leftPadding;
    public float bottomPadding;

    public float strokeWidth;
    public float dividerOffset;
    public float dividerGap;
    public float dividerTopMargin;
    public float dividerBottomMargin;


    /**
     * Height of the measured top line, used to place the top baseline below the padding.
     */
    public float textHeight;
    public NinePatch ninePatch;
    public Paint paint;
    public Rect topTextBounds, bottomTextBounds;
    public int color;
    public String topLeftText, bottomLeftText;
    public String topRightText, bottomRightText;
    /**
     * Rect cached by onBoundsChange and read by draw.
     */
    public Rect bounds;

    public LabelDrawable(NinePatch ninePatch) {
        this.ninePatch = ninePatch;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topTextBounds = new Rect();
        bottomTextBounds = new Rect();

        topPadding = DeviceUtils.dpToPx(4.5f);
        leftPadding = DeviceUtils.dpToPx(4.5f);
        bottomPadding = DeviceUtils.dpToPx(4.5f);

        strokeWidth = DeviceUtils.dpToPx(0.5f);
        dividerGap = DeviceUtils.dpToPx(2);
        dividerOffset = DeviceUtils.dpToPx(2);
        dividerTopMargin = DeviceUtils.dpToPx(9);
        dividerBottomMargin = DeviceUtils.dpToPx(9);
        paint.setStrokeWidth(strokeWidth);

    }

    public void setText(String tlText, String blText, String trText, String brText, int textSize) {
        this.topLeftText = tlText;
        this.bottomLeftText = blText;
        this.topRightText = trText;
        this.bottomRightText = brText;

        paint.setTextSize(textSize);
        // Left and right parts are measured together; only the top measurement feeds textHeight.
        String text1 = topLeftText + topRightText;
        String text2 = bottomLeftText + bottomRightText;

        paint.getTextBounds(text1, 0, text1.length(), topTextBounds);
        paint.getTextBounds(text2, 0, text2.length(), bottomTextBounds);
        textHeight = topTextBounds.bottom - topTextBounds.top;
    }

    public void setColor(int color) {
        this.color = color;
    }


    @Override
    public void draw(Canvas canvas) {
        if (bounds == null)
            bounds = getBounds();
        ninePatch.draw(canvas, bounds);
        float topTextX = bounds.left + leftPadding;
        // The top baseline sits textHeight below the top padding, so the glyphs start at the
        // padding. The bottom baseline sits bottomPadding above the bottom edge.
        float topTextY = bounds.top + topPadding + textHeight;
        float bottomTextX = bounds.left + leftPadding;
        float bottomTextY = bounds.bottom - bottomPadding;

        // The color is reapplied on each draw so it follows the latest setColor.
        paint.setColor(color);
        //tl
        canvas.drawText(topLeftText, topTextX, topTextY, paint);
        //bl
        canvas.drawText(bottomLeftText, bottomTextX, bottomTextY, paint);

        // Example: if the top-left text ends at x 40 and the bottom-left at x 36, leftMax is 40.
        // The divider then goes at 40 + dividerGap, and the right column starts at 40 + dividerGap
        // + dividerOffset + strokeWidth, clear of the stroke.
        float leftMax = Math.max(topTextX + paint.measureText(topLeftText), bottomTextX + paint.measureText(bottomLeftText));
        float dividerX = leftMax + dividerGap;
        canvas.drawLine(dividerX, bounds.top + dividerTopMargin,
                dividerX, bounds.bottom - dividerBottomMargin, paint);
        float rightMax=leftMax + (dividerGap + dividerOffset + strokeWidth);
        //tr
        canvas.drawText(topRightText, rightMax, topTextY, paint);
        //br
        canvas.drawText(bottomRightText, rightMax, bottomTextY, paint);

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        this.bounds = bounds;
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
}
