/*
 * Draws a temperature curve across up to 24 forecast hours and shades the area under it in pieces
 * that split wherever the weather code or the day/night state changes. It places weather icons
 * over those pieces and shows a tooltip with a dot that tracks the horizontal scroll. setData
 * clears the lists, finds the temperature range, builds points and segments, and then builds the
 * smoothed curve and the fill paths; buildFillPaths edits the segment lists in place. The
 * scrolling container reports its offset and visible width through onScrollChanged, which picks
 * the selected hour and segment. onDraw then paints the curve and fills, then the tooltip, and the
 * icons last.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.helper.BitmapUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import widget.label.LabelDrawable;
import widget.label.Point2;

/**
 * 钓鱼趋势
 *
 * Temperature trend curve drawn on a canvas.
 */
public class FishingTrendView extends View {

    /**
     * Fixed vertical offset that createPoint adds to every point's y below topPadding. The text
     * size setting chooses its value.
     */
    public float pointSpacing;
    public int minTemp;
    public float maxTemp;
    public int topPadding = DeviceUtils.dp2px(getContext(), 9.0F);

    public Paint linePaint;
    public int fillInset = DeviceUtils.dp2px(getContext(), 1.0F);
    public Paint gridPaint;
    public Paint dividerPaint;
    public float lineStrokeWidth = WeatherUtils.dpToPx(getContext(), 1.0F);
    public int lineColor = -1;
    /**
     * Pixel height that the temperature range is stretched over.
     */
    public int graphHeight;
    public float viewWidth;
    public int iconSize;
    public int iconY;
    public Paint iconPaint;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textSize = DeviceUtils.dp2px(getContext(), 14.0F);
    public int dotColor = -1;
    public float dotStrokeWidth = DeviceUtils.getCachedScaledPx(this.density, this.screenWidth, 2.0F);
    public Paint dotPaint;
    public float dotRadius;
    public float gridStrokeWidth = DeviceUtils.getCachedScaledPx(this.density, this.screenWidth, 5.0F);
    public int gridColor = Color.parseColor("#0Dffffff");
    public float dividerStrokeWidth = DeviceUtils.dp2px(getContext(), 1.0F);
    public int dividerColor = Color.parseColor("#26ffffff");
    public int textColor = -13421773;
    /**
     * Added to columnWidth to give the horizontal step between hourly points.
     */
    public int lineGap;
    public int columnWidth;
    /**
     * Pixels per degree. It is a whole number because computeTempRange divides two ints, and it is
     * zero when every temperature is the same.
     */
    public float tempScale;
    /**
     * Y coordinate where each filled area ends below the curve.
     */
    public int graphTop;
    public float scrollProgress;
    /**
     * Position of the tooltip marker in content coordinates, derived from scroll progress; the raw
     * scroll offset is kept in scrollOffset.
     */
    public int scrollX;
    /**
     * Right edge of the visible window in content coordinates, equal to scrollOffset plus the
     * visible width.
     */
    public int showViewRight;
    public Bitmap dayIconBitmap;
    public Bitmap nightIconBitmap;
    public int tooltipOffsetY;
    public String placeholderText;
    /**
     * Hour under the marker, capped at hourlyList.size() - 1.
     */
    public int selectedIndex;
    /**
     * Index into fillPaths and segmentBounds of the piece containing the marker; drawCurve paints
     * that piece with dividerPaint.
     */
    public int selectedSegment;
    /**
     * All curve points in hour order, plus one extra point past the last hour.
     */
    public ArrayList<Point2> points = new ArrayList<>();
    /**
     * Points split by weather code and day state. Neighbouring lists share their boundary point,
     * and buildFillPaths later swaps each list's last point for a copy shifted left by fillInset.
     */
    public ArrayList<ArrayList<Point2>> segments;
    public ArrayList<Path> fillPaths;
    public Path curvePath;
    /**
     * One [firstX, lastX] pair per segment, in the same order as segments.
     */
    public java.util.List<int[]> segmentBounds = new ArrayList<>();
    public LabelDrawable leftTooltip;
    public LabelDrawable rightTooltip;

