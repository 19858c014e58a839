/*
 * Shows a detail page for the currently selected city. initData looks up that city's WeatherInfo
 * in the shared weather map, takes its current conditions and today's forecast entry, and reads
 * any news list passed in the intent. initView then inflates the layout and, once both weather
 * parts exist, fills it through bindData. The news module stays hidden until at least four items
 * are on hand, either from the intent or from a background load that checkNews starts, keeps only
 * items of the weather type, and applies on the UI thread. The share and back buttons both go
 * through onClick.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.weather.utils.AqiUtils;
import com.lu.weather.utils.NewsUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.WeatherUtils;
import com.lu.weather.utils.YmShareUtils;
import com.lu.weather.view.NewsListItem;

import java.util.ArrayList;

/**
 * <p>
 * 详细气象页
 * </p>
 * 
 */
public class MeteoroDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout rootview;
	private TextView tv_weather_temp;
	private TextView tv_weather_condition;
	private ImageView iv_weather_img;
	/**
	 * Current conditions, set in initData; bindData dereferences it without a null check, so it
	 * must be set before bindData runs.
	 */
	private NowInfo nowInfo;
	/**
	 * Today's daily-forecast entry, set in initData alongside nowInfo and equally required by
	 * bindData.
	 */
	private DailyForecastInfo todayForecastInfo;
	private WeatherInfo weatherInfo;
	private TextView tvLocation;
	private ImageView titleLocationImage;

	/**
	 * Holds the intent's news list, then an empty list while checkNews loads, then the filtered
	 * result; the module is shown only when it has four or more entries.
	 */
	private ArrayList<NewsInfo> newsInfos;// 资讯数据

	private NewsListItem newsListItem;// 资讯模块

	@Override
	public void initView() {
		setContentView(R.layout.activity_meteoro_detail);
		rootview = (LinearLayout) findViewById(R.id.mainLayout);
		tv_weather_temp = (TextView) findViewById(R.id.tv_weather_temp);
		tv_weather_condition = (TextView) findViewById(R.id.tv_weather_condition);
		iv_weather_img = (ImageView) findViewById(R.id.iv_weather_img);
		tvLocation = (TextView) findViewById(R.id.aqi_city_name);
		tvLocation.setText(Utils.getCityNameByIndex(MyApplication.getContextObject(),
				AppConstant.StaticVariable.currentCityIndex));
		titleLocationImage = (ImageView) findViewById(R.id.icon_location);
		// A city list entry equal to the literal "Location" marks the device-located city, and
		// only that case shows the location pin.
		if (TextUtils.equals("Location",
				(CharSequence) Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex))) {
			titleLocationImage.setVisibility(View.VISIBLE);
		} else {
			titleLocationImage.setVisibility(View.GONE);
		}
		share = findViewById(R.id.shareBtnLayout);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		findViewById(R.id.ib_aqi_back).setOnClickListener(this);
		// If initData stopped partway, one of these stays null and the detail rows keep their
		// layout defaults instead of throwing.
		if (nowInfo != null && todayForecastInfo != null) {
			bindData();
		}
		/********************** 资讯模块*********************************/
		newsListItem = (NewsListItem) findViewById(R.id.news_item);// 占位
		newsListItem.showTitle(false);
		// INVISIBLE rather than GONE keeps the module's space reserved, so the page does not shift
		// when news arrives later.
		newsListItem.setVisibility(View.INVISIBLE);
		newsListItem.setUm_event_id("MeteorologicalMore");
		// Four is the minimum count for showing the module; with three items, for example, it
		// stays hidden.
		if (newsInfos != null && newsInfos.size() >= 4) {
			newsListItem.setData(newsInfos);
			newsListItem.setVisibility(View.VISIBLE);
		}
		/********************** 资讯模块*********************************/
	}

	/**
	 * Fills nine label and value row pairs: each tvN gets a label string and the matching tvNN
	 * gets a value with its unit appended. For example, a humidity of "60" becomes "60%", because
	 * %% in the format is a literal percent sign. Wind speed and wind scale come from today's
	 * forecast; the remaining values come from current conditions.
	 */
	private void bindData() {
		((TextView) findViewById(R.id.tv1)).setText(R.string.meteoro_fl);
		((TextView) findViewById(R.id.tv11)).setText(String.format("%s%s", nowInfo.getFl(),
				getResources().getString(R.string.tmp_c)));
		((TextView) findViewById(R.id.tv2)).setText(R.string.meteoro_spd);
		((TextView) findViewById(R.id.tv22)).setText(String.format("%skm/h",
				todayForecastInfo.getSpd()));
		((TextView) findViewById(R.id.tv3)).setText(R.string.meteoro_windlevel);
		((TextView) findViewById(R.id.tv33)).setText(String.format("%s%s",
				todayForecastInfo.getSc(), getResources().getString(R.string.wind_unit)));
		((TextView) findViewById(R.id.tv4)).setText(R.string.meteoro_vis);
		((TextView) findViewById(R.id.tv44)).setText(String.format("%skm", nowInfo.getVis()));
		((TextView) findViewById(R.id.tv5)).setText(R.string.meteoro_hum);
		((TextView) findViewById(R.id.tv55)).setText(String.format("%s%%", nowInfo.getHum()));
		((TextView) findViewById(R.id.tv6)).setText(R.string.meteoro_pres);
		((TextView) findViewById(R.id.tv66)).setText(String.format("%shpa", nowInfo.getPres()));
		((TextView) findViewById(R.id.tv7)).setText(R.string.meteoro_sr);
		((TextView) findViewById(R.id.tv77)).setText(todayForecastInfo.getSr());
		((TextView) findViewById(R.id.tv8)).setText(R.string.meteoro_ss);
		((TextView) findViewById(R.id.tv88)).setText(todayForecastInfo.getSs());
		((TextView) findViewById(R.id.tv9)).setText(R.string.city_aqi_quality);
		// The AQI helper receives this TextView as well as the data, and its returned string then
		// becomes the text; without AQI data the row shows "N/A".
		TextView aqiQlty = ((TextView) findViewById(R.id.tv99));
		if (weatherInfo != null && weatherInfo.getAqiInfo() != null) {
			String text = WeatherUtils.setAqiQlty(MeteoroDetailActivity.this,
					weatherInfo.getAqiInfo(), aqiQlty);
			aqiQlty.setText(text);
		} else {
			aqiQlty.setText("N/A");
		}
		// The background, temperature, condition word and icon are set only when a WeatherInfo is
		// present; the word and the icon are both looked up from the current condition code.
		if (weatherInfo != null) {
			int vagueBgId = AqiUtils.getDrawableVagueBg(weatherInfo);
			rootview.setBackgroundResource(vagueBgId);
			tv_weather_temp.setText(nowInfo.getTmp());
			tv_weather_condition.setText(Utils.getWeatherWord(MyApplication.getContextObject(),
					nowInfo.getCode()));// 加载对应的天气
			iv_weather_img.setImageResource(AqiUtils.getWeatherImgId(nowInfo.getCode()));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		try {
			Intent intent = getIntent();
			if (intent != null) {
				// The inner try stops a failed cast of the "news" extra from skipping the weather
				// lookup below.
				try {
					/********************** 资讯模块*********************************/
					newsInfos = (ArrayList<NewsInfo>) intent.getSerializableExtra("news");
					/********************** 资讯模块*********************************/
					checkNews();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// The key is the current city's entry in the city list, found with the same index that
			// initView uses for the title.
			weatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(
					Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
			nowInfo = weatherInfo.getNowInfo();
			// Today's entry is found by computing its index instead of assuming it is first in the
			// daily list.
			int todayPos = Utils.getTodayIndexInDailyForecastInfos(weatherInfo
					.getDailyForecastInfoList());
			todayForecastInfo = (DailyForecastInfo) weatherInfo.getDailyForecastInfoList().get(todayPos);

			String[] arr = new String[] { getValueByResourceKey(R.string.meteoro_fl),
					Utils.getWindDir(nowInfo.getDir()), getValueByResourceKey(R.string.meteoro_spd),
					getValueByResourceKey(R.string.meteoro_vis),
					getValueByResourceKey(R.string.meteoro_hum),
					getValueByResourceKey(R.string.meteoro_pres),
					getValueByResourceKey(R.string.meteoro_pcpn),
					getValueByResourceKey(R.string.meteoro_sr),
					getValueByResourceKey(R.string.meteoro_ss) };
			String[] arrValue = new String[] { nowInfo.getFl() + "℃", nowInfo.getSc() + "级",
					nowInfo.getSpd() + "km/h", nowInfo.getVis() + "km", nowInfo.getHum() + "%",
					nowInfo.getPres() + "hpa", nowInfo.getPcpn() + "mm",
					todayForecastInfo.getSr(), todayForecastInfo.getSs() };

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAd() {

	}

	@Override
	public String getPageName() {
		return "气象详情页面";
	}

	private String getValueByResourceKey(int key) {
		String stringValue = MyApplication.getContextObject().getString(key);
		return stringValue;
	}

	/********************** 资讯模块*********************************/
	private void checkNews() {
		// A list with fewer than four items is replaced by an empty one before the load starts, so
		// initView sees an empty list and keeps the module hidden until the thread finishes.
		if (newsInfos == null || newsInfos.size() < 4) {
			newsInfos = new ArrayList<NewsInfo>();
			// The news fetch runs on a new thread; only the filtered result is handed back through
			// runOnUiThread.
			new Thread(new Runnable() {
				public void run() {
					NewsList newsBean = NewsUtils.getNewsList(MyApplication.getContextObject());
					// A null result leaves the empty list in place and the module hidden.
					if (newsBean != null) {
						final ArrayList<NewsInfo> loaded = new ArrayList<NewsInfo>();
						for (NewsInfo ni : newsBean.getNewsInfos()) {
							// Only items whose type equals the literal "天气" are kept.
							if ("天气".equals(ni.getType())) {
								loaded.add(ni);
							}
						}
						runOnUiThread(new Runnable() {
							public void run() {
								// 刷新UI
								newsInfos = loaded;
								if (newsInfos != null
										&& newsInfos.size() >= 4) {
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

	/********************** 资讯模块*********************************/

	private View share;

	@Override
	public void onClick(View v) {
		// The share layout opens the share flow, back closes the page, and any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.shareBtnLayout:
			share();
			break;
		case R.id.ib_aqi_back:
			finish();
			break;

		default:
			break;
		}
	}

	private void share() {
		YmShareUtils ysu = new YmShareUtils(this);
		ysu.shareWeatherByUm(YmShareUtils.createShareAppWord(), 1);
	}
}
