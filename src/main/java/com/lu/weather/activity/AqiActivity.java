/*
 * Shows the air-quality screen for the selected city: it reads the cached WeatherInfo for the city
 * at AppConstant.StaticVariable.currentCityIndex, reduces it to one integer index and a category
 * word, and fills a gauge panel and six pollutant bars. initData stores the index, the word and
 * six raw value strings in fields. initView then reads those fields, so it relies on initData
 * having run first. Values are coloured using the bands 50, 100, 150, 200, 300 and 500, and each
 * bar's height is half its value in dp, capped at 46 dp. The share button reuses the
 * aqiWeatherInfo and aqiInfo fields, and share results are forwarded to UMShareAPI.
 */
package com.lu.weather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.aqibean.SesameItemModel;
import com.lu.ashionweather.aqibean.SesameModel;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.YmShareUtils;
import com.lu.ashionweather.view.SesameCreditPanel;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * pm10 指数  
 * pm25 指数  
 * no2 指数 
 * so2 指数 
 * co 指数 
 * o3 指数
 * */
@SuppressLint("NewApi")
public class AqiActivity extends BaseActivity {
	private ImageView ib_aqi_back;
	private TextView aqi_city_name;
	private LinearLayout pm10_ll, pm25_ll, no2_ll, so2_ll, co_ll, o3_ll,adLayout;
	private TextView pm10_aqi_value, pm25_aqi_value, no2_aqi_value, so2_aqi_value, co_aqi_value,
			o3_aqi_value;
	private ImageView pm10_image_value, pm25_image_value, no2_image_value, so2_image_value,
			co_image_value, o3_image_value;
	/**
	 * Overall index used for the remind text, the gauge and the share word; if aqi, pm25 and pm10
	 * all fail to parse it stays 0 and is shown in the lowest band.
	 */
	private int intAqi;
	private ProduceAdUtils produceAdUtils;
	private RelativeLayout pm10, pm25, no2, so2, co, o3;
	private String pm10Value, pm25Value, no2Value, so2Value, coValue, o3Value,aqiWord;
	private WeatherInfo aqiWeatherInfo;
	private BasicInfo basicInfo;
	private AqiInfo aqiInfo;
	private TextPaint paint;
	private TextView tv_aqi_remind_word;
	private ImageButton shareBtn;


