/*
 * Builds and fills the home-screen weather detail card: a current-conditions dashboard, nine
 * label/value rows, an air-quality section, a life-tip row, a temperature ranking card and a
 * native ad slot. createView must run before onBind, because it assigns every view field that
 * onBind and its helpers write to. onBind fills the rows through bindRow, which also caches each
 * row's two TextViews in subViewMap. adjustTextSizeLayout and layoutSections then size those
 * cached TextViews, so they run after the rows are bound. The ad is loaded once per card until
 * updateScreenSize clears adLoader, and the ad-info objects are cached across reloads.
 */
package app.weather.home.cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lu.view.practicalRecyclerview.SectionItem;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.order.ui.WeatherRankCard;
import app.weather.ui.AqiUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import ad.helper.AdDisplayHelper;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;

public class WeatherDetailCard implements SectionItem {
    public Context context;
    public Activity activity;
    /**
     * Density and screen size feed every scaled-size helper below; updateScreenSize replaces them.
     */
    public float screenDensity;
    public int screenWidth;
    public int screenHeight;
    /**
     * Non-null once loadAd has run past its guards; loadAd returns early while it is set, and
     * updateScreenSize clears it to force a reload.
     */
    public AdDisplayHelper adLoader;
    /**
     * Weather for the city picked in the constructor; createView and onBind both dereference it.
     */
    public WeatherInfo weatherInfo;
    public ConstraintLayout dashboardLayout;
    public TextView cityText;
    public ImageView weatherIcon;
    public TextView temperatureText;
    public TextView conditionText;
    public LinearLayout row1Layout;
    public LinearLayout row2Layout;
    public LinearLayout row3Layout;
    public View feelsLikeView;
    public View humidityView;
    public View windDirView;
    public View sunriseView;
    public View sunsetView;
    public View uvView;
    public View pressureView;
    public View visibilityView;
    public View windSpeedView;
    public RelativeLayout adContainer;
    public View adLabelView;
    public TextView lifeTipTitle;
    public TextView lifeTipText;
    public WeatherRankCard temperatureOrderView;
    public View aqiContainer;
    public TextView aqiTitleText;
    public TextView aqiSubtitleText;
    public ImageView aqiIcon;
    public View aqiDivider;
    public TextView aqiValueText;
    public TextView aqiDescText;
    public TextView aqiLevelText;
    /**
     * Maps each row view to its label TextView at index 0 and value TextView at index 1. bindRow
     * fills it lazily, and the text-size and height setters walk it.
     */
    public HashMap<View, TextView[]> subViewMap = new HashMap<>();
    public AdParameter adParameter;
    /**
     * Wide big-picture ad info, created on the first small-ratio prepareAdData and reused after.
     */
    public NativeAdsInfo cachedAdInfo;
    /**
     * Plain big-picture ad info for other screens, also created once and reused.
     */
    public NativeAdsInfo cachedFallbackAdInfo;
    /**
     * Whichever cached ad info prepareAdData chose last; loadAd passes it to the display helper.
     */
    public NativeAdsInfo currentAdInfo;
    private boolean vipObserverRegistered;

