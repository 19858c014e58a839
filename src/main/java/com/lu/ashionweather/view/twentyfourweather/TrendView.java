/*
 * Draws a 24-hour temperature trend: a smooth white curve through one point per forecast hour,
 * translucent filled areas under runs of hours that share a weather description and day/night
 * state, one icon per run, and a bubble with the time, description and temperature at the touch
 * position. setData is the entry point. It computes the temperature range, builds the points and
 * runs (segments), then the curve and fill paths, and redraws. A caller feeds touch state through
 * updateTouch, and onDraw reads it to highlight the touched run and place the bubble. Sizes come
 * from DeviceUtils scaled by the density and scaleType given to the constructor.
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
import android.text.TextPaint;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.ui.AppInitializer;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import widget.label.Point2;
import app.stat.PrefsUtil;
import app.helper.BitmapUtils;

public class TrendView extends View {
    /**
     * Pixels per degree, set by computeTempRange. It is 0 when every hour has the same
     * temperature, which puts all points at verticalMargin.
     */
    public int tempScale;
    public int maxTemp, minTemp;
    /**
     * One point per forecast column, plus one trailing copy of the last hour. buildSegments
     * appends to it and it is never cleared here.
     */
    public ArrayList<Point2> points = new ArrayList<>();
    /**
     * Runs of consecutive points. Neighbouring runs share their boundary point object, so a run of
     * n points covers n - 1 columns.
     */
    public ArrayList<ArrayList<Point2>> segments;
    /**
     * One closed fill path per segment, in the same order, so index i here matches segmentIndex.
     */
    public ArrayList<Path> fillPaths;

    public ArrayList<Point2> currentSegment;
    public Paint linePaint, normalPaint,  selectedPaint,  dotPaint;
    public Path curvePath;
    public int baseY; // 底部线的y
    public int gap; // 点之间的间距
    public int viewWidth;// 当前view 的长度 , 像素
    public int columnWidth; // 每列宽度， 像素
    /**
     * The bubble compares touchX with previousTouchX to tell whether the finger is moving right or
     * left.
     */
    public float touchX, previousTouchX = 0;
    public int selectedIndex; // 选中的点的index
    public int neighborIndex;// 用于展示信息的邻居点的Index
    public int segmentIndex = 0;//选中的格子的index
    public int highlightStart;
    public int highlightEnd;

    public int threshold; // 气泡边界
    public Bitmap bubbleBitmapLeft, bubbleBitmapRight;
    public int verticalMargin;
    public int textGap;
    public int textHeight;// 文字高度
    public int popupPadding;
    public int textSize; // 气泡内文字大小
    public int iconTop;//图像顶部
    public int bitmapSize;//图像大小，正方形
    public int iconSize = 0;//气泡高度
    public float dotRadius;
    public Paint iconPaint;
    public TextPaint textPaint;
    public WeatherInfo weatherInfo;
    public List<HourlyForecastInfo> forecasts;
    public int scaleType;
    public float density;

    /**
     * The fields set here must come before initLayout, because initDimens reads columnWidth,
     * density and scaleType.
     */
    public TrendView(Context context, int columnWidth, int scaleType, float density) {
        super(context);
        this.columnWidth = columnWidth;
        this.scaleType = scaleType;
        this.density = density;
        initLayout();
    }

    /**
     * 获取气泡的字符串
     *
     * @return 气泡字符串
     */
    private String getPopText() {
        StringBuffer data = new StringBuffer();
        // The preference defaults to showing the time-first Celsius form everywhere except a US
        // locale.
        boolean isShowCtemKey = !WeatherUtils.isUsLocale();
        // Any non-English locale gets the time-first Celsius form whatever the preference says.
        // Only an English locale with the preference off gets the Fahrenheit form.
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, isShowCtemKey) || !WeatherUtils.isEnglishLocale()) {
            String date = forecasts.get(selectedIndex).getDate();
            if (WeatherUtils.isChineseLocale()) {
                // The time is read from the end of the date string. For a value ending "08:00",
                // the characters at length-5 to length-3 give "08", which becomes "08点" and then
                // "8点" once the leading zero is dropped.
                data.append(date.substring(date.length() - 5, date.length() - 3));
                data.append("点");
                if ("0".equals(data.substring(0, 1))) {
                    data.deleteCharAt(0);
                }
            } else {
                // Outside a Chinese locale, the full last five characters (for example "08:00")
                // are shown.
                data.append(date.substring(date.length() - 5, date.length()));
            }
            data.append(" ")
                    .append(WeatherUtils.getLocalizedString(getContext(), forecasts.get(selectedIndex).getCode()))
                    .append(" ")
                    .append(forecasts.get(selectedIndex).getTmp())
                    .append("°");
            return data.toString();
        } else {
            // The Fahrenheit form has no time part, and it puts the temperature before the
            // description.
            String temp = WeatherUtils.celsiusToFahrenheit(forecasts.get(selectedIndex).getTmp());
            data.append(temp).append("°").append(WeatherUtils.getLocalizedString(getContext(), forecasts.get(selectedIndex).getCode()));
            return data.toString();

        }
    }

    private void getTextHeight() {
        // The height is measured on the glyphs "1C" at the 14-unit text size. The result is used
        // both for the bubble text and for textGap.
        Paint paint = new Paint();
        paint.setTextSize(DeviceUtils.getScaledPx(density, scaleType, 14));
        Rect bounds = new Rect();
        String txt = "1C";
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        textHeight = bounds.height();
        // textGap is a third of the space left when the text sits in a bubble 25 scaled units
        // tall, the same size as iconSize. For example, with 75 px and text 21 px high it is 18
        // px. The bubble text baseline is drawn this far above the bubble bottom.
        textGap = (DeviceUtils.getCachedScaledPx(density, scaleType, 25) - textHeight) / 3;

    }

    /**
     * 更新触摸点坐标焦点
     *
     * @param selectedIndex  索引
     * @param highlightStart 开始点
     * @param highlightEnd   结束点
     * @param currentX       当前点
     * @param previousTouchX 上次点
     */
    public void updateTouch(int selectedIndex, int highlightStart, int highlightEnd, float currentX, float previousTouchX) {
        this.selectedIndex = selectedIndex;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        // The previous position is taken from the stored touchX, not from the previousTouchX
        // argument.
        this.previousTouchX = this.touchX;
        this.touchX = currentX;

        // Each segment covers size - 1 columns, so this finds the segment whose running total
        // first passes selectedIndex. For example, sizes 4, 3, 2 give totals 3, 5, 6, and
        // selectedIndex 4 maps to segment 1. An index past the total leaves segmentIndex
        // unchanged.
        int temp = 0;
        for (int i = 0; i < segments.size(); i++) {
            temp += segments.get(i).size() - 1;
            if (selectedIndex < temp) {
                segmentIndex = i;
                break;
            }
        }
    }

    /**
     * 创建背景路径
     */
    public final void buildFillPaths() {
        // This must run after buildSegments and after curvePath is built from points. It changes
        // the segment lists in place, but the points list keeps the original objects.
        if (segments != null) {
            for (int i = 0; i < segments.size(); i++) {
                ArrayList<Point2> segment = segments.get(i);
                Point2 first = segment.get(0);
                // Only this segment's list loses the shared boundary point. The next segment still
                // starts with the original object, so the fill stops gap pixels short of the next
                // run's start and the runs stay visually separated.
                Point2 last = segment.remove(segment.size() - 1);
                Point2 another = new Point2(last.getX() - gap, last.getY());
                segment.add(another); // 用左移 gap 后的点替换最后一个点， 方便最后闭合路径的时候使用

                Path fillPath = buildCurvePath(segment); // 通过正常的点创建路径
                // Drop to baseY, run back along the bottom, and climb to the first point, so the
                // area under the curve is enclosed.
                fillPath.lineTo(another.getX(), baseY); // 从倒数第一个点到底部
                fillPath.lineTo(first.getX(), baseY); // 第一个点到底部
                fillPath.lineTo(first.getX(), first.getY()); // 闭合路径
                fillPath.close(); // 闭合路径
                fillPaths.add(fillPath);
            }
        }
    }

    /**
     * 绘制显示数据弹窗
     *
     * @param canvas 画布
     */
    public final void drawTemperatureBubble(Canvas canvas) {
        // Clamp x into [gap, viewWidth]. viewWidth is only known after onLayout.
        float x = touchX > viewWidth ? viewWidth : touchX;
        x = x < gap ? gap : x;
        // The neighbour used for interpolation is the next hour when the finger moved right,
        // capped at maxHours - 1, and the previous hour otherwise, floored at 0.
        if (touchX > previousTouchX) {
            neighborIndex = Math.min(selectedIndex + 1, HourWeatherView.maxHours - 1);
        } else {
            neighborIndex = Math.max(selectedIndex - 1, 0);
        }
        Point2 currPoint, neighborPoint;
        if (selectedIndex < points.size() && neighborIndex < points.size()) {
            currPoint = points.get(selectedIndex);
            neighborPoint = points.get(neighborIndex);
            // verticalMargin is used as the horizontal span over which y moves from the current
            // point toward the neighbour. For example, with currY 100, neighbour 70,
            // verticalMargin 31 and |x - currX| 10, the slope is about -0.97 and y is about 90.3.
            // The bubble bottom then sits a further 2 * dotRadius above that.
            float slope = (neighborPoint.getY() - currPoint.getY()) / verticalMargin;
            float value = currPoint.getY() +
                    slope * (Math.abs(x - currPoint.getX()) > verticalMargin ? verticalMargin : Math.abs(x - currPoint.getX())) - dotRadius * 2;
            String popupText = getPopText();//气泡数据
            // Width is the text width at the size for the current text-size setting, plus
            // popupPadding. The switch below replaces the default 14-unit measure for the LARGE
            // and MAX settings.
            int w = popupPadding + DeviceUtils.getTextWidth(getContext(), popupText, DeviceUtils.getScaledDp(density, scaleType, 14));
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                    w = popupPadding + DeviceUtils.getTextWidth(getContext(), popupText, DeviceUtils.getScaledDp(density, scaleType, 14));
                    break;
                case LARGE:
                    w = popupPadding + DeviceUtils.getTextWidth(getContext(), popupText, DeviceUtils.getScaledDp(density, scaleType, 16));
                    break;
                case MAX:
                    w = popupPadding + DeviceUtils.getTextWidth(getContext(), popupText, DeviceUtils.getScaledDp(density, scaleType, 18));
                    break;
                case MIDDLE:
                    w = popupPadding + DeviceUtils.getTextWidth(getContext(), popupText, DeviceUtils.getScaledDp(density, scaleType, 14));
                    break;
            }

            // When x reaches ten times the threshold, the bubble flips to the left of the touch
            // point so it stays on screen. For example, threshold 53 flips it at x >= 530. The
            // text is centred half a bubble width from x on the bubble side.
            if (x >= threshold * 10) {
                drawBubbleRightBackground(canvas, x, value, w, iconSize, bubbleBitmapRight);
                drawBubbleRightText(canvas, x - w / 2, value - textGap, textSize, popupText, "#000000");
            } else {
                if (bubbleBitmapLeft != null) {
                    drawBubbleLeftBackground(canvas, x, value, w, iconSize, bubbleBitmapLeft);
                }
                drawBubbleLeftText(canvas, x + w / 2, value - textGap, textSize, popupText, "#000000");
            }
            // The dot sits back on the interpolated curve height, 2 * dotRadius below the bubble
            // bottom.
            drawDot(canvas, x, value + 2 * dotRadius, dotRadius);
        }

    }

    /**
     * The touched segment, as chosen in updateTouch, is filled with the more opaque white of
     * selectedPaint, and the others with normalPaint.
     */
    public final void drawFillPaths(Canvas canvas) {
        for (int i = 0; i < fillPaths.size(); i++) {
            Path path = fillPaths.get(i);
            if (segmentIndex == i) {
                canvas.drawPath(path, selectedPaint);
            } else {
                canvas.drawPath(path, normalPaint);
            }
        }
    }

    public final void drawIcons(Canvas canvas) {
        // k is the forecast index of each segment's first column. It advances by size - 1 because
        // boundary points are shared.
        int k = 0;
        for (int i = 0; i < segments.size(); i++) {
            ArrayList<Point2> segment = segments.get(i);
            // A final segment holding a single point has no width, so icon drawing stops there.
            if (i == segments.size() - 1 && segment.size() == 1) {
                return;
            }
            Matrix matrix = iconMatrix(segment);
            HourlyForecastInfo model = forecasts.get(k);
            k += segment.size() - 1;
            // The icon is decoded and scaled on every draw, using the run's first hour for its
            // day/night and code.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), getIconRes(model));
            canvas.drawBitmap(BitmapUtils.scaleBitmap(icon, bitmapSize, bitmapSize), matrix, iconPaint);
        }
    }

    /**
     * 创建平滑曲线路径
     *
     * @param input 输入点
     */
    public final Path buildCurvePath(List<Point2> input) {
        // Builds a smooth cubic path through the points in order. Each curve from the previous
        // point to the current one has its first control point at prev + 0.2 * (curr - prevprev)
        // and its second at curr - 0.2 * (next - prev). An empty list gives an empty path, and one
        // point gives only a moveTo.
        Path path = new Path();
        int size = input.size();
        float currX = Float.NaN;
        float currY = Float.NaN;
        float prevX1, prevX2;
        float prevY1, prevY2;
        prevX1 = prevX2 = Float.NaN;
        prevY1 = prevY2 = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        for (int i = 0; i < size; i++) {
            // The NaN checks only seed values on the first pass. After that, the shift at the end
            // of the loop carries every value forward, and the ends reuse the current point as the
            // missing neighbour.
            if (Float.isNaN(currX)) {
                Point2 currPoint = input.get(i);
                currX = currPoint.getX();
                currY = currPoint.getY();
            }
            if (Float.isNaN(prevX1)) {
                if (i > 0) {
                    Point2 prevPoint = input.get(i - 1);
                    prevX1 = prevPoint.getX();
                    prevY1 = prevPoint.getY();
                } else {
                    prevX1 = currX;
                    prevY1 = currY;
                }
            }

            if (Float.isNaN(prevX2)) {
                if (i > 1) {
                    Point2 prevPoint2 = input.get(i - 2);
                    prevX2 = prevPoint2.getX();
                    prevY2 = prevPoint2.getY();
                } else {
                    prevX2 = prevX1;
                    prevY2 = prevY1;
                }
            }

            if (i < size - 1) {
                Point2 nextPoint = input.get(i + 1);
                nextX = nextPoint.getX();
                nextY = nextPoint.getY();
            } else {
                nextX = currX;
                nextY = currY;
            }

            if (i == 0) {
                path.moveTo(currX, currY);
            } else {
                // For x values 0, 10, 20 at i = 1, prev and prevprev are both 0 and next is 20.
                // That puts the first control point at 2 and the second at 10 - 0.2 * 20 = 6.
                final float firstDiffX = (currX - prevX2);
                final float firstDiffY = (currY - prevY2);
                final float secondDiffX = (nextX - prevX1);
                final float secondDiffY = (nextY - prevY1);
                final float firstControlPointX = prevX1 + (0.2f * firstDiffX);
                final float firstControlPointY = prevY1 + (0.2f * firstDiffY);
                final float secondControlPointX = currX - (0.2f * secondDiffX);
                final float secondControlPointY = currY - (0.2f * secondDiffY);
                path.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, currX, currY);
            }

            // Slide the window one point to the right. currX takes the next point read above,
            // which is why only the first pass reads currX from the list.
            prevX2 = prevX1;
            prevY2 = prevY1;
            prevX1 = currX;
            prevY1 = currY;
            currX = nextX;
            currY = nextY;
        }
        return path;
    }

    /**
     * 获取需要的icon矩阵
     *
     * @param segment 分段
     */
    public final Matrix iconMatrix(ArrayList<Point2> segment) {
        // Places a segment's icon horizontally in the part of the segment that overlaps the
        // highlight range from updateTouch, or in the whole segment if there is no such overlap.
        // It is then kept at least 4 scaled units inside both edges, and y is always iconTop.
        float segLeft = segment.get(0).getX();
        float segRight = segment.get(segment.size() - 1).getX();
        // A single-point segment is given one column of width. Otherwise the right edge stops gap
        // pixels before the last point, matching the fill path.
        if (Float.compare(segLeft, segRight) == 0) {
            segRight += columnWidth;
        }else {
            segRight -= gap;
        }
        int x = 0;
        int y = iconTop;
        // The cases are: the highlight starts inside and runs past the right edge, the highlight
        // ends inside and starts before the left edge, or the highlight lies strictly inside. The
        // last branch centres in the whole segment; for example, left 0, right 100 and an 18 px
        // icon give x = 41.
        if (highlightStart >= segLeft && highlightStart <= segRight && segRight <= highlightEnd) {
            x = (int) ((segRight - highlightStart - bitmapSize) / 2 + highlightStart);
        } else if (highlightEnd > segLeft && highlightEnd <= segRight && highlightStart <= segLeft) {
            x = (int) ((highlightEnd - segLeft - bitmapSize) / 2 + segLeft);
        } else if (highlightStart > segLeft && highlightEnd < segRight) {
            x = highlightStart + (highlightEnd - highlightStart - bitmapSize) / 2;
        } else {
            x = (int) ((segRight - segLeft - bitmapSize) / 2 + segLeft);
        }

        // The right-edge clamp runs last, so it wins when the segment is too narrow for both
        // margins.
        if (x < segLeft + DeviceUtils.getCachedScaledPx(density, scaleType, 4)) {
            x = (int) (segLeft + DeviceUtils.getCachedScaledPx(density, scaleType, 4));
        }
        if (x > segRight - bitmapSize - DeviceUtils.getCachedScaledPx(density, scaleType, 4)) {
            x = (int) (segRight - bitmapSize - DeviceUtils.getCachedScaledPx(density, scaleType, 4));
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(x, y);
        return matrix;
    }

    /**
     *  获取指定View坐标点的坐标值
     *
     * @param weatherModel 天气数据（温度）
     * @param index        下标
     */
    public final Point2 toPoint(HourlyForecastInfo weatherModel, int index) {
        // x places column index after index columns and index + 1 gaps. For example, with a 50 px
        // column and 3 px gap, index 2 gives 109. The hottest hour sits at y = verticalMargin and
        // colder hours lower. For example, max 30, temp 25 and scale 9 give 45 + verticalMargin. A
        // temperature string that is not an integer throws NumberFormatException.
        int temp = Integer.parseInt(weatherModel.getTmp());
        int x = index * columnWidth + (index + 1) * gap; // 默认单位为像素
        int y = (maxTemp - temp) * tempScale + verticalMargin;
        return new Point2(x, y);
    }

    /**
     * 创建横行数据 计算 segments
     *
     * @param forecasts 逐小时的数据
     */
    public final void buildSegments(List<HourlyForecastInfo> forecasts) {
        AppInitializer.initCodeList();
        HourlyForecastInfo previousModel = null;
        // The flag is set from the negation of isDayTimeAt, so it is true when that call reports
        // not daytime.
        boolean currentDayNight = false; // true 表示白天， false 表示夜晚
        boolean previousDayNight = false;
        int size = 0;
        // One more point than the number of hours used (at most maxHours), so the last hour gets a
        // closing point one column further right.
        if (forecasts.size() >= HourWeatherView.maxHours) {
            size = HourWeatherView.maxHours + 1;
        } else {
            size = forecasts.size() + 1;
        }
        for (int i = 0; i < size; i++) {
            HourlyForecastInfo currentModel;
            if (i != size - 1) {
                currentModel = forecasts.get(i);
            } else {// 最后要多加一个点和之前的相同，否则上面不会有图标
                currentModel = forecasts.get(i - 1);
            }
            Point2 point = toPoint(currentModel, i);
            points.add(point);
            Date dateTime = DateUtils.parseDateTime(currentModel.getDate());
            // The flag only matters when comparing consecutive hours, so a run breaks where it
            // changes.
            currentDayNight = !DateUtils.isDayTimeAt(weatherInfo, dateTime);
            String cur = WeatherUtils.getLocalizedString(getContext(), currentModel.getCode());

            // A new segment starts at the first hour, when the localized description changes, or
            // when the day/night flag flips and the previous code is not in AppState.cityNameList.
            if (previousModel == null || !cur.equals(WeatherUtils.getLocalizedString(getContext(), previousModel.getCode()))
                    || (currentDayNight != previousDayNight && !AppState.cityNameList.contains(previousModel.getCode()))) {
                // The boundary point also ends the previous segment, so neighbouring segments join
                // without a gap in the curve.
                if (currentSegment != null) {
                    currentSegment.add(point);
                }
                currentSegment = new ArrayList<>();
                currentSegment.add(point);
                segments.add(currentSegment);
            } else {
                currentSegment.add(point);
            }
            previousModel = currentModel;
            previousDayNight = currentDayNight;
        }
    }

    /**
     * The lookup key is the plain code when isDayTimeAt returns false, and the code followed by
     * "night" otherwise.
     */
    public final int getIconRes(HourlyForecastInfo weatherModel) {
        String code = weatherModel.getCode();
        Date dateTime = DateUtils.parseDateTime(weatherModel.getDate());

        if (!DateUtils.isDayTimeAt(weatherInfo, dateTime)) {
            return AppState.hourlyCounterB.lookup(code);
        } else {
            return AppState.hourlyCounterB.lookup(code + "night");
        }
    }

    /**
     * Only the first maxHours entries are scanned. The else-if chain is enough because a value
     * cannot be both a new minimum and a new maximum.
     */
    public final void computeTempRange(List<HourlyForecastInfo> input) {
        int size = Math.min(input.size(), HourWeatherView.maxHours);
        for (int i = 0; i < size; i++) {
            int temp = Integer.parseInt(input.get(i).getTmp());

            if (i == 0) {
                minTemp = maxTemp = temp;
            } else if (minTemp > temp) {
                minTemp = temp;
            } else if (maxTemp < temp) {
                maxTemp = temp;
            }
        }

        // The 45-unit band is divided by the range with integer division. For example, 135 px over
        // a range of 7 degrees gives 19 px per degree, so the band is 133 px.
        int diff = maxTemp - minTemp;
        if (diff == 0) {
            tempScale = 0;
        } else {
            tempScale = DeviceUtils.getCachedScaledPx(density, scaleType, 45) / (maxTemp - minTemp);
        }
    }

    /**
     * Dimensions must be set before the paints and bitmaps are used, and initDimens also creates
     * the empty segment and fill lists that setData fills.
     */
    public final void initLayout() {
        initDimens();
        initPaints();
        bubbleBitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_tail_left);
        bubbleBitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_tail_right);
    }

    public final void initDimens() {
        baseY = DeviceUtils.getCachedScaledPx(density, scaleType, 100);
        gap = WeatherUtils.dpToPx(getContext(), 1);
        verticalMargin = DeviceUtils.getCachedScaledPx(density, scaleType, 31);
        popupPadding = DeviceUtils.getCachedScaledPx(density, scaleType, 12);
        textSize = DeviceUtils.getScaledPx(density, scaleType, 14);
        iconSize = DeviceUtils.getCachedScaledPx(density, scaleType, 25);
        bitmapSize = DeviceUtils.getCachedScaledPx(density, scaleType, 18);
        iconTop = DeviceUtils.getCachedScaledPx(density, scaleType, 78);
        dotRadius = DeviceUtils.getCachedScaledPx(density, scaleType, 2);
        // This is the default bubble flip threshold of one column plus its gap. setData may
        // replace it.
        threshold = columnWidth + gap;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 14);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 16);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 18);
                break;
        }
        segments = new ArrayList<>();
        fillPaths = new ArrayList<>();
        getTextHeight();
    }


    public final void initNormalPaint() {
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeWidth(WeatherUtils.dpToPx(getContext(), 1));
        normalPaint.setColor(Color.parseColor("#0Dffffff"));
    }

    public final void initIconPaint() {
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The line is drawn first, then the fills, the bubble, and the icons on top. A non-null but
     * empty list still draws an empty path.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (forecasts == null) {
            return;
        }
        canvas.drawPath(curvePath, linePaint);
        drawFillPaths(canvas);
        drawTemperatureBubble(canvas);
        drawIcons(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width is kept for clamping the bubble x in drawTemperatureBubble.
        viewWidth = getWidth();
    }

    public final void initDotPaint() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(WeatherUtils.dpToPx(getContext(), 2));
        dotPaint.setColor(Color.WHITE);
    }

    public final void initPaints() {
        initLinePaint();
        initNormalPaint();
        initSelectedPaint();
        initIconPaint();
        initTextPaint();
        initDotPaint();
    }

    public final void initLinePaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(WeatherUtils.dpToPx(getContext(), 1));
        linePaint.setColor(Color.WHITE);
    }

    public final void initSelectedPaint() {
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(WeatherUtils.dpToPx(getContext(), 1));
        selectedPaint.setColor(Color.parseColor("#26ffffff"));
    }

    public final void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public final void drawDot(Canvas canvas, float x, float y, float dotRadius) {
        canvas.drawCircle(x, y, dotRadius, dotPaint);
    }

    /**
     * The bubble rectangle ends at x with its bottom at y, and is h tall. The nine-patch chunk
     * lets the tail bitmap stretch to fit the text width.
     */
    public final void drawBubbleRightBackground(Canvas canvas, float x, float y, int w, int h, Bitmap bitmapTail) {
        Rect rect = new Rect((int) (x - w), (int) (y - h), (int) x, (int) y);
        byte[] chunk = bitmapTail.getNinePatchChunk();
        new NinePatch(bitmapTail, chunk, null).draw(canvas, rect);
    }

    public final void drawBubbleRightText(Canvas canvas, float x, float y, float v, String popupText, String color) {
        textPaint.setTextSize(v);
        textPaint.setColor(Color.parseColor(color));
        canvas.drawText(popupText, x, y, textPaint);
        canvas.save();
    }

    /**
     * This mirrors the right bubble, extending w to the right of x.
     */
    public final void drawBubbleLeftBackground(Canvas canvas, float x, float y, int w, int h, Bitmap bitmapTail) {
        Rect rect = new Rect((int) x, (int) (y - h), (int) (x + w), (int) (y));
        byte[] chunk = bitmapTail.getNinePatchChunk();
        new NinePatch(bitmapTail, chunk, null).draw(canvas, rect);
    }

    public final void drawBubbleLeftText(Canvas canvas, float x, float y, float v, String popUpText, String color) {
        textPaint.setTextSize(v);
        textPaint.setColor(Color.parseColor(color));
        canvas.drawText(popUpText, x, y, textPaint);
        canvas.save();
    }

    /**
     * The order matters: computeTempRange must come before buildSegments because toPoint reads
     * maxTemp and tempScale, and the fill paths are built last because they change segments after
     * the curve has been taken from points.
     */
    public void setData(WeatherInfo weatherInfo, List<HourlyForecastInfo> forecasts) {
        this.weatherInfo = weatherInfo;
        this.forecasts = forecasts;
        if (forecasts != null && forecasts.size() > 0) {
            computeTempRange(forecasts);
            buildSegments(forecasts);
        }
        // A null list keeps the one-column threshold. More than 24 hours
        // uses a fixed 45-unit threshold instead of one column.
        if (forecasts != null && forecasts.size() > 24) {
            threshold = DeviceUtils.getCachedScaledPx(density, scaleType, 45);
        } else {
            threshold = columnWidth + gap;
        }
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 14);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 16);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 18);
                // With the MAX text size and more than 24 hours, the threshold widens again to 55
                // units to make room for the larger text.
                if (forecasts != null && forecasts.size() > 24) {
                    threshold = DeviceUtils.getCachedScaledPx(density, scaleType, 55);
                } else {
                    threshold = columnWidth + gap;
                }
                break;
        }
        // points keeps the unshifted boundary points, so the curve runs continuously across all
        // segments.
        this.curvePath = buildCurvePath(points);
        buildFillPaths();
        invalidate();
    }
}
