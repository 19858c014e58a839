/*
 * Draws one day cell of a 40-day weather calendar onto a Canvas. The constructor builds the paints
 * and loads one of three sets of pixel sizes, picked by the global TextSizeManager.textSizeType.
 * setBean stores the day's data, reloads the sizes and requests a redraw. onSizeChanged records
 * the cell size and the two column x positions used for the temperatures. onDraw always draws the
 * cell border; for a bean with a date it adds the date label, an optional holiday badge, then
 * either a placeholder icon or the weather content, plus a highlight when the day is selected.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;
import java.util.Date;

import app.helper.BitmapUtils;
import app.weather.ui.DateUtils;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;

/**
 * 40天趋势
 */
public class WeatherCalendarItemView extends View {

    /**
     * Day shown by this cell; null or a bean without a date leaves only the border drawn.
     */
    public FortyWeatherBean bean;
    /**
     * Shared paints reused on every draw, so any color, size or typeface set on one persists into
     * later draws until it is set again.
     */
    public Paint cellPaint, borderPaint, iconPaint, roundPaint, textPaint;
    /**
     * Pixel sizes and offsets, all filled by initPaints or by one of the load*Sizes methods, so a
     * draw before the constructor finishes would see zeros.
     */
    public int viewWidth, viewHeight, dateTopY, weatherTopOffset, emptyIconOffset, dateTextSize, weatherIconSize, emptyIconSize, emptyIconSizeAlt, bottomIconY, bottomIconSize, holidayCircleOffset, holidayCircleSize, holidayTextSize, weatherRoundWidth, weatherRoundHeight, weatherRoundTextSize, highTempOffset, lowTempOffset, tempTextSize;
    public Context context;
    /**
     * Temperature columns at 35% and 65% of the cell width, set in onSizeChanged.
     */
    public float leftColumnX, rightColumnX;

    public WeatherCalendarItemView(Context context) {
        this(context, null);
    }