    public List<HourlyForecastInfo> hourlyList;
    public WeatherInfo weatherInfo;

    public int screenWidth;
    public float density;
    /**
     * Scroll offset as reported by the container, which is also the left edge of the visible
     * window.
     */
    public int scrollOffset;

    public FishingTrendView(Context context, int elementWidth) {
        this(context, null, elementWidth);
    }

    public FishingTrendView(Context context, AttributeSet attrs, int elementWidth) {
        super(context, attrs);
        this.columnWidth = elementWidth;
        initViews();
    }

    public final void initViews() {
        initDimens();
        initLinePaint();
        initGridPaint();
        initDividerPaint();
        initIconPaint();
        initDotPaint();
    }

    public final void initDimens() {
        density = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenHeight(getContext());
        segments = new ArrayList<>();
        fillPaths = new ArrayList<>();

        topPadding = DeviceUtils.getCachedScaledPx(density, screenWidth, 9);
        pointSpacing = DeviceUtils.getCachedScaledPx(density, screenWidth, 36);
        graphHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 40);
        graphTop = DeviceUtils.getCachedScaledPx(density, screenWidth, 134);
        lineGap = WeatherUtils.dpToPx(getContext(), 1);
        tooltipOffsetY = DeviceUtils.getCachedScaledPx(density, screenWidth, 25);
        iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 20);
        iconY = DeviceUtils.getCachedScaledPx(density, screenWidth, 114);
        dotRadius = DeviceUtils.getCachedScaledPx(density, screenWidth, 2);

        DeviceUtils.getCachedScaledPx(density, screenWidth, 27);

        // The text size setting overrides the spacing, graph bottom, icon row, icon size, font
        // size and tooltip height set above. A type with no case keeps those earlier values.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                DeviceUtils.getCachedScaledPx(density, screenWidth, 27);
                pointSpacing = DeviceUtils.getCachedScaledPx(density, screenWidth, 36);
                graphTop = DeviceUtils.getCachedScaledPx(density, screenWidth, 133);
                iconY = DeviceUtils.getCachedScaledPx(density, screenWidth, 110);
                iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 20);
                textSize = DeviceUtils.getScaledPx(density, screenWidth, 12);
                tooltipOffsetY = DeviceUtils.getCachedScaledPx(density, screenWidth, 36);
                break;
            case LARGE:
                DeviceUtils.getCachedScaledPx(density, screenWidth, 27);
                pointSpacing = DeviceUtils.getCachedScaledPx(density, screenWidth, 38);
                graphTop = DeviceUtils.getCachedScaledPx(density, screenWidth, 145);
                iconY = DeviceUtils.getCachedScaledPx(density, screenWidth, 115);
                iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 25);
                textSize = DeviceUtils.getScaledPx(density, screenWidth, 14);
                tooltipOffsetY = DeviceUtils.getCachedScaledPx(density, screenWidth, 38);
                break;
            case MAX:
                DeviceUtils.getCachedScaledPx(density, screenWidth, 31);
                pointSpacing = DeviceUtils.getCachedScaledPx(density, screenWidth, 43);
                graphTop = DeviceUtils.getCachedScaledPx(density, screenWidth, 300);
                iconY = DeviceUtils.getCachedScaledPx(density, screenWidth, 125);
                iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 25);
                textSize = DeviceUtils.getScaledPx(density, screenWidth, 16);
                tooltipOffsetY = DeviceUtils.getCachedScaledPx(density, screenWidth, 43);
                break;
        }

        Paint textPaint = new Paint();
        textPaint.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 14));
        textPaint.getTextBounds("1C", 0, 2, new Rect());

        // Sentinels so the first reading replaces both. setData resets them again before each
        // computeTempRange call.
        minTemp = Integer.MAX_VALUE;
        maxTemp = Integer.MIN_VALUE;

        // The two decoded drawables serve as nine-patch backgrounds: night for the tooltip shown
        // left of the marker, day for the one shown right of it.
        dayIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_tian);
        nightIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_ye);

        placeholderText = "占位";
        leftTooltip = new LabelDrawable(new NinePatch(nightIconBitmap, nightIconBitmap.getNinePatchChunk(), null));
        rightTooltip = new LabelDrawable(new NinePatch(dayIconBitmap, dayIconBitmap.getNinePatchChunk(), null));
    }

    public final void initLinePaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(lineColor);
    }

    public final void initGridPaint() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);
    }

    public final void initDividerPaint() {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerStrokeWidth);
        dividerPaint.setColor(dividerColor);
    }

    public final void initIconPaint() {
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);
    }

    public final void initDotPaint() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(dotStrokeWidth);
        dotPaint.setColor(dotColor);
    }

    /**
     * Parses the hour's date-time string and asks DateUtils whether it falls in daytime for the
     * stored weatherInfo.
     */
    public final boolean isDaytime(WeatherInfo weatherInfo, String dateStr) {
        Date date = DateUtils.parseDateTime(dateStr);
        return DateUtils.isDayTimeAt(weatherInfo, date);
    }

    /**
     * Folds readings into minTemp and maxTemp without resetting them, so the caller sets the
     * sentinels first. Temperatures from 18 to 25 with graphHeight 40 give a range of 7 and
     * tempScale 40 / 7 = 5. A non-numeric temperature string makes Integer.parseInt throw.
     */
    public final void computeTempRange(List<HourlyForecastInfo> list) {
        int count = list.size();
        int limit = count < 24 ? count : 24;
        for (int i = 0; i < limit; i++) {
            int temp = Integer.parseInt(list.get(i).getTmp());
            minTemp = Math.min(minTemp, temp);
            maxTemp = Math.max(maxTemp, temp);
        }
        int range = (int) (maxTemp - minTemp);
        tempScale = (range == 0) ? 0 : graphHeight / range;
    }

    public final void buildPoints(List<HourlyForecastInfo> list) {
        ArrayList<Point2> currentSegment = new ArrayList<>();
        segments.add(currentSegment);

        int count = list.size();
        // Uses one point more than the hours: 24 or more hours give 25 points, and 10 hours give
        // 11.
        int limit = count < 24 ? count + 1 : 25;

        HourlyForecastInfo prevItem = null;
        boolean prevIsDaytime = false;

        for (int i = 0; i < limit; i++) {
            HourlyForecastInfo item;
            if (i == limit - 1) {
                // The extra final point repeats the last hour's temperature one column further
                // right, so the last hour also spans a full column.
                item = list.get(i - 1);
            } else {
                item = list.get(i);
            }
            Point2 point = createPoint(Integer.valueOf(item.getTmp()), i);

            boolean currentIsDaytime = isDaytime(weatherInfo, item.getDate());
            String currentCode = item.getCode() != null ? item.getCode() : "";

            // A point joins the open segment when that segment is empty, or when both the weather
            // code and the day state match the previous hour. Codes A, A, B over three hours (four
            // points) give [p0, p1, p2] and [p2, p3]. A segment's point count minus one equals the
            // number of hours it covers.
            if (currentSegment.isEmpty() || (prevItem != null && currentCode.equals(prevItem.getCode()) && currentIsDaytime == prevIsDaytime)) {
                currentSegment.add(point);
            } else {
                // Weather changed, close current segment and start new one
                currentSegment.add(point);
                // The change point closes the old segment and also opens the new one, so the two
                // fills meet at the same x.
                currentSegment = new ArrayList<>();
                currentSegment.add(point);
                segments.add(currentSegment);
            }

            points.add(point);

            prevItem = item;
            prevIsDaytime = currentIsDaytime;
        }
    }

    /**
     * Joins the points with cubic Bezier segments whose control points sit at 0.2 of the
     * differences between neighbours. A missing neighbour at either end is replaced by the nearest
     * existing point, which flattens the ends. An empty list yields an empty path.
     */
    public final Path buildCurve(List<Point2> pts) {
        Path path = new Path();
        int size = pts.size();

        float prevX = Float.NaN, prevY = Float.NaN;
        float prevPrevX = Float.NaN, prevPrevY = Float.NaN;
        float curX = Float.NaN, curY = Float.NaN;
        float nextX = Float.NaN, nextY = Float.NaN;

        for (int i = 0; i < size; i++) {
            // After the first pass, the shifts at the end of the loop fill these variables, so
            // these lookups only run when i is 0.
            if (Float.isNaN(curX)) {
                Point2 p = pts.get(i);
                curX = p.getX();
                curY = p.getY();
            }
            if (Float.isNaN(prevX)) {
                if (i > 0) {
                    Point2 p = pts.get(i - 1);
                    prevX = p.getX();
                    prevY = p.getY();
                } else {
                    prevX = curX;
                    prevY = curY;
                }
            }
            if (Float.isNaN(prevPrevX)) {
                if (i > 1) {
                    Point2 p = pts.get(i - 2);
                    prevPrevX = p.getX();
                    prevPrevY = p.getY();
                } else {
                    prevPrevX = prevX;
                    prevPrevY = prevY;
                }
            }
            if (i < size - 1) {
                Point2 p = pts.get(i + 1);
                nextX = p.getX();
                nextY = p.getY();
            } else {
                nextX = curX;
                nextY = curY;
            }
            if (i == 0) {
                path.moveTo(curX, curY);
            } else {
                // For points (0,80), (50,60) and (100,70), the step at i = 1 has prevPrev = prev =
                // (0,80) and next = (100,70), giving controls (10,76) and (30,62).
                float cp1x = prevX + (curX - prevPrevX) * 0.2f;
                float cp1y = prevY + (curY - prevPrevY) * 0.2f;
                float cp2x = curX - (nextX - prevX) * 0.2f;
                float cp2y = curY - (nextY - prevY) * 0.2f;
                path.cubicTo(cp1x, cp1y, cp2x, cp2y, curX, curY);
            }
            prevPrevX = prevX;
            prevPrevY = prevY;
            prevX = curX;
            prevY = curY;
            curX = nextX;
            curY = nextY;
        }
        return path;
    }

    /**
     * Edits each segment list in place, so running it twice on the same segments would shift the
     * ends twice; setData rebuilds the lists before each call.
     */
    public final void buildFillPaths() {
        if (segments == null || segments.isEmpty()) return;
        segmentBounds.clear();
        for (int s = 0; s < segments.size(); s++) {
            ArrayList<Point2> segPoints = segments.get(s);
            Point2 first = segPoints.get(0);
            Point2 lastRaw = segPoints.remove(segPoints.size() - 1);
            // The bounds keep the unshifted x range and are used for scroll hit-testing in
            // onScrollChanged. segmentBounds is cleared here, and fillPaths is cleared in setData.
            segmentBounds.add(new int[]{(int) first.getX(), (int) lastRaw.getX()});
            // Offset the last point inward to create a small gap
            Point2 last = new Point2(lastRaw.getX() - fillInset, lastRaw.getY());
            // Only this list's last point is replaced, so the next segment's first point keeps its
            // original x, leaving a fillInset-wide gap between neighbouring fills.
            segPoints.add(last);

            Path fillPath = buildCurve(segPoints);
            // Closes the area down to graphTop, back across to the first x and up to the first
            // point.
            fillPath.lineTo(last.getX(), graphTop);
            fillPath.lineTo(first.getX(), graphTop);
            fillPath.lineTo(first.getX(), first.getY());
            fillPath.close();
            fillPaths.add(fillPath);
        }
    }

    /**
     * Clip a data segment range to the visible scroll window.
     * @return [clippedStart, clippedEnd] or null if no overlap
     */
    public final float[] clipSegment(float segStart, float segEnd) {
        // Segment starts before the viewport and ends inside it
        if (scrollOffset >= segStart && showViewRight >= segStart
                && scrollOffset <= segEnd && showViewRight >= segEnd) {
            // For a visible window from 100 to 400, a segment from 50 to 200 clips to 100..200 and
            // 150..300 stays whole. A segment from 50 to 500 becomes 100..400, and 300..600
            // becomes 300..400.
            return new float[]{scrollOffset, segEnd};
        }
        // Segment fully inside the viewport
        if (scrollOffset <= segStart && segStart <= showViewRight
                && scrollOffset <= segEnd && segEnd <= showViewRight) {
            return new float[]{segStart, segEnd};
        }
        // Segment covers the whole viewport
        if (scrollOffset >= segStart && showViewRight >= segStart
                && segEnd >= scrollOffset && segEnd >= showViewRight) {
            return new float[]{scrollOffset, showViewRight};
        }
        // Segment starts inside the viewport and ends after it
        if (scrollOffset <= segStart && showViewRight >= segStart
                && showViewRight <= segEnd) {
            return new float[]{segStart, showViewRight};
        }
        // Reached when the segment lies wholly left or right of the window, such as 500..600 with
        // the window above.
        return null;
    }

    public final Matrix buildIconMatrix(ArrayList<Point2> segPoints) {
        float segFirst = segPoints.get(0).getX();
        float segLast = segPoints.get(segPoints.size() - 1).getX();
        float iconCenter = (segFirst + segLast) / 2f;
        // Integer division, so an odd iconSize loses half a pixel.
        float half = iconSize / 2;

        float[] clipped = clipSegment(segFirst, segLast);
        if (clipped != null) {
            iconCenter = (clipped[0] + clipped[1]) / 2f;
            // If visible part is smaller than icon, stick to data edge
            if (clipped[1] - clipped[0] <= iconSize) {
                // With segment 50..200, window 180..480 and iconSize 20, the visible part 180..200
                // is only 20 wide. Because the segment starts left of the window, the center
                // becomes 190 and the icon sits flush against the segment's end.
                if (segFirst <= scrollOffset) {
                    iconCenter = segLast - half;
                } else {
                    iconCenter = segFirst + half;
                }
            }
        }

        Matrix m = new Matrix();
        // The matrix only translates, putting the bitmap's left edge half an icon left of the
        // center and its top at iconY.
        m.postTranslate(iconCenter - half, iconY);
        return m;
    }

    /**
     * The curve is stroked first and the fills are drawn over it. The selected piece uses
     * dividerPaint's white at alpha #26, more opaque than gridPaint's #0D.
     */
    public final void drawCurve(Canvas canvas) {
        canvas.drawPath(curvePath, linePaint);
        for (int i = 0; i < fillPaths.size(); i++) {
            Path fillPath = fillPaths.get(i);
            if (selectedSegment == i) {
                canvas.drawPath(fillPath, dividerPaint);
            } else {
                canvas.drawPath(fillPath, gridPaint);
            }
        }
    }

    /**
     * hourIndex tracks the first hour of each segment by adding each segment's point count minus
     * one, so each icon uses that hour's code and day or night state.
     */
    public final void drawIcons(Canvas canvas) {
        int hourIndex = 0;
        for (int s = 0; s < segments.size(); s++) {
            ArrayList<Point2> segPoints = segments.get(s);
            // A final segment with a single point covers no hour, so it gets no icon.
            if (s == segments.size() - 1 && segPoints.size() == 1) {
                break;
            }
            Matrix matrix = buildIconMatrix(segPoints);
            HourlyForecastInfo item = hourlyList.get(hourIndex);
            int advance = segPoints.size() - 1;
            hourIndex += advance;
            Bitmap raw = BitmapFactory.decodeResource(getResources(), getWeatherIconRes(item));
            Bitmap scaled = BitmapUtils.scaleBitmap(raw, iconSize, iconSize);
            canvas.drawBitmap(scaled, matrix, iconPaint);
        }
    }

    /**
     * Requires at least two points, which setData produces from any non-empty list; the pair
     * around the marker gives the dot's height.
     */
    public final void drawTooltip(Canvas canvas) {
        float x = scrollX;
        int leftIdx = selectedIndex;
        int rightIdx = selectedIndex + 1;
        if (selectedIndex == 0) {
            rightIdx = 1;
        } else if (selectedIndex == points.size() - 1) {
            leftIdx = points.size() - 2;
            rightIdx = points.size() - 1;
        }

        Point2 left = points.get(leftIdx);
        Point2 right = points.get(rightIdx);
        // Interpolates linearly along the straight chord between the neighbouring points, not
        // along the drawn curve. With left (100,80), right (150,60) and x 120, y = 80 - 20 × 0.4 =
        // 72.
        float y = left.getY() + (right.getY() - left.getY()) * (Math.abs(x - left.getX()) / Math.abs(right.getX() - left.getX()));

        // The extra final point has no hour of its own, so the index is capped at the last hour.
        HourlyForecastInfo item = hourlyList.get(selectedIndex >= points.size() - 1 ? points.size() - 2 : selectedIndex);
        String time = formatTime(item.getDate());
        String temp = WeatherUtils.getLocalizedString(getContext(), item.getCode()) + item.getTmp() + "°";

        // The "级" suffix is added only when the scale is not the no-data value.
        String scale = WindView.parseWindScale(item);
        String wind = item.getDir() + scale + (WeatherUtils.isNoDataValue(scale) ? "" : "级");

        int sizePx = textSize;
        textPaint.setTextSize(sizePx);
        // The box width is the longer of the two lines plus the measured width of placeholderText,
        // which pads the box.
        int textWidth1 = (int) textPaint.measureText(time + temp + placeholderText);
        int textWidth2 = (int) textPaint.measureText("点" + wind + placeholderText);

        int width = Math.max(textWidth1, textWidth2);
        // When the marker is within one box width of the window's left edge, the box opens to the
        // right of the marker; otherwise it opens to the left.
        if (scrollX - scrollOffset <= width) {
            setRightTooltipBounds(canvas, x, y, width, tooltipOffsetY, dayIconBitmap);
            drawRightTooltip(canvas, time, "点", temp, wind, sizePx, textColor);
        } else {
            setLeftTooltipBounds(canvas, x, y, width, tooltipOffsetY, nightIconBitmap);
            drawLeftTooltip(canvas, time, "点", temp, wind, sizePx, textColor);
        }
        canvas.drawCircle(x, y, dotRadius, dotPaint);
    }

    /**
     * Chinese locales keep the two hour digits before ":mm", and other locales keep the last five
     * characters. A value ending in 13:00 gives 13 or 13:00.
     */
    public String formatTime(String date) {
        StringBuilder sb = new StringBuilder();
        if (WeatherUtils.isChineseLocale()) {
            sb.append(date, date.length() - 5, date.length() - 3);
        } else {
            sb.append(date.substring(date.length() - 5));
        }
        return sb.toString();
    }

    /**
     * Hotter readings sit higher on screen. With topPadding 9, pointSpacing 36, tempScale 5 and
     * maxTemp 25, a reading of 18 lands at y = 9 + 35 + 36 = 80. Index 3 with a step of 50 lands
     * at x = 150.
     */
    public final Point2 createPoint(int temp, int index) {
        float x = (columnWidth + lineGap) * index;
        float y = topPadding + (maxTemp - temp) * tempScale + pointSpacing;
        return new Point2(x, y);
    }

    /**
     * Night hours look up the icon under the code with "night" appended.
     */
    public final int getWeatherIconRes(HourlyForecastInfo item) {
        Date date = DateUtils.parseDateTime(item.getDate());
        if (DateUtils.isDayTimeAt(weatherInfo, date)) {
            return AppState.hourlyCounterB.getIconRes(item.getCode());
        } else {
            return AppState.hourlyCounterB.getIconRes(item.getCode() + "night");
        }
    }

    public final void setLeftTooltipBounds(Canvas canvas, float x, float y, int width, int height, Bitmap icon) {
        // Places the box so it ends at the dot: its right edge is at x, its bottom at y, and it
        // extends width to the left and height upward.
        Rect rect = new Rect((int) (x - width), (int) (y - height), (int) x, (int) y);
        leftTooltip.setBounds(rect);
    }

    public final void drawLeftTooltip(Canvas canvas, String day, String slash, String temp, String wind, int textSize, int textColor) {
        leftTooltip.setText(day, slash, temp, wind, textSize);
        leftTooltip.setColor(textColor);
        leftTooltip.draw(canvas);
    }

    public final void setRightTooltipBounds(Canvas canvas, float x, float y, int width, int height, Bitmap icon) {
        // Mirrors the left box: it starts at x and extends width to the right.
        Rect rect = new Rect((int) x, (int) (y - height), (int) (x + width), (int) y);
        rightTooltip.setBounds(rect);
    }

    public final void drawRightTooltip(Canvas canvas, String day, String slash, String temp, String wind, int textSize, int textColor) {
        rightTooltip.setText(day, slash, temp, wind, textSize);
        rightTooltip.setColor(textColor);
        rightTooltip.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Full content width, which onScrollChanged uses to turn a scroll offset into a marker
        // position.
        viewWidth = getWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCurve(canvas);
        drawTooltip(canvas);
        drawIcons(canvas);
    }

    /**
     * The marker travels over the whole content width while the window scrolls over the content
     * width minus its own width. With content 1200 and a window of 400, a scroll of 400 gives
     * progress 0.5 and a marker at 600, which is 200 into the window. A scroll of 0 puts the
     * marker at 0, and a scroll of 800 puts it at 1200, the window's right edge.
     */
    public void onScrollChanged(int scrollX, int viewWidth) {
        scrollProgress = Math.min(1f, scrollX / (this.viewWidth - viewWidth));
        scrollProgress = Math.max(0f, scrollProgress);
        this.scrollX = (int) (this.viewWidth * scrollProgress);
        this.scrollOffset = scrollX;
        this.showViewRight = scrollX + viewWidth;

        // With a step of 50, a marker at 600 selects hour 12.
        selectedIndex = this.scrollX / (columnWidth + lineGap);
        if (selectedIndex >= hourlyList.size()) {
            selectedIndex = hourlyList.size() - 1;
        }

        int count = segmentBounds.size();
        // The first bounds that contain the marker win, so on a shared boundary x the earlier
        // segment is chosen. If no bounds contain it, the previous selection stays.
        for (int i = 0; i < count; i++) {
            int[] bounds = segmentBounds.get(i);
            if (bounds[0] <= this.scrollX && this.scrollX <= bounds[1]) {
                selectedSegment = i;
                break;
            }
        }
    }

    /**
     * Recomputes the window's right edge from the last scroll offset and schedules a redraw.
     */
    public void setShowViewWidth(int width) {
        showViewRight = scrollOffset + width;
        postInvalidate();
    }

    /**
     * Replaces all derived drawing state. A null or empty list leaves points and segments empty.
     */
    public void setData(WeatherInfo weatherInfo, List<HourlyForecastInfo> list) {
        this.weatherInfo = weatherInfo;
        this.hourlyList = list;
        points.clear();
        segments.clear();
        fillPaths.clear();
        if (list != null && list.size() > 0) {
            // The range must exist before buildPoints, because createPoint reads maxTemp and
            // tempScale. points and segments are cleared above before being rebuilt.
            minTemp = Integer.MAX_VALUE;
            maxTemp = Integer.MIN_VALUE;
            computeTempRange(list);
            buildPoints(list);
        }
        // Built even from no points, giving an empty path for drawCurve to stroke.
        curvePath = buildCurve(points);
        buildFillPaths();
        postInvalidate();
    }
}
