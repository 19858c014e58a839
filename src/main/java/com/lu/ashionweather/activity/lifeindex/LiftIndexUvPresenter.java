/*
 * Fills a life-index page with ultraviolet or dressing suggestion text and a grid of shopping
 * items, chosen by the type string from setType, where "2" means ultraviolet. initView binds the
 * inherited header widgets and a NonScrollGridView and must run before setUiData; otherwise
 * setUiData returns after a debug log. setUiData reads the base class's weatherInfo and fills the
 * headline, suggestion, icon and today's max/min temperature. It then loads the grid: three fixed
 * sun-protection items in ultraviolet mode, or clothing items picked by current temperature
 * otherwise. Tapping an item opens a shopping page built from a URL template, and the ad placement
 * name follows the same type switch.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import app.city.adapter.GarbAdapter;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.NonScrollGridView;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiftIndexUvPresenter extends BaseLiftIndexPresenter {

    /**
     * Type value selecting ultraviolet mode in setUiData, the item click handler, setAdapterDate
     * and initMiddleNativeAd.
     */
    public static final String UV_TYPE = "2";

    private NonScrollGridView listView;
    /**
     * Created once by initAdapter whatever the type, and reused on later setUiData calls.
     */
    private GarbAdapter mAdapter;

    /**
     * Any value other than UV_TYPE, including null, selects dressing mode.
     */
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Needs to be set before setUiData; the click handler also reads it at tap time.
     */
    public void setType(String type) {
        this.type = type;
    }

    public LiftIndexUvPresenter(Activity mActivity) {
        super(mActivity);

    }

    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        setBannerAd(null);
        parentView = view;
        listView = (NonScrollGridView) findView(parentView, R.id.listview);
        tvWeather = (TextView) findView(parentView, R.id.tv_weather);
        tvSuggest = (TextView) findView(parentView, R.id.tv_suggest);
        iconWeather = (ImageView) findView(parentView, R.id.icon_weather);
        tvTemp = (TextView) findView(parentView, R.id.tv_temp);
        nativeAdsRootLayout = (RelativeLayout) findView(parentView, R.id.ad_rl);
        viewLineAd = (View) findView(parentView, R.id.viewLineAd);
        tvKnownTop = (TextView) findView(parentView, R.id.tv_known_top);
        tvKnownContent = (TextView) findView(parentView, R.id.tv_known_content);

        // Runs after the text views are bound because it sizes them.
        changeTextSize();

    }

    @Override
    protected void changeTextSize() {
        super.changeTextSize();
        // SMALL and MIDDLE share one set, and LARGE and MAX each add 2 to every size, e.g. the
        // headline goes 30, 32, 34.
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
                Log.w("LiftIndexUvPresenter", "WeatherInfo is null");
            }
            return;
        }

        if (parentView == null) {
            if (BaseApplication.isDebug()) {
                Log.w("LiftIndexUvPresenter", "View is no initialization");
            }
            return;
        }

        initAdapter();

        SuggestionInfo suggestionInfo = weatherInfo.getSuggestionInfo();

        // Both modes take their texts from the suggestion data: the uv pair in ultraviolet mode,
        // the drsg pair otherwise.
        if (suggestionInfo != null) {
            if (UV_TYPE.equals(type)) {
                brfDrsg = suggestionInfo.getBrf_uv();
                brfDetail = suggestionInfo.getTxt_uv();
            } else {
                brfDrsg = suggestionInfo.getBrf_drsg();
                brfDetail = suggestionInfo.getTxt_drsg();
            }
            tvWeather.setText(brfDrsg);
            tvSuggest.setText(brfDetail);
        }

        NowInfo nowInfo = weatherInfo.getNowInfo();
        if (nowInfo != null) {
            iconWeather.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()));
        }

        BasicInfo basicInfo = weatherInfo.getBasicInfo();

        String cityName = "";
        if (basicInfo != null) {
            cityName = basicInfo.getCity();
        }

        // 获取今日索引
        int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
        // The header shows the chosen day's max/min, e.g. "28/19", with the city name (empty when
        // basic info is missing).
        DailyForecastInfo todayForecastInfo = (DailyForecastInfo) weatherInfo.getDailyForecastInfoList().get(todayIndex);
        if (todayForecastInfo != null) {
            String tmpMinMax = todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin();
            Utils.setEnTem(tvTemp, tmpMinMax, cityName);
        }

        // Runs after the header is filled; in dressing mode a null nowInfo throws inside and is
        // caught there.
        setAdapterDate(nowInfo);

        initMiddleNativeAd();
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new GarbAdapter(parentView.getContext());
            // The mode is read when an item is tapped, not when the listener is made, so a later
            // setType changes which event and page title are used.
            mAdapter.setOnGarbListener(new GarbAdapter.GarbListener() {
                @Override
                public void onItem(GarbBean garbBean) {
                    String taoBaoUrl = ParamUtils.getParamLocal(mActivity, "SHOPPING_URL");
                    // The {productName} placeholder in the local SHOPPING_URL template is replaced
                    // by the tapped item's title.
                    String gotoUrl = taoBaoUrl.replace("{productName}", garbBean.getTitle());
                    String eventName = "穿衣推荐";
                    if (UV_TYPE.equals(type)) {
                        UmengUtils.onEvent(mActivity, "Gowith2");
                        eventName = "紫外线指数";
                    } else {
                        UmengUtils.onEvent(mActivity, "Gowith");
                    }

                    Utils.startNewsDetailBlockTaoBao(parentView.getContext(), gotoUrl, eventName, "", false, true);
                }
            });
            listView.setAdapter(mAdapter);
        }
    }

    private void setAdapterDate(NowInfo nowInfo) {
        if (UV_TYPE.equals(type)) {
            updateUvAdapter();
        } else {
            // A null nowInfo, or a temperature Float cannot parse, throws here; the stack trace is
            // printed and updateAdapter is not reached, so the grid keeps its previous items.
            try {
                String tmp = nowInfo.getTmp();
                updateAdapter(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fixed list, unaffected by the weather.
     */
    private void updateUvAdapter() {
        List<GarbBean> list = new ArrayList<GarbBean>();
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sun_hat), R.drawable.uv_sun_hat));
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sunglasses), R.drawable.uv_sunglasses));
        list.add(new GarbBean(parentView.getContext().getString(R.string.uv_sunscreen), R.drawable.uv_sunscreen));
        mAdapter.update(list);
    }

    /**
     * Bands are tested with separate ifs, each adding its own items. For example, 20.5 is >= 18
     * and <= 23.9, giving four items ending with sunglasses, and 5.0 is <= 10.9 and gets the
     * padded set with gloves. The warmest band adds three items and each other band four.
     */
    private void updateAdapter(String tmp) throws Exception {

        // Float.valueOf throws NumberFormatException for non-numeric text, which the throws clause
        // passes up to setAdapterDate.
        float tempreature = Float.valueOf(tmp);
        List<GarbBean> list = new ArrayList<GarbBean>();

        if (tempreature >= 24) {
            // 如果温度大于等于24℃，显示薄T恤，短裤，凉鞋
            list.add(new GarbBean(parentView.getContext().getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
            list.add(new GarbBean(parentView.getContext().getString(R.string.shorts), R.drawable.drawable_pants));
            list.add(new GarbBean(parentView.getContext().getString(R.string.sandal), R.drawable.drawable_shoe));
        }
        if (tempreature >= 18 && tempreature <= 23.9) {
            // 如果温度在18-23.9℃之间，显示薄T恤，长裤，薄鞋，太阳镜
            list.add(new GarbBean(parentView.getContext().getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
            list.add(new GarbBean(parentView.getContext().getString(R.string.long_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(parentView.getContext().getString(R.string.thin_shoe), R.drawable.drawable_shoe));
            list.add(new GarbBean(parentView.getContext().getString(R.string.sun_glasses), R.drawable.drawable_accessory));
        }
        if (tempreature >= 11 && tempreature <= 17.9) {
            // 如果温度在11-17.9℃之间，显示风衣，长裤，休闲鞋，帽子
            list.add(new GarbBean(parentView.getContext().getString(R.string.wind_coat), R.drawable.drawable_clothes));
            list.add(new GarbBean(parentView.getContext().getString(R.string.long_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(parentView.getContext().getString(R.string.casual_shoes), R.drawable.drawable_shoe));
            list.add(new GarbBean(parentView.getContext().getString(R.string.cap), R.drawable.drawable_accessory));
        }
        if (tempreature <= 10.9) {
            // 如果温度小于等于10.9℃，显示棉衣，棉裤，棉鞋，手套
            list.add(new GarbBean(parentView.getContext().getString(R.string.padded_coat), R.drawable.drawable_clothes));
            list.add(new GarbBean(parentView.getContext().getString(R.string.padded_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(parentView.getContext().getString(R.string.padded_shoes), R.drawable.drawable_shoe));
            list.add(new GarbBean(parentView.getContext().getString(R.string.glove), R.drawable.drawable_accessory));
        }
        mAdapter.update(list);
    }

    @Override
    protected void initMiddleNativeAd() {
        // The placement name is assigned before delegating to the base ad setup.
        if (UV_TYPE.equals(type)) {
            adPlacePageName = "紫外线指数页面广告位";
        } else {
            adPlacePageName = "穿衣指数页面广告位";
        }
        super.initMiddleNativeAd();
    }

}
