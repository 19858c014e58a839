/*
 * Draws a multi-column fishing forecast chart on a custom Android view, one column per
 * PillarDescriptionBean: a title and value, a fishing-index ring, pressure, water temperature, a
 * day weather icon, daily high and low temperatures joined across columns by two smooth curves, a
 * night weather icon, wind and wind level. setData copies the list, picks pixel sizes for the
 * global text size tier through initSizes and requests a redraw. onDraw then walks the columns top
 * to bottom, accumulating a y offset, and records each column's high and low points. After all
 * columns are laid out it draws the dividers, then the two curves through the recorded points,
 * then the dots on top of them. Paints and a few fixed dimensions are made once in the constructor
 * and reused on every draw.
 */
package com.lu.ashionweather.view.fishing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helper.BitmapUtils;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;
import weather.city.CityNames;

public class PillarItemForFishingView extends View {
    public List<PillarDescriptionBean> data = new ArrayList<>();
    /**
     * Tension of the cardinal spline in drawCurve; 0 makes both control points fall on the segment
     * ends, giving straight lines between points, and larger values round the corners more.
     */
    public float curveTension = 0.2f;
    public RectF arcRect;
    public Paint arcPaint;
    public int arcStrokeWidth;
    public int dotRadius;
    public Paint dotPaint;
    public Paint pathPaint;
    /**
     * Rebuilt on each onDraw with one point per column, at the pixel position of that column's
     * daily high (top) or low (bottom), in column order, which drawCurve relies on.
     */
    public List<PillarDescriptionBean.Point> topPoints = new ArrayList<>();
    public List<PillarDescriptionBean.Point> bottomPoints = new ArrayList<>();
    /**
     * Records whether the column that produced each point is before today; filled in onDraw
     * alongside the point lists.
     */
    public Map<PillarDescriptionBean.Point, Boolean> topPointStates = new HashMap<>();
    public Map<PillarDescriptionBean.Point, Boolean> bottomPointStates = new HashMap<>();
    /**
     * chartHeight is the band height in the two-band layout, maxChartHeight the single-band height
     * and minBarOffset the gap between the two bands; all are set once in initDimensions.
     */
    public int chartHeight,minBarOffset,maxChartHeight;
    public int iconRadius;
    public int viewWidth;
    public int viewHeight;
    public int baselineY;
    public Paint dividerPaint;
    public int labelY;
    public int dataGap;
    public int iconGapTop;
    public int presGap;
    public int waterTempGap;
    public int iconGapBelow;
    public int iconSize;
    public int highWeatherGap;
    public int highWeatherBlockGap;
    public int maxTempOffset;
    public int minTempOffset;
    public int lowIconGap;
    public int lowIconSize;
    public int lowWeatherGap;
    public int lowWindGap;
    public int lowWindBlockGap;
    public int titleTextSize;
    public int dataTextSize;
    public int indexTextSize;
    public int presTextSize;
    public int waterTempTextSize;
    public int highWeatherTextSize;
    public int maxTempTextSize;
    public int minTempTextSize;
    public int lowWeatherTextSize;
    public int lowWindTextSize, lowWindTextSizeAlt;
    public int windLevelTextSize, windLevelTextSizeAlt;
    public Paint textPaint;
    public Paint bitmapPaint;
    public int noHighGap,lowWindGapAlt,lowWindBlockGapAlt;
    public Context context;
    public PillarItemForFishingView(Context context) {
        this(context, null);
    }

