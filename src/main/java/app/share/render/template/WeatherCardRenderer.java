/*
 * Builds a share image for the current city's weather. drawLayout looks up the WeatherInfo,
 * inflates the template and fills its current-conditions and forecast sections. measureViews then
 * draws each section into its own bitmap while adding to totalHeight, and stitchBitmaps composites
 * the pieces over a background. weatherInfo and totalHeight are shared instance state, and
 * drawLayout sets both first: the bind methods read weatherInfo, and stitchBitmaps sizes its
 * output from the totalHeight that measureViews leaves. Any exception inside drawLayout makes it
 * return null.
 */
package app.share.render.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.view.CustomMarqueeTextView;
import com.lu.share.ShareBgEntity;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ads.control.VpnAdState;
import app.config.AppState;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.weather.ui.AlarmHelper;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.FontManager;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class WeatherCardRenderer extends ShareTemplate {

    /**
     * Set by drawLayout and read by both bind methods, hasPrecipitation and indirectly by
     * stitchBitmaps through totalHeight.
     */
    public WeatherInfo weatherInfo;
    /**
     * Pixel height accumulated only by measureViews and consumed by stitchBitmaps; it must be
     * zeroed before each build or heights from the previous image add up.
     */
    public int totalHeight;
    public Context context = MyApplication.getAppContext2();

    @Override
    public int getLayoutRes() {
        return R.layout.weather_share_temp;
    }

    @Override
    public Bitmap drawLayout(int layoutRes) {
        try {
            // Picks the city at list position AppState.cachedIntC and its map entry. If no entry
            // exists, weatherInfo is null and the next access throws into the catch below.
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
            totalHeight = 0;
            ViewGroup root = (ViewGroup) View.inflate(context, layoutRes, null);
            // The layout must have the header as child 0 and the weather content as child 1; a
            // different structure fails the casts and lands in the catch.
            ViewGroup header = (ViewGroup) root.getChildAt(0);
            ViewGroup weatherRoot = (ViewGroup) root.getChildAt(1);

            List<View> views = new ArrayList<>();

            View titleSection = header.findViewById(R.id.title);
            ImageButton locGroup = header.findViewById(R.id.share_share_btn);
            TextView cityName = header.findViewById(R.id.share_city_name);
            // Forced visible so the button is part of the captured header.
            locGroup.setVisibility(View.VISIBLE);
            cityName.setText(weatherInfo.getBasicInfo().getCity());

            View currentSection = weatherRoot.findViewById(R.id.current_ll);
            bindCurrentSection(currentSection);

            View forecastSection = weatherRoot.findViewById(R.id.forecast_container);
            bindForecastSection(forecastSection);

            View bottomBannerAd = AppState.bottomBanner != null ? AppState.bottomBanner : null;
            View leftBannerAd = AppState.leftBanner != null ? AppState.leftBanner : null;

            // Order matters: measureViews treats indices 0–2 as inflated sections to measure,
            // index 3 as the bottom banner and index 4 as the left banner, and it expects exactly
            // five entries.
            views.add(titleSection);
            views.add(currentSection);
            views.add(forecastSection);
            if (bottomBannerAd != null) views.add(bottomBannerAd);
            if (leftBannerAd != null) views.add(leftBannerAd);

            Bitmap[] parts = measureViews(views);
            Bitmap result = stitchBitmaps(parts);

            // The stitched bitmap holds its own pixels, so the pieces are released once stitching
            // is done.
            for (Bitmap b : parts) {
                if (b != null) {
                    b.recycle();
                }
            }

            return result;

        } catch (Exception e) {
            // The failure path resets AppState.splashIndex, which stitchBitmaps otherwise sets to
            // the background height.
            AppState.splashIndex = 0;
            return null;
        }
    }

    /**
     * Returns one bitmap per view in list order. Inflated sections are measured and laid out here;
     * the two banners are drawn at the size they already have on screen.
     */
    public final Bitmap[] measureViews(List<View> views) {
        Canvas canvas = new Canvas();
        Bitmap[] bitmaps = new Bitmap[views.size()];

        // The first three sections are freshly inflated and must be measured and laid out before drawing
        for (int i = 0; i < 3; i++) {
            // The same AppState.retryCount value is the output width in stitchBitmaps. AT_MOST
            // lets a section come out narrower or shorter than that.
            int wSpec = View.MeasureSpec.makeMeasureSpec(AppState.retryCount, View.MeasureSpec.AT_MOST);
            int hSpec = View.MeasureSpec.makeMeasureSpec(AppState.retryCount, View.MeasureSpec.AT_MOST);
            View v = views.get(i);
            if (i == 0) {
                // The header's height is capped at 55dp, while its width keeps the
                // AppState.retryCount limit.
                hSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.dpToPx(55.0F), View.MeasureSpec.AT_MOST);
            }
            v.measure(wSpec, hSpec);
            // Laying out at the origin gives children their positions; without it they keep zero
            // size and draw nothing.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            Bitmap bmp = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bmp);
            v.draw(canvas);
            bitmaps[i] = bmp;
            totalHeight += v.getMeasuredHeight();
        }

        View banner = views.get(3);
        // Uses the banner's current on-screen size, so a banner that has never been laid out has
        // width or height 0 and createBitmap throws.
        Bitmap bannerBmp = Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bannerBmp);
        banner.draw(canvas);
        bitmaps[3] = bannerBmp;
        totalHeight += banner.getMeasuredHeight();

        View leftAd = views.get(4);
        View adContainer = leftAd.findViewById(R.id.left_ad_container);
        // Hide the ad container while capturing, then restore it
        boolean needHide = adContainer.getVisibility() == View.VISIBLE;
        if (needHide) adContainer.setVisibility(View.GONE);

        Bitmap leftBmp;
        try {
            leftBmp = Bitmap.createBitmap(leftAd.getWidth(), leftAd.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(leftBmp);
            leftAd.draw(canvas);
        } finally {
            if (needHide) adContainer.setVisibility(View.VISIBLE);
        }

        bitmaps[4] = leftBmp;
        // Unless VpnAdState blocks ads, 52dp is taken off the left ad's share of totalHeight, so
        // the lowest 52dp of its bitmap falls outside the stitched output. For example, if 52dp
        // converts to 156px and the ad is 200px tall, it adds only 44px.
        int adPadding = VpnAdState.getInstance().shouldBlockAds() ? 0 : DeviceUtils.dpToPx(52.0F);
        totalHeight += leftAd.getMeasuredHeight() - adPadding;

        return bitmaps;
    }

    /**
     * The output is AppState.retryCount wide and totalHeight plus one spacing tall. With section
     * heights 150, 400, 300, bottom banner 100 and left ad 200, bgHeight is 850. The bottom banner
     * is drawn at y = 850, and the left ad at 950 plus the spacing.
     */
    public final Bitmap stitchBitmaps(Bitmap[] images) {
        int spacing = DeviceUtils.dpToPx(8.0F);
        Canvas canvas = new Canvas();
        int bgHeight = 0;

        for (int i = 0; i < 3; i++) {
            bgHeight += images[i].getHeight();
        }

        // Publishes the pixel height covered by the background, which is the combined height of
        // the first three sections.
        AppState.splashIndex = bgHeight;
        Bitmap output = Bitmap.createBitmap(AppState.retryCount, totalHeight + spacing, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(output);

        ShareBgEntity bgPath = ShareHelper.getShareMainBackground();
        Bitmap bg = ShareBgEntity.loadBitmap(bgPath, context);
        // Without a background image that area stays transparent. Otherwise the image is stretched
        // to exactly the width and bgHeight, ignoring its aspect ratio.
        if (bg != null) {
            canvas.drawBitmap(bg,
                    new Rect(0, 0, bg.getWidth(), bg.getHeight()),
                    new Rect(0, 0, AppState.retryCount, bgHeight), null);
        }

        int offset = 0;
        // Every image except the last is stacked with no gap; only the final one is pushed down by
        // the spacing.
        for (int i = 0; i < images.length - 1; i++) {
            canvas.drawBitmap(images[i], 0, offset, null);
            offset += images[i].getHeight();
        }
        canvas.drawBitmap(images[images.length - 1], 0, offset + spacing, null);

        return output;
    }

    /**
     * Fills the alarm, AQI, temperature and update-time views from weatherInfo. Rows without data
     * are hidden rather than left showing placeholder text.
     */
    public final void bindCurrentSection(View current) {
        View alarmLayout = current.findViewById(R.id.alert_ll);
        ImageView alarmIcon = current.findViewById(R.id.alarm_icon);
        TextView alarmText = current.findViewById(R.id.alarm_text);
        View aqiLayout = current.findViewById(R.id.al_layout);
        ImageView aqiIcon = current.findViewById(R.id.aqi_icon);
        TextView aqiText = current.findViewById(R.id.aqi_text);
        View nowLayout = current.findViewById(R.id.now_layout);
        TextView updateTime = current.findViewById(R.id.update_time);
        TextView tempValue = current.findViewById(R.id.temp);
        TextView degreeUnit = current.findViewById(R.id.degree_unit);
        TextView tmpSymbol = current.findViewById(R.id.current_tmp_symbol);

        // This value stays in effect only if textSizeType matches none of the switch cases; every
        // listed case overwrites it.
        int leftView = context.getResources().getDimensionPixelSize(R.dimen.share_alarm_maxwidth);

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyNormalSize(alarmText);
                leftView = context.getResources().getDimensionPixelSize(R.dimen.share_alarm_maxwidth);
                break;
            case LARGE:
                TextSizeUtils.applyLargeSize(alarmText);
                leftView = context.getResources().getDimensionPixelSize(R.dimen.share_alarm_max_width_large);
                break;
            case MAX:
                TextSizeUtils.applyMaxSize(alarmText);
                leftView = context.getResources().getDimensionPixelSize(R.dimen.share_alarm_max_width_extra_large);
                break;
        }

        alarmText.setMaxWidth(leftView);

        BaseArrayList<AlarmsInfo> alarms = weatherInfo.getAlarmsInfoList();
        // Only the first alarm is shown, and only when its text and type are both present;
        // otherwise the whole alarm row is removed.
        if (alarms.size() > 0 && alarms.get(0) != null
                && alarms.get(0).getTxt() != null
                && alarms.get(0).getType() != null) {
            alarmText.setText(AlarmHelper.describeAlarm(context, weatherInfo.getAlarmsInfoList().get(0)));
            alarmIcon.setBackgroundResource(AlarmHelper.getLevelIconRes(weatherInfo.getAlarmsInfoList().get(0)));
            AlarmHelper.setAlarmIconAlt(alarmIcon, weatherInfo.getAlarmsInfoList().get(0).getType());
        } else {
            alarmLayout.setVisibility(View.GONE);
        }

        AqiInfo airInfo = weatherInfo.getAqiInfo();
        if (airInfo != null) {
            int value = WeatherTextUtils.parseAqiValue(airInfo);
            // An AQI of 0 hides the row but the text is still set below. The text view is only
            // made visible for a non-zero value.
            if (value == 0) {
                aqiLayout.setVisibility(View.GONE);
            } else {
                aqiIcon.setImageResource(WeatherTextUtils.getAqiIconRes(value));
            }
            String desc = WeatherTextUtils.getAqiDescription(MyApplication.getAppContext2(), value);
            // A description longer than two characters moves to a second line under the number; a
            // shorter one stays on the same line after a space.
            if (desc.length() > 2) {
                aqiText.setText(value + "\n" + desc);
            } else {
                aqiText.setText(value + " " + desc);
            }
            if (value != 0) {
                aqiText.setVisibility(View.VISIBLE);
            }
        } else {
            aqiLayout.setVisibility(View.GONE);
        }

        NowInfo nowInfo = weatherInfo.getNowInfo();
        String model = DeviceInfoCache.getInstance().getBrand();
        // This device model gets fixed text sizes instead of the number font
        if (!TextUtils.isEmpty(model) && model.contains("bac-al00")) {
            FontManager.setTextSize(tempValue, 80);
            FontManager.setTextSize(degreeUnit, 32);
        } else {
            FontManager.getInstance().applyNumberFont(tempValue);
            FontManager.getInstance().applyNumberFont(degreeUnit);
        }

        if (nowInfo != null) {
            tempValue.setText(nowInfo.getTmp());
            tmpSymbol.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(), true));
            nowLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the section's measured height
            // does not depend on whether current data exists.
            nowLayout.setVisibility(View.INVISIBLE);
        }

        updateTime.setText(context.getText(R.string.update) + " " + DateUtils.formatHourMinute24(new Date(weatherInfo.getRefreshTime())));
    }

    /**
     * Fills the minutely-rain line and the today and tomorrow rows. Any failure hides the affected
     * view instead of propagating the error.
     */
    public final void bindForecastSection(View forecast) {
        TextView minutelyText = (CustomMarqueeTextView) forecast.findViewById(R.id.minutely);

        TextView todayAqi = forecast.findViewById(R.id.tv_today_aqi);
        TextView todayTemp = forecast.findViewById(R.id.tv_today_date);
        TextView todayWeather = forecast.findViewById(R.id.tv_today_weather);
        ImageView todayIcon = forecast.findViewById(R.id.iv_today_weather);

        TextView tomorrowTemp = forecast.findViewById(R.id.tv_tomorrow_date);
        TextView tomorrowWeather = forecast.findViewById(R.id.tv_tomorrow_weather);
        TextView tomorrowAqi = forecast.findViewById(R.id.tv_tomorrow_aqi);
        ImageView tomorrowIcon = forecast.findViewById(R.id.iv_tomorrow_weather);

        BaseArrayList<DailyForecastInfo> dailyList = weatherInfo.getDailyForecastInfoList();
        BaseArrayList<DailyForecastInfo> displayList = dailyList;

        // When future forecasts cannot be shown yet, the list is cut to its first 8 days. This
        // shorter list is used only for the AQI lookups below; temperatures and icons read the
        // full list.
        if (!WeatherUtils.canShowFutureForecastNow() && dailyList != null && dailyList.size() > 8) {
            displayList = new BaseArrayList<>();
            for (int i = 0; i < 8; i++) {
                displayList.add(dailyList.get(i));
            }
        }

        try {
            String text = "";
            // A null CaiYun bean, result or minutely object throws here or in hasPrecipitation,
            // and the catch hides the minutely line.
            if (weatherInfo.getCaiYunBean().getResult() != null) {
                text = weatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
            }

            long serverTime = weatherInfo.getCaiYunBean().getServer_time();
            long currentTime = System.currentTimeMillis();

            // Show the minutely forecast only when rain is expected and the data is at most two hours old
            if (hasPrecipitation() && currentTime - serverTime <= 2 * 60 * 60 * 1000
                    && !TextUtils.isEmpty(text)) {
                minutelyText.setText(text);
                minutelyText.setVisibility(View.VISIBLE);
            } else {
                minutelyText.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            minutelyText.setVisibility(View.INVISIBLE);
        }

        BaseArrayList<DailyForecastInfo> forecastList = weatherInfo.getDailyForecastInfoList();
        // At least three days are required; with exactly two the whole section becomes INVISIBLE,
        // keeping its space.
        if (forecastList == null || forecastList.size() <= 2) {
            forecast.setVisibility(View.INVISIBLE);
            return;
        }

        try {
            // If index + 1 is past the end of the list, the get below throws and the outer catch
            // hides the section.
            int index = WeatherUtils.getTodayForecastIndex(weatherInfo);

            DailyForecastInfo today = forecastList.get(index);
            todayTemp.setText(today.getMax() + "/" + today.getMin() + "℃");
            todayWeather.setText(getWeatherText(today));
            // Today's icon follows the time of day through getIconCode, while tomorrow's always
            // uses the day code.
            todayIcon.setImageResource(AppState.hourlyCounterA.getIconRes(getIconCode(today)));

            DailyForecastInfo tomorrow = forecastList.get(index + 1);
            tomorrowTemp.setText(tomorrow.getMax() + "/" + tomorrow.getMin() + "℃");
            tomorrowWeather.setText(getWeatherText(tomorrow));
            tomorrowIcon.setImageResource(AppState.hourlyCounterA.getIconRes(tomorrow.getCode_d()));

            try {
                double todayAqiValue = displayList.get(index).getAvgAQI();
                // A value of 0 or NaN counts as missing. Throwing routes it to the same GONE
                // branch as an index past the end of the truncated list, for example tomorrow at
                // index 8 in an 8-day list.
                if (todayAqiValue == 0 || Double.isNaN(todayAqiValue)) {
                    throw new Exception();
                }
                todayAqi.setText(AqiUtils.getAqiLabel(context, (int) todayAqiValue));
                todayAqi.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                todayAqi.setVisibility(View.GONE);
            }

            try {
                double tomorrowAqiValue = displayList.get(index + 1).getAvgAQI();
                if (tomorrowAqiValue == 0 || Double.isNaN(tomorrowAqiValue)) {
                    throw new Exception();
                }
                tomorrowAqi.setText(AqiUtils.getAqiLabel(context, (int) tomorrowAqiValue));
                tomorrowAqi.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tomorrowAqi.setVisibility(View.GONE);
            }

            forecast.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            forecast.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true if any minutely precipitation value differs from 0.0 under Double.compareTo.
     * That comparison also counts -0.0 and NaN as non-zero, and a null element throws.
     */
    public final boolean hasPrecipitation() {
        WeatherInfo info = weatherInfo;
        if (info != null) {
            List<Double> rainList = info.getCaiYunBean().getResult().getMinutely().getPrecipitation();
            if (rainList != null) {
                for (Double val : rainList) {
                    if (val.compareTo(0.0) != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Combines the localized day and night descriptions into one label through WeatherTextUtils.
     */
    public final String getWeatherText(DailyForecastInfo forecast) {
        String dayWeather = WeatherUtils.getLocalizedString(context, forecast.getCode_d());
        String nightWeather = WeatherUtils.getLocalizedString(context, forecast.getCode_n());
        return WeatherTextUtils.formatDayNightWeather(dayWeather, nightWeather);
    }

    /**
     * Compares the current time with 18:00:00.000 today in the default time zone. At 17:59 the day
     * code is returned; from 18:00 on, the night code prefixed with "1" is returned, so night code
     * C becomes "1C".
     */
    public String getIconCode(DailyForecastInfo forecast) {
        String code;
        Calendar nowCal = Calendar.getInstance();
        long now = nowCal.getTimeInMillis();
        nowCal.set(Calendar.HOUR_OF_DAY, 18);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.MILLISECOND, 0);
        // After 18:00 the night icon code is used, marked with a leading "1"
        if (now < nowCal.getTimeInMillis()) {
            code = forecast.getCode_d();
        } else {
            code = "1" + forecast.getCode_n();
        }
        return code;
    }
}