    public WeatherCalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Builds all paints and the fixed sizes of the weather badge, then loads the text-size set; it
     * runs from the constructor, before any draw.
     */
    public final void initPaints() {
        context = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextAlign(Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Style.STROKE);
        // drawCellBorder and drawRoundBorder both reassign stroke width and color, because they
        // share this paint.
        borderPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.2f));
        borderPaint.setColor(Color.parseColor("#1affffff"));

        cellPaint = new Paint();
        cellPaint.setAntiAlias(true);
        cellPaint.setStyle(Style.FILL);
        cellPaint.setColor(Color.parseColor("#1affffff"));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Style.STROKE);

        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Style.FILL);

        // Badge sizes come from the application context and do not depend on the text-size
        // setting.
        weatherRoundHeight = DeviceUtils.dipToPxWithDensity(
                BaseApplication.getAppContext(), 20);
        weatherRoundWidth = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 48);
        weatherRoundTextSize = DeviceUtils.spToPxWithDensity(
                BaseApplication.getAppContext(), 12);

        applyTextSizes();
    }

    /**
     * Fills the whole given rectangle with the translucent cell color; onDraw calls it for the
     * selected day after the content is drawn.
     */
    public final void drawCellBackground(Canvas canvas, int left, int top, int right, int bottom) {
        // 正在显示日的背景颜色
        // 用于绘背景的区域
        Rect rectCurrentDayFocus = new Rect();
        rectCurrentDayFocus.left = left;
        rectCurrentDayFocus.top = top;
        rectCurrentDayFocus.right = right;
        rectCurrentDayFocus.bottom = bottom;

        // 绘制背景
        canvas.drawRect(rectCurrentDayFocus, cellPaint);
        canvas.save();
    }

    /**
     * Scales the bitmap to iconSize square and draws it centered on (centerX, centerY); with
     * integer halves, an odd size such as 21 at center 50 gives a target of 40..60, 20 px wide, so
     * the 21 px source is squeezed by one pixel.
     */
    public final void drawIcon(Canvas canvas, int centerX, int centerY, int iconSize,
            Bitmap icon) {
        // 绘制的起始点坐标及宽高
        Rect src = new Rect();
        src.left = 0;
        src.top = 0;
        src.right = iconSize;
        src.bottom = iconSize;

        // 画图区域
        Rect target = new Rect();
        target.left = centerX - iconSize / 2;
        target.top = centerY - iconSize / 2;
        target.right = centerX + iconSize / 2;
        target.bottom = centerY + iconSize / 2;

        iconPaint.setAlpha(255);
        // The source rectangle covers the whole scaled bitmap because the scale target matches
        // iconSize.
        canvas.drawBitmap(BitmapUtils.scaleBitmap(icon, iconSize, iconSize), src, target,
                iconPaint);
        canvas.save();
    }

    /**
     * Resets stroke width and color first, because drawRoundBorder may have left the shared border
     * paint thicker and in a different color.
     */
    public final void drawCellBorder(Canvas canvas, int left, int top, int right, int bottom) {
        borderPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.2f));
        borderPaint.setColor(Color.parseColor("#1affffff"));

        // 绘制背后的格子
        Rect cellRect = new Rect();
        cellRect.left = left;
        cellRect.right = right;
        cellRect.top = top;
        cellRect.bottom = bottom;

        canvas.drawRect(cellRect, borderPaint);
        canvas.save();

    }

    /**
     * Draws a pill centered on (centerX, centerY); a corner radius of half the height rounds the
     * ends fully, e.g. height 20 gives radius 10.
     */
    public final void drawRoundBackground(Canvas canvas, float centerX, float centerY, int roundWidth,
            int roundHeight, int resourceId) {
        RectF r = new RectF();
        // The width and height halves are integer-divided before being added to the float center.
        r.left = centerX - roundWidth / 2;
        r.top = centerY - roundHeight / 2;
        r.right = centerX + roundWidth / 2;
        r.bottom = centerY + roundHeight / 2;

        // resourceId already holds the ARGB color: FortyWeatherPresenter resolves it with getColor.
        roundPaint.setColor(resourceId);

        canvas.drawRoundRect(r, roundHeight / 2, roundHeight / 2, roundPaint);

        canvas.save();
    }

    /**
     * 画节假日/班
     * 
     * @param canvas
     */
    public final void drawHolidayMark(Canvas canvas, FortyWeatherBean bean) {
        // A fresh Paint per call, so its default left alignment applies to the text position
        // computed below.
        Paint paint = new Paint();

        boolean isChineseHoliday = false;
        // Type 1 and type 2 draw a badge in different colors; any other type leaves
        // isChineseHoliday false and nothing is drawn.
        switch (bean.getHolidayType()) {
            case 1:
                isChineseHoliday = true;
                paint.setColor(Color.parseColor("#1cab7f"));
                break;

            case 2:
                isChineseHoliday = true;
                paint.setColor(Color.parseColor("#fe6b75"));

                break;

        }

        if (isChineseHoliday) {
            paint.setStyle(Style.FILL);

            // 画圆圈
            int conCircleX, conCircleY, radio;

            // Circle sits in the top-right corner, inset by holidayCircleOffset from the top and
            // right edges.
            conCircleX = viewWidth - holidayCircleOffset - holidayCircleSize / 2;
            conCircleY = holidayCircleOffset + holidayCircleSize / 2;
            radio = holidayCircleSize / 2;

            canvas.drawCircle(conCircleX, conCircleY, radio, paint);

            // 画文字
            String text = bean.getHolidayString();
            paint.setColor(Color.WHITE);
            paint.setTextSize(holidayTextSize);

            FontMetrics fontMetrics = paint.getFontMetrics();
            // Left alignment means subtracting half the text width centers the text on the circle.
            float x = conCircleX - paint.measureText(text) / 2;
            // ascent is negative, so this puts the text's vertical middle on the circle center:
            // ascent -10 and descent 3 give a baseline 3.5 px below the center.
            float y = conCircleY - (fontMetrics.ascent + fontMetrics.descent) / 2;

            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * Draws the rounded selection outline with an 8 dp corner radius, leaving the shared border
     * paint at 0.5 dp stroke width and the new color.
     */
    public final void drawRoundBorder(Canvas canvas, int left, int top, int right, int bottom) {
        borderPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.5f));
        borderPaint.setColor(Color.parseColor("#ffffff"));

        RectF cellRect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(cellRect, DeviceUtils.dipToPxWithDensity(context, 8),
                DeviceUtils.dipToPxWithDensity(context, 8), borderPaint);
        canvas.save();
    }

    /**
     * 画文本
     * 
     * @param canvas
     * @param x
     * @param y
     * @param size
     * @param text
     * @param color
     */
    public final void drawFittedText(Canvas canvas, float x, float y, float size, String text,
            String color) {
        // textPaint is center-aligned, so x is the horizontal center of the text and y its
        // baseline.
        textPaint.setTextSize(size);
        textPaint.setColor(Color.parseColor(color));

        // The two three-character month labels are rescaled so their measured width equals
        // weatherRoundWidth, which can shrink or enlarge them: size 40, bounds width 120 and
        // weatherRoundWidth 96 give size 32.
        if (text.equals("十一月") || text.equals("十二月")) {
            Rect r = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), r);
            size = size * weatherRoundWidth / r.width();
            textPaint.setTextSize(size);
        }

        canvas.drawText(text, x, y, textPaint);
        canvas.save();
    }

    /**
     * Size set for the LARGE setting; dateTopY and weatherTopOffset match the other two sets, and
     * tempTextSize is converted as dp while the text sizes are sp.
     */
    public final void loadLargeSizes() {
        dateTopY = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 29);
        weatherTopOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 35);
        highTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 33);
        lowTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 23);
        dateTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 18);
        weatherIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSizeAlt = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 24);
        tempTextSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 14);
        bottomIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 21);
        bottomIconY = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 87);
        holidayCircleOffset = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 2);
        holidayCircleSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 15);
        holidayTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 9);
    }

    /**
     * Size set for the MAX setting: larger date and temperature text, and larger offsets for the
     * placeholder icon, temperatures and holiday badge than LARGE.
     */
    public final void loadMaxSizes() {
        dateTopY = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 29);
        weatherTopOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 45);
        highTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 36);
        lowTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25);
        dateTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        weatherIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSizeAlt = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 24);
        tempTextSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
        bottomIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 21);
        bottomIconY = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 90);
        holidayCircleOffset = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 3);
        holidayCircleSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 16);
        holidayTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 10);
    }

    /**
     * Size set for MIDDLE, which applyTextSizes also uses for every unlisted type.
     */
    public final void loadMiddleSizes() {
        dateTopY = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 29);
        weatherTopOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 27);
        highTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 31);
        lowTempOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 21);
        dateTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 16);
        weatherIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 20);
        emptyIconSizeAlt = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 24);
        tempTextSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 12);
        bottomIconSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 21);
        bottomIconY = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 85);
        holidayCircleOffset = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 2);
        holidayCircleSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 13);
        holidayTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 8);
    }

    /**
     * LARGE and MAX load their own sizes. MIDDLE and any other type, SMALL included, load the
     * MIDDLE sizes.
     */
    public final void applyTextSizes() {
        // Called from the constructor and from setBean, so a change of the global setting shows up
        // on the next setBean.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                loadMiddleSizes();
                break;

            case LARGE:
                loadLargeSizes();
                break;

            case MAX:
                loadMaxSizes();
                break;

            default:
                loadMiddleSizes();
                break;
        }
    }

    /**
     * Reloading the sizes here lets a changed text-size setting apply before invalidate triggers
     * onDraw.
     */
    public void setBean(FortyWeatherBean bean) {
        this.bean = bean;
        applyTextSizes();
        invalidate();
    }

    /**
     * Layout is built top-down from y, which accumulates: the date baseline at dateTopY, then the
     * icon center one offset below it, then the temperatures below that.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画格子
        drawCellBorder(canvas, 0, 0, viewWidth, viewHeight);

        // 画其它
        if (bean == null || bean.getDate() == null) {
            // Padding cells made by the calendar grid carry no date, so they stop here with only
            // the border drawn.
            return;
        }

        // 画日期
        float x, y;
        // Integer division of the width before conversion to float; a 101 px cell centers at 50.
        x = viewWidth / 2;
        y = 0;

        // Clears any typeface set on an earlier draw, since textPaint is shared and the special
        // font is only set in the weather branch.
        textPaint.setTypeface(null);

        y = y + dateTopY;

        String date = bean.getDate();
        // 转化日期格式
        date = formatDateLabel(date);

        drawFittedText(canvas, x, y, dateTextSize, date, "#99ffffff");

        drawHolidayMark(canvas, bean);

        // 画天气图标
        if (!bean.isDisplayWeather() || bean.isNullDay()) {

            // Reached when weather is not to be displayed or the day is a null day; the icon
            // center sits emptyIconOffset below the date baseline.
            y = y + emptyIconOffset;

            // Displayed-but-null days get the smaller wifi_bg icon; days with weather hidden get
            // the larger wifi_bg3 icon.
            if (bean.isDisplayWeather()) {
                drawIcon(canvas, (int) x, (int) y, emptyIconSize, BitmapUtils
                        .loadResourceBitmap(context, R.drawable.wifi_bg));
            } else {
                drawIcon(canvas, (int) x, (int) y, emptyIconSizeAlt, BitmapUtils
                        .loadResourceBitmap(context, R.drawable.wifi_bg3));
            }
        } else {

            // Days with displayable weather place their icon or badge center weatherTopOffset
            // below the date baseline.
            y = y + weatherTopOffset;
            if (bean.isWeatherRound()) {
                drawRoundBackground(canvas, x, y, weatherRoundWidth, weatherRoundHeight,
                        bean.getWeatherRoundColorRes());
                // Baseline a quarter of the badge height below its center, so the text sits
                // roughly centered inside the pill.
                drawFittedText(canvas, x, y + weatherRoundHeight / 2 / 2, weatherRoundTextSize,
                        bean.getWeatherRoundText(), "#ffffff");

            } else {
                drawIcon(canvas, (int) x, (int) y, weatherIconSize, BitmapUtils.loadResourceBitmap(
                        context,
                        bean.getWeatherRes()));
            }

            // On YunOS devices whose model contains "konka", the temperature numbers use a font
            // loaded from assets; the typeface is cleared again at the start of the next draw.
            String curModel = DeviceInfoCache.getInstance().getModel();
            if (DeviceUtils.isYunOs() && curModel.contains("konka")) {
                Typeface typeface_day = Typeface.createFromAsset(this.getContext().getAssets(),
                        "fonts/fingerfly_number.ttf");
                textPaint.setTypeface(typeface_day);
            }
            // 画高温
            float highX, highY;

            // High temperature goes in the left column, offset below the icon center.
            highX = leftColumnX;
            highY = y + highTempOffset;
            drawFittedText(canvas, highX, highY, tempTextSize, bean.getHigh() + "°", "#ffffff");

            // 画气温符号
            drawIcon(canvas, (int) x, bottomIconY, bottomIconSize, BitmapUtils.loadResourceBitmap(
                    context,
                    R.drawable.temperature));

            // 画低温
            float lowX, lowY;

            // The thermometer icon is drawn at the fixed bottomIconY rather than relative to y,
            // and the low temperature goes in the right column, lowTempOffset below the high one.
            lowX = rightColumnX;

            lowY = highY + lowTempOffset;
            drawFittedText(canvas, lowX, lowY, tempTextSize, bean.getLow() + "°", "#ffffff");

            // Selection is only drawn for days showing weather, and it is drawn last so the
            // translucent fill covers the content already drawn.
            if (bean.isSelectDay()) {
                drawCellBackground(canvas, 0, 0, viewWidth, viewHeight);
                drawRoundBorder(canvas, 0, 0, viewWidth, viewHeight);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth and getHeight already match w and h when this callback runs; a 100 px wide cell
        // puts the columns at 35 and 65.
        viewWidth = getWidth();
        viewHeight = getHeight();
        leftColumnX = viewWidth * 0.35f;
        rightColumnX = viewWidth * 0.65f;
    }

    /**
     * Turns a date string into the cell label: the day label from DateUtils, or the Chinese month
     * name when that label is "01".
     */
    public final String formatDateLabel(String date) {
        // 转化日期格式
        Date dateObj = DateUtils.parseDateOnly(date);
        date = DateUtils.getDayLabel(date, dateObj);
        // Calendar.MONTH is zero-based, so a date on the first of March gives month 2 and the
        // label "三月"; the November and December labels then get width fitting in drawFittedText.
        if (date.equals("01")) {
            int month;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            month = calendar.get(Calendar.MONTH);

            switch (month) {
                case 0:
                    date = "一月";
                    break;
                case 1:
                    date = "二月";
                    break;
                case 2:
                    date = "三月";
                    break;
                case 3:
                    date = "四月";
                    break;
                case 4:
                    date = "五月";
                    break;
                case 5:
                    date = "六月";
                    break;
                case 6:
                    date = "七月";
                    break;
                case 7:
                    date = "八月";
                    break;
                case 8:
                    date = "九月";
                    break;
                case 9:
                    date = "十月";
                    break;
                case 10:
                    date = "十一月";
                    break;
                case 11:
                    date = "十二月";
                    break;

            }
        }
        return date;
    }

}
