/*
 * Shows one life-index detail screen (travel, sports, car wash or cold) for the current city, with
 * today's weather, a suggestion text, four news items and a share action. initData reads the index
 * type and a news list from the launching intent's bundle and looks up the city's weather.
 * initView binds the views and calls setData, which fills them and picks the suggestion pair by
 * type. Clicks go through one onClick that opens a news item, jumps back to the news tab, shares,
 * or closes the screen.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.news.NewsFragment;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.adpater.OutNewsAdapter;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.task.DownloadImageTask;
import com.lu.weather.utils.AqiUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.YmShareUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class LifeIndexDetailActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Values of the "type" extra; each one selects which suggestion title, brief and text setData
	 * shows, and which analytics id getPageName sets.
	 */
	public static final String TOUR = "1";
	public static final String SPORTS = "2";
	public static final String CAR = "3";
	public static final String LIVE = "4";
	private String type;
	private TextView title;
	private TextView tvWeather;
	private TextView tvTemp;
	private ImageView iconWeather;
	private SuggestionInfo suggestionInfo;
	
	private TextView tvSuggest;
	
	//新闻页面上各个控件
	private View topView;
	private TextView topViewTitle;
	private ImageView topViewPic;
	
	private View smallView1;
	private TextView smallTitle1;
	private ImageView smallPic1;

	private View smallView2;
	private TextView smallTitle2;
	private ImageView smallPic2;
	
	private View smallView3;
	private TextView smallTitle3;
	private ImageView smallPic3;
	
	private View loadMore;
	/**
	 * News list from the intent. setData and onClick read indices 0 to 3, so it must hold at least
	 * four entries, any of which may be null.
	 */
	private List<NewsInfo> newsInfo;
	
	private View share;
	
	private WeatherInfo mData;
	
	/**
	 * Analytics id set by getPageName; BaseActivity calls getPageName in onResume, so the id is
	 * set before any click uses it.
	 */
	private String umid;
	@Override
	public void initView() {
		setContentView(R.layout.activity_lifeindex_detail);
		title = (TextView)findViewById(R.id.tv_title);
		tvWeather = (TextView)findViewById(R.id.tv_weather);
		tvSuggest = (TextView)findViewById(R.id.tv_suggest);
		iconWeather = (ImageView)findViewById(R.id.icon_weather);
		tvTemp = (TextView)findViewById(R.id.tv_temp);
		
		//设置未显示
		findViewById(R.id.tv_bar).setVisibility(View.GONE);
		findViewById(R.id.iv_line).setVisibility(View.GONE);
		
		topView = findViewById(R.id.ll_news_top);
		topView.setBackgroundColor(Color.TRANSPARENT);
		smallView1 = findViewById(R.id.rl_small_news1);
		smallView1.setBackgroundColor(Color.TRANSPARENT);
		smallView2 = findViewById(R.id.rl_small_news2);
		smallView2.setBackgroundColor(Color.TRANSPARENT);
		smallView3 = findViewById(R.id.rl_small_news3);
		smallView3.setBackgroundColor(Color.TRANSPARENT);
		loadMore = findViewById(R.id.rl_loadmore);		
		loadMore.setBackgroundColor(Color.TRANSPARENT);		
		// The load-more row gets a fixed 56 dp height, converted to pixels for this device.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadMore.getLayoutParams();
		params.height = Utils.dip2px(this.getApplicationContext(), 56);
		loadMore.setLayoutParams(params);	
		
		topViewTitle = (TextView)findViewById(com.lu.news.R.id.tv_news_title);
		topViewPic = (ImageView)findViewById(R.id.iv_news_title_pic);
		smallTitle1 = (TextView)findViewById(R.id.tv_child_listview_news_title1);
		smallPic1 = (ImageView)findViewById(R.id.iv_news_small_pic1);
		smallTitle2 = (TextView)findViewById(R.id.tv_child_listview_news_title2);
		smallPic2 = (ImageView)findViewById(R.id.iv_news_small_pic2);
		smallTitle3 = (TextView)findViewById(R.id.tv_child_listview_news_title3);
		smallPic3 = (ImageView)findViewById(R.id.iv_news_small_pic3);
		
		share = findViewById(R.id.shareBtnLayout);
		share.setVisibility(View.VISIBLE);
		
		// Called last, once every view field above is bound.
		setData();
		
	}
	
	private void setData(){
		// 设置页面背景
		int drawableId = AqiUtils.getDrawableVagueBg(mData);
		findViewById(R.id.layout_garb_bg).setBackgroundResource(drawableId);
		
		suggestionInfo = mData.getSuggestionInfo();
		//天气图标
		NowInfo nowinfo = mData.getNowInfo();
		if(nowinfo != null){
			// The weather icon is looked up in a shared map by the current condition code.
			int weatherImageId = AppConstant.StaticVariable.weatherImageIdMap
					.get(nowinfo.getCode());
			iconWeather.setImageResource(weatherImageId);
		}
		
		BasicInfo basicInfo = mData.getBasicInfo();
		String addr = "";
		if(basicInfo != null){
			addr = basicInfo.getCity();
		}
		// Temperature shows today's max/min, e.g. "28/19", taken from the daily entry found by the
		// index helper and passed along with the city name.
		int todayPos = Utils.getTodayIndexInDailyForecastInfos(mData
				.getDailyForecastInfoList());
		DailyForecastInfo todayForecastInfo = mData.getDailyForecastInfoList()
				.get(todayPos);
		//温度
		if(todayForecastInfo != null){
			Utils.setEnTem(tvTemp,todayForecastInfo.getMax()+"/"+todayForecastInfo.getMin(),addr);
		}

		// The top item gets entry 0 and the three small items get entries 1 to 3, matching
		// onClick.
		setNewsInformation(newsInfo.get(0), topViewTitle , topViewPic);
		
		setNewsInformation(newsInfo.get(1), smallTitle1 , smallPic1);
		setNewsInformation(newsInfo.get(2), smallTitle2 , smallPic2);
		setNewsInformation(newsInfo.get(3), smallTitle3 , smallPic3);
		
		// An unknown or missing type leaves the title and suggestion text at their layout
		// defaults.
		if (TOUR.equals(type)) {
			setTour();
		} else if (SPORTS.equals(type)) {
			setSports();
		} else if (CAR.equals(type)) {
			setCar();
		} else if (LIVE.equals(type)) {
			setLive();
		}
	}
	
	/**
	 * Puts a news item's title and image into a pair of views. The image view is tagged with the
	 * news id, so the download is skipped when the view already holds that item. Otherwise the
	 * task starts at once with the cache key "news_image_<id>" and the image URL. A null item
	 * clears the tag, so a later real item always loads.
	 */
	private void setNewsInformation(NewsInfo news, TextView textView , ImageView imageView){
		if(news!=null){
			textView.setText(news.getTitle());
			String currNewsImageId = news.getId() + "";
			if (!currNewsImageId.equals(imageView.getTag())) {
				imageView.setTag(currNewsImageId);
				new SoftReference<DownloadImageTask>(new DownloadImageTask(MyApplication.getContextObject(), imageView, currNewsImageId))
				.get().execute("news_image_" + currNewsImageId, news.getUrlImage());
			}
		}else{
			imageView.setTag("");
		}
		
	}
	
	/**
	 * Each set* method titles the section and, when suggestions exist, shows the brief and the
	 * line-wrapped detail for its index.
	 */
	private void setCar() {
		title.setText(getString(R.string.suggestion_cw));
		if(suggestionInfo != null){
			tvWeather.setText(suggestionInfo.getBrf_cw());
			setDetail(suggestionInfo.getTxt_cw());
		}
	}

	private void setLive() {
		title.setText(getString(R.string.suggestion_flu));
		if(suggestionInfo != null){
			tvWeather.setText(suggestionInfo.getBrf_flu());
			setDetail(suggestionInfo.getTxt_flu());
		}
	}

	private void setSports() {
		title.setText(getString(R.string.suggestion_sport));
		if(suggestionInfo != null){
			tvWeather.setText(suggestionInfo.getBrf_sport());
			setDetail(suggestionInfo.getTxt_sport());
		}
	}

	private void setTour() {
		title.setText(getString(R.string.suggestion_trav));
		if(suggestionInfo != null){
			tvWeather.setText(suggestionInfo.getBrf_trav());
			setDetail(suggestionInfo.getTxt_trav());
		}
	}

	/**
	 * Inserts a line break after every 21 characters, and the +i accounts for the breaks already
	 * inserted. For 45 characters num is 2 and breaks go at 21 and 43, giving lines of 21, 21 and
	 * 3. A length that is an exact multiple of 21 ends with a trailing break.
	 */
	private void setDetail(String brfDetail){		
		StringBuffer buffer = new StringBuffer(brfDetail);
		int length = buffer.length();
		int num = length /21;
		for(int i = 0 ; i < num ; i ++ ){
			buffer.insert((i+1)*21+i, "\n");
		}
		tvSuggest.setText(buffer);
	}
	@Override
	public void initListener() {
		// All clickable views route to onClick; this runs after initView, so the fields are
		// already bound.
		findViewById(R.id.btn_back).setOnClickListener(this);
		loadMore.setOnClickListener(this);
		topView.setOnClickListener(this);
		smallView1.setOnClickListener(this);
		smallView2.setOnClickListener(this);
		smallView3.setOnClickListener(this);
		share.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if ( intent != null){
			Bundle bundle = intent.getBundleExtra("bundle");
			if ( bundle != null ){
				type = bundle.getString("type");
				// type and newsInfo stay null when the intent carries no "bundle" extra.
				newsInfo = (List<NewsInfo>) bundle.getSerializable("data");
			}
		}
		
		mData = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
	}

	@Override
	public String getPageName() {
		// Returns the Chinese page name for analytics and also sets umid; an unknown type gives an
		// empty name and umid "other".
		String pageName = "";
		if (TOUR.equals(type)) {
			umid = "travel";
			pageName = "旅游指数";
		} else if (SPORTS.equals(type)) {
			umid = "motion";
			pageName = "运动指数";
		} else if (CAR.equals(type)) {
			umid = "CarWash";
			pageName = "洗车指数";
		} else if (LIVE.equals(type)) {
			umid = "Cold";
			pageName = "感冒指数";
		} else {
			umid = "other";
		}
		
		return pageName;
	}

	@Override
	public void initAd() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// News views map to the same list indices used in setData.
			case R.id.ll_news_top:
				skip2NewsDetail(newsInfo.get(0));
				break;
			case R.id.rl_small_news1:
				skip2NewsDetail(newsInfo.get(1));
				break;
			case R.id.rl_small_news2:
				skip2NewsDetail(newsInfo.get(2));
				break;
			case R.id.rl_small_news3:
				skip2NewsDetail(newsInfo.get(3));
				break;
			case R.id.rl_loadmore:
				loadMore();				
				break;
			case R.id.shareBtnLayout:
				share();
				break;
			case R.id.btn_back:
				finish();
				break;
			default:
				break;		
		}
		
	}
	
	//更多新闻
	private void loadMore() {
		// Sets the news fragment's static type from the first item, broadcasts "change_news_table"
		// and closes this screen. Any exception, such as one from an empty list, is only printed
		// and the screen stays open.
		try {
			Utils.addUmCount(umid, "新闻点击", "更多");
			NewsFragment.type = OutNewsAdapter.getType(newsInfo.get(0).getType());
			Intent intent = new Intent();
			intent.setAction("change_news_table");
			sendBroadcast(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//跳转到新闻详情页面
	private void skip2NewsDetail(NewsInfo news){
		Utils.addUmCount(umid, "新闻点击", "新闻链接");
		Intent intent = new Intent(
				MyApplication.getContextObject(),
				NewsDetailActivity.class);
		intent.putExtra("NewsInfo", news);
		// The activity is started from the application context, and starting an activity from
		// outside an activity requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getContextObject().startActivity(intent);
	}
	
	private void addCount() {
		if ( TOUR.equals(type) ) {
			Utils.addUmCountListener("tnews");
		} else if (SPORTS.equals(type)) {
			Utils.addUmCountListener("motnews");
		} else if (CAR.equals(type)) {
			Utils.addUmCountListener("carnews");
		} else if (LIVE.equals(type)) {
			Utils.addUmCountListener("cnews");
		}
	}
	
	//生活指数的分享
	private void share() {
		String city = "";
		BasicInfo basicInfo = mData.getBasicInfo();
		if (basicInfo != null) {
			city = basicInfo.getCity();
		}
		// Shares the suggestion text as it is currently shown, including the line breaks inserted
		// by setDetail.
		String describe = tvSuggest.getText().toString();
		String shareWord = getString(R.string.shareWord_weather) + " " + city + ": " + getString(R.string.today) + " : " + describe
				+ " ( " + getString(R.string.free_download) + ")"
				+ getString(R.string.shareUrl_weather);
		
		new YmShareUtils(LifeIndexDetailActivity.this).shareWeatherByUm(shareWord, 1); 
		
	}
 
}