	@Override
	public void initData() {
			
		// The map is keyed by the entry of the city list at the current index; if that city has no
		// WeatherInfo, the next line throws a NullPointerException.
		aqiWeatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
		basicInfo = aqiWeatherInfo.getBasicInfo();
		aqiInfo = aqiWeatherInfo.getAqiInfo();
		String aqi = aqiInfo.getAqi(),pm25 = aqiInfo.getPm25(),pm10 = aqiInfo.getPm10();

		//当没有AQI指数时，用pm25或pm10的值代替
		try {
			// Fallback chain example: aqi is "" and throws NumberFormatException, pm25 is "75", so
			// intAqi becomes 75 and pm10 is never read.
			intAqi = Integer.parseInt(aqi);
		} catch (Exception e) {
			try {
				intAqi = Integer.parseInt(pm25);
			} catch (Exception e1) {
				try {
					intAqi = Integer.parseInt(pm10);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		aqiWord = getAqiWord();

		// These locals shadow the fields for the rest of the method; the fields keep the values
		// assigned at the top.
		WeatherInfo aqiWeatherInfo = Utils.getWeatherInfoMap().get(
				Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));

		// 获取每种污染物的值
		AqiInfo aqiInfo = aqiWeatherInfo.getAqiInfo();
		// Values are kept as raw strings and are only parsed per bar in initView, so a bad value
		// affects just its own bar.
		pm10Value = aqiInfo.getPm10();
		pm25Value = aqiInfo.getPm25();
		no2Value = aqiInfo.getNo2();
		so2Value = aqiInfo.getSo2();
		coValue = aqiInfo.getCo();
		o3Value = aqiInfo.getO3();
	}
	@Override
	public void initView() {
		setContentView(R.layout.activity_aqi);
		ib_aqi_back = (ImageView)findViewById(R.id.ib_aqi_back);
		aqi_city_name = (TextView)findViewById(R.id.aqi_city_name);	
		//加粗
		paint = aqi_city_name.getPaint();
		paint.setFakeBoldText(true);
		//设置地区
		aqi_city_name.setText(basicInfo.getCity() + getString(R.string.city_aqi_quality));
		//设置值
		tv_aqi_remind_word = (TextView)findViewById(R.id.tv_aqi_remind_word);
		shareBtn = (ImageButton)findViewById(R.id.shareBtnLayout);

		// A value above 500 matches no branch, so the remind text keeps whatever the layout gives
		// it.
		if(intAqi <= 50){
			tv_aqi_remind_word.setText(getString(R.string.aqi_excellent_word));
		}else if(intAqi <= 100 ){
			tv_aqi_remind_word.setText(getString(R.string.aqi_fine_word));
		}else if(intAqi <= 150 ){
			tv_aqi_remind_word.setText(getString(R.string.aqi_light_word));
		}else if(intAqi <= 200 ){
			tv_aqi_remind_word.setText(getString(R.string.aqi_mid_word));
		}else if(intAqi <= 300 ){
			tv_aqi_remind_word.setText(getString(R.string.aqi_serious_word));
		}else if(intAqi <= 500 ){
			tv_aqi_remind_word.setText(getString(R.string.aqi_high_serious_word));
		}
		
		//芝麻信用占位图
		SesameCreditPanel panel = (SesameCreditPanel) findViewById(R.id.panel);
		// getData reads intAqi and aqiWord, so this call depends on initData having filled them.
		panel.setDataModel(getData());
		 
		//pm10
		pm10_ll = (LinearLayout)findViewById(R.id.aqi_index_pm10);
		//pm25
		pm25_ll = (LinearLayout)findViewById(R.id.aqi_index_pm25);
		//no2
		no2_ll = (LinearLayout)findViewById(R.id.aqi_index_no2);
		//so2
		so2_ll = (LinearLayout)findViewById(R.id.aqi_index_so2);
		//co
		co_ll = (LinearLayout)findViewById(R.id.aqi_index_co);
		//o3
		o3_ll = (LinearLayout)findViewById(R.id.aqi_index_o3);
		// 设置每种污染物的指数值
		try {
			// Each pollutant LinearLayout must hold a RelativeLayout as child 0, whose children 0,
			// 1 and 2 are the value TextView, the bar ImageView and the name TextView; any other
			// structure throws and drops into the catch.
			pm10 = (RelativeLayout) pm10_ll.getChildAt(0);
			pm10_aqi_value = (TextView) pm10.getChildAt(0);
			pm10_image_value = (ImageView) pm10.getChildAt(1);
			TextView pm10_aqi_name = (TextView) pm10.getChildAt(2);
			pm10_aqi_name.setText(getString(R.string.aqi_name_pm10));
			pm10_aqi_value.setText(pm10Value);
			setAqiTextColor(pm10_aqi_value, pm10Value);
			setImageParams(pm10_image_value, pm10Value);
			setImageBackG(pm10_image_value, pm10Value);
		} catch (Exception e) {
			// Example: if pm10Value is null, setAqiTextColor treats it as 0, then setImageParams
			// throws; this block shows "-" in black and sizes the bar from "4", which gives 2 dp,
			// leaving its background unset.
			pm10_aqi_value.setText("-");
			pm10_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(pm10_image_value, "4");
		}

		try {
			pm25 = (RelativeLayout) pm25_ll.getChildAt(0);
			pm25_aqi_value = (TextView) pm25.getChildAt(0);
			pm25_image_value = (ImageView) pm25.getChildAt(1);
			TextView pm25_aqi_name = (TextView) pm25.getChildAt(2);
			pm25_aqi_name.setText(getString(R.string.aqi_name_pm25));
			pm25_aqi_value.setText(pm25Value);
			setAqiTextColor(pm25_aqi_value, pm25Value);
			setImageParams(pm25_image_value, pm25Value);
			setImageBackG(pm25_image_value, pm25Value);
		} catch (Exception e) {
			pm25_aqi_value.setText("-");
			pm25_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(pm25_image_value, "4");
		}

		try {
			no2 = (RelativeLayout) no2_ll.getChildAt(0);
			no2_aqi_value = (TextView) no2.getChildAt(0);
			no2_image_value = (ImageView) no2.getChildAt(1);
			TextView no2_aqi_name = (TextView) no2.getChildAt(2);
			no2_aqi_name.setText(getString(R.string.aqi_name_no2));
			no2_aqi_value.setText(no2Value);
			setAqiTextColor(no2_aqi_value, no2Value);
			setImageParams(no2_image_value, no2Value);
			setImageBackG(no2_image_value, no2Value);
		} catch (Exception e) {
			no2_aqi_value.setText("-");
			no2_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(no2_image_value, "4");
		}

		try {
			so2 = (RelativeLayout) so2_ll.getChildAt(0);
			so2_aqi_value = (TextView) so2.getChildAt(0);
			so2_image_value = (ImageView) so2.getChildAt(1);
			TextView so2_aqi_name = (TextView) so2.getChildAt(2);
			so2_aqi_name.setText(getString(R.string.aqi_name_so2));
			so2_aqi_value.setText(so2Value);
			setAqiTextColor(so2_aqi_value, so2Value);
			setImageParams(so2_image_value, so2Value);
			setImageBackG(so2_image_value, so2Value);
		} catch (Exception e) {
			so2_aqi_value.setText("-");
			so2_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(so2_image_value, "4");
		}

		try {
			co = (RelativeLayout) co_ll.getChildAt(0);
			co_aqi_value = (TextView) co.getChildAt(0);
			co_image_value = (ImageView) co.getChildAt(1);
			TextView co_aqi_name = (TextView) co.getChildAt(2);
			co_aqi_name.setText(getString(R.string.aqi_name_co));
			co_aqi_value.setText(coValue);
			setAqiTextColor(co_aqi_value, coValue);
			setImageParams(co_image_value, coValue);
			setImageBackG(co_image_value, coValue);
		} catch (Exception e) {
			co_aqi_value.setText("-");
			co_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(co_image_value, "4");
		}

		try {
			o3 = (RelativeLayout) o3_ll.getChildAt(0);
			o3_aqi_value = (TextView) o3.getChildAt(0);
			o3_image_value = (ImageView) o3.getChildAt(1);
			TextView o3_aqi_name = (TextView) o3.getChildAt(2);
			o3_aqi_name.setText(getString(R.string.aqi_name_o3));
			o3_aqi_value.setText(o3Value);
			setAqiTextColor(o3_aqi_value, o3Value);
			setImageParams(o3_image_value, o3Value);
			setImageBackG(o3_image_value, o3Value);
		} catch (Exception e) {
			o3_aqi_value.setText("-");
			o3_aqi_value.setTextColor(Color.parseColor("#000000"));
			setImageParams(o3_image_value, "4");
		}
	}
	@Override
	public void initListener() {
		// The back image simply closes the activity.
		ib_aqi_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number in the text is the raw aqi string, not intAqi, so when the index came
				// from PM2.5 or PM10 the word reflects the fallback but the number does not.
				if (aqiWeatherInfo != null) {
					BasicInfo aqiBasicInfo = aqiWeatherInfo.getBasicInfo();
					String aqiValue = aqiInfo.getAqi();
					String cityName = aqiBasicInfo.getCity();
					String alarmsShareWord = getString(R.string.shareWord_weather) + " " + cityName + ": "
							+ getString(R.string.today) +", "+getAqiWord() +", "+  getString(R.string.aqiinfo) + ": " + aqiValue + " ( "
							+ getString(R.string.free_download) + ")"
							+ getString(R.string.shareUrl_weather);

					YmShareUtils shareUtils = new YmShareUtils(AqiActivity.this,"airqualitysharing");
					shareUtils.shareWeatherByUm(alarmsShareWord, 1);
				}
			}
		});
	}
	
	
	@Override
	public void initAd() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the Umeng share SDK, which needs it to finish share flows it
		// launched from this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public String getPageName() {
		return "污染指数页面";
	}
	
	/**
	 * Uses the same bands as the remind text in initView; an index above 500 returns the empty
	 * string.
	 */
	private String getAqiWord(){
		String aqiWord = "";		
		if(intAqi <= 50){
			aqiWord = getString(R.string.weather_aqiactivity_1);//优
		}else if(intAqi <= 100 ){
			aqiWord = getString(R.string.weather_aqiactivity_2);//良
		}else if(intAqi <= 150 ){
			aqiWord = getString(R.string.weather_aqi_3);//轻度污染
		}else if(intAqi <= 200 ){
			aqiWord = getString(R.string.weather_aqi_4);//中度污染
		}else if(intAqi <= 300 ){
			aqiWord = getString(R.string.weather_aqi_5);//重度污染
		}else if(intAqi <= 500 ){
			aqiWord = getString(R.string.weather_aqi_6);//严重污染
		}
		return aqiWord;
	}
	
	/**
	 * Builds the gauge model: the total is intAqi on a 0 to 500 scale, split into five equal
	 * 100-wide segments with empty labels, and aqiWord is passed as the assessment.
	 */
	private SesameModel getData() {
		SesameModel model = new SesameModel();
		model.setUserTotal(intAqi);
		model.setAssess(aqiWord);
		model.setTotalMin(0);
		model.setTotalMax(500);
		model.setFirstText("");
		model.setTopText("");
		model.setFourText("");

		ArrayList<SesameItemModel> sesameItemModels = new ArrayList<>();

		SesameItemModel ItemModel350 = new SesameItemModel();
		ItemModel350.setArea("");
		ItemModel350.setMin(0);
		ItemModel350.setMax(100);
		sesameItemModels.add(ItemModel350);

		SesameItemModel ItemModel550 = new SesameItemModel();
		ItemModel550.setArea("");
		ItemModel550.setMin(100);
		ItemModel550.setMax(200);
		sesameItemModels.add(ItemModel550);

		SesameItemModel ItemModel600 = new SesameItemModel();
		ItemModel600.setArea("");
		ItemModel600.setMin(200);
		ItemModel600.setMax(300);
		sesameItemModels.add(ItemModel600);

		SesameItemModel ItemModel650 = new SesameItemModel();
		ItemModel650.setArea("");
		ItemModel650.setMin(300);
		ItemModel650.setMax(400);
		sesameItemModels.add(ItemModel650);

		SesameItemModel ItemModel700 = new SesameItemModel();
		ItemModel700.setArea("");
		ItemModel700.setMin(400);
		ItemModel700.setMax(500);
		sesameItemModels.add(ItemModel700);

		model.setSesameItemModels(sesameItemModels);

		return model;
	}
	
	/**
	 * Example: "35" gives 35/2 = 17 in integer division, then 17.5f is cast back to 17 dp. "120"
	 * gives 60 dp, which is over 46, so 46 dp is returned; the cap applies from a value of 92
	 * upward. A non-numeric or null string throws NumberFormatException to the caller.
	 */
	private int getApiImageHeight(String apiValue){
		int apiItem = Integer.parseInt(apiValue);
		int apiHeight = (int) (apiItem/2+0.5f);
		if (Utils.dip2px(getApplicationContext(), apiHeight) >= Utils.dip2px(getApplicationContext(), 46)) {
			return Utils.dip2px(getApplicationContext(), 46);				
		} else {
			return Utils.dip2px(getApplicationContext(), apiHeight);
		}
	
	}
	/**
	 * 设置污染物图片的高度
	 */
	private void setImageParams(View view,String apiValue){		
		// Edits the view's existing layout params in place and reassigns them so the new height
		// triggers a relayout; it needs params already set, which inflation from the layout
		// provides.
		ViewGroup.LayoutParams params = view.getLayoutParams();	
		params.height = getApiImageHeight(apiValue);
		view.setLayoutParams(params);
			
	}
	
	/**
	 * 设置污染物图片背景颜色
	 */
	private void setImageBackG(View view,String aqiValue){
			// Throws on null or non-numeric input, which the catch blocks in initView handle; a
			// value above 500 leaves the background unchanged.
			int aqiItem = Integer.parseInt(aqiValue);		
			if(aqiItem <= 50){
				view.setBackgroundColor(Color.parseColor("#8bc24a"));			
			}else if(aqiItem <= 100 ){
				view.setBackgroundColor(Color.parseColor("#fec107"));

			}else if(aqiItem <= 150 ){
				view.setBackgroundColor(Color.parseColor("#f67c01"));

			}else if(aqiItem <= 200 ){
				view.setBackgroundColor(Color.parseColor("#ea1e63"));

			}else if(aqiItem <= 300 ){
				view.setBackgroundColor(Color.parseColor("#673bb7"));

			}else if(aqiItem <= 500 ){
				view.setBackgroundColor(Color.parseColor("#9c28b1"));

			}	
	}
	
	/**
	 * 设置文字颜色
	 */
	private void setAqiTextColor(TextView view,String aqiValue){
		// Null is treated as 0 and coloured in the lowest band, unlike setImageBackG; a
		// non-numeric string still throws NumberFormatException.
		int aqiItem = 0;
		if(aqiValue != null){
			aqiItem = Integer.parseInt(aqiValue);
		}
		if(aqiItem <= 50){
			view.setTextColor(Color.parseColor("#8bc24a"));			
		}else if(aqiItem <= 100 ){
			view.setTextColor(Color.parseColor("#fec107"));

		}else if(aqiItem <= 150 ){
			view.setTextColor(Color.parseColor("#f67c01"));

		}else if(aqiItem <= 200 ){
			view.setTextColor(Color.parseColor("#ea1e63"));

		}else if(aqiItem <= 300 ){
			view.setTextColor(Color.parseColor("#673bb7"));

		}else if(aqiItem <= 500 ){
			view.setTextColor(Color.parseColor("#9c28b1"));

		}
			
	}
	
	

}
