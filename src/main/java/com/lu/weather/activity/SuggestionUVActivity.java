/*
 * Shows one of two lifestyle screens for the selected city: UV-index advice when the bundle's
 * "type" is "2", otherwise a clothing recommendation. initData must run before initView, because
 * initView reads mData, type and news, which initData sets. initData takes the weather data from
 * the shared map by the current city index, and starts a background news fetch when fewer than
 * four items arrived. initView fills the headline, the wrapped detail text, the icon, the
 * temperature and a fixed item grid chosen by type or by current temperature. Tapping an item
 * opens a shopping page for it, and the share button sends the detail text.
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
import app.city.adapter.GarbAdapter;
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
import com.lu.weather.view.NonScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活指数
 * 紫外线指数界面
 */
public class SuggestionUVActivity extends BaseActivity {
	/**
	 * Value of the bundle's "type" that selects the UV screen; any other value, including a
	 * missing one, gives the clothing screen.
	 */
	public static final String UV_TYPE = "2";
	GarbAdapter mAdapter;
	WeatherInfo mData;
	/**
	 * Starts empty; initData replaces it with the intent extra, and checkNews may replace it with
	 * a fresh list and later with the fetched one.
	 */
	private ArrayList<NewsInfo> news = new ArrayList<NewsInfo>();
	private NewsListItem newsListItem;
	private String type;
	/**
	 * Set only by initView when weather data exists; initListener attaches the share click only
	 * when this is non-null.
	 */
	private View share;
	private TextView tvSuggest;
	/**
	 * Detail text for the chosen index; it is rewrapped into tvSuggest, whose text share() later
	 * reads.
	 */
	private String brfDetail;
	/**
	 * Short summary shown in tvWeather, taken from the UV fields or the dressing fields depending
	 * on type.
	 */
	private String brfDrsg;

	@Override
	public void initView() {
		setContentView(R.layout.layout_activity_uv_suggest);
		NonScrollListView listview = (NonScrollListView) findViewById(R.id.listview);
		mAdapter = new GarbAdapter(this);
		listview.setAdapter(mAdapter);
		
		// Without weather data for the current city the screen keeps its default layout and the
		// share button stays hidden.
		if(mData != null){
			int bgId = AqiUtils.getDrawableVagueBg(mData);
			findViewById(R.id.layout_garb_bg).setBackgroundResource(bgId);
			
			newsListItem =  (NewsListItem)findViewById(R.id.news_item);
			newsListItem.showTitle(false);
			newsListItem.setUm_event_id("Ultravioletrays");
			
			// The same four-item threshold is used in checkNews; with fewer items the list is
			// filled later when the background fetch posts its result.
			if(news != null && news.size() >= 4){
				newsListItem.setData(news);
			}
			
			TextView tvWeather = (TextView) findViewById(R.id.tv_weather);
			tvSuggest = (TextView) findViewById(R.id.tv_suggest);
			ImageView iconWeather = (ImageView) findViewById(R.id.icon_weather);
			TextView tvTemp = (TextView) findViewById(R.id.tv_temp);
			TextView title = (TextView) findViewById(R.id.tv_title);
			
			SuggestionInfo suggestionInfo = mData.getSuggestionInfo();
			 
			if(suggestionInfo != null){
				if(UV_TYPE.equals(type)){
					title.setText(getString(R.string.suggestion_uv));
					brfDrsg = suggestionInfo.getBrf_uv();
					brfDetail = suggestionInfo.getTxt_uv();
				}else{
					title.setText(getString(R.string.garb_recom_title));
					brfDrsg = suggestionInfo.getBrf_drsg();
					brfDetail = suggestionInfo.getTxt_drsg();
				}
				
				tvWeather.setText(brfDrsg);
				
				// 每21个字符换一行
				StringBuffer sb = new StringBuffer(brfDetail);
				// Each insertion adds index to skip the newlines already inserted. Example: 45
				// characters gives time = 2, so the breaks go at 21 and at 43, which is offset 42
				// of the original text. With exactly 42 characters the second break lands at the
				// end, giving a trailing newline.
				int time = sb.length() / 21;
				for(int index = 0; index < time; index ++){
					sb.insert((index + 1) * 21 + index,"\n");
				}
				tvSuggest.setText(sb);
			}
	 		
			NowInfo nowInfo = mData.getNowInfo();
			
			if(nowInfo != null) {
				// The icon resource is looked up in the shared map by the current condition code.
				iconWeather.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()));
			}
			// Called even when nowInfo is null; the UV branch ignores it, and the clothing branch
			// then throws inside its try, so no items are added.
			initAdapterDate(nowInfo);
			