    /**
     * Looks up the weather for the city at index AppState.cachedIntC in the city list, so that
     * index must be in range when the card is built.
     */
    public WeatherDetailCard(Context context, float density, int width, int height) {
        this.context = context;
        // The context must be an Activity, or this cast throws. onShow also casts it to
        // LifecycleOwner to scope the observer.
        this.activity = (Activity) context;
        this.screenDensity = density;
        this.screenWidth = width;
        this.screenHeight = height;
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBind() {
        // Every step shares this one try. The first exception, e.g. from a missing forecast list,
        // is only printed and skips all later steps, including the ad, AQI and layout sizing.
        try {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            // Sunrise and sunset come from the forecast entry at the index WeatherUtils returns
            // for today.
            int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
            DailyForecastInfo todayForecast = weatherInfo.getDailyForecastInfoList().get(todayIndex);
            bindRow(uvView, "紫外线", weatherInfo.getSuggestionInfo().getBrf_uv());
            String spd = nowInfo.getSpd();
            // Each reading is shown raw when WeatherUtils flags it as no-data, and with its unit
            // otherwise; the speed also passes through formatTemperature before km/h is appended.
            bindRow(windSpeedView, getContext(this).getString(R.string.wind_speed), WeatherUtils.isNoDataValue(spd) ? spd : String.format("%skm/h", MeteoroDetailAddUCActivity.formatTemperature(spd)));
            String sc = nowInfo.getSc();
            // This row uses the wind direction as its label and the wind scale plus the level_1
            // string as its value.
            bindRow(windDirView, nowInfo.getDir(), WeatherUtils.isNoDataValue(sc) ? sc : String.format("%s%s", sc, getContext(this).getResources().getString(R.string.level_1)));
            String vis = nowInfo.getVis();
            bindRow(visibilityView, getContext(this).getString(R.string.visibility), WeatherUtils.isNoDataValue(vis) ? vis : String.format("%skm", vis));
            String hum = nowInfo.getHum();
            // %% in the format yields a literal percent sign, so a humidity of 65 shows as 65%.
            bindRow(humidityView, getContext(this).getString(R.string.humidity), WeatherUtils.isNoDataValue(hum) ? hum : String.format("%s%%", hum));
            String pres = nowInfo.getPres();
            bindRow(pressureView, getContext(this).getString(R.string.pressure), WeatherUtils.isNoDataValue(pres) ? pres : String.format("%shPa", pres));
            bindRow(sunriseView, getContext(this).getString(R.string.sun_rice), todayForecast.getSr());
            bindRow(sunsetView, getContext(this).getString(R.string.sun_set), todayForecast.getSs());
            String feelLike = getContext(this).getString(R.string.body_temperature);
            String fl = nowInfo.getFl();
            bindRow(feelsLikeView, feelLike, WeatherUtils.isNoDataValue(fl) ? fl : fl + "°");
            temperatureText.setText(nowInfo.getTmp() + "°");
            conditionText.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(), true));
            weatherIcon.setImageResource(WeatherUtils.getDayIconResId(weatherInfo));
            // Calling loadAd on every bind costs little after the first time, because it returns
            // at once while adLoader is set.
            loadAd();
            // The observer is bound to the activity lifecycle and is registered once per card.
            // When UserInfo.IS_VIP is set, it hides the ad container if it is visible.
            if (!vipObserverRegistered) {
                vipObserverRegistered = true;
                LiveEventBus.get("KEY_VIP_STATSU", String.class).observe((LifecycleOwner) activity, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (UserInfo.IS_VIP) {
                            if (adContainer != null) {
                                if (adContainer.getVisibility() == View.VISIBLE) {
                                    adContainer.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
            // Sizing comes after the rows are bound because setSubViewTextSizes and
            // setSubViewHeights only reach rows already in subViewMap.
            bindAqi();
            adjustTextSizeLayout();
            layoutSections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the AQI number with its icon, description and level name, all derived from the one
     * value computeAqiValue returns. When none of the three readings parse, that value is -1,
     * which falls into the lowest band.
     */
    public final void bindAqi() {
        int aqi = computeAqiValue();
        int iconRes = getAqiIconRes(aqi);
        aqiIcon.setImageResource(iconRes);
        aqiValueText.setText(aqi + "");
        aqiDescText.setText(AqiUtils.getAqiLabel(BaseApplication.getAppContext(), aqi));
        aqiLevelText.setText(getAqiLevelName(aqi));
    }

    /**
     * Assigns every view field the bind methods write to, so it must run before onBind. It reads
     * weatherInfo for the rank card's city id and country outside any try, so a null weatherInfo
     * fails here.
     */
    @Override
    public View createView(ViewGroup rootView) {
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.alert_manager_settings_list_item_aqi_detail, rootView, false);
        dashboardLayout = view.findViewById(R.id.weatherDashboard);
        cityText = view.findViewById(R.id.cityText);
        weatherIcon = view.findViewById(R.id.weatherIconImageView);
        temperatureText = view.findViewById(R.id.temperatureText);
        conditionText = view.findViewById(R.id.conditionText);
        row1Layout = view.findViewById(R.id.aqiForecastRow1);
        row2Layout = view.findViewById(R.id.aqiForecastRow2);
        row3Layout = view.findViewById(R.id.aqiForecastRow3);
        feelsLikeView = view.findViewById(R.id.feelsLikeItem);
        humidityView = view.findViewById(R.id.humidityItem);
        windDirView = view.findViewById(R.id.windDirItem);
        sunriseView = view.findViewById(R.id.sunriseItem);
        sunsetView = view.findViewById(R.id.sunsetItem);
        uvView = view.findViewById(R.id.uvItem);
        pressureView = view.findViewById(R.id.pressureItem);
        visibilityView = view.findViewById(R.id.visibilityItem);
        windSpeedView = view.findViewById(R.id.windSpeedItem);
        adContainer = view.findViewById(R.id.adContainer);
        adLabelView = view.findViewById(R.id.adDivider);
        lifeTipTitle = view.findViewById(R.id.lifeTipTitle);
        lifeTipText = view.findViewById(R.id.lifeTipText);
        // The ranking card is created and refreshed as soon as the view exists; releaseOrderView
        // is its counterpart.
        temperatureOrderView = new WeatherRankCard(context, view.findViewById(R.id.weatherRankContainer), "TEMPERATURE_ORDER", weatherInfo.getBasicInfo().getId());
        temperatureOrderView.refresh();

        aqiContainer = view.findViewById(R.id.aqiSection);
        aqiTitleText = view.findViewById(R.id.aqiTitleText);
        aqiSubtitleText = view.findViewById(R.id.aqiSubtitleText);
        aqiIcon = view.findViewById(R.id.aqiIcon);
        aqiDivider = view.findViewById(R.id.aqiDivider);
        aqiValueText = view.findViewById(R.id.aqiValueText);
        aqiDescText = view.findViewById(R.id.aqiDescText);
        aqiLevelText = view.findViewById(R.id.aqiLevelText);

        //内容资讯广告位隐藏
        if (WeatherUtils.shouldHideNews(MyApplication.getAppContext2())) {
            // The second ad container is only hidden here; nothing in this class shows it again.
            view.findViewById(R.id.adContainerTwo).setVisibility(View.GONE);
        }

        // The AQI section stays visible only when the country field equals the literal for China.
        // For any other value, including null, it is gone, though bindAqi still fills it.
        if (!"中国".equals(weatherInfo.getBasicInfo().getCnty())) {
            aqiContainer.setVisibility(View.GONE);
        }

        // Taps are debounced with FastClickUtil, then logged and routed to AqiNewActivity; the
        // static getContext reaches the card's context from inside the listener.
        aqiContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEvent(getContext(WeatherDetailCard.this), "Home_Temperature_AirQuality");
                getContext(WeatherDetailCard.this).startActivity(new Intent(getContext(WeatherDetailCard.this), AqiNewActivity.class));
            }
        });
        return view;
    }

    /**
     * Applies the global text-size type. SMALL and MIDDLE use 36 for the temperature, a row height
     * of 63 and 14/14 for row labels and values. LARGE uses 40, 63 and 16/18, and MAX uses 44, 66
     * and 18/20. Every number goes through the scaled helpers, so the same value yields different
     * pixels on different screens.
     */
    public void adjustTextSizeLayout() {
        ConstraintLayout.LayoutParams aqiDescTextLayoutParams = (ConstraintLayout.LayoutParams) aqiDescText.getLayoutParams();
        ConstraintLayout.LayoutParams aqiValueTextLayoutParams = (ConstraintLayout.LayoutParams) aqiValueText.getLayoutParams();
        LinearLayout.LayoutParams aqiForecastRow1LayoutParams = (LinearLayout.LayoutParams) row1Layout.getLayoutParams();
        LinearLayout.LayoutParams aqiForecastRow2LayoutParams = (LinearLayout.LayoutParams) row2Layout.getLayoutParams();
        LinearLayout.LayoutParams aqiForecastRow3LayoutParams = (LinearLayout.LayoutParams) row3Layout.getLayoutParams();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                temperatureText.setTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 36));
                aqiForecastRow1LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                aqiForecastRow2LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                aqiForecastRow3LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                setSubViewTextSizes(DeviceUtils.getScaledDp(screenDensity, screenWidth, 14), DeviceUtils.getScaledDp(screenDensity, screenWidth, 14));
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 14), conditionText, cityText, aqiDescText, aqiLevelText, aqiTitleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 16), lifeTipText, lifeTipTitle, aqiValueText);
                aqiValueTextLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 3);
                aqiDescTextLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 5);
                break;
            case LARGE:
                temperatureText.setTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 40));
                aqiForecastRow1LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                aqiForecastRow2LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                aqiForecastRow3LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 63);
                setSubViewTextSizes(DeviceUtils.getScaledDp(screenDensity, screenWidth, 16), DeviceUtils.getScaledDp(screenDensity, screenWidth, 18));
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 16), conditionText, cityText, aqiDescText, aqiLevelText, aqiTitleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 18), lifeTipText, lifeTipTitle, aqiValueText);
                aqiValueTextLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 2);
                aqiDescTextLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 4);
                break;
            case MAX:
                temperatureText.setTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 44));
                aqiForecastRow1LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 66);
                aqiForecastRow2LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 66);
                aqiForecastRow3LayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 66);
                setSubViewTextSizes(DeviceUtils.getScaledDp(screenDensity, screenWidth, 18), DeviceUtils.getScaledDp(screenDensity, screenWidth, 20));
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 18), conditionText, cityText, aqiDescText, aqiLevelText, aqiTitleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(screenDensity, screenWidth, 20), lifeTipText, lifeTipTitle, aqiValueText);
                aqiValueTextLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 2);
                aqiDescTextLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 2);
                break;
        }
        // The params objects were edited in place; setting them back makes the rows and AQI texts
        // relayout.
        row1Layout.setLayoutParams(aqiForecastRow1LayoutParams);
        row2Layout.setLayoutParams(aqiForecastRow2LayoutParams);
        row3Layout.setLayoutParams(aqiForecastRow3LayoutParams);
        aqiValueText.setLayoutParams(aqiValueTextLayoutParams);
        aqiDescText.setLayoutParams(aqiDescTextLayoutParams);
    }

    /**
     * Stores the new screen metrics. Only if an ad was already loaded does it drop adLoader and
     * call loadAd, so the ad is rebuilt for the new size.
     */
    public void updateScreenSize(float density, int width, int height) {
        this.screenDensity = density;
        this.screenWidth = width;
        this.screenHeight = height;
        if (adLoader != null) {
            adLoader = null;
            loadAd();
        }
    }

    /**
     * Tries the AQI field, then PM2.5, then PM10, and keeps the first that parses to a
     * non-negative number. E.g. an AQI of "--" and a PM2.5 of "35" yield 35; if all three fail,
     * the result is -1.
     */
    public final int computeAqiValue() {
        AqiInfo aqiInformation = weatherInfo.getAqiInfo();
        int aqiValue = parseAqi(aqiInformation.getAqi());
        if (aqiValue < 0) {
            aqiValue = parseAqi(aqiInformation.getPm25());
        }
        if (aqiValue < 0) {
            aqiValue = parseAqi(aqiInformation.getPm10());
        }
        return aqiValue;
    }

    /**
     * Upper bounds 50, 100, 150, 200 and 300 pick the icon; e.g. 180 gives aqi_level_4 and 320
     * gives aqi_level_5. The bands match getAqiLevelName so icon and label agree, so edit both
     * together.
     */
    public final int getAqiIconRes(int aqiValue) {
        if (aqiValue <= 50) return R.drawable.aqi_level_1;
        if (aqiValue <= 100) return R.drawable.aqi_level_2;
        if (aqiValue <= 150) return R.drawable.aqi_level_3;
        if (aqiValue <= 200) return R.drawable.aqi_level_4;
        if (aqiValue <= 300) return R.drawable.aqi_level_6;
        return R.drawable.aqi_level_5;
    }

    /**
     * Same bands as getAqiIconRes, returning the matching string resource from the card's context.
     */
    public final String getAqiLevelName(int aqiValue) {
        if (aqiValue <= 50) return this.context.getResources().getString(R.string.aqi_level_1);
        if (aqiValue <= 100) return this.context.getResources().getString(R.string.aqi_level_2);
        if (aqiValue <= 150) return this.context.getResources().getString(R.string.aqi_level_3);
        if (aqiValue <= 200) return this.context.getResources().getString(R.string.aqi_level_4);
        if (aqiValue <= 300) return this.context.getResources().getString(R.string.aqi_level_6);
        return this.context.getResources().getString(R.string.aqi_level_5);
    }

    /**
     * Null or non-numeric text makes parseInt throw, which maps to -1. A negative number in the
     * text also comes back negative, so callers treat any value below zero as missing.
     */
    public final int parseAqi(String aqiText) {
        try {
            return Integer.parseInt(aqiText);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Static accessor that lets the anonymous click listener reach the card's context.
     */
    public static Context getContext(WeatherDetailCard weatherDetailCard) {
        return weatherDetailCard.context;
    }

    /**
     * Builds and shows the native ad once, and swallows any exception. Order matters: adParameter
     * must exist before prepareAdData writes its tag margin, and currentAdInfo must be chosen
     * before the display helper receives it. adLoader is assigned before the show call, so after
     * an exception from that call, later calls still return early.
     */
    public final void loadAd() {
        try {
            if (adLoader != null) return;
            // No ad is loaded into a container that AdHelper reports as closed.
            if (AdHelper.isAdViewClosed(adContainer)) return;
            final String adPosKey = "晴空示例";
            adParameter = AdPositionFactory.createSecondPageFirstBigAd(adPosKey, DeviceUtils.isSmallRatio(screenDensity));

            prepareAdData();

            adLoader = new AdDisplayHelper();
            adLoader.showNativeAdWithViews(activity, currentAdInfo, adParameter, adContainer, false, "更多气象信息广告位", adLabelView, null);
            // The ad label is hidden when ads are blocked for VPN or no ad info was prepared.
            if (VpnAdState.getInstance().shouldBlockAds() || currentAdInfo == null) {
                adLabelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Nothing in this class calls this; the owner decides when the ranking card is released.
     */
    public void releaseOrderView() {
        if (temperatureOrderView != null) {
            temperatureOrderView.release();
        }
    }

    /**
     * Writes the heights straight into each cached row's params without setLayoutParams, so they
     * take effect on the next layout pass.
     */
    public final void setSubViewHeights(int labelHeight, int valueHeight) {
        for (Map.Entry<View, TextView[]> viewEntry : subViewMap.entrySet()) {
            TextView[] textViews = viewEntry.getValue();
            textViews[0].getLayoutParams().height = labelHeight;
            textViews[1].getLayoutParams().height = valueHeight;
        }
    }

    public final void setSubViewTextSizes(int labelSize, int valueSize) {
        for (Map.Entry<View, TextView[]> viewEntry : subViewMap.entrySet()) {
            TextView[] textViews = viewEntry.getValue();
            textViews[0].setTextSize(labelSize);
            textViews[1].setTextSize(valueSize);
        }
    }

    /**
     * Picks and caches the ad info by screen ratio. On small-ratio screens it uses the wide ad and
     * sets the tag's left margin to the video width minus 8dp. It also pads the container by the
     * scaled 16 minus plain 16dp, e.g. 52px minus 48px leaves 4px on each side. Other screens use
     * the plain ad with no padding.
     */
    public final void prepareAdData() {
        if (DeviceUtils.isSmallRatio(screenDensity)) {
            if (cachedAdInfo == null) {
                cachedAdInfo = NativeAdsFactory.createCommonBigPicWideAd(activity, "更多气象信息广告位");
            }
            int videoWidth = NativeAdsFactory.layoutVideoWidth(screenDensity, screenHeight, cachedAdInfo);
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8);
            int padding = DeviceUtils.getCachedDimenWithSeed(screenDensity, screenHeight, 16) - DeviceUtils.dpToPx(16);
            adContainer.setPadding(padding, 0, padding, 0);
            currentAdInfo = cachedAdInfo;
        } else {
            if (cachedFallbackAdInfo == null) {
                cachedFallbackAdInfo = NativeAdsFactory.createCommonBigPicAd(activity, "更多气象信息广告位");
            }
            adContainer.setPadding(0, 0, 0, 0);
            currentAdInfo = cachedFallbackAdInfo;
        }
        // Text sizes are applied to the chosen ad's views on every call, since the cached objects
        // outlive size changes.
        TextSizeManager.applyScaledTextSizeHigh(screenDensity, screenWidth, currentAdInfo.getDescriptionView(), currentAdInfo.getVerticalDes());
        TextSizeManager.applyTextSize(currentAdInfo.getCheckOrDownTextView());
    }

    /**
     * The first call for a row finds its label and value TextViews and caches them; later calls
     * only set text. The row view must contain the ids label and value, or the cached entries are
     * null and setText throws.
     */
    public final void bindRow(View rowView, String label, String value) {
        if (!subViewMap.containsKey(rowView)) {
            TextView labelText = rowView.findViewById(R.id.label);
            TextView valueText = rowView.findViewById(R.id.value);
            subViewMap.put(rowView, new TextView[]{labelText, valueText});
        }
        TextView[] textViews = subViewMap.get(rowView);
        textViews[0].setText(label);
        textViews[1].setText(value);
    }

    /**
     * Sets fixed scaled sizes for the dashboard, rows, AQI header, icon and life-tip row. Margins
     * and heights are edited in place on the existing params, so a later layout pass applies them.
     */
    public void layoutSections() {
        dashboardLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 145);
        int padding = DeviceUtils.getCachedDimenWithSeed(screenDensity, screenHeight, 15);
        int subSpacing = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 8);
        int sideMargin = DeviceUtils.getCachedDimenWithSeed(screenDensity, screenHeight, 16);
        int subHeight = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 40);
        ConstraintLayout.LayoutParams cityLayoutParams = (ConstraintLayout.LayoutParams) cityText.getLayoutParams();
        cityLayoutParams.setMargins(padding, sideMargin, 0, 0);
        // 天气预报板块
        ((LinearLayout.LayoutParams) row1Layout.getLayoutParams()).setMargins(padding, 0, padding, subSpacing);
        ((LinearLayout.LayoutParams) row2Layout.getLayoutParams()).setMargins(padding, 0, padding, subSpacing);
        ((LinearLayout.LayoutParams) row3Layout.getLayoutParams()).setMargins(padding, 0, padding, 0);
        // The AQI title gets the left side margin and the subtitle the right one, both at the same
        // subHeight.
        ConstraintLayout.LayoutParams aqiTitleSubtitleLayoutParams = (ConstraintLayout.LayoutParams) aqiTitleText.getLayoutParams();
        aqiTitleSubtitleLayoutParams.height = subHeight;
        aqiTitleSubtitleLayoutParams.leftMargin = sideMargin;
        aqiTitleSubtitleLayoutParams = (ConstraintLayout.LayoutParams) aqiSubtitleText.getLayoutParams();
        aqiTitleSubtitleLayoutParams.height = subHeight;
        aqiTitleSubtitleLayoutParams.rightMargin = sideMargin;
        ConstraintLayout.LayoutParams aqiIconLayoutParams = (ConstraintLayout.LayoutParams) aqiIcon.getLayoutParams();
        // The icon is square, 70 scaled units a side, with sideMargin on left, top and bottom.
        aqiIconLayoutParams.height = aqiIconLayoutParams.width = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 70);
        aqiIconLayoutParams.leftMargin = sideMargin;
        aqiIconLayoutParams.topMargin = sideMargin;
        aqiIconLayoutParams.bottomMargin = sideMargin;
        aqiDivider.getLayoutParams().width = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 49);
        ConstraintLayout.LayoutParams aqiLevelLayoutParams = (ConstraintLayout.LayoutParams) aqiLevelText.getLayoutParams();
        aqiLevelLayoutParams.leftMargin = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 12);
        aqiLevelLayoutParams.rightMargin = sideMargin;
        // 生活指数板块
        RelativeLayout.LayoutParams lifeTipTitleLayoutParams = ((RelativeLayout.LayoutParams) lifeTipTitle.getLayoutParams());
        lifeTipTitleLayoutParams.height = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 56);
        lifeTipTitleLayoutParams.leftMargin = sideMargin;
        RelativeLayout.LayoutParams lifeTipTextLayoutParams = ((RelativeLayout.LayoutParams) lifeTipText.getLayoutParams());
        // The tip text copies the title's height so the two line up.
        lifeTipTextLayoutParams.height = lifeTipTitleLayoutParams.height;
        lifeTipTextLayoutParams.rightMargin = sideMargin;
        // 子视图尺寸
        setSubViewHeights(DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 22), DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 28));
        // Small-ratio screens get a wider right gap of 18 on six items, others 7.5. Wind
        // direction, UV and wind speed keep whatever margin the layout gives them.
        if (DeviceUtils.isSmallRatio(screenDensity)) {
            int subSpacing2 = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 18);
            ((LinearLayout.LayoutParams) feelsLikeView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) humidityView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) sunriseView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) sunsetView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) pressureView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) visibilityView.getLayoutParams()).rightMargin = subSpacing2;
        } else {
            int subSpacing2 = DeviceUtils.getCachedScaledPx(screenDensity, screenWidth, 7.5f);
            ((LinearLayout.LayoutParams) feelsLikeView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) humidityView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) sunriseView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) sunsetView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) pressureView.getLayoutParams()).rightMargin = subSpacing2;
            ((LinearLayout.LayoutParams) visibilityView.getLayoutParams()).rightMargin = subSpacing2;
        }
    }
}
