/*
 * Draws a daily air-quality forecast as one row of equal columns on a single canvas. setData
 * copies the daily entries and text sizes, then invalidates. onDraw walks the list and, down each
 * column's centre, stacks a day label, a month-day line, an AQI pillar icon and the AQI level
 * text. onSizeChanged works out the width between the side margins, and onDraw splits that width
 * evenly among the entries, so the view needs a laid-out size before its columns are placed.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.helper.BitmapUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class AirForecastItemView extends View {

    public float scale;
    public int screenHeight;
    public int screenWidth;
    public int contentWidth;
    public Paint textPaint;
    public Paint strokePaint;
    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiList = new ArrayList<>();
    /**
     * These resource sizes are replaced at construction. Field initialisers run before the
     * constructor body, and the constructor calls initSizes through initPaint.
     */
    public float dateTextSize = getResources().getDimensionPixelSize(R.dimen.sp_weather_today_date_temperature);
    public float weekTextSize = getResources().getDimensionPixelSize(R.dimen.sp_weather_days_first_level_temperature);
    public float valueTextSize = getResources().getDimensionPixelSize(R.dimen.sp_weather_days_second_level_temperature);
    public Context context;

    public AirForecastItemView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public AirForecastItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initPaint();
    }

    public final void initPaint(){
        initSizes();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);


        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The screen ratio and height read here also drive the margins and row offsets in onDraw and
     * onSizeChanged. Callers may run this again before setData to refresh them.
     */
    public void initSizes() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        dateTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 14);
        weekTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 13);
        valueTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 16);
    }

    /**
     * The bitmap is first scaled to size by size, so the source rect covers all of it. The
     * destination is centred on (x, y); because size/2 is integer division, an odd size draws one
     * pixel smaller.
     */
    public final void drawIcon(Canvas canvas, int x, int y, int size,Bitmap bitmap){
        Rect src = new Rect(0,0,size,size);
        Rect dst = new Rect(x-size/2,y-size/2,x+size/2,y+size/2);
        strokePaint.setAlpha(255);
        canvas.drawBitmap(BitmapUtils.scaleBitmap(bitmap,size,size), src,dst,strokePaint);
        canvas.save();
    }

    public final void drawText(Canvas canvas, float x, float y, float textSize, String text, String strColor){
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(strColor));

        canvas.drawText(text, x, y, textPaint);
        canvas.save();
    }


    /**
     * A null list is ignored and the previous entries stay. Otherwise the entries are copied into
     * this view's own list, so changes to the caller's list are not seen until the next call.
     */
    public void setData(List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiList,float dateTextSize, float weekTextSize, float valueTextSize) {
        if (aqiList == null) {
            return;
        }
        this.aqiList.clear();
        this.aqiList.addAll(aqiList);
        this.dateTextSize = dateTextSize;
        this.weekTextSize = weekTextSize;
        this.valueTextSize = valueTextSize;
        if (BaseApplication.isInitialized())
            Log.e("YHN","2size"+this.aqiList.size());
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (aqiList.isEmpty()) {
            return;
        }
        // Uses the stored weather for the currently selected city; its forecast date key decides
        // which entry is labelled as today.
        WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        String strDate = WeatherUtils.getForecastDateKey(weatherInfo);
        for (int index = 0; index < aqiList.size(); index++) {
            CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBean = aqiList.get(index);
            String tempStr = aqiBean.getDate();
            Date date = DateUtils.parseDateOnly(tempStr);
            String datestr;
            if (strDate.equals(aqiBean.getDate())) {
                datestr = context.getString(R.string.weather_today);
            } else {
                datestr = DateUtils.formatDayLabel(date);
            }

            float x = 0;
            // x is the column centre: the left margin plus the column width times (index + 0.5).
            // With contentWidth 1000 and five entries, each column is 200 px, so index 2 sits 500
            // px past the margin; the integer division drops any leftover pixels.
            x = DeviceUtils.getCachedDimenWithSeed(scale,screenWidth,16) + (float) ((contentWidth / aqiList.size()) * (index + 0.5));
            float y = 0;

            // y is a running baseline: 20 scaled units to the day label, 25 more to the month-day
            // line, 22 more to the icon centre, and 38 more to the level text.
            y += DeviceUtils.getCachedScaledPx(scale, screenHeight, 20);
            drawText(canvas, x , y, dateTextSize, datestr, "#ffffff");

            y += DeviceUtils.getCachedScaledPx(scale, screenHeight, 25);
            tempStr = DateUtils.formatMonthDay(date);
            drawText(canvas, x , y, weekTextSize, tempStr, "#ffffff");
            y += DeviceUtils.getCachedScaledPx(scale, screenHeight, 22);
            // draw AQI icon
            int integer = (int) aqiBean.getAvg();
            int res = AqiUtils.getAqiPillarRes(integer);
            drawIcon(canvas,(int) x, (int) y,DeviceUtils.getCachedScaledPx(scale, screenHeight, 25),
                    BitmapUtils.loadResourceBitmap(context, res)
            );
            // draw AQI level text
            String weatherStr = AqiUtils.getAqiLabel(context,integer);
            y += DeviceUtils.getCachedScaledPx(scale, screenHeight, 38);
            drawText(canvas, x , y, valueTextSize, weatherStr, "#ffffff");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The same margin is removed from both sides, matching the left offset that onDraw adds to
        // every column's x.
        contentWidth = getWidth() - DeviceUtils.getCachedDimenWithSeed(scale,screenWidth,16) * 2;
        int H = getHeight();
    }
}