    /**
     * initDimensions must run before initPaints, because arcPaint takes its stroke width from
     * arcStrokeWidth; in the other order the ring stroke would be 0, a hairline.
     */
    public PillarItemForFishingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initPaints();
    }
    /**
     * Shared paints whose colour, size and alpha are overwritten by each draw helper, so a helper
     * must set every property it relies on before drawing.
     */
    public final void initPaints() {
        context = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(3);
        dotPaint = new Paint();
        dotPaint.setStrokeWidth(8);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setAntiAlias(true);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        // Divider stroke of 0.2 dp, converted with the context's density.
        dividerPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.2f));
        arcRect = new RectF();
    }
    /**
     * Fixed dimensions that do not depend on the text size tier; the tier-dependent ones are set
     * later in initSizes.
     */
    public final void initDimensions() {
        arcStrokeWidth = DeviceUtils.dpToPx(3f);
        dotRadius = DeviceUtils.dpToPx(4f);
        DeviceUtils.dpToPx(20f);
        lowWindBlockGapAlt = DeviceUtils.dpToPx(18.5f);
        chartHeight = DeviceUtils.dpToPx(21f);
        lowWindGapAlt = DeviceUtils.dpToPx(45f);
        noHighGap = DeviceUtils.dpToPx(50f);
        minBarOffset = DeviceUtils.dpToPx(52f);
        maxChartHeight = DeviceUtils.dpToPx(94f);
        // The Alt sizes are used in non-Chinese locales, where the wind text and level are laid
        // out without the weather text line.
        windLevelTextSizeAlt = DeviceUtils.spToPx(12f);
        lowWindTextSizeAlt = DeviceUtils.spToPx(14f);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
    /**
     * Builds a cardinal spline through points in list order and strokes it in the given hex
     * colour. A sliding window holds the two previous points (p0, p1), the current point (p2) and
     * the next (p3), repeating the first or last point where a neighbour is missing. Each segment
     * from p1 to p2 uses control points p1 + t·(p2 − p0) and p2 − t·(p3 − p1). Example with
     * tension 0.2 and x values 50, 150, 250: the second segment has p0 = p1 = 50, p2 = 150, p3 =
     * 250, giving control x values 70 and 110.
     */
    public final void drawCurve(Canvas canvas, String color, List<PillarDescriptionBean.Point> points) {
        float px0 = Float.NaN, py0 = Float.NaN;
        float px1 = Float.NaN, py1 = Float.NaN;
        float px2 = Float.NaN, py2 = Float.NaN;

        Path path = new Path();
        Path dst = new Path();

        int numPoints = points.size();
        for (int idx = 0; idx < numPoints; ++idx) {
            // Only the first iteration reads the current point from the list; later ones receive
            // it from the window shift at the end of the loop.
            if (Float.isNaN(px2)) {
                PillarDescriptionBean.Point point = points.get(idx);
                px2 = point.getX();
                py2 = point.getY();
            }
            if (Float.isNaN(px1)) {
                if (idx > 0) {
                    PillarDescriptionBean.Point point = points.get(idx - 1);
                    px1 = point.getX();
                    py1 = point.getY();
                } else {
                    px1 = px2;
                    py1 = py2;
                }
            }
            if (Float.isNaN(px0)) {
                if (idx > 1) {
                    PillarDescriptionBean.Point point = points.get(idx - 2);
                    px0 = point.getX();
                    py0 = point.getY();
                } else {
                    px0 = px1;
                    py0 = py1;
                }
            }

            float px3, py3;
            if (idx < numPoints - 1) {
                PillarDescriptionBean.Point point = points.get(idx + 1);
                px3 = point.getX();
                py3 = point.getY();
            } else {
                px3 = px2;
                py3 = py2;
            }

            // The first point only starts the path; each later point adds one cubic segment ending
            // at it.
            if (idx == 0){
                path.moveTo(px2, py2);
                dst.moveTo(px2, py2);
            }else {
                // function of cardinal
                final float ctrlK11 = px1 + curveTension * (px2 - px0);
                final float ctrlK12 = py1 + curveTension * (py2 - py0);
                final float ctrlK21 = px2 - curveTension * (px3 - px1);
                final float ctrlK22 = py2 - curveTension * (py3 - py1);
                path.cubicTo(ctrlK11, ctrlK12, ctrlK21, ctrlK22, px2, py2);
            }
            // Shift the window one point forward so that this iteration's p3 becomes the next
            // iteration's p2.
            px0 = px1;
            py0 = py1;
            px1 = px2;
            py1 = py2;
            px2 = px3;
            py2 = py3;
        }
        // Extracting the segment from 0 to the full length copies the whole curve into dst2;
        // getSegment returns false for a zero-length path, such as a single point, and then
        // nothing is drawn.
        PathMeasure pathMeasure= new PathMeasure(path,false);
        Path dst2= new Path();
        dst2.rLineTo(0,0);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        pathPaint.setColor(Color.parseColor(color));
        final float start=0;
        final float stop=pathMeasure.getLength()-0;
        if (pathMeasure.getSegment(start,stop,dst2,true)) {
            canvas.drawPath(dst2, pathPaint);
            float[] pos = new float[2];
            pathMeasure.getPosTan(stop, pos, null);
        }
    }
    /**
     * Scales bmp to size×size so the source rectangle covers the whole bitmap, then draws it
     * horizontally centred on centerX with its top at yPos. Past items are drawn at alpha 100 of
     * 255. Integer halving makes an odd size draw one pixel narrower: size 33 gives a width of 32.
     */
    public final void drawIcon(Canvas canvas, int centerX, int yPos, int size, Bitmap bmp,boolean isPast) {
        Rect srcRect = new Rect(0, 0, size,size);
        Rect destRect = new Rect(centerX-size/2,yPos,centerX+size/2,yPos+size);
        int alpha=255;
        if (isPast)alpha=100;
        bitmapPaint.setAlpha(alpha);
        canvas.drawBitmap(BitmapUtils.scaleBitmap(bmp, size,size), srcRect, destRect, bitmapPaint);
    }
    public final void drawLine(Canvas canvas,float startX,float startY, float stopX,float stpoY) {
        canvas.drawLine(startX,startY,stopX,stpoY,dividerPaint);
    }
    /**
     * Draws a white dot of radius dotRadius at each point; onDraw calls this after the curves, so
     * the dots sit on top of them.
     */
    public final void drawDots(Canvas canvas, List<PillarDescriptionBean.Point> points, Map<PillarDescriptionBean.Point, Boolean> pointStates) {
        for (PillarDescriptionBean.Point point : points) {
            boolean isPast = pointStates.get(point);
            int dotColor = Color.parseColor("#FFFFFF");
            dotPaint.setColor(dotColor);
            canvas.drawCircle(point.getX(), point.getY(), dotRadius, dotPaint);
        }
    }
    /**
     * Draws a full ring in translucent white as the track, then the coloured progress arc
     * clockwise from angle 270, the top of the circle since canvas angles run clockwise from 3
     * o'clock. Insetting the rectangle by arcStrokeWidth keeps the stroke inside the circle of the
     * given radius.
     */
    public final void drawArcRing(Canvas canvas, float centerX, float centerY, int sweepAngle, int radius, int color){
        arcPaint.setColor(0x66FFFFFF);
        arcRect.left = centerX - radius + arcStrokeWidth;
        arcRect.top = centerY - radius + arcStrokeWidth;
        arcRect.right = centerX + radius - arcStrokeWidth;
        arcRect.bottom = centerY +  radius - arcStrokeWidth;
        canvas.drawArc(arcRect, 0, 360,false, arcPaint);
        arcPaint.setColor(color);
        canvas.drawArc(arcRect, 270, sweepAngle,false, arcPaint);
    }
    /**
     * Draws bold text vertically centred on y, unlike drawColoredText, which treats y as the
     * baseline. The offset (bottom − top)/2 − bottom puts the baseline where the font box is
     * centred: with top −30 and bottom 8 it is 11, so the box spans y − 19 to y + 19. The packed
     * ARGB int is split into its four channels.
     */
    public final void drawText(Canvas canvas, float x, float y, int textSize, String text, int color) {
        textPaint.setTextSize(textSize);
        textPaint.setARGB(color>>24,(color&0x00ff0000)>>16,(color&0x0000ff00)>>8,(color&0x000000ff));
        textPaint.setFakeBoldText(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(text, x, y + baseline, textPaint);
        // Reset because textPaint is shared with drawColoredText, which draws at regular weight.
        textPaint.setFakeBoldText(false);
    }
    /**
     * Here y is the text baseline; the text is horizontally centred on x through the paint's
     * CENTER alignment.
     */
    public final void drawColoredText(Canvas canvas, float x, float y, float fontSize, String text, String colorHex) {
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.parseColor(colorHex));
        canvas.drawText(text, x, y, textPaint);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The week-wide ranges below are read from index 1, so at least two items are needed; this
        // also skips drawing before setData has run and set the sizes.
        if (data.size() < 2) {
            return;
        }

        topPoints.clear();
        bottomPoints.clear();

        PillarDescriptionBean bean0 = data.get(1);
        // Three week-wide spans: the full max-to-min span, the span from getWeekMaxWeather down to
        // getWeekDayMinWeather that scales the top band, and the span from getWeekNightMaxWeather
        // down to getWeekMinWeather that scales the bottom band.
        float weekMaxMinDiff = bean0.getWeekMaxWeather() - bean0.getWeekMinWeather();
        float weekAdjustedMaxZero = bean0.getWeekMaxWeather() - bean0.getWeekDayMinWeather();
        float weekBotAdjustedMaxZero = bean0.getWeekNightMaxWeather() - bean0.getWeekMinWeather();

        float chartHeight = 0, singlePxDegree = 0, singlePxNDegree = 0, botDec = 0;
        boolean isSingleDay = false;

        // Chooses between one shared band and two separate bands, in unscaled units matching the
        // 94 and 52 dp of maxChartHeight and minBarOffset. When the two sub-spans together nearly
        // cover the full span, the result drops to 52 or below and one band is used. Example: a
        // 20° span with sub-spans 10 and 12 gives 94 − 4.7·22 = −9.4, one band; sub-spans 2 and 2
        // give 94 − 18.8 = 75.2, two bands. Float division means a zero span yields an infinite or
        // NaN value rather than an exception, and NaN fails the test, choosing two bands.
        float curTotalChartHeight = 94 - 94f / weekMaxMinDiff * (weekAdjustedMaxZero + weekBotAdjustedMaxZero);

        //一天
        if (curTotalChartHeight <= 52) {
            isSingleDay = true;
            chartHeight = maxChartHeight;
            singlePxDegree = chartHeight / weekMaxMinDiff;
        } else {
            // this.chartHeight reaches the field, because the local chartHeight shadows it.
            chartHeight = this.chartHeight;
            botDec = minBarOffset;
            // A zero span leaves that band's scale at 0, which puts every point of the band on its
            // bottom edge instead of dividing by zero.
            if (weekAdjustedMaxZero != 0) {
                singlePxDegree = chartHeight / weekAdjustedMaxZero;
            }
            if (weekBotAdjustedMaxZero != 0) {
                singlePxNDegree = chartHeight / weekBotAdjustedMaxZero;
            }
        }

        // Integer column width, so any remainder pixels stay at the right edge. Example: 1000 px
        // and 5 items give 200 px columns centred at 100, 300, 500, 700 and 900.
        int itemWidth = viewWidth / data.size();
        for (int i = 0; i < data.size(); i++) {
            double pos = (i + 0.5);
            float x = (float) (itemWidth * pos);
            PillarDescriptionBean bean = data.get(i);
            boolean isPast = bean.isBeforeToday();
            String textColor=bean.getTxtColor();
            float y = 0;
            // 详情
            drawColoredText(canvas, x, y + labelY, titleTextSize, bean.getDataTitle(),textColor);
            y = y + labelY + dataGap;
            drawColoredText(canvas, x, y, dataTextSize, bean.getData(),textColor);

            // 钓鱼指数
            y = y + iconGapTop + iconRadius;
            // fishing index arc
            int hourOfDayIndex = bean.getFishingIndex();
            // sweep angle
            int sweepAngle = (int) (hourOfDayIndex / 100f * 360);
            // ring
            if (isPast) {
                int arcColor = CityNames.temperatureColor(hourOfDayIndex, true);
                drawArcRing(canvas, x, y, sweepAngle, iconRadius, arcColor);
                drawText(canvas, x, y, indexTextSize, "" + bean.getFishingIndex(), arcColor);
            } else {
                int arcColor = CityNames.temperatureColor(hourOfDayIndex, false);
                drawArcRing(canvas, x, y, sweepAngle, iconRadius, arcColor);
                drawText(canvas, x, y, indexTextSize, "" + bean.getFishingIndex(), arcColor);
            }

            // 气压
            y = y  + iconRadius + presGap;
            drawColoredText(canvas, x, y, presTextSize, bean.getPres(),textColor);

            // 水温
            y = y + waterTempGap;
            String watertemp = bean.getWaterTemp()+"°";
            // Fahrenheit is shown only in English locales with the Celsius preference off; that
            // preference defaults to off in a US locale and on otherwise. The same test is
            // repeated for the high and low temperatures below.
            if (!PrefsUtil.getBoolean(MyApplication.getAppContext2(),AppState.isShowCtemKey,!WeatherUtils.isUsLocale()) && WeatherUtils.isEnglishLocale()) {
                watertemp = WeatherUtils.celsiusToFahrenheitInt(bean.getWaterTemp())+"°";
            }
            drawColoredText(canvas, x, y, waterTempTextSize, watertemp,textColor);

            // hight 天气icon
            y = y + iconGapBelow;
            // The high-weather icon's top edge is at y.
            Bitmap icon = BitmapUtils.loadResourceBitmap(context, bean.getHightWeatherRes());
            drawIcon(canvas,(int)x,(int)y,iconSize,icon,isPast);
            // 天气文字
            int highBlockGap;
            // Only Chinese locales show the weather text under the icon; other locales skip it and
            // move down by noHighGap instead.
            if (WeatherUtils.isChineseLocale()) {
                y = y + highWeatherGap;
                drawColoredText(canvas, x, y, highWeatherTextSize, bean.getHightWeather(),textColor);
                highBlockGap =highWeatherBlockGap;
            } else {
                highBlockGap =noHighGap;
            }
            // y2 is the top of the temperature chart; both temperature points and the night block
            // below are placed relative to it.
            float y2=y+highBlockGap;
            // 整天的最大最小气温
            int maxWeatherYSeek, minWeatherYSeek;
            // One band: both curves share a chart of maxChartHeight where the week maximum maps to
            // y2 and the week minimum to y2 + chartHeight. Two bands: highs map from y2 (week
            // maximum) to y2 + chartHeight (getWeekDayMinWeather); lows map into a second band of
            // the same height starting minBarOffset lower, from y2 + chartHeight + botDec
            // (getWeekNightMaxWeather) to y2 + 2·chartHeight + botDec (week minimum). Results are
            // truncated to whole pixels.
            if (isSingleDay) {
                maxWeatherYSeek = (int) (y2 + (chartHeight - (bean.getDayMaxWeather() - bean.getWeekMinWeather()) * singlePxDegree));
                minWeatherYSeek = (int) (y2 + (chartHeight - (bean.getDayMinWeather() - bean.getWeekMinWeather()) * singlePxDegree));
            } else {
                maxWeatherYSeek = (int) (y2 + (chartHeight - (bean.getDayMaxWeather() - bean.getWeekDayMinWeather()) * singlePxDegree));
                minWeatherYSeek = (int) (y2 + (chartHeight * 2 + botDec - (bean.getDayMinWeather() - bean.getWeekMinWeather()) * singlePxNDegree));
            }

            PillarDescriptionBean.Point topPoint = new PillarDescriptionBean.Point();
            PillarDescriptionBean.Point bottomPoint = new PillarDescriptionBean.Point();
            topPoint.setX(x);
            topPoint.setY(maxWeatherYSeek);
            bottomPoint.setX(x);
            bottomPoint.setY(minWeatherYSeek);
            topPoints.add(topPoint);
            bottomPoints.add(bottomPoint);
            // The state maps are keyed by the point objects just created, which drawDots later
            // looks up.
            topPointStates.put(topPoint, isPast);
            bottomPointStates.put(bottomPoint, isPast);

            String maxTemper=bean.getDayMaxWeather()+"°";
            String minTemper=bean.getDayMinWeather()+"°";
            if(!PrefsUtil.getBoolean(MyApplication.getAppContext2(),AppState.isShowCtemKey,!WeatherUtils.isUsLocale()) && WeatherUtils.isEnglishLocale()){
                maxTemper = WeatherUtils.celsiusToFahrenheitInt(bean.getDayMaxWeather())+"°";
                minTemper = WeatherUtils.celsiusToFahrenheitInt(bean.getDayMinWeather())+"°";
            }
            // 最大气温
            drawColoredText(canvas, x, maxWeatherYSeek-maxTempOffset, maxTempTextSize, maxTemper,textColor);
            // 最小气温
            drawColoredText(canvas, x, minWeatherYSeek+minTempOffset, minTempTextSize, minTemper,textColor);

            // low 天气icon
            y = y2 + lowIconGap;
            icon=BitmapUtils.loadResourceBitmap(context, bean.getLowWeatherRes());
            drawIcon(canvas,(int)x,(int)y,lowIconSize,icon,isPast);
            float y3 = 0;
            int lowBlockGap;

            // 文字天气
            if (WeatherUtils.isChineseLocale()) {
                y3 = y + lowWeatherGap;
                drawColoredText(canvas, x, y3, lowWeatherTextSize, bean.getLowWeather(),textColor);
                // 风力
                y3 = y3 + lowWindGap;
                drawColoredText(canvas, x, y3, lowWindTextSize, bean.getLowWind(),textColor);
                lowBlockGap =lowWindBlockGap;
            } else {
                y3 = y + lowWindGapAlt;
                drawColoredText(canvas, x, y3, lowWindTextSizeAlt, bean.getLowWind(),textColor);
                lowBlockGap =lowWindBlockGapAlt;
            }
            //风力等级
            y3= y3 + lowBlockGap;
            String windDesc=bean.getLowWindLevel();
            // Outside Chinese locales a trailing "Level" (5 characters) is removed, so "3Level"
            // becomes "3".
            if(!WeatherUtils.isChineseLocale() && windDesc.endsWith("Level")) {
                windDesc=windDesc.substring(0,windDesc.length()-5);
            }
            int windSize=WeatherUtils.isChineseLocale()?windLevelTextSize:windLevelTextSizeAlt;
            drawColoredText(canvas,x,y3,windSize,windDesc,textColor);

            // A vertical divider on each column's right edge, from baselineY to the view bottom,
            // with none after the last column: with 200 px columns the x values are 200, 400, 600
            // and 800.
            if (i != data.size() - 1) {
                dividerPaint.setColor(0x33BBE0FF);
                float spx = (float) (itemWidth * pos + itemWidth * 0.5);
                float spy = baselineY;
                float epx = (float) (itemWidth * pos + itemWidth * 0.5f);
                float epy = viewHeight;
                drawLine(canvas, spx, spy, epx, epy);
            }
        }
        // Horizontal rule at baselineY, drawn after all columns.
        dividerPaint.setColor(0x1affffff);
        drawLine(canvas, 0, baselineY - 0.5f, viewWidth, baselineY - 0.5f);
        // 绘制曲线
        drawCurve(canvas, "#FFDC4A", topPoints);
        drawCurve(canvas, "#83FFFF", bottomPoints);
        // 绘制曲线上的点
        drawDots(canvas, topPoints, topPointStates);
        drawDots(canvas, bottomPoints, bottomPointStates);
    }

    /**
     * A null list is ignored and the current data kept. Otherwise the items are copied into this
     * view's own list, sizes are picked for the current text size tier and a redraw is requested;
     * the sizes must be set before onDraw draws anything, because every gap and text size starts
     * at 0.
     */
    public void setData(List<PillarDescriptionBean> data) {
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        initSizes();
        invalidate();
    }

    /**
     * SMALL and MIDDLE share one size set; any other tier keeps the sizes from the previous call,
     * or 0 before the first.
     */
    public final void initSizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                setSizesSmall();
                break;
            case LARGE:
                setSizesLarge();
                break;
            case MAX:
                setSizesMax();
                break;
            default:
                break;
        }
    }

    /**
     * Sizes for the two smallest tiers; setSizesLarge and setSizesMax set the same fields with
     * larger values, while both icon sizes stay at 32 dp in all three.
     */
    public final void setSizesSmall() {
        // 风力等级
        windLevelTextSize = DeviceUtils.spToPx(12);
        // 风力
        lowWindTextSize = DeviceUtils.dpToPx(12);
        //整天天气 文字title
        lowWeatherTextSize = DeviceUtils.dpToPx(16);
        //整天天气 icon
        lowIconSize = DeviceUtils.dpToPx(32);
        //最小气温
        minTempTextSize = DeviceUtils.spToPx(15);
        //最大气温
        maxTempTextSize = DeviceUtils.dpToPx(15);
        //海面上气温文字
        highWeatherTextSize = DeviceUtils.spToPx(16);
        //海面上气温icon
        iconSize = DeviceUtils.dpToPx(32);
        //水面上气温
        waterTempTextSize = DeviceUtils.spToPx(16);
        //气压
        presTextSize = DeviceUtils.spToPx(16);
        //钓鱼指数 文字
        indexTextSize = DeviceUtils.dpToPx(14);
        //当前显示的天气整点数据 title 数字
        dataTextSize = DeviceUtils.spToPx(14);
        //当前显示的天气整点数据 title 文字
        titleTextSize = DeviceUtils.spToPx(15);
        // Top of the column dividers and the y of the horizontal rule in onDraw.
        baselineY = DeviceUtils.dpToPx(46);
        // 风力等级
        lowWindBlockGap = DeviceUtils.dpToPx(15);
        // 风力
        lowWindGap = DeviceUtils.dpToPx(30);
        // 整天天气 文字title
        lowWeatherGap = DeviceUtils.dpToPx(52);
        // 整天天气 icon
        lowIconGap = DeviceUtils.dpToPx(121);
        //最小气温
        minTempOffset = DeviceUtils.dpToPx(19);
        //最大气温
        maxTempOffset = DeviceUtils.dpToPx(8);
        // 海面上气温文字
        highWeatherGap = DeviceUtils.dpToPx(52);
        // Used only in Chinese locales, where the weather text sits between the icon and the
        // chart.
        highWeatherBlockGap = DeviceUtils.dpToPx(34);
        // 天气icon
        iconGapBelow = DeviceUtils.dpToPx(20);
        // 水面上气温
        waterTempGap = DeviceUtils.dpToPx(35);
        // 气压
        presGap = DeviceUtils.dpToPx(36);
        // 钓鱼指数 文字
        iconGapTop = DeviceUtils.dpToPx(23);
        // 当前显示的天气整点数据 title 数字
        dataGap = DeviceUtils.dpToPx(17);
        // 当前显示的天气整点数据 title 文字
        labelY = DeviceUtils.dpToPx(21);

        // radius
        iconRadius = DeviceUtils.dpToPx(16);
    }

    /**
     * Same fields as setSizesSmall with larger text and gaps; lowIconGap is 130 dp here but 128 dp
     * in setSizesMax.
     */
    public final void setSizesLarge() {
        // 风力等级
        windLevelTextSize = DeviceUtils.spToPx(14);
        // 风力
        lowWindTextSize = DeviceUtils.dpToPx(14);
        //整天天气 文字title
        lowWeatherTextSize = DeviceUtils.dpToPx(20);
        //整天天气 icon
        lowIconSize = DeviceUtils.dpToPx(32);
        //最小气温
        minTempTextSize = DeviceUtils.spToPx(19);
        //最大气温
        maxTempTextSize = DeviceUtils.dpToPx(19);
        //海面上气温文字
        highWeatherTextSize = DeviceUtils.spToPx(20);
        //海面上气温icon
        iconSize = DeviceUtils.dpToPx(32);
        //水面上气温
        waterTempTextSize = DeviceUtils.spToPx(20);
        //气压
        presTextSize = DeviceUtils.spToPx(20);
        //钓鱼指数 文字
        indexTextSize = DeviceUtils.dpToPx(16);
        //当前显示的天气整点数据 title 数字
        dataTextSize = DeviceUtils.spToPx(18);
        //当前显示的天气整点数据 title 文字
        titleTextSize = DeviceUtils.spToPx(19);

        baselineY = DeviceUtils.dpToPx(48);
        // 风力等级
        lowWindBlockGap = DeviceUtils.dpToPx(20);
        // 风力
        lowWindGap = DeviceUtils.dpToPx(33);
        // 整天天气 文字title
        lowWeatherGap = DeviceUtils.dpToPx(58);
        // 整天天气 icon
        lowIconGap = DeviceUtils.dpToPx(130);
        //最小气温
        minTempOffset = DeviceUtils.dpToPx(24);
        //最大气温
        maxTempOffset = DeviceUtils.dpToPx(10);
        // 海面上气温文字
        highWeatherGap = DeviceUtils.dpToPx(58);
        highWeatherBlockGap = DeviceUtils.dpToPx(38);
        // 天气icon
        iconGapBelow = DeviceUtils.dpToPx(20);
        // 水面上气温
        waterTempGap = DeviceUtils.dpToPx(38);
        // 气压
        presGap = DeviceUtils.dpToPx(46);
        // 钓鱼指数 文字
        iconGapTop = DeviceUtils.dpToPx(26);
        // 当前显示的天气整点数据 title 数字
        dataGap = DeviceUtils.dpToPx(20);
        // 当前显示的天气整点数据 title 文字
        labelY = DeviceUtils.dpToPx(23);

        // radius
        iconRadius = DeviceUtils.dpToPx(18);
    }

    /**
     * Largest tier: baselineY and the ring radius reach their largest values here, 63 dp and 20
     * dp.
     */
    public final void setSizesMax() {
        // 风力等级
        windLevelTextSize = DeviceUtils.spToPx(20);
        // 风力
        lowWindTextSize = DeviceUtils.dpToPx(20);
        //整天天气 文字title
        lowWeatherTextSize = DeviceUtils.dpToPx(24);
        //整天天气 icon
        lowIconSize = DeviceUtils.dpToPx(32);
        //最小气温
        minTempTextSize = DeviceUtils.spToPx(23);
        //最大气温
        maxTempTextSize = DeviceUtils.dpToPx(23);
        // 海面上气温文字
        highWeatherTextSize = DeviceUtils.spToPx(24);
        //海面上气温icon
        iconSize = DeviceUtils.dpToPx(32);
        //水面上气温
        waterTempTextSize = DeviceUtils.spToPx(24);
        //气压
        presTextSize = DeviceUtils.spToPx(24);
        //钓鱼指数 文字
        indexTextSize = DeviceUtils.dpToPx(18);
        //当前显示的天气整点数据 title 数字
        dataTextSize = DeviceUtils.spToPx(22);
        //当前显示的天气整点数据 title 文字
        titleTextSize = DeviceUtils.spToPx(23);

        baselineY = DeviceUtils.dpToPx(63);
        // 风力等级
        lowWindBlockGap = DeviceUtils.dpToPx(24);
        // 风力
        lowWindGap = DeviceUtils.dpToPx(42);
        // 整天天气 文字title
        lowWeatherGap = DeviceUtils.dpToPx(65);
        // 整天天气 icon
        lowIconGap = DeviceUtils.dpToPx(128);
        //最小气温
        minTempOffset = DeviceUtils.dpToPx(29);
        //最大气温
        maxTempOffset = DeviceUtils.dpToPx(12);
        // 海面上气温文字
        highWeatherGap = DeviceUtils.dpToPx(65);
        highWeatherBlockGap = DeviceUtils.dpToPx(49);
        // 天气icon
        iconGapBelow = DeviceUtils.dpToPx(24);
        // 水面上气温
        waterTempGap = DeviceUtils.dpToPx(43);
        // 气压
        presGap = DeviceUtils.dpToPx(54);
        // 钓鱼指数 文字
        iconGapTop =DeviceUtils.dpToPx(33);
        // 当前显示的天气整点数据 title 数字
        dataGap = DeviceUtils.dpToPx(23);
        // 当前显示的天气整点数据 title 文字
        labelY = DeviceUtils.dpToPx(31);

        // radius
        iconRadius = DeviceUtils.dpToPx(20);
    }
}
