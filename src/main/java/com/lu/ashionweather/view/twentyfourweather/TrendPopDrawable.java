/*
 * Draws a nine-patch popup that shows two rows of text, split into left and right columns by a
 * thin vertical line. setText stores the four strings, sets the paint's text size and measures the
 * top row to find its baseline offset. draw paints the nine-patch, then the left column, then the
 * divider just past the wider left string, then the right column after it. setText must run before
 * the first draw, because draw passes the stored strings to drawText. The padding setters take dp
 * and convert it to pixels.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lu.utils.DeviceUtil;

public class TrendPopDrawable extends Drawable {
    private NinePatch ninePatch;
    private Paint paint;
    private Rect bounds;
    //左列上下两行文字，右列上下两行文字
    private String leftTopStr;
    private String leftBottomStr;
    private String rightTopStr;
    private String rightBottomStr;
    private int textColor;
    private Rect topTextBounds;
    private Rect bottomTextBounds;

    //文字上边填充，左边填充，下边填充
    private float topPadding;
    private float leftPadding;
    private float bottomPadding;
    //线宽度，线的左/右/上/下填充
    private float lineWidth;
    private float lineLeftPadding;
    private float lineRightPadding;
    private float lineTopPadding;
    private float lineBottomPadding;
    //顶部文字高度
    private float topTextHeight;

    public TrendPopDrawable(NinePatch ninePatch) {
        this.ninePatch = ninePatch;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topTextBounds = new Rect();
        bottomTextBounds = new Rect();
        // These defaults are converted from dp to pixels once here; setPadding and setLinePadding
        // replace them later.
        topPadding = DeviceUtil.dip2px(4.5f);
        leftPadding = DeviceUtil.dip2px(4.5f);
        bottomPadding = DeviceUtil.dip2px(4.5f);
        lineWidth = DeviceUtil.dip2px(0.5f);
        lineLeftPadding = DeviceUtil.dip2px(2f);
        lineRightPadding = DeviceUtil.dip2px(2f);
        lineTopPadding = DeviceUtil.dip2px(9f);
        lineBottomPadding = DeviceUtil.dip2px(9f);
        // The divider is drawn with the same paint as the text, so this stroke width sets the
        // line's thickness.
        paint.setStrokeWidth(lineWidth);
    }

    /**
     * The arguments are in dp; invalidateSelf asks the host view to redraw with the new padding.
     */
    public void setPadding(float top, float bottom, float left) {
        topPadding = DeviceUtil.dip2px(top);
        leftPadding = DeviceUtil.dip2px(left);
        bottomPadding = DeviceUtil.dip2px(bottom);
        invalidateSelf();
    }

    public void setLinePadding(float left, float top, float right, float bottom) {
        lineLeftPadding = DeviceUtil.dip2px(left);
        lineRightPadding = DeviceUtil.dip2px(right);
        lineTopPadding = DeviceUtil.dip2px(top);
        lineBottomPadding = DeviceUtil.dip2px(bottom);
        invalidateSelf();
    }

    public void setText(String leftTopStr, String leftBottomStr, String rightTopStr, String rightBottomStr, int px) {
        this.leftTopStr = leftTopStr;
        this.leftBottomStr = leftBottomStr;
        this.rightTopStr = rightTopStr;
        this.rightBottomStr = rightBottomStr;
        paint.setTextSize(px);
        // Measuring the left and right strings joined together gives the combined glyph extent of
        // each row.
        String topStr = leftTopStr + rightTopStr;
        String bottomStr = leftBottomStr + rightBottomStr;
        paint.getTextBounds(topStr, 0, topStr.length(), topTextBounds);
        paint.getTextBounds(bottomStr, 0, bottomStr.length(), bottomTextBounds);
        // This is the full glyph height of the top row. For example, bounds with top -20 and
        // bottom 5 give 25, so the top baseline sits 25 px below the top padding.
        topTextHeight = topTextBounds.bottom-topTextBounds.top;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }


    public int getTextColor() {
        return textColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The Rect supplied by the framework is kept; draw falls back to getBounds only when no
        // bounds change has arrived yet.
        this.bounds = bounds;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null) {
            bounds = getBounds();
        }
        ninePatch.draw(canvas, bounds);
        float tl = bounds.left + leftPadding;
        float tp = bounds.top + topPadding + topTextHeight;//基线位置

        float bl = bounds.left + leftPadding;
        // The bottom row's baseline sits bottomPadding above the bottom edge, independent of the
        // top row.
        float bp = bounds.bottom - bottomPadding;//基线位置

        paint.setColor(textColor);
        canvas.drawText(leftTopStr, tl, tp, paint);
        canvas.drawText(leftBottomStr, bl, bp, paint);
        // The divider follows the wider of the two left strings. For example, with a 30 px top
        // string and a 42 px bottom string, tl becomes bounds.left + leftPadding + 42.
        tl = Math.max(tl + paint.measureText(leftTopStr), bl + paint.measureText(leftBottomStr));
        float x = tl + lineLeftPadding;
        canvas.drawLine(x, bounds.top+lineTopPadding, x, bounds.bottom-lineBottomPadding, paint);

        // The right column starts after the line's left padding, the line's width and its right
        // padding. With the defaults this is 4.5 dp past the wider left string.
        x = tl + (lineLeftPadding + lineRightPadding + lineWidth);

        canvas.drawText(rightTopStr, x, tp, paint);
        canvas.drawText(rightBottomStr, x, bp, paint);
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
}