			BasicInfo basicInfo = mData.getBasicInfo();
			String city = "";
			if(basicInfo != null) {
				city = basicInfo.getCity();
			}
			
			// Picks today's entry in the daily forecast list, shown as "max/min" together with the
			// city name.
			int dailyIndex = Utils.getTodayIndexInDailyForecastInfos(mData.getDailyForecastInfoList());
			DailyForecastInfo dailyForecastInfo = mData.getDailyForecastInfoList().get(dailyIndex);
			if(dailyForecastInfo != null) {
				Utils.setEnTem(tvTemp, dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin(), city);
			}
			
			share = findViewById(R.id.shareBtnLayout);
			share.setVisibility(View.VISIBLE);
		}
		
	}

	//生活指数， 穿衣指数
	private void initAdapterDate(NowInfo nowInfo) {
		// Any failure while reading or parsing the current temperature is caught and only printed,
		// so the grid stays without items.
		if(UV_TYPE.equals(type)){
			initUvAdapter();
		}else{
			try {
				initAdapter(nowInfo.getTmp());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Three fixed items that do not depend on the weather.
	 */
	private void initUvAdapter() {
		List<GarbBean> list = new ArrayList<GarbBean>();
		list.add(new GarbBean(getString(R.string.uv_sun_hat), R.drawable.uv_sun_hat));
		list.add(new GarbBean(getString(R.string.uv_sunglasses), R.drawable.uv_sunglasses));
		list.add(new GarbBean(getString(R.string.uv_sunscreen), R.drawable.uv_sunscreen));
		mAdapter.update(list);
	}

	/**
	 * Float.valueOf throws on non-numeric text, and the caller catches it. The bands are 24 and
	 * above, 18 to 23.9, 11 to 17.9, and 10.9 and below. Example: "20" matches only the second
	 * band and gives four items.
	 */
	private void initAdapter(String temp) throws Exception{
		float nowTem = Float.valueOf(temp);
		
		List<GarbBean> list = new ArrayList<GarbBean>();
		// 24℃以上: 穿T恤 短裤 拖鞋
		if(nowTem >= 24) {
			list.add(new GarbBean(getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
			list.add(new GarbBean(getString(R.string.shorts), R.drawable.drawable_pants));
			list.add(new GarbBean(getString(R.string.sandal), R.drawable.drawable_shoe));
		}
		
		// 18-23℃ T恤 长裤 薄运动鞋 防晒太阳镜
		if(nowTem >= 18 && nowTem <=23.9) {
			list.add(new GarbBean(getString(R.string.thin_t_shirt), R.drawable.drawable_clothes));
			list.add(new GarbBean(getString(R.string.long_pants), R.drawable.drawable_pants));
			list.add(new GarbBean(getString(R.string.thin_shoe), R.drawable.drawable_shoe));
			list.add(new GarbBean(getString(R.string.sun_glasses), R.drawable.drawable_accessory));
		}
		
		// 11-17℃ 风衣 长裤 休闲鞋 帽子
		if(nowTem >= 11 && nowTem <=17.9) {
			list.add(new GarbBean(getString(R.string.wind_coat), R.drawable.drawable_clothes));
			list.add(new GarbBean(getString(R.string.long_pants), R.drawable.drawable_pants));
			list.add(new GarbBean(getString(R.string.casual_shoes), R.drawable.drawable_shoe));
			list.add(new GarbBean(getString(R.string.cap), R.drawable.drawable_accessory));
		}
		// 10℃以下: 保暖外套 保暖裤子 保暖鞋子 手套
		if(nowTem <= 10.9) {
			list.add(new GarbBean(getString(R.string.padded_coat), R.drawable.drawable_clothes));
			list.add(new GarbBean(getString(R.string.padded_pants), R.drawable.drawable_pants));
			list.add(new GarbBean(getString(R.string.padded_shoes), R.drawable.drawable_shoe));
			list.add(new GarbBean(getString(R.string.glove), R.drawable.drawable_accessory));
		}
		mAdapter.update(list);
	}
	
	@SuppressWarnings("unused")
	private List<HourlyForecastInfo> sortHourlyDate(List<HourlyForecastInfo> list) {
		long currentTime = System.currentTimeMillis();
		int size =list.size();
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
					long aTime = Math.abs(DateUtils.parseDateYYYYMMDDHHmm(list.get(i).getDate()).getTime() - currentTime);
					long bTime = Math.abs(DateUtils.parseDateYYYYMMDDHHmm(list.get(j).getDate()).getTime() - currentTime);
					
					if(aTime > bTime ) {
						HourlyForecastInfo temp = list.get(i);
						list.set(i, list.get(j));
						list.set(j, temp);
					}
			}
		}
		return list;
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if(intent != null){
			try {
				// The cast is unchecked; a missing extra yields null, which checkNews treats like
				// too few items, and the catch path also calls checkNews so a bad extra still
				// starts a fetch.
				news = (ArrayList<NewsInfo>)intent.getSerializableExtra("news");
				checkNews();
			} catch (Exception e) {
				e.printStackTrace();
				checkNews();
			}
			// The type comes from a nested Bundle stored under "bundle", not from a top-level
			// extra.
			Bundle b = intent.getBundleExtra("bundle");
			if(b != null){
				type= b.getString("type");
			}
		}
		// Weather data is keyed by the city at currentCityIndex in the shared city list; a city
		// with no cached entry leaves mData null.
		mData = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
	}

	private void checkNews() {
		// Replaces news with a fresh list before the thread starts. The worker fills its own list,
		// which replaces news on the UI thread.
		if(news == null || news.size() < 4){
			news = new ArrayList<NewsInfo>();
			//取新闻
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Runs off the UI thread and keeps only items whose type equals "旅游"; if the
					// fetch returns null nothing is posted and news stays the empty list.
					NewsList newsList = NewsUtils.getNewsList(MyApplication.getContextObject());
					if(newsList != null){
						final ArrayList<NewsInfo> loaded = new ArrayList<NewsInfo>();
						for(NewsInfo newsInfo : newsList.getNewsInfos()){
							if("旅游".equals(newsInfo.getType())){
								loaded.add(newsInfo);
							}
						}
						// Views are touched only on the UI thread; if newsListItem is still null,
						// initView later shows the list if it holds at least four items.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								news = loaded;
								if(newsListItem != null){
									newsListItem.setData(news);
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
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			mAdapter.setOnGarbListener(new GarbAdapter.GarbListener() {
				@Override
				public void onItem(GarbBean b) {
					// The stored shopping URL template gets its "{productName}" placeholder
					// replaced by the tapped item's title; the page title and statistics event
					// depend on type.
					String shoppingUrl = ParamUtils.getParamLocal(SuggestionUVActivity.this,"SHOPPING_URL");
					String realUrl = shoppingUrl.replace("{productName}", b.getTitle());
					Intent intent = AppIntent.getNewsDetailActivity(SuggestionUVActivity.this);
					if(UV_TYPE.equals(type)){
						Utils.addUmCountListener("Gowith2");
						intent.putExtra("TITLE_KEY", "紫外线指数");
					}else{
						Utils.addUmCountListener("Gowith");
						intent.putExtra("TITLE_KEY", "穿衣推荐");
					}
					intent.putExtra("DisNews", true);
					intent.putExtra("DisNewsUrl", realUrl);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
			}
		});
			
			// share is null when initView found no weather data, so no share listener is attached
			// then.
			if(share != null) share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					share();
				}
			});
	}

	@Override
	public void initAd() {
	}

	@Override
	public String getPageName() {
		return UV_TYPE.equals(type) ? "紫外线指数" : "穿衣指数";
	}

	private void share() {
		// The shared text is built from the city, the wrapped suggestion text with its inserted
		// newlines, and fixed app strings.
		String cityName = mData.getBasicInfo() != null ? mData.getBasicInfo().getCity() : "";
		String summary = tvSuggest.getText().toString();
		String shareWord = getString(R.string.shareWord_weather);
		
		String shareContent = shareWord + " " + cityName + ": " + getString(R.string.today)
				+ " : " + summary + " ( " 
				+ getString(R.string.free_download) + ")" + getString(R.string.shareUrl_weather);
		new YmShareUtils(SuggestionUVActivity.this).shareWeatherByUm(shareContent,1);
	}
}
