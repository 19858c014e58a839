/*
 * Shows either a dressing recommendation or a UV-index recommendation for the current city; a
 * "type" of "2" in the "bundle" extra selects UV. initData loads the passed news, the type and the
 * current city's WeatherInfo, and initView reads all three. initListener relies on mAdapter and
 * share, which initView creates. The grid holds clothing items picked by temperature band, or
 * three fixed UV items. Tapping an item opens a shopping URL in the news detail screen. When fewer
 * than four news items were passed in, fashion news is fetched on a background thread and shown
 * once it arrives.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.adpater.DressSuggestGridViewAdapter;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.config.AppIntent;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.weather.utils.AqiUtils;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.NewsUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.YmShareUtils;
import com.lu.weather.view.NewsListItem;
import com.lu.ashionweather.view.NonScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDressActivity extends BaseActivity {
    /**
     * Any other type value, null included, selects the dressing mode.
     */
    public static final String UV_TYPE = "2";

    WeatherInfo weatherInfo;
    DressSuggestGridViewAdapter mAdapter;
    private NewsListItem newsListItem;
    private View share;
    /**
     * initData may replace this with whatever the "news" extra holds, null included, and checkNews
     * then swaps in a fresh list.
     */
    private ArrayList<NewsInfo> newsInfos = new ArrayList<NewsInfo>();
    /**
     * Short label and long text of whichever suggestion the type selects.
     */
    private String brfDrsg;
    private String brfDetail;
    private TextView tvSuggest;
    private String type;

    @Override
    public void initView() {
        setContentView(R.layout.layout_activity_dress_suggest);
        NonScrollGridView gridView = (NonScrollGridView) this.findViewById(R.id.listview);
        mAdapter = new DressSuggestGridViewAdapter(SuggestionDressActivity.this);
        gridView.setAdapter(mAdapter);
        // Without weather info only the empty grid is set up; share stays null, so initListener
        // attaches no share handler.
        if (null != weatherInfo) {
            int drawableId = AqiUtils.getDrawableVagueBg(weatherInfo);
            this.findViewById(R.id.mainLayout).setBackgroundResource(drawableId);

            newsListItem = (NewsListItem) this.findViewById(R.id.news_item);
            newsListItem.showTitle(false);
            newsListItem.setUm_event_id("Dressing");
            // The news block is filled only with at least four items; otherwise the callback in
            // checkNews fills it later.
            if (null != newsInfos && newsInfos.size() >= 4) {
                newsListItem.setData(newsInfos);
            }
            TextView tvWeather = (TextView) this.findViewById(R.id.tv_weather);
            tvSuggest = (TextView) this.findViewById(R.id.tv_suggest);

            ImageView iconWeather = (ImageView) this.findViewById(R.id.icon_weather);
            TextView tvTemp = (TextView) this.findViewById(R.id.tv_temp);
            TextView title = (TextView) this.findViewById(R.id.tv_title);
            SuggestionInfo suggestionInfo = weatherInfo.getSuggestionInfo();
            if (null != suggestionInfo) {
                if (UV_TYPE.equals(type)) {
                    title.setText(getString(R.string.suggestion_uv));
                    brfDrsg = suggestionInfo.getBrf_uv();
                    brfDetail = suggestionInfo.getTxt_uv();
                } else {
                    title.setText(getString(R.string.garb_recom_title));
                    brfDrsg = suggestionInfo.getBrf_drsg();
                    brfDetail = suggestionInfo.getTxt_drsg();
                }
                tvWeather.setText(brfDrsg);
                //自动换行
                StringBuffer contentBuffer = new StringBuffer(brfDetail);
                int lines = contentBuffer.length() / 21;
                for (int i = 0; i < lines; i++) {
                    contentBuffer.insert((i + 1) * 21 + i, "\n");
                }
                tvSuggest.setText(contentBuffer);
            }

            NowInfo nowInfo = weatherInfo.getNowInfo();
            if (null != nowInfo) {
                iconWeather.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()));
            }

            // In dressing mode a null nowInfo is caught inside initAdapterDate, leaving the grid
            // empty.
            initAdapterDate(nowInfo);
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            String city = "";
            if (null != basicInfo) {
                city = basicInfo.getCity();
            }
            // Shows today's entry as "max/min", for example "28/19", formatted by Utils.setEnTem
            // together with the city.
            int todayPos = Utils
                    .getTodayIndexInDailyForecastInfos(weatherInfo.getDailyForecastInfoList());
            DailyForecastInfo info = (DailyForecastInfo) weatherInfo.getDailyForecastInfoList().get(todayPos);
            if (null != info) {
                String temp = info.getMax() + "/" + info.getMin();
                Utils.setEnTem(tvTemp, temp, city);
            }

            share = this.findViewById(R.id.shareBtnLayout);
            share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * UV mode ignores temperature. In dressing mode, any failure to read or parse the current
     * temperature is logged and the adapter keeps no items.
     */
    private void initAdapterDate(NowInfo nowInfo) {
        if (UV_TYPE.equals(type)) {
            initUvAdapter();
        } else {
            try {
                initAdapter(nowInfo.getTmp());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initUvAdapter() {
        List<GarbBean> list = new ArrayList<>();
        list.add(new GarbBean(this.getString(R.string.uv_sun_hat), R.drawable.uv_sun_hat));
        list.add(new GarbBean(this.getString(R.string.uv_sunglasses), R.drawable.uv_sunglasses));
        list.add(new GarbBean(this.getString(R.string.uv_sunscreen), R.drawable.uv_sunscreen));
        mAdapter.update(list);
    }

    /**
     * 根据当前温度选择穿衣推荐
     */
    private void initAdapter(String temp) throws Exception {
        // Bands: 24 and above, 18 to 23.9, 11 to 17.9, and 10.9 and below; for example, 20.5 gives
        // thin T-shirt, long pants, thin shoes and sunglasses. Each band supplies one item per
        // drawable slot: clothes, pants, shoe, accessory.
        float nowTemp = Float.valueOf(temp);
        List<GarbBean> list = new ArrayList<>();
        if (nowTemp >= 24.0) {
            list.add(new GarbBean(this.getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
            list.add(new GarbBean(this.getString(R.string.shorts), R.drawable.drawable_pants));
            list.add(new GarbBean(this.getString(R.string.sandal), R.drawable.drawable_shoe));
            list.add(new GarbBean(this.getString(R.string.sun_glasses), R.drawable.drawable_accessory));
        }
        if (nowTemp >= 18.0 && nowTemp <= 23.9) {
            list.add(new GarbBean(this.getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
            list.add(new GarbBean(this.getString(R.string.long_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(this.getString(R.string.thin_shoe), R.drawable.drawable_shoe));
            list.add(new GarbBean(this.getString(R.string.sun_glasses), R.drawable.drawable_accessory));
        }
        if (nowTemp >= 11.0 && nowTemp <= 17.9) {
            list.add(new GarbBean(this.getString(R.string.wind_coat), R.drawable.drawable_clothes));
            list.add(new GarbBean(this.getString(R.string.long_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(this.getString(R.string.casual_shoes), R.drawable.drawable_shoe));
            list.add(new GarbBean(this.getString(R.string.cap), R.drawable.drawable_accessory));
        }
        if (nowTemp <= 10.9) {
            list.add(new GarbBean(this.getString(R.string.padded_coat), R.drawable.drawable_clothes));
            list.add(new GarbBean(this.getString(R.string.padded_pants), R.drawable.drawable_pants));
            list.add(new GarbBean(this.getString(R.string.padded_shoes), R.drawable.drawable_shoe));
            list.add(new GarbBean(this.getString(R.string.glove), R.drawable.drawable_accessory));
        }

        mAdapter.update(list);
    }

    private List<HourlyForecastInfo> sortHourlyDate(List<HourlyForecastInfo> datas) {
        long time = System.currentTimeMillis();
        int size = datas.size();
        for (int i = 0; i < size - 1; i++) {
            for (int j = i + 1; j < size; j++) {
                long t1 = Math.abs(DateUtils.parseDateYYYYMMDDHHmm(datas.get(i).getDate()).getTime() - time);
                long t2 = Math.abs(DateUtils.parseDateYYYYMMDDHHmm(datas.get(j).getDate()).getTime() - time);
                if (t1 > t2) {
                    HourlyForecastInfo temp = datas.get(i);
                    datas.set(i, datas.get(j));
                    datas.set(j, temp);
                }
            }
        }
        return datas;
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            try {
                // A failed cast is caught and checkNews still runs, so both paths end with a
                // non-null list or a pending fetch.
                newsInfos = (ArrayList<NewsInfo>) intent.getSerializableExtra("news");
                checkNews();
            } catch (Exception e) {
                e.printStackTrace();
                checkNews();
            }

            Bundle bundle = intent.getBundleExtra("bundle");

            if (null != bundle) {
                type = bundle.getString("type");
            }
        }
        // Picks the current city by AppConstant.StaticVariable.currentCityIndex in the city list,
        // then looks up its weather in the shared map.
        weatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(
                Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
    }

    /**
     * 检查新闻是否有值
     */
    private void checkNews() {
        // Fewer than four items, or none, counts as missing. The list is reset to empty and the
        // full news list is fetched off the main thread, keeping only items whose type is "时尚".
        if (null == newsInfos || newsInfos.size() < 4) {
            newsInfos = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final NewsList newsList = NewsUtils.getNewsList(MyApplication.getContextObject());
                    if (null != newsList) {
                        List<NewsInfo> newsInfoList = newsList.getNewsInfos();
                        final ArrayList<NewsInfo> fashionInfos = new ArrayList<NewsInfo>();
                        for (NewsInfo newsInfo : newsInfoList) {
                            if ("时尚".equals(newsInfo.getType())) {
                                fashionInfos.add(newsInfo);
                            }
                        }
                        SuggestionDressActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fetched list is kept even with fewer than four items, but it
                                // is only displayed when the view exists and has at least four.
                                newsInfos = fashionInfos;
                                if (null != newsListItem && null != newsInfos && newsInfos.size() >= 4) {
                                    newsListItem.setData(newsInfos);
                                    newsListItem.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void initListener() {
        this.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuggestionDressActivity.this.finish();
            }
        });
        // The local SHOPPING_URL parameter gets "{productName}" replaced by the tapped item's
        // title. The analytics event and page title differ by mode.
        mAdapter.setOnGarbListener(new DressSuggestGridViewAdapter.GarbListener() {

            @Override
            public void onItem(GarbBean bean) {
                String urlFormat = ParamUtils.getParamLocal(SuggestionDressActivity.this, "SHOPPING_URL");
                String url = urlFormat.replace("{productName}", bean.getTitle());
                Intent intent = AppIntent.getNewsDetailActivity(SuggestionDressActivity.this);
                if (UV_TYPE.equals(type)) {
                    Utils.addUmCountListener("Gowith2");
                    intent.putExtra("TITLE_KEY", "紫外线指数");
                } else {
                    Utils.addUmCountListener("Gowith");
                    intent.putExtra("TITLE_KEY", "穿衣推荐");
                }
                intent.putExtra("DisNews", true);
                intent.putExtra("DisNewsUrl", url);
                // Adds FLAG_ACTIVITY_NEW_TASK to the detail intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        if (null != share) {
            share.setOnClickListener(new View.OnClickListener() {//分享
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        // Returns a different page name for UV mode than for dressing mode.
        return UV_TYPE.equals(type) ? "紫外线指数" : "穿衣指数";
    }

    private void share() {
        String shareWord;
        String cityName = weatherInfo.getBasicInfo().getCity();
        // Takes the displayed text, so the shared suggestion contains the newlines inserted by the
        // 21-character wrapping.
        String suggest = tvSuggest.getText().toString();
        shareWord = getString(R.string.shareWord_weather) + " " + cityName + ": " +
                getString(R.string.today) + " : " + suggest + " ( " +
                getString(R.string.free_download) + ")" + getString(R.string.shareUrl_weather);
        YmShareUtils share = new YmShareUtils(this);
        share.shareWeatherByUm(shareWord, 1);
    }
}
