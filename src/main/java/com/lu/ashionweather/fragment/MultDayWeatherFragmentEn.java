/*
 * Shows the detail of one day's forecast: an icon and condition text, a two-column grid of label
 * and value rows, sunrise and sunset times with a progress view, and a native ad slot. onCreate
 * calls loadArguments to read the forecast. initViews binds the views and calls updateContent,
 * which fills the grid and, if the fragment is visible, runs refreshSunriseAndAd. loadVisibleData
 * runs refreshSunriseAndAd again while contentView exists and adInfo is null. Exceptions from
 * binding, sun progress and ad loading are caught and dropped, so the page still appears if one
 * part fails.
 */
package com.lu.ashionweather.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.MultdayWeatherBean;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.fragment.weather.WeatherFragment;
import com.lu.ashionweather.view.SunriseView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.AppState;
import app.city.adapter.MultdayAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.DateUtils;
import app.stat.PrefsUtil;
import ads.banner.AdTypeDispatcher;
import ads.control.VpnAdState;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;

public class MultDayWeatherFragmentEn extends AbsFragment {
    /**
     * Keys the caller uses in the argument bundle; the forecast itself is read from ARG_DATA.
     */
    public static String ARG_DATA="data";
    public static String ARG_IS_YESTERDAY="IS_YESTERDAY";
    public static String ARG_IS_CHINESE_CITY="ISCHINESECITY";
    public static String ARG_IS_SHOW_TRAFIC="IS_SHOW_TRAFIC";
    public static String ARG_TRAFIC_NUM="TRAFIC_NUM";

