/*
 * Draws a table as one custom view: an optional header row of column titles above rows of cell
 * strings, with grid lines, a filled header band and colored rounded pills behind cells whose text
 * is a key in labelColors. Callers fill headers, rows and labelColors first. onMeasure derives the
 * height from their sizes, and onSizeChanged derives rowCount, columnCount, columnWidth and
 * gridHeight, which the draw methods then read. onDraw paints the grid, the header text and the
 * row cells in that order, through one shared linePaint and one textPaint whose size and color are
 * switched for each section.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;

public class FormView extends View {
    public int viewWidth;

    public int headBackground = 0xffe3e3e3;
    public int headTextColor = 0xff333333;
    public int headTextSize = DeviceUtils.dpToPx(14);
    public int headFormHeight = DeviceUtils.dpToPx(44);

    public int normalTextColor = 0xff333333;
    public int normalTextSize = DeviceUtils.dpToPx(14);
    public int normalFormHeight = DeviceUtils.dpToPx(32);

    public int lineWidth = DeviceUtils.dpToPx(1);
    public int lineColor = 0xffe8e8e8;
    public float paddingTop = DeviceUtils.dpToPx(10);
    public float paddingBottom = DeviceUtils.dpToPx(10);
    public float paddingLeft = 0;
    public float paddingRight = 0;

    /**
     * Field initializers run after the View super constructor, so getContext() is already usable
     * here; init() then reuses this value to recompute the pixel sizes set above.
     */
    public float scale = DeviceUtils.getScreenRatio(getContext());
    public int screenHeight;

    /**
     * Counts the header row as well when headers is non-empty; for example, a header plus six data
     * rows gives 7.
     */
    public int rowCount;
    /**
     * Taken from headers.size(), so each data row needs at least this many cells, and with no
     * headers no cells are drawn.
     */
    public int columnCount;

    public float columnWidth;
    /**
     * Header height plus all data rows, without padding; drawGrid uses it to find where the
     * vertical lines end.
     */
    public float gridHeight;

    public List<String> headers;
    public List<List<String>> rows;

    public Paint linePaint;
    public TextPaint textPaint;

    /**
     * Keys are whole cell strings, so a matching text gets the pill in whichever column it
     * appears.
     */
    public Map<String, Integer> labelColors;
    public ShapeDrawable indicatorDrawable;
    public Rect tempBounds;

    public FormView(Context context) {
        super(context);
        init();
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the initializer sizes with values DeviceUtils computes from scale, screen height
     * and the same base numbers; horizontal padding stays zero.
     */
    private void init() {
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        headTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 14);
        headFormHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 44);
        normalTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 14);
        normalFormHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32);
        paddingTop = DeviceUtils.getCachedScaledPx(scale, screenHeight, 10);
        paddingBottom = DeviceUtils.getCachedScaledPx(scale, screenHeight, 10);

        headers = new ArrayList<>();
        rows = new ArrayList<>();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        labelColors = new HashMap<>();
        indicatorDrawable = createRoundRectDrawable(DeviceUtils.dpToPx(8));
        tempBounds = new Rect();
    }

    /**
     * All eight corner radii equal radius and there is no inner cut-out, so the shape is a filled
     * rounded rectangle whose color is applied later through setDrawableColor.
     */
    public final ShapeDrawable createRoundRectDrawable(int radius) {
        float[] roundRect = {radius, radius, radius, radius,
                radius, radius, radius, radius};
        final RoundRectShape rrs = new RoundRectShape(roundRect, null, null);
        final ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(rrs);
        return drawable;
    }

    public final void drawHeader(Canvas canvas) {
        if (headers.isEmpty()) {
            return;
        }
        float textXPos = paddingLeft;
        float textYPos = paddingTop;
        textPaint.setTextSize(headTextSize);
        textPaint.setColor(headTextColor);
        // Loops to columnCount from the last onSizeChanged rather than to headers.size(), so
        // headers must be set before the view is sized.
        for (int i = 0; i < columnCount; ++i) {
            String text = headers.get(i);
            drawText(canvas, text, textXPos + (columnWidth / 2), textYPos + (headFormHeight / 2f));
            textXPos += columnWidth;
        }
    }

    /**
     * Data rows start below the header band when there is one; rowCount includes that header, so
     * subtracting step leaves exactly the data rows counted at the last size change.
     */
    public final void drawRows(Canvas canvas) {
        if (rows.isEmpty()) {
            return;
        }
        float textXPos = 0;
        float textYPos = paddingTop + (headers.isEmpty() ? 0 : headFormHeight);
        int step = headers.isEmpty() ? 0 : 1;
        int rowsToDraw = rowCount - step;

        textPaint.setTextSize(normalTextSize);
        textPaint.setColor(normalTextColor);

        for (int i = 0; i < rowsToDraw; ++i) {
            textXPos = paddingLeft;
            final List<String> columns = rows.get(i);
            for (int j = 0; j < columnCount; ++j) {
                final String text = columns.get(j);
                float paintX = textXPos + (columnWidth / 2);
                float paintY = textYPos + (normalFormHeight / 2f);
                // Reset for every cell because a labelled cell switches the paint to white;
                // without this, later plain cells would also be white.
                textPaint.setColor(normalTextColor);
                if (labelColors.containsKey(text)) {
                    // The pill covers 60% of the column width and 75% of the row height, centered
                    // on the text point: with columnWidth 100 and normalFormHeight 32, xx is 30
                    // and yy is 12, giving a 60 by 24 rectangle. It is drawn before the text so
                    // the white text lies on top.
                    int xx = (int) (columnWidth * 0.60f / 2);
                    int yy = (int) (normalFormHeight * 0.75f / 2);
                    tempBounds.left = (int) (paintX - xx);
                    tempBounds.top = (int) (paintY - yy);
                    tempBounds.right = (int) (paintX + xx);
                    tempBounds.bottom = (int) (paintY + yy);
                    indicatorDrawable.setBounds(tempBounds);
                    setDrawableColor(indicatorDrawable, labelColors.get(text));
                    indicatorDrawable.draw(canvas);
                    textPaint.setColor(0xffffffff);
                }
                // Draw text
                drawText(canvas, text, paintX, paintY);
                // Update horizontal position for next column
                textXPos += columnWidth;
            }
            // Move down to the next row
            textYPos += normalFormHeight;
        }
    }

    public final void drawGrid(Canvas canvas) {
        float startX = paddingLeft;
        float endX = viewWidth - paddingRight;
        float startY = paddingTop;
        float endY = startY + gridHeight;

        linePaint.setStrokeWidth(lineWidth);
        // The band is drawn with linePaint's default fill style and comes before the lines, so the
        // grid stays visible over it.
        linePaint.setColor(headBackground);
        // Draw header background
        float hight = paddingTop + headFormHeight;
        canvas.drawRect(paddingLeft, paddingTop, viewWidth - paddingRight, hight, linePaint);

        // Draw horizontal lines
        linePaint.setColor(lineColor);
        // rowCount + 1 lines close both the top and bottom edges. The first gap is the header
        // height when headers exist, and the others use the data row height: with a header of 44
        // and rows of 32, a header and six rows give lines at paddingTop, then +44, then every 32,
        // eight lines in all.
        for (int i = 0; i <= rowCount; ++i) {
            canvas.drawLine(startX, startY, endX, startY, linePaint);
            // Increase Y offset for the next row
            startY += (0 == i && !headers.isEmpty())
                    ? headFormHeight : normalFormHeight;
        }

        // Draw vertical lines
        float offsetX = paddingLeft;
        // Vertical lines start under the header band and end at paddingTop + gridHeight;
        // columnCount + 1 lines, spaced columnWidth apart, give both outer edges.
        startY = paddingTop + headFormHeight;
        for (int i = 0; i <= columnCount; ++i) {
            canvas.drawLine(offsetX, startY, offsetX, endY, linePaint);
            offsetX += columnWidth;
        }
    }

    /**
     * Centers the text block vertically on offsetY by shifting up half of measureTextHeight's
     * result, then draws a StaticLayout translated to that point. The save and restore pair keeps
     * the translation from affecting later draws.
     */
    public final void drawText(Canvas canvas, String text, float offsetX, float offsetY) {
        float h = measureTextHeight(text, textPaint);
        float textYPos = offsetY - h / 2;
        StaticLayout text_layout = new StaticLayout(text, textPaint, viewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(offsetX, textYPos);
        text_layout.draw(canvas);
        canvas.restore();
    }
    /**
     * Needs a non-null string. It returns 0 for an empty string and otherwise one more than the
     * number of '\n' characters, so "a\nb" and "a\n" both give 2.
     */
    public final int countLines(String text) {
        if (text.isEmpty()) {
            return 0;
        }

        // Count text lines by counting '\n' chars
        char[] chars = text.toCharArray();
        int c = 1;
        for (char ch : chars) {
            if ('\n' == ch) {
                ++c;
            }
        }
        return c;
    }

    /**
     * The result is the line count times one line's top-to-bottom font extent at the paint's
     * current size, so callers set the text size first. Only explicit line breaks are counted,
     * whatever the layout width.
     */
    public final float measureTextHeight(String text, TextPaint paint) {
        if (null == text || text.isEmpty()) {
            return 0;
        }
        int lines = countLines(text);
        // Detect single line height
        Paint.FontMetrics fm = new Paint.FontMetrics();
        paint.getFontMetrics(fm);
        float singleLineHeight = fm.bottom - fm.top;

        // Calculate total lines height, if any '\n' chars found in text
        float totalHeight = lines * singleLineHeight;
        return totalHeight;
    }
    public final void setDrawableColor(ShapeDrawable drawable, int color) {
        if (null == drawable) {
            return;
        }
        drawable.getPaint().setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (headers.isEmpty() && rows.isEmpty()) {
            return;
        }
        // Draw grid first
        drawGrid(canvas);
        // Add header
        drawHeader(canvas);
        // Add rows
        drawRows(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, and the height is paddingTop + paddingBottom + the
        // header height (only with headers) + rows × row height. With 10 px paddings, a 44 px
        // header and six 32 px rows, this gives 256.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int headHeight = headers.isEmpty() ? 0 : headFormHeight;
        int rows = this.rows.size() * normalFormHeight;
        int finalHeight = (int) (paddingTop + paddingBottom + headHeight + rows);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), finalHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds the values the draw methods use from the current headers and rows. For example,
        // a width of 300 with zero side padding and three headers gives columnWidth 100.
        viewWidth = getWidth();
        int viewHeight = getHeight();

        columnCount = headers.size();
        int extraRows = headers.isEmpty() ? 0 : 1;
        rowCount = rows.size() + extraRows;

        columnWidth = (viewWidth - paddingLeft - paddingRight) / columnCount;
        int headHeight = (flag(headers.isEmpty()) * headFormHeight);
        gridHeight = rows.size() * normalFormHeight + headHeight;
    }

    public void setHeadBackground(int headBackground) {
        this.headBackground = headBackground;
        invalidate();
    }

    /**
     * Stores the pixel value as given; gridHeight and the measured height pick it up only at the
     * next measure and size change.
     */
    public void setHeadFormHeight(int headFormHeight) {
        this.headFormHeight = headFormHeight;
        invalidate();
    }

    public void setHeadTextColor(int headForeground) {
        this.headTextColor = headForeground;
        invalidate();
    }

    public void setHeadTextSize(int headTextSize) {
        // The argument goes through DeviceUtils.dpToPx before it is stored, unlike the height
        // setters, which keep their argument unchanged.
        this.headTextSize = DeviceUtils.dpToPx(headTextSize);
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setNormalFormHeight(int normalFormHeight) {
        this.normalFormHeight = normalFormHeight;
        invalidate();
    }

    public void setNormalFormTextSize(int normalFormTextSize) {
        this.normalTextSize = DeviceUtils.dpToPx(normalFormTextSize);
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        invalidate();
    }

    /**
     * Returns 1 for false and 0 for true, so onSizeChanged counts the header height only when
     * headers is non-empty.
     */
    private static int flag(boolean flag) {
        return flag ? 0 : 1;
    }

}
