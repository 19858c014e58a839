/*
 * Shows a grid of national weather topics, each a titled web link, grouped into sections with
 * headers and spacers, over a blurred background taken from the current city's weather. initData
 * looks up the selected city's WeatherInfo and builds beanList. initView picks the column count
 * from the text-size setting, hands beanList to the adapter and gives the grid a span lookup that
 * reads the list by position. initListener wires the share and back buttons. finish posts a
 * BACK_SCROLL event, and onDestroy empties the adapter's static section indices.
 */
package com.lu.ashionweather.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.NationalWeatherBean;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.config.AppState;
import app.city.adapter.NationalWeatherAdapter;
import app.ui.common.GridSpacingDecoration;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 天气预报
 */

public class NationalWeatherActivity extends BaseActivity{

    public TextView titleView;
    public ImageButton backButton;

    public RecyclerView recyclerView;

    public ImageButton homeButton;

    /**
     * Rows in display order: type -1 is a section header, 0 a link cell and -3 the spacer closing
     * each section; the span lookup indexes this list by adapter position.
     */
    public List<NationalWeatherBean> beanList;
    /**
     * Column count of the grid; initView sets it from the text-size setting, and both the span
     * lookup and the spacing decoration read it, so a full-width row always spans exactly this
     * many columns.
     */
    public int spanCount = 4;

