/*
 * Fills a life-index page with either ultraviolet advice or a temperature-based outfit picture,
 * chosen by the type string set through setType, where "2" selects ultraviolet mode. initView
 * binds the header widgets inherited from BaseLiftIndexPresenter plus a grid and a
 * UnionRectangleView, and must run before setUiData; otherwise setUiData logs in debug builds and
 * returns. setUiData reads the weatherInfo held by the base class and fills the icon and today's
 * max/min temperature, then branches. Ultraviolet mode fills the grid with three fixed shopping
 * items, while any other type hides the grid and hands a DressBean matrix from DressFactory to the
 * rectangle view. Last, it names the ad placement for the mode and loads the middle native ad.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.DressSuggestGridViewAdapter;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.NonScrollGridView;
import com.lu.ashionweather.view.unionrectangle.DressBean;
import com.lu.ashionweather.view.unionrectangle.UnionRectangleView;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiftIndexDressPresenter extends BaseLiftIndexPresenter {
    private static final String BURY_POINT_ID_CLICK_DRESS_ITEM = "Dressing_Taobao_Click";
    private static final String BURY_POINT_KEY_CLICK_DRESS_GIRL = "girl";
    private static final String BURY_POINT_KEY_CLICK_DRESS_BOY = "boy";

    /**
     * Type value that switches setUiData, initAdapter and setData into ultraviolet mode;
     * initMiddleNativeAd compares against LiftIndexUvPresenter.UV_TYPE instead, which has the same
     * value.
     */
    public static final String UV_TYPE = "2";

    private NonScrollGridView nonScrollGridView;
    /**
     * Created only in ultraviolet mode by initAdapter; it stays null for other types, whose code
     * paths never touch it.
     */
    private DressSuggestGridViewAdapter mAdapter;
    private UnionRectangleView dressUnionRectangleView;

    /**
     * Mode selector compared with UV_TYPE; null or any other value means outfit mode.
     */
    private String type;

    public LiftIndexDressPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        setBannerAd(null);
        // parentView is assigned before the lookups below, and its non-null value is what later
        // lets setUiData proceed past its second guard.
        parentView = view;
        nonScrollGridView = (NonScrollGridView) findView(parentView, R.id.gridView);
        dressUnionRectangleView = (UnionRectangleView) findView(parentView, R.id.union_rectangle_view);
        tvWeather = (TextView) findView(parentView, R.id.tv_weather);
        tvSuggest = (TextView) findView(parentView, R.id.tv_suggest);
        iconWeather = (ImageView) findView(parentView, R.id.icon_weather);
        tvTemp = (TextView) findView(parentView, R.id.tv_temp);
        nativeAdsRootLayout = (RelativeLayout) findView(parentView, R.id.ad_rl);
        viewLineAd = (View) findView(parentView, R.id.viewLineAd);
        tvKnownTop = (TextView) findView(parentView, R.id.tv_known_top);
        tvKnownContent = (TextView) findView(parentView, R.id.tv_known_content);

        // Called only once the text views are bound, since it sets sizes on them.
        changeTextSize();

    }

    public void initView(View view, int id) {
    }

    @Override
    protected void changeTextSize() {
        super.changeTextSize();
        // SMALL and MIDDLE share one size set, and each larger step adds 2 to every size, e.g. the
        // headline goes 30, 32, 34; any other value leaves these views as they were after the
        // super call.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_30(tvWeather);
                TextSizeUtils.setTextSize_15(tvSuggest, tvTemp, tvKnownContent);
                TextSizeUtils.setTextSize_20(tvKnownTop);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_32(tvWeather);
                TextSizeUtils.setTextSize_17(tvSuggest, tvTemp, tvKnownContent);
                TextSizeUtils.setTextSize_22(tvKnownTop);
                break;
            case MAX:
                TextSizeUtils.setTextSize_34(tvWeather);
                TextSizeUtils.setTextSize_19(tvSuggest, tvTemp, tvKnownContent);
                TextSizeUtils.setTextSize_24(tvKnownTop);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUiData() {
        if (weatherInfo == null) {
            if (BaseApplication.isDebug()) {
                Log.w("LiftIndexDressPresenter", "WeatherInfo is null");
            }
            return;
        }

        if (parentView == null) {
            if (BaseApplication.isDebug()) {
                Log.w("LiftIndexDressPresenter", "View is no initialization");
            }
            return;
        }

        // Builds the grid adapter only in ultraviolet mode and only on the first call; later calls
        // reuse it.
        initAdapter();

        SuggestionInfo suggestionInfo = weatherInfo.getSuggestionInfo();
        // In outfit mode the headline and suggestion are not taken from the suggestion data;
        // updateDressData writes them from the temperature instead.
        if (suggestionInfo != null && UV_TYPE.equals(type)) {
            brfDrsg = suggestionInfo.getBrf_uv();
            brfDetail = suggestionInfo.getTxt_uv();
            tvWeather.setText(brfDrsg);
            tvSuggest.setText(brfDetail);
        }

        NowInfo nowInfo = weatherInfo.getNowInfo();
        if (nowInfo != null) {
            // The icon resource is looked up by the current condition code in a shared static map.
            iconWeather.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()));
        }

        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        String cityName = "";
        if (basicInfo != null) {
            cityName = basicInfo.getCity();
        }
        // 获取今日索引
        int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
        // The day is picked by index from the daily forecast list; the header then shows its
        // max/min, e.g. "28/19", passed with the city name (empty when basic info is missing) to
        // Utils.setEnTem.
        DailyForecastInfo todayForecastInfo = (DailyForecastInfo) weatherInfo.getDailyForecastInfoList().get(todayIndex);

        if (todayForecastInfo != null) {
            String tmpMinMax = todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin();
            Utils.setEnTem(tvTemp, tmpMinMax, cityName);
        }

        // Runs after the header is filled because, in outfit mode, it overwrites the headline and
        // suggestion texts.
        setData(nowInfo);

        initMiddleNativeAd();
    }

    private void initAdapter() {
        if (UV_TYPE.equals(type)) {
            if (mAdapter == null) {
                mAdapter = new DressSuggestGridViewAdapter(parentView.getContext());
                nonScrollGridView.setAdapter(mAdapter);
                // On a tap, the local SHOPPING_URL template has its {productName} placeholder
                // replaced by the item title, two analytics events are sent, and the shopping page
                // opens with the ultraviolet title.
                mAdapter.setOnGarbListener(new DressSuggestGridViewAdapter.GarbListener() {
                    @Override
                    public void onItem(GarbBean garbBean) {
                        String taoBaoUrl = ParamUtils.getParamLocal(mActivity, "SHOPPING_URL");
                        String gotoUrl = taoBaoUrl.replace("{productName}", garbBean.getTitle());

                        UmengUtils.onEvent(mActivity, "Gowith2");
                        UmengUtils.onEvent(mActivity, "UV_Taobao_Click", "Button", garbBean.getTitle());
                        Utils.startNewsDetailBlockTaoBao(parentView.getContext(), gotoUrl, "紫外线指数", "", false, true);
                    }
                });
            }
        }
    }

    /**
     * Ultraviolet mode ignores nowInfo; outfit mode needs it for the current temperature and does
     * nothing when it is null.
     */
    private void setData(NowInfo nowInfo) {
        if (UV_TYPE.equals(type)) {
            updateUvAdapter();
        } else if (nowInfo != null) {
            String tmp = nowInfo.getTmp();
            updateDressData(tmp);
        }
    }

    /**
     * Fixed list of three items, independent of the weather; it relies on mAdapter, which
     * setUiData creates through initAdapter just before in ultraviolet mode.
     */
    private void updateUvAdapter() {
        List<GarbBean> list = new ArrayList<GarbBean>();
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sun_hat), R.drawable.uv_sun_hat));
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sunglasses), R.drawable.uv_sunglasses));
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sunscreen), R.drawable.uv_sunscreen));
        mAdapter.update(list);
    }

    /**
     * Public entry that redraws the outfit picture from the current weatherInfo. Any exception,
     * such as from a null weatherInfo or a temperature string Float cannot parse, is caught and
     * dropped.
     */
    public void updateDressData() {
        try {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            if (nowInfo != null) {
                String tmp = nowInfo.getTmp();
                updateDressData(tmp);
            }
        } catch (Exception e) {
        }
    }

    private void updateDressData(String tmp) {
        // Throws NumberFormatException on non-numeric text before any view is touched.
        float temperature = Float.valueOf(tmp);
        // The grid is hidden even when the rectangle view is missing and the method stops just
        // below.
        nonScrollGridView.setVisibility(View.GONE);
        if (dressUnionRectangleView == null) {
            return;
        }
        String weatherTemperatureStr = getWeatherTemperatureStr(temperature);
        String weatherTemperatureDesc = getWeatherTemperatureDesc(temperature);
        tvWeather.setText(weatherTemperatureStr);
        tvSuggest.setText(weatherTemperatureDesc);
        // A stored gender of 0, also the default when unset, gives 1 and any other value gives 2;
        // this becomes the first argument to DressFactory.
        int startAlpha = 1;
        int gender = SharedPreferenceUtils.getInt(MyApplication.getContext(), "SP_BOOLEAN_GENDER", 0);
        if (gender == 0) {
            startAlpha = 1;
        } else {
            startAlpha = 2;
        }

        dressUnionRectangleView.setVisibility(View.VISIBLE);
        DressBean[][] dressMatrix = null;
        // Eight bands with strict lower bounds pick the second argument. For example, 30.0 is not
        // > 30 but is > 26, so it gets level 2, and 0.0 or below gets 8. The two text helpers use
        // the same thresholds, so the headline, description and picture always come from one band.
        if (temperature > 30f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 1);
        } else if (temperature > 26f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 2);
        } else if (temperature > 22f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 3);
        } else if (temperature > 18f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 4);
        } else if (temperature > 15f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 5);
        } else if (temperature > 10f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 6);
        } else if (temperature > 0f) {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 7);
        } else {
            dressMatrix = DressFactory.createDressMatrix(startAlpha, 8);
        }
        dressUnionRectangleView.setMatrix(dressMatrix);
    }

    /**
     * Uses the same bands as updateDressData, but only the three warmest (above 22) depend on
     * gender: 0 takes the *_boy_desc id and any other value the *_girl_desc one. Example: 25.0
     * with gender 1 lands in the > 22 band and returns the warm girl description.
     */
    private String getWeatherTemperatureDesc(float tempreture) {
        int descId = -1;
        int gender = SharedPreferenceUtils.getInt(MyApplication.getContext(), "SP_BOOLEAN_GENDER", 0);
        if (tempreture > 30f) {
            if (gender == 0) {
                descId = R.string.weather_temperature_hot_plus_boy_desc;
            } else {
                descId = R.string.weather_temperature_hot_plus_girl_desc;
            }
        } else if (tempreture > 26f) {
            if (gender == 0) {
                descId = R.string.weather_temperature_hot_boy_desc;
            } else {
                descId = R.string.weather_temperature_hot_girl_desc;
            }
        } else if (tempreture > 22f) {
            if (gender == 0) {
                descId = R.string.weather_temperature_warm_boy_desc;
            } else {
                descId = R.string.weather_temperature_warm_girl_desc;
            }
        } else if (tempreture > 18f) {
            descId = R.string.weather_temperature_comfort_desc;
        } else if (tempreture > 15f) {
            descId = R.string.weather_temperature_cool_desc;
        } else if (tempreture > 10f) {
            descId = R.string.weather_temperature_cool_plus_desc;
        } else if (tempreture > 0f) {
            descId = R.string.weather_temperature_cool_plus_plus_desc;
        } else {
            descId = R.string.weather_temperature_cool_plus_plus_plus_desc;
        }
        String desc = MyApplication.getContext().getResources().getString(descId);
        return desc;
    }

    /**
     * Maps the temperature to a headline resource through the same eight bands, without regard to
     * gender; e.g. 12.5 is > 10 but not > 15, giving the cool_plus string.
     */
    private String getWeatherTemperatureStr(float tempreture) {
        int strId = -1;
        if (tempreture > 30f) {
            strId = R.string.weather_temperature_hot_plus_str;
        } else if (tempreture > 26f) {
            strId = R.string.weather_temperature_hot_str;
        } else if (tempreture > 22f) {
            strId = R.string.weather_temperature_wram_str;
        } else if (tempreture > 18f) {
            strId = R.string.weather_temperature_comfort_str;
        } else if (tempreture > 15f) {
            strId = R.string.weather_temperature_cool_str;
        } else if (tempreture > 10f) {
            strId = R.string.weather_temperature_cool_plus_str;
        } else if (tempreture > 0f) {
            strId = R.string.weather_temperature_cool_plus_plus_str;
        } else {
            strId = R.string.weather_temperature_cool_plus_plus_plus_str;
        }
        String str = MyApplication.getContext().getResources().getString(strId);
        return str;
    }

    @Override
    protected void initMiddleNativeAd() {
        // Compares against the other presenter's constant, which equals "2" like UV_TYPE here; the
        // placement name is assigned before delegating to the base ad setup.
        if (LiftIndexUvPresenter.UV_TYPE.equals(type)) {
            adPlacePageName = "紫外线指数页面广告位";
        } else {
            adPlacePageName = "穿衣指数页面广告位";
        }
        super.initMiddleNativeAd();
    }

    public String getType() {
        return type;
    }

    /**
     * Needs to be set before setUiData for the mode to apply; the argument is the type string
     * compared with UV_TYPE.
     */
    public void setType(String index) {
        this.type = index;
    }
}
