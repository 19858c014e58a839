/*
 * Shows a forty-day weather summary card with a date header, a count of rain or snow days, an
 * average temperature area, two icons and a flipper that cycles short temperature tips. initViews
 * inflates the layout and binds the child views. updateScale or applyScale stores the screen width
 * and density that resizeViews and every text-size step read. setWeatherData turns a
 * FortyWeatherMessage into the tip list, gives it to the flipper and fills the day count, then
 * updateTextSize sizes the texts for the current TextSizeManager setting. A null message hides the
 * whole view.
 */
package com.lu.ashionweather.view.fortyWeather;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;


import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class FortyWeatherForecastView extends LinearLayout {

    public Context context;

    // 根视图
    public View rootView;

    // 头部区域
    public LinearLayout headerLayout;
    public TextView dateView;

    public LinearLayout bottomTempLayout;
    public ImageView leftIconView, rightIconView;
    public TextView tempDropView, tempRiseView;
    public TextView rainSnowView, tempAvgView;
    public FortyWeatherAutoScrollViewFlipper flipper;
    public ConstraintLayout topLayout, bottomLayout;
    public LinearLayout leftPanel, rightPanel;
    public View dividerView;

    /**
     * Last message passed to setWeatherData, kept so that updateTextSize can rebuild the tips when
     * the list is empty; may be null.
     */
    public FortyWeatherMessage weatherMessage;
    /**
     * Rebuilt from scratch on every setWeatherData call, and non-empty after any call with a
     * non-null message because of the average fallback.
     */
    public ArrayList<String> tipList = new ArrayList<>();

    /**
     * The XML path inflates and binds the child views, which resizeViews, updateTextSize and
     * setWeatherData all dereference.
     */
    public FortyWeatherForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FortyWeatherForecastView(Context context) {
        super(context);
    }

    /**
     * An empty list means no tips exist yet, so setWeatherData builds them and, for a non-null
     * message, calls back in here with at least one tip; with a null message it only hides the
     * view, so this does not loop.
     */
    public void updateTextSize() {
        if (tipList.size() == 0) {
            setWeatherData(weatherMessage);
            return;
        }

        // SMALL and MIDDLE share one set of sizes. For example, LARGE passes 20 for the rain-snow
        // and average texts, 16 for rise and drop and 17 for the date, each scaled with the stored
        // density and width. Any other type leaves the sizes as they are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 14), dateView, tempDropView, tempRiseView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 18), rainSnowView, tempAvgView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 20), rainSnowView, tempAvgView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 16), tempDropView, tempRiseView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 17), dateView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 22), rainSnowView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 24), tempAvgView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 20), dateView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 18), tempDropView, tempRiseView);
                break;
            default:
                break;
        }
        // The tips are handed over again with the current width and density and the flipper is
        // restarted, so a size or scale change also reaches the cycling text.
        if (flipper != null) {
            flipper.setTexts(tipList, screenWidth, density);
            if (flipper != null) {
                flipper.startFlipping();
            }
        }
    }

    /**
     * Must run before resizeViews or setWeatherData, because those read the fields bound here; the
     * layout is inflated with this view as its parent.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_view_forty_weather_forecast, this, true);

        // 根视图
        rootView = findViewById(R.id.root_view);

        // 头部区域
        headerLayout = findViewById(R.id.header_layout);
        dateView = findViewById(R.id.date_view);

        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        leftPanel = findViewById(R.id.left_panel);
        rightPanel = findViewById(R.id.right_panel);
        tempAvgView = findViewById(R.id.temp_avg_view);
        rainSnowView = findViewById(R.id.text_rain_snow_day);
        tempRiseView = findViewById(R.id.text_temp_rise);
        tempDropView = findViewById(R.id.text_temp_drop);
        flipper = findViewById(R.id.flipper);
        bottomTempLayout = findViewById(R.id.bottom_temp_layout);
        rightIconView = findViewById(R.id.right_icon_view);
        leftIconView = findViewById(R.id.left_icon_view);

        // 分割线
        dividerView = findViewById(R.id.divider_view);
    }

    /**
     * The scale is stored first because resizeViews and updateTextSize both read it. The method
     * then re-measures the views, tells the flipper its text layout changed and reapplies the text
     * sizes.
     */
    public void updateScale(int width, float den) {
        this.screenWidth = width;
        this.density = den;
        resizeViews();
        if (flipper != null) {
            flipper.onTextLayoutChanged(width, den);
        }
        updateTextSize();
    }

    /**
     * Like updateScale, but without the flipper notice or the text-size pass, so only the fixed
     * view dimensions change.
     */
    public void applyScale(int width, float den) {
        this.screenWidth = width;
        this.density = den;
        resizeViews();
    }

    /**
     * Both stay 0 until updateScale or applyScale runs, and setWeatherData passes whatever is
     * stored here to the flipper.
     */
    public float density;
    public int screenWidth;

    /**
     * Heights are written into the existing params objects: 40 dp for the header and the date, 90
     * for the bottom temperature row, a 36 dp square for each icon and 52 for the average text.
     */
    public final void resizeViews() {
        headerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0F);
        dateView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0F);

        bottomTempLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 90.0F);
        // The cast requires each icon to sit directly in a ConstraintLayout; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams ivLeft = (ConstraintLayout.LayoutParams) leftIconView.getLayoutParams();
        ivLeft.width = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0F);
        ivLeft.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0F);
        ViewGroup.MarginLayoutParams ivRight = (ConstraintLayout.LayoutParams) rightIconView.getLayoutParams();
        ivRight.width = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0F);
        ivRight.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0F);

        tempAvgView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 52.0F);

        // Small-ratio screens get a drawable background and panels with topToTop = 0; other screens get a
        // translucent colour and topToTop = -1. setLayoutParams is called so that the change requests a
        // new layout.
        if (DeviceUtils.isSmallRatio(density)) {
            Drawable background = ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_hs_item_dry_v1);
            rootView.setBackground(background);

            ConstraintLayout.LayoutParams panelLeft = (ConstraintLayout.LayoutParams) leftPanel.getLayoutParams();
            // 0 is ConstraintLayout's parent id, so the panel's top is pinned to the parent's top.
            panelLeft.topToTop = 0;
            leftPanel.setLayoutParams(panelLeft);
            ConstraintLayout.LayoutParams panelRight = (ConstraintLayout.LayoutParams) rightPanel.getLayoutParams();
            panelRight.topToTop = 0;
            rightPanel.setLayoutParams(panelRight);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#33000010"));

            ConstraintLayout.LayoutParams panelLeft = (ConstraintLayout.LayoutParams) leftPanel.getLayoutParams();
            // -1 is ConstraintLayout's unset value, which removes the top constraint.
            panelLeft.topToTop = -1;
            leftPanel.setLayoutParams(panelLeft);
            ConstraintLayout.LayoutParams panelRight = (ConstraintLayout.LayoutParams) rightPanel.getLayoutParams();
            panelRight.topToTop = -1;
            rightPanel.setLayoutParams(panelRight);
        }
    }


    /**
     * The listener goes only to the four click regions and not to this view itself. Call it after
     * initViews, because regions that are still null are skipped.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (headerLayout != null) headerLayout.setOnClickListener(l);
        if (topLayout != null) topLayout.setOnClickListener(l);
        if (bottomLayout != null) bottomLayout.setOnClickListener(l);
        if (dividerView != null) dividerView.setOnClickListener(l);
    }

    /**
     * Example: rise 3, drop 0, high 0 and low 2 give two tips, 3 with the rise text and 2 with the
     * low text. If all four are 0 or less, the only tip is the average text followed by the
     * average value and a degree sign.
     */
    public void setWeatherData(FortyWeatherMessage weatherMessage) {
        this.weatherMessage = weatherMessage;
        tipList.clear();
        if (weatherMessage != null) {
            setVisibility(VISIBLE);

            int riseTemp = weatherMessage.getDayTempRise();
            int dropTemp = weatherMessage.getDayTempDrop();
            int highTemp = weatherMessage.getDayTempHigh();
            int lowTemp = weatherMessage.getNightTempLow();

            if (riseTemp > 0)
                tipList.add(riseTemp + BaseApplication.getAppContext().getResources().getString(R.string.temp_12_28_item_tip_rise));
            if (dropTemp > 0)
                tipList.add(dropTemp + BaseApplication.getAppContext().getResources().getString(R.string.temp_12_28_item_tip_drop));
            if (highTemp > 0)
                tipList.add(highTemp + BaseApplication.getAppContext().getResources().getString(R.string.temp_12_28_item_tip_high));
            if (lowTemp > 0)
                tipList.add(lowTemp + BaseApplication.getAppContext().getResources().getString(R.string.temp_12_28_item_tip_low));
            if (tipList.size() == 0)
                tipList.add(BaseApplication.getAppContext().getResources().getString(R.string.temp_12_28_item_tip_avg)
                        + weatherMessage.getDayTempAvg() + "℃");

            flipper.setTexts(tipList, screenWidth, density);
            if (flipper != null) {
                flipper.startFlipping();
            }

            // The day count is the message's number followed by the day unit string.
            rainSnowView.setText(weatherMessage.getRainOrSnowDay()
                    + BaseApplication.getAppContext().getResources().getString(R.string.unit_day));
            // The tip list is non-empty at this point, so updateTextSize applies the sizes instead
            // of rebuilding.
            updateTextSize();
        } else {
            setVisibility(GONE);
        }
    }
}