    //背景
    public RelativeLayout weatherLayout;
    public RelativeLayout titleBar;
    public View loadingView;
    /**
     * Weather of the selected city, filled by initData and used here only to build the blurred
     * background.
     */
    public WeatherInfo weatherInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_national_weather);
        weatherLayout = findViewById(R.id.weather_national_layout);
        titleBar = findViewById(R.id.title_bar_layout);
        titleView = (TextView) findViewById(R.id.city_title_name);
        backButton = (ImageButton) findViewById(R.id.image_left);

        // 分享
        homeButton = (ImageButton) findViewById(R.id.ImageButton_right);

        loadingView = findViewById(R.id.loading_view);
        // Made visible up front; applyWeatherBackground later gives it a transparent background so
        // the blur shows through.
        loadingView.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 设置LayoutManager
        switch (TextSizeManager.textSizeType){
            case SMALL:
                spanCount = 4;
                break;
            case MIDDLE:
                spanCount = 4;
                break;
            case LARGE:
                spanCount = 3;
                break;
            case MAX:
                spanCount = 3;
                break;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NationalWeatherActivity.this,spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers and spacers (any type other than 0) take all spanCount columns, so each
                // sits on its own row, while link cells take one column. With 4 columns the first
                // section's nine links fill rows of 4, 4 and 1 before the spacer row.
                if (beanList.get(position).getType() != 0){
                    return spanCount;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter is given the list reference held at this moment, whereas the span lookup
        // reads the beanList field anew on each call.
        NationalWeatherAdapter nationalWeatherAdapter = new NationalWeatherAdapter(beanList,NationalWeatherActivity.this);
        recyclerView.setAdapter(nationalWeatherAdapter);
        // 设置Item之间的分割线
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount));

        setupTitle();
        applyWeatherBackground();
        applyStatusBarPadding();
    }

    /**
     * 设置背景
     */
    public final void applyWeatherBackground(){
        // The blur is built from weatherInfo; if the map lookup in initData found nothing, null is
        // passed here.
        WeatherBackgrounds.setBlurBackground(weatherLayout, weatherInfo);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, loadingView);
    }

    public final void applyStatusBarPadding(){
        // Moves the title bar below the status bar. setStatusBarColor asks for a transparent
        // status bar over the image, so without this top margin of one status-bar height the title
        // would be drawn underneath it.
        if (Build.VERSION.SDK_INT >= 19){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(params);
        }
    }


    public final void setupTitle(){

        titleView.setText(getResources().getString(R.string.TxtNationalWeather));

        // The right-hand drawable is added only when the selected city's entry equals "Location";
        // any other entry leaves the title plain.
        if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(AppState.currentCityIndex))){
            WeatherUtils.setRightDrawable(titleView);
        }

    }


    @Override
    public String getPageName() {
        return "全国天气界面";
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish() on every finish, whether it comes from the back button or
        // elsewhere; any observer of BACK_SCROLL receives the value 1.
        LiveEventBus.get("BACK_SCROLL").post(1);
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this,false);
    }

    @Override
    public void initData() {
        // Weather is looked up using the selected city's entry as the key; a city with no entry
        // leaves weatherInfo null.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        initBeanList();
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {

        if (homeButton != null){
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that FastClickUtil reports as a rapid repeat are dropped, so a double
                    // tap opens only one share sheet.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    // The share text comes from ShareHelper; the third argument is passed empty.
                    ShareHelper.shareWeather(NationalWeatherActivity.this, ShareHelper.buildShareText(), "");
                }
            });
        }
        if (backButton != null){
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    finish();
                }
            });
        }

    }

    public final void initBeanList(){

        // Capacity 70 covers the 65 rows added below, so the list never has to grow.
        beanList = new ArrayList<>(70);

        // Every section follows one pattern: a -1 header with a title and an empty link, its
        // 0-type link cells, then a -3 spacer with empty title and link.
        beanList.add(new NationalWeatherBean(-1, "实况天气", ""));

        beanList.add(new NationalWeatherBean(0, "天气图", "http://m.nmc.cn/publish/observations/china/dm/weatherchart-h000.htm"));
        beanList.add(new NationalWeatherBean(0, "卫星云图", "http://m.nmc.cn/publish/satellite/FY4A-true-color.htm"));
        beanList.add(new NationalWeatherBean(0, "雷达图", "http://m.nmc.cn/publish/radar/chinaall.html"));
        beanList.add(new NationalWeatherBean(0, "降水图", "http://m.nmc.cn/publish/observations/hourly-precipitation.html"));
        beanList.add(new NationalWeatherBean(0, "气温", "http://m.nmc.cn/publish/observations/hourly-temperature.html"));
        beanList.add(new NationalWeatherBean(0, "风", "http://m.nmc.cn/publish/observations/hourly-winds.html"));
        beanList.add(new NationalWeatherBean(0, "能见度", "http://m.nmc.cn/publish/sea/seaplatform1.html"));
        beanList.add(new NationalWeatherBean(0, "强对流", "http://m.nmc.cn/publish/observations/lighting.html"));
        beanList.add(new NationalWeatherBean(0, "土壤水分", "http://m.nmc.cn/publish/soil-moisture/10cm.html"));

        beanList.add(new NationalWeatherBean(-3, "", ""));

        beanList.add(new NationalWeatherBean(-1, "天气预报", ""));

        beanList.add(new NationalWeatherBean(0, "天气公报", "http://m.nmc.cn/publish/weather-bulletin/index.htm"));
        beanList.add(new NationalWeatherBean(0, "每日提示", "http://m.nmc.cn/publish/weatherperday/index.htm"));
        beanList.add(new NationalWeatherBean(0, "气象灾害", "http://m.nmc.cn/publish/country/warning/typhoon.html"));
        beanList.add(new NationalWeatherBean(0, "降水量", "http://m.nmc.cn/publish/precipitation/1-day.html"));
        beanList.add(new NationalWeatherBean(0, "气温预报", "http://m.nmc.cn/publish/temperature/hight/24hour.html"));
        beanList.add(new NationalWeatherBean(0, "强对流", "http://m.nmc.cn/publish/bulletin/swpc.html"));
        beanList.add(new NationalWeatherBean(0, "中期天气", "http://m.nmc.cn/publish/bulletin/mid-range.htm"));
        beanList.add(new NationalWeatherBean(0, "国外天气", "http://m.nmc.cn/publish/bulletin/abroadweather.html"));
        beanList.add(new NationalWeatherBean(0, "环境气象", "http://m.nmc.cn/publish/observations/environmental.html"));
        beanList.add(new NationalWeatherBean(0, "山洪气象", "http://m.nmc.cn/publish/mountainflood.html"));
        beanList.add(new NationalWeatherBean(0, "地质灾害", "http://m.nmc.cn/publish/geohazard.html"));
        beanList.add(new NationalWeatherBean(0, "渍涝灾害", "http://m.nmc.cn/publish/waterlogging.html"));
        beanList.add(new NationalWeatherBean(0, "交通气象", "http://m.nmc.cn/publish/traffic.html"));
        beanList.add(new NationalWeatherBean(0, "森林火险", "http://m.nmc.cn/publish/environment/forestfire-doc.html"));
        beanList.add(new NationalWeatherBean(0, "草原火险", "http://m.nmc.cn/publish/environment/glassland-fire.html"));


        beanList.add(new NationalWeatherBean(-3, "", ""));

        beanList.add(new NationalWeatherBean(-1, "台风海洋", ""));

        beanList.add(new NationalWeatherBean(0, "台风快讯", "http://m.nmc.cn/publish/typhoon/typhoon_new.html"));
        beanList.add(new NationalWeatherBean(0, "台风路径", "http://m.nmc.cn/publish/typhoon/probability-img2.html"));
        beanList.add(new NationalWeatherBean(0, "台风预警", "http://m.nmc.cn/publish/typhoon/warning_index.html"));
        beanList.add(new NationalWeatherBean(0, "沿海天气", "http://m.nmc.cn/publish/marine/newcoastal.html"));
        beanList.add(new NationalWeatherBean(0, "海事公报", "http://m.nmc.cn/publish/marine/maritime.html"));
        beanList.add(new NationalWeatherBean(0, "海洋天气", "http://m.nmc.cn/publish/marine/forecast.htm"));
        beanList.add(new NationalWeatherBean(0, "大风预警", "http://m.nmc.cn/publish/marine/sea-wind.htm"));
        beanList.add(new NationalWeatherBean(0, "北太平洋", "http://m.nmc.cn/publish/marine/h000.html"));
        beanList.add(new NationalWeatherBean(0, "热带气旋", "http://m.nmc.cn/publish/typhoon/totalcyclone.htm"));
        beanList.add(new NationalWeatherBean(0, "台风命名", "http://m.nmc.cn/publish/typhoondocs.htm"));

        beanList.add(new NationalWeatherBean(-3, "", ""));

        beanList.add(new NationalWeatherBean(-1, "环境天气", ""));

        beanList.add(new NationalWeatherBean(0, "雾预报", "http://m.nmc.cn/publish/fog.html"));
        beanList.add(new NationalWeatherBean(0, "霾预报", "http://m.nmc.cn/publish/haze.html"));
        beanList.add(new NationalWeatherBean(0, "沙尘天气", "http://m.nmc.cn/publish/severeweather/dust.html"));
        beanList.add(new NationalWeatherBean(0, "空气污染", "http://m.nmc.cn/publish/environment/air_pollution-24.html"));
        beanList.add(new NationalWeatherBean(0, "环境气象", "http://m.nmc.cn/publish/observations/environmental.html"));
        beanList.add(new NationalWeatherBean(0, "大气环境", "http://m.nmc.cn/publish/environment/National-Bulletin-atmospheric-environment.htm"));

        beanList.add(new NationalWeatherBean(-3, "", ""));
        beanList.add(new NationalWeatherBean(-1, "农业", ""));

        beanList.add(new NationalWeatherBean(0, "土壤水分", "http://m.nmc.cn/publish/agro/soil-moisture-monitoring-10cm.html"));
        beanList.add(new NationalWeatherBean(0, "干旱监测", "http://m.nmc.cn/publish/agro/disastersmonitoring/Agricultural_Drought_Monitoring.htm"));
        beanList.add(new NationalWeatherBean(0, "农时农事", "http://m.nmc.cn/publish/agro/weatherservices/summer_harvest_of_summer.html"));
        beanList.add(new NationalWeatherBean(0, "农业周报", "http://m.nmc.cn/publish/agro/ten-week/index.html"));
        beanList.add(new NationalWeatherBean(0, "农业月报", "http://m.nmc.cn/publish/agro/monthly/index.html"));
        beanList.add(new NationalWeatherBean(0, "农业专报", "http://m.nmc.cn/publish/crop/index.htm"));
        beanList.add(new NationalWeatherBean(0, "作物监测", "http://m.nmc.cn/publish/agro/information/soybean.html"));

        beanList.add(new NationalWeatherBean(-3, "", ""));
        beanList.add(new NationalWeatherBean(-1, "数值预报", ""));

        // These six cells pass an extra 1 to the constructor, and their titles use line breaks so
        // each label wraps over two or three lines.
        beanList.add(new NationalWeatherBean(0, "GRAPES\n全球模式", "http://m.nmc.cn/publish/nwpc/grapes_gfs/nh/500hPa-hgt.htm",1));
        beanList.add(new NationalWeatherBean(0, "GRAPES\n全球集合\n预报", "http://m.nmc.cn/publish/shuzhiyubao/GRAPESquanqiujiheyubao_new/24hleijijiangshui/gailvyubao/1mm/index.html",1));
        beanList.add(new NationalWeatherBean(0, "GRAPES\n区域模式", "http://m.nmc.cn/publish/area/china/hws.html",1));
        beanList.add(new NationalWeatherBean(0, "GRAPES\n区域集合\n预报", "http://m.nmc.cn/publish/shuzhiyubao/GRAPESquyujiheyubao_new/quanguo/24hleijijiangshui/0.1mm/gailvyubao/index.html",1));
        beanList.add(new NationalWeatherBean(0, "GRAPES\n台风预报", "http://m.nmc.cn/publish/shuzhiyubao/GRAPES_TYMquyutaifengmoshi/taifenglujing/index.html",1));
        beanList.add(new NationalWeatherBean(0, "海浪模式", "http://m.nmc.cn/publish/nwp/ww3/globe/index.html",1));

        beanList.add(new NationalWeatherBean(-3, "", ""));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // sectionIndices is static, so it outlives this screen; clearing it here stops the next
        // instance from starting with this one's entries.
        if (NationalWeatherAdapter.sectionIndices != null){
            NationalWeatherAdapter.sectionIndices.clear();
        }
    }
}
