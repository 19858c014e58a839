/*
 * Fills a current-conditions panel: each row under rootView gets a localized title and a value
 * from a NowInfo snapshot, and sunrise and sunset come from a DailyForecastInfo. The constructor
 * only stores its inputs, and bind() does all the work. bind() needs a view tree that already
 * holds every row id it uses. useMetric chooses between km/h, km and mm values and converted mi/h,
 * mi and in values. The feels-like temperature ignores useMetric and follows the locale and a
 * stored preference.
 */
package m.p.g.lifeindex;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;
import app.util.Logger;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

public class CurrentWeatherBinder {
    public View rootView;
    public Context context;
    public DailyForecastInfo dailyForecast;
    public NowInfo nowInfo;
    /**
     * Sets the units only for wind speed, visibility and precipitation; pressure, humidity and
     * temperature ignore it.
     */
    public boolean useMetric;

    public CurrentWeatherBinder(Context context, View rootView, NowInfo nowInfo, DailyForecastInfo dailyForecast, boolean useMetric) {
        this.rootView = rootView;
        this.dailyForecast = dailyForecast;
        this.nowInfo = nowInfo;
        this.context = context;
        this.useMetric = useMetric;
    }

    /**
     * Writes the rows in a fixed order. Every row's title and value views share the ids R.id.title
     * and R.id.context, so each lookup has to be scoped to its row through setRowText.
     */
    public void bind() {
        setRowText(R.id.aqi, R.id.title, R.id.context,
                context.getString(R.string.wind_forecast),
                nowInfo.getSc() + " " + WeatherUtils.translateWindDirection(nowInfo.getDir()));
        if (useMetric) {
            // Logging runs only once the application reports that it is initialized.
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "-风速-->" + nowInfo.getSpd() + "km/h");
            }
            setRowText(R.id.air, R.id.title, R.id.context,
                    context.getString(R.string.wind_speed),
                    nowInfo.getSpd() + "km/h");
        } else {
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "-风速-->" + WeatherUtils.kmToMiles(nowInfo.getSpd()) + "mi/h");
            }
            setRowText(R.id.air, R.id.title, R.id.context,
                    context.getString(R.string.wind_speed),
                    WeatherUtils.kmToMiles(nowInfo.getSpd()) + "mi/h");
        }

        setRowText(R.id.time, R.id.title, R.id.context,
                context.getString(R.string.real_feel),
                getFeelsLikeText());
        if (useMetric) {
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "-可见度-->" + nowInfo.getVis() + "km");
            }
            setRowText(R.id.settings, R.id.title, R.id.context,
                    context.getString(R.string.visibility),
                    nowInfo.getVis() + "km");
        } else {
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "-可见度-->" + WeatherUtils.kmToMiles(nowInfo.getVis()) + "mi");
            }
            setRowText(R.id.settings, R.id.title, R.id.context,
                    context.getString(R.string.visibility),
                    WeatherUtils.kmToMiles(nowInfo.getVis()) + "mi");
        }

        setRowText(R.id.shi, R.id.title, R.id.context,
                context.getString(R.string.pressure),
                nowInfo.getPres() + "hpa");
        if (useMetric) {
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "--降雨量->" + nowInfo.getPcpn() + "mm");
            }
            setRowText(R.id.ti, R.id.title, R.id.context,
                    context.getString(R.string.precip_volume),
                    nowInfo.getPcpn() + "mm");
        } else {
            if (BaseApplication.isInitialized()) {
                Logger.errorAt("RFV", "--降雨量->" + WeatherUtils.cmToInches(nowInfo.getPcpn()) + "in");
            }
            setRowText(R.id.ti, R.id.title, R.id.context,
                    context.getString(R.string.precip_volume),
                    WeatherUtils.cmToInches(nowInfo.getPcpn()) + "in");
        }

        setRowText(R.id.date, R.id.title, R.id.context,
                context.getString(R.string.relative_humidity),
                nowInfo.getHum() + "%");

        setRowText(R.id.about, R.id.title, R.id.context,
                context.getString(R.string.sunrise_time),
                dailyForecast.getSr());
        setRowText(R.id.about2, R.id.title, R.id.context,
                context.getString(R.string.sunset_time),
                dailyForecast.getSs());
    }

    /**
     * Finds the row first and then its two children, which lets the same child ids repeat across
     * rows. If rowId is absent from rootView, row is null and the second lookup throws.
     */
    public final void setRowText(int rowId, int titleId, int valueId, String title, String value) {
        RelativeLayout row = rootView.findViewById(rowId);
        TextView titleTextView = row.findViewById(titleId);
        TextView valueTextView = row.findViewById(valueId);
        titleTextView.setText(title);
        valueTextView.setText(value);
    }

    /**
     * English locales default to Fahrenheit. The stored isShowCtemKey preference switches them
     * back to Celsius, and it defaults to true outside the US locale. For example, an English
     * non-US locale with no stored preference shows nowInfo.getFl() + "℃". Non-English locales
     * skip the preference and show Celsius.
     */
    public final String getFeelsLikeText() {
        String text;
        if (WeatherUtils.isEnglishLocale()) {
            text = WeatherUtils.celsiusToFahrenheit(nowInfo.getFl()) + "℉";
            if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())) {
                text = nowInfo.getFl() + "℃";
            }
        } else {
            text = nowInfo.getFl() + "℃";
        }
        return text;
    }
}