    /**
     * Holds the forecast's date with the time cleared; updateSunriseProgress uses it to tell
     * whether the forecast is for today.
     */
    public Date forecastDate;
    public DailyForecastInfo forecast;
    public ImageView weatherIcon;
    public TextView weatherText;
    public RecyclerView recyclerView;
    public LinearLayout adContainer;
    public SunriseView sunriseView;
    public TextView sunriseText;
    public TextView sunsetText;
    public NativeAdsInfo adInfo;
    public MultDayWeatherFragmentEn() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gn_en_multday_weather;
    }

    @Override
    public void initViews() {
        weatherIcon=findView(contentView,R.id.gn_multday_weather_item_icon);
        weatherText=findView(contentView,R.id.tv_weather_day_status);
        recyclerView=findView(contentView,R.id.rv_gn_en_multday_weather_score_fragment);
        // GridLayoutManager extends LinearLayoutManager; a span of 2 with vertical orientation
        // lays the detail rows out in two columns.
        LinearLayoutManager linearLayoutManager=new GridLayoutManager(getActivity(),2);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adContainer=findView(contentView,R.id.ll_finish_ad_container);
        sunriseView=findView(contentView,R.id.sunrise_sunset_view);
        sunriseText=findView(contentView,R.id.tv_gn_multdayweather_sunrise);
        sunsetText=findView(contentView,R.id.tv_gn_multdayweather_sunset);
        // When ads are blocked, the whole ad area is hidden and not just its container.
        if(VpnAdState.getInstance().shouldBlockAds()){
            ((View) findView2(contentView,R.id.ll_finish_ad)).setVisibility(View.GONE);
        }
        // Has to run last, because bindWeatherData touches every view bound above.
        updateContent();
    }

    /**
     * Progress is computed first, so an exception there (for example a number that fails to parse)
     * also skips loadAd.
     */
    public final void refreshSunriseAndAd(){
        try {
            updateSunriseProgress();
            loadAd();
        }catch (Exception e){
            
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Needs a non-null bundle with a DailyForecastInfo under ARG_DATA; otherwise onCreate throws.
     * The forecast date string must be in the form DateUtils.parseDateOnly accepts.
     */
    public final void loadArguments() {
        Bundle bundle=getArguments();
        forecast= (DailyForecastInfo) bundle.getSerializable(ARG_DATA);
        bundle.getBoolean(ARG_IS_CHINESE_CITY);
        bundle.getBoolean(ARG_IS_YESTERDAY);
        forecastDate=DateUtils.parseDateOnly(forecast.getDate());
        bundle.getBoolean(ARG_IS_SHOW_TRAFIC);
        bundle.getString(ARG_TRAFIC_NUM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public void loadVisibleData() {
        // Runs only once the view exists and while adInfo is still null.
        if(contentView!=null&&adInfo==null){
            refreshSunriseAndAd();
        }
    }

    public final void loadAd(){
        try {
            if(!VpnAdState.getInstance().shouldBlockAds()){
                // Builds the ad inside adContainer under a fixed position name and passes the same
                // ad info twice to the dispatcher.
                NativeAdsInfo nativeAdsInfo= NativeAdsFactory.createTintedRootAd(adContainer,"多天预报详情页广告位");
                AdTypeDispatcher adTypeDispatcher=new AdTypeDispatcher(getActivity(),null,
                        AdPositionFactory.createBlankNativeAd(),nativeAdsInfo,nativeAdsInfo,"多天预报详情页广告位",null,null,null);
                adTypeDispatcher.load(null);
            }
        }catch (Exception e){

        }
    }

    // 仅当天：按当前时间计算日出到日落之间的进度
    public final void updateSunriseProgress(){
        // Day, hour and minute are read from the city calendar first; the same calendar is then
        // reset to forecastDate, and only the day of month is compared.
        Calendar calendar=DateUtils.getCityCalendar();
        int day=calendar.get(Calendar.DATE);
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        if(forecastDate==null)return;
        calendar.setTime(forecastDate);
        if(day!=calendar.get(Calendar.DATE))return;
        String sunrise=forecast.getSr();
        String sunset=forecast.getSs();
        if(TextUtils.isEmpty(sunrise)||TextUtils.isEmpty(sunset))return;
        // Sunrise and sunset have to look like HH:mm, because the index 0 and index 1 parts are
        // parsed as hour and minute.
        if(!(sunrise.contains(":")&&sunset.contains(":")))return;
        String [] sunrises=sunrise.split(":");
        String [] sunsets=sunset.split(":");
        // Up to and including the sunrise minute, or any earlier hour, the progress is 0.
        if(hour>=Integer.parseInt(sunrises[0])){
            if(hour==Integer.parseInt(sunrises[0])&&minute<=Integer.parseInt(sunrises[1])){
                sunriseView.setProgress(0);
                return;
            }
        }else{
            sunriseView.setProgress(0);
            return;
        }
        // From the sunset minute onward the progress is 1; earlier minutes within the sunset hour
        // fall through to the fraction below.
        if(hour>=Integer.parseInt(sunsets[0])){
            if(hour==Integer.parseInt(sunsets[0])&&minute<Integer.parseInt(sunsets[1])){

            }else{
                sunriseView.setProgress(1);
                return;
            }

        }
        // The fraction uses minutes since midnight. With sunrise 06:00 (360), sunset 18:00 (1080)
        // and the time now 12:00 (720), it is (720−360)/(1080−360) = 0.5.
        Calendar currentCalendar=DateUtils.getCityCalendar();
        float currentMinute=currentCalendar.get(Calendar.HOUR_OF_DAY)*60+currentCalendar.get(Calendar.MINUTE);
        float sunriseMinute=Float.parseFloat(sunrises[0])*60+Float.parseFloat(sunrises[1]);
        float sunsetMinute=Float.parseFloat(sunsets[0])*60+Float.parseFloat(sunsets[1]);
        sunriseView.setProgress((currentMinute-sunriseMinute)/(sunsetMinute-sunriseMinute));
    }

    public final void updateContent(){
        try {
            bindWeatherData();
        }catch (Exception e){
            
        }
        if(userVisible){
            refreshSunriseAndAd();
        }
    }



    public final void bindWeatherData(){
        // The icon comes from the daytime condition code.
        weatherIcon.setImageResource(AppState.hourlyCounterA.getIconRes(forecast.getCode_d()));
        weatherText.setText(WeatherFragment.getDayWeatherName(forecast));
        // The order of rows added to this list is the grid order: temperature, wind and humidity,
        // then pressure and visibility if they are present.
        List<MultdayWeatherBean> dataList=new ArrayList<>();StringBuffer temputer=new StringBuffer();

        if(WeatherUtils.isEnglishLocale()){
            //显示华氏还是摄氏
            boolean bCtem=PrefsUtil.getBoolean(MyApplication.getAppContext2(),AppState.isShowCtemKey,!WeatherUtils.isUsLocale());
            if(bCtem){
                temputer.append(forecast.getMax_int());

                temputer.append("/");
                temputer.append(forecast.getMin_int());
                temputer.append("℃");
            }else{
                // Max and min are converted separately, for example 20/10 becomes the Fahrenheit
                // values of each.
                temputer.append(WeatherUtils.celsiusToFahrenheitInt(forecast.getMax_int()));
                temputer.append("/");
                temputer.append(WeatherUtils.celsiusToFahrenheitInt(forecast.getMin_int()));
                temputer.append("℉");
            }
        }else{
            temputer.append(forecast.getMax_int());
            temputer.append("/");
            temputer.append(forecast.getMin_int());
            temputer.append("℃");

        }
        dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_temperature),temputer.toString()));
        String dirfree = forecast.getSc();
        // If the direction equals the wuxiangxufeng string resource, the row shows "-". Otherwise
        // it shows the translated direction plus the scale value, and adds the grade suffix unless
        // the scale is a no-data value.
        dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_dir),forecast.getDir().equals(BaseApplication.getAppContext().getString(R.string.wuxiangxufeng))?"-":(WeatherUtils.translateWindDirection(forecast.getDir())+String.format("%s%s", dirfree,(WeatherUtils.isNoDataValue(dirfree) ? "":BaseApplication.getAppContext().getResources().getString(R.string.grade))))));
        dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_humidity),forecast.getHum()+"%"));
        // The pressure and visibility rows are added only when the source string is non-empty.
        if(!TextUtils.isEmpty(forecast.getPres())){
            dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_pressure),forecast.getPres()+"hPa"));
        }
        if(!TextUtils.isEmpty(forecast.getVis())){
            //显示公里米
            boolean bKm=PrefsUtil.getBoolean(MyApplication.getAppContext2(),AppState.isShowKmKey,!WeatherUtils.isUsLocale());
            if(bKm)
            dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_visibility),forecast.getVis()+"km"));
            else
                dataList.add(new MultdayWeatherBean(getResources().getString(R.string.en_today_weather_detail_visibility),WeatherUtils.kmToMiles(forecast.getVis())+"mi"));
        }
        // The adapter receives the screen ratio and height so it can size the rows.
        MultdayAdapter adapter =new MultdayAdapter(dataList, mScreenRatio,screenHeight);
        recyclerView.setAdapter(adapter);
        // Sunrise and sunset are shown exactly as the raw forecast strings.
        sunriseText.setText(forecast.getSr());
        sunsetText.setText(forecast.getSs());
    }
}
