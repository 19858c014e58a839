/*
 * Shows the air-quality detail for the city picked by AppState.cachedIntC. initData reads that
 * city's WeatherInfo from WeatherUtils and derives aqiValue, the level text and six pollutant
 * strings. initView then uses basicInfo, aqiValue and those strings, so initData must run before
 * it. initView sets the title, the level label and the gauge from buildSesameModel. For each
 * pollutant it shows a value, a coloured bar and a label, using setTextColorByAqi,
 * setBackgroundByAqi and setBarHeight. initListener wires the back icon and a share action whose
 * message is built from the stored weather data through the static accessors.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.aqibean.SesameItemModel;
import com.lu.ashionweather.aqibean.SesameModel;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SesameCreditPanel;
import com.lu.ashionweather.R;

import java.util.ArrayList;

import app.util.IntParser;
import app.config.AppState;
import app.weather.ui.ShareHelper;
import com.lu.ashionweather.utils.WeatherUtils;
import app.stat.AnalyticsUtil;

@SuppressLint("NewApi")
public class AqiActivity extends BaseActivity {


	public TextPaint tp;
	public TextView titleText, levelText;

	public WeatherInfo weatherInfo;
	public BasicInfo basicInfo;
	public AqiInfo aqiInfo;

	public String level, pm10, pm25, no2, so2, co, o3;
	/**
	 * Index shown in the gauge and level labels; it stays 0 if none of aqi, PM2.5 or PM10 parses
	 * as an integer.
	 */
	public int aqiValue;

	public ImageButton shareButton;
	public ImageView backIcon;
	/**
	 * Each row's first child is a RelativeLayout whose children are, in order, the value TextView,
	 * the bar ImageView and the label TextView; initView fetches them by these positions.
	 */
	public LinearLayout pm10Row;
	public LinearLayout pm25Row;
	public LinearLayout no2Row;
	public LinearLayout so2Row;
	public LinearLayout coRow;
	public LinearLayout o3Row;

	public RelativeLayout pm10Item;
	public RelativeLayout pm25Item;
	public RelativeLayout no2Item;
	public RelativeLayout so2Item;
	public RelativeLayout coItem;
	public RelativeLayout o3Item;

	public TextView pm10Text;
	public TextView pm25Text;
	public TextView no2Text;
	public TextView so2Text;
	public TextView coText;
	public TextView o3Text;
	
	public ImageView pm10Icon;
	public ImageView pm25Icon;
	public ImageView no2Icon;
	public ImageView so2Icon;
	public ImageView coIcon;
	public ImageView o3Icon;

	@Override
	public void initAd() {
	}

	@Override
	public void initData() {
		// 获取城市天气数据
		weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
		// The cached index picks a city from the list, and that city keys the weather map;
		// basicInfo and aqiInfo are kept for initView and the share action.
		basicInfo = weatherInfo.getBasicInfo();
		aqiInfo = weatherInfo.getAqiInfo();

		String aqi = aqiInfo.getAqi();
		String pm25 = aqiInfo.getPm25();
		String pm10 = aqiInfo.getPm10();
		// aqiValue falls back from the overall index to PM2.5 and then to PM10, so aqi "" with
		// pm25 "35" gives 35. Integer.parseInt also throws on null, so a missing field falls
		// through the same way, and if all three fail only the last stack trace is printed.
		try {
			aqiValue = Integer.parseInt(aqi);
		} catch (Exception e) {
			try {
				aqiValue = Integer.parseInt(pm25);
			} catch (Exception e1) {
				try {
					aqiValue = Integer.parseInt(pm10);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		
		// Must follow the parsing, since getLevelText reads aqiValue.
		level = getLevelText();
		// 实测污染物浓度
		AqiInfo latestAqiInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)).getAqiInfo();
		this.pm10 = latestAqiInfo.getPm10();
		this.pm25 = latestAqiInfo.getPm25();
		no2 = latestAqiInfo.getNo2();
		so2 = latestAqiInfo.getSo2();
		co = latestAqiInfo.getCo();
		o3 = latestAqiInfo.getO3();

	}

	@Override
	public void initListener() {
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps FastClickUtil reports as too quick, so the screen is not finished
				// twice.
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}

				finish();
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}

				// The event is logged before the data check, so it is counted even when nothing is
				// shared.
				AnalyticsUtil.onEvent(AqiActivity.this, "airqualitysharing");
				
				// The message joins the city name, the level text and the raw aqi string with
				// resource strings, and is sent under the same tag as the analytics event.
				if (getWeatherInfo(AqiActivity.this) != null) {
					BasicInfo bInfo = getWeatherInfo(AqiActivity.this).getBasicInfo();
					String aqi = getAqiInfo2(AqiActivity.this).getAqi();
					String cityName = bInfo.getCity();//城市名称
					String shareContent = getString(R.string.share_aqi)+" "+cityName+": "+getString(R.string.sesame_credit)+", "
							+ getLevelDescription(AqiActivity.this) + ", " + getString(R.string.aqi)+": "+aqi+" ( "+getString(R.string.app_name)
							+")"+getString(R.string.aqi_content);
					
					ShareHelper.shareWeather(AqiActivity.this, shareContent, "airqualitysharing");
				}
				
			}
		});
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_aqi);
		
		backIcon = findViewById(R.id.iv_aqi_back);
		titleText = findViewById(R.id.tv_aqi_title);
		tp = titleText.getPaint();
		tp.setFakeBoldText(true);
		// basicInfo and aqiValue are read here, so initData must already have filled them.
		String cityName = basicInfo.getCity();
		titleText.setText(cityName + getString(R.string.air_quality));
		
		levelText = (TextView) findViewById(R.id.tv_level);
		shareButton = (ImageButton) findViewById(R.id.ibtn_share);
		// Same bands as getLevelText but with different string resources: 120 is over 100 and at
		// most 150, so it shows level_three.
		if (aqiValue <= 50) {
			levelText.setText(getString(R.string.level_one));
		} else if (aqiValue <= 100) {
			levelText.setText(getString(R.string.level_two));
		} else if (aqiValue <= 150) {
			levelText.setText(getString(R.string.level_three));
		} else if (aqiValue <= 200) {
			levelText.setText(getString(R.string.level_four));
		} else if (aqiValue <= 300) {
			levelText.setText(getString(R.string.level_five));
		} else {
			levelText.setText(getString(R.string.level_six));
		}

		SesameCreditPanel sesameCreditPanel = findViewById(R.id.scp);
		// buildSesameModel reads aqiValue and level, both set in initData.
		sesameCreditPanel.setDataModel(buildSesameModel());
		
		// 污染物信息
		pm10Row = (LinearLayout) findViewById(R.id.ll_pm10);
		pm25Row = (LinearLayout) findViewById(R.id.ll_pm25);
		no2Row = (LinearLayout) findViewById(R.id.ll_no2);
		so2Row = (LinearLayout) findViewById(R.id.ll_so2);
		coRow = (LinearLayout) findViewById(R.id.ll_co);
		o3Row = (LinearLayout) findViewById(R.id.ll_o3);
		
		// Every pollutant block follows this pattern: on any exception the value shows "-" in
		// black and the bar gets the height for "4", which dpToBarHeight turns into 2dp, while the
		// bar background is left as it was.
		try {
			pm10Item = (RelativeLayout) pm10Row.getChildAt(0);
			pm10Text = (TextView) pm10Item.getChildAt(0);
			pm10Icon = (ImageView) pm10Item.getChildAt(1);
			TextView pm10Desc = (TextView) pm10Item.getChildAt(2);
			pm10Desc.setText(getString(R.string.pm10));
			pm10Text.setText(pm10);
			setTextColorByAqi(pm10Text, pm10);
			setBarHeight(pm10Icon, pm10);
			setBackgroundByAqi(pm10Icon, pm10);
		} catch (Exception e) {
			pm10Text.setText("-");
			pm10Text.setTextColor(Color.parseColor("#000000"));
			setBarHeight(pm10Icon, "4");
		}
		
		try {
			pm25Item = (RelativeLayout) pm25Row.getChildAt(0);
			pm25Text = (TextView) pm25Item.getChildAt(0);
			pm25Icon = (ImageView) pm25Item.getChildAt(1);
			TextView pm25Desc = (TextView) pm25Item.getChildAt(2);
			pm25Desc.setText(getString(R.string.pm25));
			pm25Text.setText(pm25);
			setTextColorByAqi(pm25Text, pm25);
			setBarHeight(pm25Icon, pm25);
			setBackgroundByAqi(pm25Icon, pm25);
		} catch (Exception e) {
			pm25Text.setText("-");
			pm25Text.setTextColor(Color.parseColor("#000000"));
			setBarHeight(pm25Icon, "4");
		}
		
		try {
			no2Item = (RelativeLayout) no2Row.getChildAt(0);
			no2Text = (TextView) no2Item.getChildAt(0);
			no2Icon = (ImageView) no2Item.getChildAt(1);
			TextView no2Desc = (TextView) no2Item.getChildAt(2);
			no2Desc.setText(getString(R.string.no2));
			no2Text.setText(no2);
			setTextColorByAqi(no2Text, no2);
			setBarHeight(no2Icon, no2);
			setBackgroundByAqi(no2Icon, no2);
		} catch (Exception e) {
			no2Text.setText("-");
			no2Text.setTextColor(Color.parseColor("#000000"));
			setBarHeight(no2Icon, "4");
		}
		
		try {
			so2Item = (RelativeLayout) so2Row.getChildAt(0);
			so2Text = (TextView) so2Item.getChildAt(0);
			so2Icon = (ImageView) so2Item.getChildAt(1);
			TextView so2Desc = (TextView) so2Item.getChildAt(2);
			so2Desc.setText(getString(R.string.so2));
			so2Text.setText(so2);
			setTextColorByAqi(so2Text, so2);
			setBarHeight(so2Icon, so2);
			setBackgroundByAqi(so2Icon, so2);
		} catch (Exception e) {
			so2Text.setText("-");
			so2Text.setTextColor(Color.parseColor("#000000"));
			setBarHeight(so2Icon, "4");
		}
		
		try {
			coItem = (RelativeLayout) coRow.getChildAt(0);
			coText = (TextView) coItem.getChildAt(0);
			coIcon = (ImageView) coItem.getChildAt(1);
			TextView coDesc = (TextView) coItem.getChildAt(2);
			coDesc.setText(getString(R.string.co));
			coText.setText(co);
			setTextColorByAqi(coText, co);
			setBarHeight(coIcon, co);
			setBackgroundByAqi(coIcon, co);
		} catch (Exception e) {
			coText.setText("-");
			coText.setTextColor(Color.parseColor("#000000"));
			setBarHeight(coIcon, "4");
		}
		
		try {
			o3Item = (RelativeLayout) o3Row.getChildAt(0);
			o3Text = (TextView) o3Item.getChildAt(0);
			o3Icon = (ImageView) o3Item.getChildAt(1);
			TextView o3Desc = (TextView) o3Item.getChildAt(2);
			o3Desc.setText(getString(R.string.o3));
			o3Text.setText(o3);
			setTextColorByAqi(o3Text, o3);
			setBarHeight(o3Icon, o3);
			setBackgroundByAqi(o3Icon, o3);
		} catch (Exception e) {
			o3Text.setText("-");
			o3Text.setTextColor(Color.parseColor("#000000"));
			setBarHeight(o3Icon, "4");
		}
		
	}

	/**
	 * 获取weatherInfo
	 */
	public static WeatherInfo getWeatherInfo(AqiActivity aqiActivity) {
		// The share listener reads the activity's stored data through these accessors instead of
		// looking it up again.
		return aqiActivity.weatherInfo;
	}

	/**
	 * 获取aqiInfo
	 */
	public static AqiInfo getAqiInfo2(AqiActivity aqiActivity) {
		return aqiActivity.aqiInfo;
	}

	/**
	 * 获取等级
	 */
	public static String getLevelDescription(AqiActivity aqiActivity) {
		return aqiActivity.getLevelText();
	}

	@Override
	public String getPageName() {
		return "污染指数页面";
	}

	/**
	 * 把数据长度转换为指定的柱形图高度
	 * 
	 * @param number
	 *            数据长度
	 * @return 柱形图高度
	 */
	public final int dpToBarHeight(String number) {
		// 数值的一半去掉小数点，四舍五入
		int num = (int) (int) ((IntParser.parseIntOrZero(number) / 2) + 0.5f);
		// 柱形图高度以dp为单位
		return WeatherUtils.dpToPx(getApplicationContext(), num) >= WeatherUtils.dpToPx(
				getApplicationContext(), 46f) ? WeatherUtils.dpToPx(getApplicationContext(), 46f)
				: WeatherUtils.dpToPx(getApplicationContext(), num);
	}

	/**
	 * 根据污染物浓度获取空气质量描述
	 */
	public final String getLevelText() {
		String levelText;
		// Bands include their upper bound: 50 is level1, 51 is level2, and anything over 300 is
		// level6.
		if (aqiValue <= 50) {
			levelText = getString(R.string.level1);
		} else if (aqiValue <= 100) {
			levelText = getString(R.string.level2);
		} else if (aqiValue <= 150) {
			levelText = getString(R.string.level3);
		} else if (aqiValue <= 200) {
			levelText = getString(R.string.level4);
		} else if (aqiValue <= 300) {
			levelText = getString(R.string.level5);
		} else {
			levelText = getString(R.string.level6);
		}

		return levelText;
	}


	public final SesameModel buildSesameModel(){
		// Builds a gauge from 0 to 500 split into five equal bands 100 wide, with empty labels and
		// texts; the pointer is aqiValue and the assessment is level.
		SesameModel m = new SesameModel();
		m.setUserTotal(aqiValue);
		m.setAssess(level);
		m.setTotalMin(0);
		m.setTotalMax(500);
		
		m.setFirstText("");
		m.setTopText("");
		m.setFourText("");
		
		ArrayList<SesameItemModel> list = new ArrayList<SesameItemModel>();
		SesameItemModel item1 = new SesameItemModel();
		item1.setArea("");
		item1.setMin(0);
		item1.setMax(100);
		list.add(item1);
		SesameItemModel item2 = new SesameItemModel();
		item2.setArea("");
		item2.setMin(100);
		item2.setMax(200);
		list.add(item2);
		SesameItemModel item3 = new SesameItemModel();
		item3.setArea("");
		item3.setMin(200);
		item3.setMax(300);
		list.add(item3);
		SesameItemModel item4 = new SesameItemModel();
		item4.setArea("");
		item4.setMin(300);
		item4.setMax(400);
		list.add(item4);
		SesameItemModel item5 = new SesameItemModel();
		item5.setArea("");
		item5.setMin(400);
		item5.setMax(500);
		list.add(item5);
		m.setSesameItemModels(list);
		
		return m;
	}
	
	/**根据污染物浓度设置字体颜色
	 */
	public final void setTextColorByAqi(TextView valueTextView, String value) {
		// A null value counts as 0 and lands in the first band; values over 500 match no branch,
		// so the view keeps whatever colour it had.
		int aqiValue = value == null ? 0 : IntParser.parseIntOrZero(value);
		if (aqiValue <= 50) {
			valueTextView.setTextColor(Color.parseColor("#8bc24a"));
		} else if (aqiValue <= 100) {
			valueTextView.setTextColor(Color.parseColor("#fec107"));
		} else if (aqiValue <= 150) {
			valueTextView.setTextColor(Color.parseColor("#f67c01"));
		} else if (aqiValue <= 200) {
			valueTextView.setTextColor(Color.parseColor("#ea1e63"));
		} else if (aqiValue <= 300) {
			valueTextView.setTextColor(Color.parseColor("#673bb7"));
		} else if (aqiValue <= 500) {
			valueTextView.setTextColor(Color.parseColor("#9c28b1"));
		}
	}

	/**根据污染物浓度设置背景颜色
	 */
	public final void setBackgroundByAqi(View bg, String value) {
		// Same bands and colours as setTextColorByAqi, applied to the bar background; here null is
		// passed straight to IntParser rather than mapped to 0 first.
		int aqiValue = IntParser.parseIntOrZero(value);
		if (aqiValue <= 50) {
			bg.setBackgroundColor(Color.parseColor("#8bc24a"));
		} else if (aqiValue <= 100) {
			bg.setBackgroundColor(Color.parseColor("#fec107"));
		} else if (aqiValue <= 150) {
			bg.setBackgroundColor(Color.parseColor("#f67c01"));
		} else if (aqiValue <= 200) {
			bg.setBackgroundColor(Color.parseColor("#ea1e63"));
		} else if (aqiValue <= 300) {
			bg.setBackgroundColor(Color.parseColor("#673bb7"));
		} else if (aqiValue <= 500) {
			bg.setBackgroundColor(Color.parseColor("#9c28b1"));
		}
	}
	
	/**设置污染物柱形图高度
	 */
	public final void setBarHeight(View valueBg, String value) {
		ViewGroup.LayoutParams parames = valueBg.getLayoutParams();
		// dpToBarHeight halves the parsed value with integer division before adding 0.5f, then
		// caps the result at 46dp: "75" gives 37dp, "4" gives 2dp, and 92 or more gives 46dp.
		// Setting the params again makes the view lay out with the new height.
		parames.height = dpToBarHeight(value);
		valueBg.setLayoutParams(parames);
	}
		
}
