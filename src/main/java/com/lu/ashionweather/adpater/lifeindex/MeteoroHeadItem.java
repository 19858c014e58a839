/*
 * Fills the detailed-weather header of a sectioned list for the city at
 * AppConstant.StaticVariable.currentCityIndex. createView inflates the layout, caches its views,
 * starts the order helper and wires up the air-quality card. onBind then writes the current
 * readings into nine title/value tiles, sets temperature and condition, requests one native ad,
 * registers a VIP listener once, binds the AQI card and applies the user's text size. Tile
 * TextViews are cached in tagItemMap on first write, and the text-size pass reaches only cached
 * tiles, so it must follow the tile writes. The owner must call onDestroy to release the order
 * helper.
 */
package com.lu.ashionweather.adpater.lifeindex;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.lifeindex.LiftIndexDetailPresenter;
import com.lu.ashionweather.activity.fishing.FishingNativeFragment;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.adpater.weatherrelate.WeatherRelateOrderHelper;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.SectionItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeteoroHeadItem implements SectionItem {

    /**
     * Analytics event id sent through UmengUtils when the air-quality card is tapped.
     */
    public static final String BURYING_POINT_AQI_ITEM = "Home_Temperature_AirQuality";
    public static final String BURYING_POINT_HISTORY_TODAY = "Home_Temperature_TodayInHistory";
    /**
     * Created on the first initMiddleNativeAd call. Non-null means the ad was already requested,
     * so later binds skip loading.
     */
    private BannerAd bannerAd;
    /**
     * Guards the LiveEventBus registration so that repeated onBind calls add only one observer.
     */
    private boolean vipObserverAdded;

    /**
     * Maps each tile layout to its [title, value] TextViews, found by ids tag1 and tag2.
     * setRealTimeInfo fills it lazily and setAllRealTimeTextSize reads it.
     */
    private HashMap<View, TextView[]> tagItemMap = new HashMap<>();

    /**
     * Rows of tiles; changeTextSize sets their heights together.
     */
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private LinearLayout ll_three;

    private View airItemLayout;//体感温度
    private View windSpeedItemLayout;//风速
    private View windDirectItemLayout;//风向
    private View humidityItemLayout;//湿度
    private View pressureItemLayout;//气压
    private View uvItemLayout;//紫外线
    /**
     * Read once in the constructor, so a later change of the selected city does not reach this
     * item.
     */
    private WeatherInfo weatherInfo;

    private Context mContext;
    private Activity activity;
    private TextView tv_order_title;
    private TextView tv_order;
    private View viewLine;
    private View sunRiseItemLayout;
    private View sunSetItemLayout;
    private View visibilityItemLayout;//能见度
    private TextView hintTv;
    private TextView weatherTempTv;
    private TextView weatherConditionTv;
    private ImageView iv_weather_img;
    /**
     * Created in createView and released in onDestroy.
     */
    private WeatherRelateOrderHelper orderHelper;

    private View aqiLayout;
    private TextView aqiTitleTv;
    private TextView aqiNumTv;
    private TextView aqiDescTv;
    private TextView aqiDescDetailTv;

    private ImageView aqiBgImageView;
    private LiftIndexDetailPresenter mLiftIndexPresent;
    /**
     * Container the BannerAd loads into; the VIP observer hides it.
     */
    RelativeLayout nativeAdsRootLayout;

    public MeteoroHeadItem(Context context) {
        mContext = context;
        // The cast requires an Activity context. The same object hosts the ad and is cast again to
        // LifecycleOwner for the VIP observer.
        activity = (Activity) context;
        // Uses the selected entry of the city list as the key into the weather map. createView and
        // onBind both dereference the result, so it must be present.
        weatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
    }

    @Override
    public View createView(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_meteoro_detail, parent, false);
        hintTv = (TextView) inflate.findViewById(R.id.hint_tv);
        iv_weather_img = (ImageView) inflate.findViewById(R.id.iv_weather_img);
        weatherTempTv = (TextView) inflate.findViewById(R.id.tv_weather_temp);
        weatherConditionTv = (TextView) inflate.findViewById(R.id.tv_weather_condition);
        ll_one = (LinearLayout) inflate.findViewById(R.id.ll_one);
        ll_two = (LinearLayout) inflate.findViewById(R.id.ll_two);
        ll_three = (LinearLayout) inflate.findViewById(R.id.ll_three);
        airItemLayout = inflate.findViewById(R.id.tag1_layout);
        humidityItemLayout =  inflate.findViewById(R.id.tag2_layout);
        windDirectItemLayout =  inflate.findViewById(R.id.tag3_layout);
        sunRiseItemLayout = inflate.findViewById(R.id.tag4_layout);
        sunSetItemLayout = inflate.findViewById(R.id.tag5_layout);
        uvItemLayout = inflate.findViewById(R.id.tag6_layout);
        pressureItemLayout = inflate.findViewById(R.id.tag7_layout);
        visibilityItemLayout = inflate.findViewById(R.id.tag8_layout);
        windSpeedItemLayout = inflate.findViewById(R.id.tag9_layout);

        nativeAdsRootLayout =  inflate.findViewById(R.id.ad_rl);
        viewLine = inflate.findViewById(R.id.viewLineAd);

        tv_order_title = inflate.findViewById(R.id.tv_order_title);
        tv_order = inflate.findViewById(R.id.tv_order);
        View rl_order = inflate.findViewById(R.id.rl_order);
        // The helper is bound to rl_order and keyed by "TEMPERATURE_ORDER" plus this city's id.
        // Its request starts during view creation, not on bind.
        orderHelper = new WeatherRelateOrderHelper(mContext,rl_order,"TEMPERATURE_ORDER",weatherInfo.getBasicInfo().getId());
        orderHelper.getWeatherRelateOrder();

        aqiLayout =  inflate.findViewById(R.id.air_quality_layout);
        aqiTitleTv = inflate.findViewById(R.id.air_quality_title);
        aqiBgImageView = inflate.findViewById(R.id.air_quality_bg);
        aqiNumTv = inflate.findViewById(R.id.aqi_num);
        aqiDescTv = inflate.findViewById(R.id.aqi_desc);
        aqiDescDetailTv = inflate.findViewById(R.id.aqi_desc_detail);

        // The air-quality card stays visible only when the country field equals the literal "中国".
        // Otherwise it is GONE, though the click listener is still attached.
        String cnty = weatherInfo.getBasicInfo().getCnty();
        if(! "中国".equals(cnty)){
            aqiLayout.setVisibility(View.GONE);
        }
        aqiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so a burst of taps starts only one
                // AqiNewActivity. The analytics event is logged only for taps that pass this
                // check.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                UmengUtils.onEvent(mContext,BURYING_POINT_AQI_ITEM);
                mContext.startActivity(new Intent(mContext, AqiNewActivity.class));
            }
        });
        return inflate;
    }

    /**
     * Three sizing tiers: SMALL and MIDDLE share one, while LARGE and MAX each have their own. For
     * example, LARGE gives a 40sp temperature, 63dp rows, tile title 16 and value 18, an AQI
     * number of 18 with a 2dp bottom margin, and a 4dp top margin on the description.
     */
    private void changeTextSize(){
        ConstraintLayout.LayoutParams aqiDesParams = (ConstraintLayout.LayoutParams) aqiDescTv.getLayoutParams();
        ConstraintLayout.LayoutParams aqiNumParams = (ConstraintLayout.LayoutParams) aqiNumTv.getLayoutParams();
        LinearLayout.LayoutParams one = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
        LinearLayout.LayoutParams two = (LinearLayout.LayoutParams) ll_two.getLayoutParams();
        LinearLayout.LayoutParams three = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                weatherTempTv.setTextSize(36);
                one.height = DeviceUtil.dip2px(63);
                two.height = DeviceUtil.dip2px(63);
                three.height = DeviceUtil.dip2px(63);
                // Resizes only tiles already in tagItemMap, which is why onBind calls
                // changeTextSize after every setRealTimeInfo.
                setAllRealTimeTextSize(14,14);
                TextSizeUtils.setTextSize_14(weatherConditionTv,hintTv,aqiDescTv,aqiDescDetailTv,aqiTitleTv);
                TextSizeUtils.setTextSize_16(tv_order,tv_order_title,aqiNumTv);
                aqiNumParams.bottomMargin = DeviceUtil.dip2px(3);
                aqiDesParams.topMargin = DeviceUtil.dip2px(5);
                break;
            case LARGE:
                weatherTempTv.setTextSize(40);
                one.height = DeviceUtil.dip2px(63);
                two.height = DeviceUtil.dip2px(63);
                three.height = DeviceUtil.dip2px(63);
                setAllRealTimeTextSize(16,18);
                TextSizeUtils.setTextSize_16(weatherConditionTv,hintTv,aqiDescTv,aqiDescDetailTv,aqiTitleTv);
                TextSizeUtils.setTextSize_18(tv_order,tv_order_title,aqiNumTv);
                aqiNumParams.bottomMargin = DeviceUtil.dip2px(2);
                aqiDesParams.topMargin = DeviceUtil.dip2px(4);
                break;
            case MAX:
                weatherTempTv.setTextSize(44);
                one.height = DeviceUtil.dip2px(66);
                two.height = DeviceUtil.dip2px(66);
                three.height = DeviceUtil.dip2px(66);
                setAllRealTimeTextSize(18,20);
                TextSizeUtils.setTextSize_18(weatherConditionTv,hintTv,aqiDescTv,aqiDescDetailTv,aqiTitleTv);
                TextSizeUtils.setTextSize_20(tv_order,tv_order_title,aqiNumTv);
                aqiNumParams.bottomMargin = DeviceUtil.dip2px(2);
                aqiDesParams.topMargin = DeviceUtil.dip2px(2);
                break;

        }
        // Reassigning the params makes the new heights and margins take effect on the next layout
        // pass.
        ll_one.setLayoutParams(one);
        ll_two.setLayoutParams(two);
        ll_three.setLayoutParams(three);

        aqiNumTv.setLayoutParams(aqiNumParams);
        aqiDescTv.setLayoutParams(aqiDesParams);

    }

    @Override
    public void onBind() {
        // Every step runs inside one try. A failure at any point, such as a missing suggestion or
        // forecast entry, skips all later steps including the AQI card and text sizing, and only
        // prints the trace.
        try {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            // Chooses today's entry in the daily forecast by corrected time; sunrise and sunset
            // are read from that entry.
            int mainTodayIndexInDailyForecastInfos = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
            BaseArrayList<DailyForecastInfo> dailyForecastList = weatherInfo.getDailyForecastInfoList();
            DailyForecastInfo todayInfo = (DailyForecastInfo) dailyForecastList.get(mainTodayIndexInDailyForecastInfos);
            String title;
            String info;

            // 紫外线
            title = "紫外线";
            info = weatherInfo.getSuggestionInfo().getBrf_uv();
            setRealTimeInfo(uvItemLayout, title, info);

            String title_spd = mContext.getString(R.string.meteoro_spd);
            String spd = nowInfo.getSpd();
            // Unit suffixes are added only to values that Utils.isDataUnusual accepts; an unusual
            // value is shown as it came.
            if (! Utils.isDataUnusual(spd)) {
                spd = FishingNativeFragment.formatSpeed(spd);
                // If formatSpeed returns "12", the tile shows "12km/h".
                spd = String.format("%skm/h", spd);
            }
            setRealTimeInfo(windSpeedItemLayout, title_spd, spd);

            String wind_direction = nowInfo.getDir();
            String sc = nowInfo.getSc();
            if (! Utils.isDataUnusual(sc)) {
                sc = String.format("%s%s", sc, mContext.getResources().getString(R.string.wind_unit));
            }
            // Unlike the other tiles, the title here is the wind direction itself, and the value
            // is the wind scale with the wind_unit string appended.
            setRealTimeInfo(windDirectItemLayout, wind_direction, sc);

            // 能见度
            String title_vis = mContext.getString(R.string.meteoro_vis);
            String vis = nowInfo.getVis();
            if (! Utils.isDataUnusual(vis)) {
                vis = String.format("%skm", vis);
            }
            setRealTimeInfo(visibilityItemLayout, title_vis, vis);

            String title_hum = mContext.getString(R.string.meteoro_hum);
            String hum = nowInfo.getHum();
            if (! Utils.isDataUnusual(hum)) {
                // "%%" emits a literal percent sign, so humidity "65" becomes "65%".
                hum = String.format("%s%%", hum);
            }
            setRealTimeInfo(humidityItemLayout, title_hum, hum);

            String title_pres = mContext.getString(R.string.meteoro_pres);
            String pres = nowInfo.getPres();
            if (! Utils.isDataUnusual(pres)) {
                pres = String.format("%shPa", pres);
            }
            setRealTimeInfo(pressureItemLayout, title_pres, pres);

            //sr日出日落
            String title_sr = mContext.getString(R.string.meteoro_sr);
            setRealTimeInfo(sunRiseItemLayout, title_sr, todayInfo.getSr());
            String title_ss = mContext.getString(R.string.meteoro_ss);
            setRealTimeInfo(sunSetItemLayout, title_ss, todayInfo.getSs());

            String body_feel =mContext.getString(R.string.body_feel_temperature);
            String title_fl =body_feel;
            // 体感
            String fl = nowInfo.getFl();
            if (! Utils.isDataUnusual(fl)) {
                fl = fl + "°";
            }
            setRealTimeInfo(airItemLayout, title_fl, fl);


            //温度+详细
            String TempString = nowInfo.getTmp() + "°";
            weatherTempTv.setText(TempString);
            weatherConditionTv.setText(Utils.getWeatherWord(MyApplication.getContextObject(), nowInfo.getCode()));
            iv_weather_img.setImageResource(AqiUtils.getWeatherImgId(nowInfo.getCode()));

            // Called on every bind, but the bannerAd guard means the ad loads at most once.
            initMiddleNativeAd();

            if (!vipObserverAdded) {
            vipObserverAdded = true;
            // The observer is tied to the activity's lifecycle. On each event it ignores the
            // payload and hides the ad container only when UserInfo.IS_VIP is true and the
            // container is visible.
            LiveEventBus.get("KEY_VIP_STATSU", String.class).observe((LifecycleOwner) activity, new Observer<String>() {
                @Override
                public void onChanged(String result) {
                    if (UserInfo.IS_VIP) {
                        if(nativeAdsRootLayout != null){
                            if(nativeAdsRootLayout.getVisibility() == View.VISIBLE){
                                nativeAdsRootLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            }
            bindAqi();
            // Must come after all setRealTimeInfo calls so that tagItemMap already holds every
            // tile.
            changeTextSize();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The number comes from aqi, falling back to pm25 and then pm10 when a value does not parse.
     * If all three fail, aqi stays 0 and the card shows 0 with the lowest band's text and
     * drawable.
     */
    private void bindAqi(){
        AqiInfo aqiInfo = weatherInfo.getAqiInfo();

        //优先拿aqi
        int aqi = 0;
        try {
            aqi = Integer.parseInt(aqiInfo.getAqi());
        } catch (Exception e) {
            try {
                aqi = Integer.parseInt(aqiInfo.getPm25());
            } catch (Exception e1) {
                try {
                    aqi = Integer.parseInt(aqiInfo.getPm10());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Holds the band's descriptive text from getAqiDescDetail, not a pollutant name.
        String primaryPollutantValue = getAqiDescDetail(aqi);

        aqiBgImageView.setImageResource(getAqiCircleDrawable(aqi));
        // Concatenating with "" turns the int into text.
        aqiNumTv.setText(aqi+"");
        aqiDescTv.setText(AqiUtils.getAqiString(MyApplication.getContext(),aqi));

        aqiDescDetailTv.setText(primaryPollutantValue);

    }

    /**
     * Bands use inclusive upper bounds: ≤50, ≤100, ≤150, ≤200, ≤300, and above 300. For example,
     * aqi 120 fails the ≤100 check, passes ≤150 and returns aqi_light_word.
     */
    private String getAqiDescDetail(int aqi){
        String primaryPollutantValue;
        if (aqi <= 50) {
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_excellent_word);
        }else if(aqi <= 100){
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_fine_word);
        }else if(aqi <=150){
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_light_word);
        }else if(aqi <= 200){
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_mild_word);
        }else if(aqi <=300){
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_serious_word);
        }else {
            primaryPollutantValue = mContext.getResources().getString(R.string.aqi_high_serious_word);
        }

        return primaryPollutantValue;

    }

    /**
     * The first call for a layout looks up tag1 and tag2 inside it and stores the pair; later
     * calls reuse the stored pair. The layout must contain both ids, or setText will hit a null
     * entry.
     */
    private void setRealTimeInfo(View itemLayout,String title, String info){
        if (!tagItemMap.containsKey(itemLayout)){
            TextView tagTv1 = itemLayout.findViewById(R.id.tag1);
            TextView tagTv2 = itemLayout.findViewById(R.id.tag2);
            tagItemMap.put(itemLayout,new TextView[]{tagTv1,tagTv2});
        }
        TextView[] textViews = tagItemMap.get(itemLayout);
        textViews[0].setText(title);
        textViews[1].setText(info);

    }

    private void setAllRealTimeTextSize(int size1,int size2){
        Set<Map.Entry<View, TextView[]>> entrySet = tagItemMap.entrySet();
        for (Map.Entry<View, TextView[]> entry : entrySet){
            TextView[] textViews = entry.getValue();
            textViews[0].setTextSize(size1);
            textViews[1].setTextSize(size2);
        }
    }

    /**
     * Returns early once bannerAd exists. Otherwise it builds the ad info and parameters with
     * fixed placement labels and hands them to BannerAd.load with nativeAdsRootLayout as the
     * container. The divider above the ad is hidden when all native ads are hidden or no ad info
     * came back.
     */
    private void initMiddleNativeAd() {
        try {
            if (bannerAd != null) {
                return;
            }
            NativeAdsInfo commonBigPicAdsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity,"更多气象信息广告位");
            AdParameter adParameter = AdParameterUtils.getWeatherSecondPageBigAdParameter("爱尚天气");
            bannerAd = new BannerAd();
            bannerAd.load(activity, commonBigPicAdsInfo, adParameter, nativeAdsRootLayout,false,"更多气象信息广告位");
            if(AdHideUtils.getInstance().isHideAllNativeAd() || commonBigPicAdsInfo == null){
                viewLine.setVisibility(View.GONE);
            }
            // The ad's description views follow the same tiers as the header: 16 for SMALL and
            // MIDDLE, 18 for LARGE, 20 for MAX.
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(commonBigPicAdsInfo.getDescriptionView(),commonBigPicAdsInfo.getVerticalDes());
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(commonBigPicAdsInfo.getDescriptionView(),commonBigPicAdsInfo.getVerticalDes());
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(commonBigPicAdsInfo.getDescriptionView(),commonBigPicAdsInfo.getVerticalDes());
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases only the order helper. The VIP observer's lifetime follows the activity it was
     * registered with.
     */
    public void onDestroy() {
        if (orderHelper != null) {
            orderHelper.onDestroy();
        }
    }

    /**
     * Same bands as getAqiDescDetail, mapped to circle drawables. For example, aqi 250 fails ≤200,
     * passes ≤300 and returns aqi_circle_severe. Names differ from the text bands in the middle:
     * aqi 120 pairs aqi_light_word with aqi_circle_mild.
     */
    private int getAqiCircleDrawable(int aqi) {
        if (aqi <= 50) {
            return R.drawable.aqi_circle_excellent;
        }

        if (aqi <= 100) {
            return R.drawable.aqi_circle_fine;
        }

        if (aqi <= 150) {
            return R.drawable.aqi_circle_mild;
        }

        if (aqi <= 200) {
            return R.drawable.aqi_circle_moderate;
        }

        if (aqi <= 300) {
            return R.drawable.aqi_circle_severe;
        }

        return R.drawable.aqi_circle_serious;
    }
}
