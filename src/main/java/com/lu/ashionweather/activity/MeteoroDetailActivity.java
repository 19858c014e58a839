/*
 * Shows a detail screen for the current city's weather: feels-like temperature, wind, visibility,
 * humidity, pressure, sunrise, sunset and air quality, plus a header with temperature, condition
 * and icon over a background chosen from the weather data. initData reads the current city's
 * WeatherInfo from the shared weather map, picks today's daily forecast and takes any news list
 * passed in the launching intent. initView needs those fields already set; it inflates the layout,
 * binds them and shows or hides the news block. When fewer than four news items arrive, a pool
 * thread loads news, keeps those of type 天气 and posts them to the UI thread.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.AdParamUtils;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.ads.BannerAdUtils;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.utils.NewsUtils;
import com.lu.ashionweather.utils.SharUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.NewsListItem;
import app.stat.ThreadPoolHelper;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：天气详情
 */
public class MeteoroDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout whose background bindData replaces with a drawable picked from the weather data.
     */
    private LinearLayout rootview;
    /**
     * Weather of the city at AppConstant.StaticVariable.currentCityIndex. This field and the next
     * two are set in initData and stay null if that lookup throws.
     */
    private WeatherInfo weatherInfo;
    private NowInfo nowInfo;
    /**
     * Entry of the daily forecast list that Utils reports as today. It supplies wind speed, wind
     * scale, sunrise and sunset.
     */
    private DailyForecastInfo todayForecastInfo;

    //city
    private TextView tvLocation;
    private ImageView titleLocationImage;
    private TextView tv_weather_condition;//天气情况
    private TextView tv_weather_temp;//当前温度
    private ImageView iv_weather_img;
    //share
    private View share;
    /**
     * News either passed in the intent extra "news" or loaded in checkNews. The list block is only
     * filled when it holds at least four items.
     */
    private ArrayList<NewsInfo> newsInfos;
    private NewsListItem newsListItem;
    /**
     * Fills label/value pairs: each tvN gets a label string and tvNN gets its value with a unit.
     * For example, a humidity of 65 becomes "65%" and a wind speed of 12 becomes "12km/h".
     */
    private void bindData(){

        // One try covers every step, so the first failure stops the rest. If todayForecastInfo is
        // null, the wind speed line throws and the AQI text, background and header stay as in the
        // layout.
        try{
            //实感温度
            ((TextView) findViewById(R.id.tv1)).setText(R.string.meteoro_fl);
            ((TextView) findViewById(R.id.tv11)).setText(nowInfo.getFl()+getResources().getString(R.string.tmp_c));
            //风速
            ((TextView) findViewById(R.id.tv2)).setText(R.string.meteoro_spd);
            ((TextView) findViewById(R.id.tv22)).setText(todayForecastInfo.getSpd()+"km/h");
            //风力
            ((TextView) findViewById(R.id.tv3)).setText(R.string.current_meteoro_wind);
            ((TextView) findViewById(R.id.tv33)).setText(todayForecastInfo.getSc()+getResources().getString(R.string.wind_unit));
            //能见度
            ((TextView) findViewById(R.id.tv4)).setText(R.string.meteoro_vis);
            ((TextView) findViewById(R.id.tv44)).setText(nowInfo.getVis()+"km");
            //湿度
            ((TextView) findViewById(R.id.tv5)).setText(R.string.meteoro_hum);
            ((TextView) findViewById(R.id.tv55)).setText(nowInfo.getHum()+"%");
            //气压
            ((TextView) findViewById(R.id.tv6)).setText(R.string.meteoro_pres);
            ((TextView) findViewById(R.id.tv66)).setText(nowInfo.getPres()+"hpa");
            //日出
            ((TextView) findViewById(R.id.tv7)).setText(R.string.meteoro_sr);
            ((TextView) findViewById(R.id.tv77)).setText(todayForecastInfo.getSr());
            //日落
            ((TextView) findViewById(R.id.tv8)).setText(R.string.meteoro_ss);
            ((TextView) findViewById(R.id.tv88)).setText(todayForecastInfo.getSs());

            //空气质量
            ((TextView) findViewById(R.id.tv9)).setText(R.string.city_aqi_quality);
            TextView aqiQltyText = (TextView) findViewById(R.id.tv99);

            //aqi
            if (weatherInfo.getAqiInfo() != null) {
                String aqiQlty = WeatherUtils.setAqiQlty(this, weatherInfo.getAqiInfo(), aqiQltyText);
                aqiQltyText.setText(aqiQlty);
            } else {
                aqiQltyText.setText("-");
            }

            //background
            if(weatherInfo!=null){
                // The same weather data also drives the header: the temperature, plus a condition
                // word and an icon both looked up from nowInfo's condition code.
                int drawableVagueBg = DynamicViewUtils.getDrawableVagueBg(weatherInfo);
                rootview.setBackgroundResource(drawableVagueBg);
                tv_weather_temp.setText(nowInfo.getTmp());
                tv_weather_condition.setText(Utils.getWeatherWord(MyApplication.getContextObject(),nowInfo.getCode()));
                iv_weather_img.setImageResource(AqiUtils.getWeatherImgId(nowInfo.getCode()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_meteoro_detail);
        rootview = (LinearLayout) findViewById(R.id.mainLayout);
        tv_weather_temp = (TextView) findViewById(R.id.tv_weather_temp);
        tv_weather_condition = (TextView) findViewById(R.id.tv_weather_condition);
        iv_weather_img = (ImageView) findViewById(R.id.iv_weather_img);
        //城市名
        tvLocation = (TextView) findViewById(R.id.aqi_city_name);
        tvLocation.setText(Utils.getCityNameByIndex(MyApplication.getContextObject(),
                AppConstant.StaticVariable.currentCityIndex));
        //location image
        titleLocationImage = (ImageView) findViewById(R.id.icon_location);
        // The location icon shows only when the city list entry at the current index is the
        // literal "Location" key.
        if (TextUtils.equals("Location",
                Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex))) {
            titleLocationImage.setVisibility(View.VISIBLE);
        } else {
            titleLocationImage.setVisibility(View.GONE);
        }
        //share
        share = findViewById(R.id.shareBtnLayout);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(this);

        findViewById(R.id.ib_aqi_back).setOnClickListener(this);
        bindData();

        newsListItem = (NewsListItem) findViewById(R.id.news_item);
        // With news hidden, the news block is removed, the ad container is fixed at 98 dp and the
        // separator under the ad is hidden.
        if(Utils.isHideNews(MyApplication.getContextObject())){
            newsListItem.setVisibility(View.GONE);
            findViewById(R.id.ad_rl).getLayoutParams().height =  DeviceUtil.dip2px(MyApplication.getContextObject(),98);
            findViewById(R.id.view_line_ad_bellow).setVisibility(View.GONE);
        }else{
            newsListItem.showTitle(false);
            // INVISIBLE keeps the block's space while news loads. It becomes visible only here or
            // in checkNews's UI callback, once four or more items exist.
            newsListItem.setVisibility(View.INVISIBLE);
            newsListItem.setUm_event_id("MeteorologicalMore");
            if(newsInfos!=null&&newsInfos.size()>=4){
                newsListItem.setData(newsInfos);
                newsListItem.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void initData() {
        // Any failure in the city lookup or the forecast index is printed and leaves the weather
        // fields null, which bindData's own try then absorbs.
        try{

            Intent intent = getIntent();
            if(intent!=null){
                try{
                    newsInfos = (ArrayList<NewsInfo>) intent.getSerializableExtra("news");
                    // Called right after reading the extra, so a short or missing list starts
                    // loading in the background.
                    checkNews();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get
                    (AppConstant.StaticVariable.currentCityIndex));
            nowInfo = weatherInfo.getNowInfo();
            int todayPos = Utils.getTodayIndexInDailyForecastInfos(weatherInfo.getDailyForecastInfoList());
            todayForecastInfo = weatherInfo.getDailyForecastInfoList().get(todayPos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initAd() {
        initMiddleNativeAd();
    }

    /**
     * Loads a native ad into the ad_rl container under the placement name shown. All exceptions
     * are swallowed, so an ad failure leaves the page as it is.
     */
    private void initMiddleNativeAd(){
        try{
            RelativeLayout nativeAdsRootLayout = (RelativeLayout) findViewById(R.id.ad_rl);
            BannerAd bannerAd = new BannerAd();
            NativeAdsInfo nativeAdsInfo = BannerAdUtils.getNativeAdsInfo(AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD, this,"更多气象信息广告位");
            bannerAd.load(this, nativeAdsInfo, AdParamUtils.getAqiBigAdParameter(), sogouAdsManager, nativeAdsRootLayout,false,"更多气象信息广告位");
        }catch (Exception e){

        }
    }

    @Override
    public String getPageName() {
        return "气象详情页面";
    }

    /**
     * Reads a string resource through the application context rather than through this activity.
     */
    private String getValueByResourceKey(int id){
        String value = MyApplication.getContextObject().getString(id);
        return value;
    }

    /**
     * Does nothing when news is hidden or at least four items are already present. Otherwise
     * newsInfos becomes an empty list at once, so initView's size check fails and the block stays
     * invisible. The loaded list is swapped in later on the UI thread.
     */
    private void checkNews(){
        if(Utils.isHideNews(MyApplication.getContextObject()))return;
        if(newsInfos==null||newsInfos.size()<4){
            newsInfos = new ArrayList<>();
            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    NewsList newsList = NewsUtils.getNewsList(MyApplication.getContextObject());
                    if(newsList!=null){
                        List<NewsInfo> newsInfos2 = newsList.getNewsInfos();
                        final ArrayList<NewsInfo> loaded = new ArrayList<>();
                        // Keeps only items whose type equals "天气". For example, 10 loaded items
                        // with 3 of that type leave the block hidden, because fewer than four
                        // remain.
                        for(NewsInfo newsInfo:newsInfos2){
                            if("天气".equals(newsInfo.getType())){
                                loaded.add(newsInfo);
                            }
                        }
                        // The field and the views are only touched on the UI thread. If NewsUtils
                        // returns null, nothing is posted and the block stays hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newsInfos = loaded;
                                if(newsInfos!=null&&newsInfos.size()>=4){
                                    newsListItem.setData(newsInfos);
                                    newsListItem.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // The back button closes the page and the share layout starts a share.
        switch (v.getId()){
            case R.id.ib_aqi_back:
                finish();
                break;
            case R.id.shareBtnLayout:
                share();
                break;
        }
    }

    private void share(){
        SharUtils.shareImage(this,SharUtils.createShareAppWord(),"");
    }
    @Override
    protected void setStatusBarColor() {
       StatusBarUtil.setTransparentOfImage(this, false);
    }
}
