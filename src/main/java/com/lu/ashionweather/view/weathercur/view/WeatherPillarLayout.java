/*
 * Shows a horizontally scrolling strip of daily forecast pillars, drawn by a single wide item view
 * inside a container. setSize sets width, height and scale, and initViews needs them to create the
 * item view. loadForecastAsync then builds beans on a pool thread and hands the lists back to the
 * handler's thread, where buildItems sizes the content and passes the data on. In the Chinese
 * locale the first pillar is duplicated as a hidden slot one item wide. The fling, scroll and
 * touch overrides, together with the Scroller-driven run loop, keep the view from resting inside
 * that slot. Taps map an x offset to a day index used for analytics and for launching the detail
 * activity.
 */
package com.lu.ashionweather.view.weathercur.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MultDayWeatherActivity;
import com.lu.ashionweather.activity.MultDayWeatherEnActivity;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.MapUtils;
import app.util.StartCounter;
import app.config.AppState;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;

public class WeatherPillarLayout extends HorizontalScrollView implements Runnable {
	
	private int viewWidth;
	private int viewHeight;
	private float scale;
	private int padding;
	private int itemWidth;
	private PillatItemView.GuideCallback guideCallback;
	private Scroller scroller;
	private List<Integer> maxTemps = new ArrayList<Integer>(0);
	private List<Integer> minTemps = new ArrayList<Integer>(0);
	private List<PillarDescriptionBean> pillars = new ArrayList<PillarDescriptionBean>(0);
	private PillatItemView itemView;
	private int dayCount = 6;
	private boolean touching = false;
	private boolean itemClickable = true;
	private boolean scrollToEndEnabled;
	private int contentWidth;

	private int selectedIndex;
	private boolean promptEnabled;
	private int scrollMessageWhat = 1;
    /**
     * Created without a looper argument, so it runs on the thread that built the view. A message
     * whose what is 1 highlights the selected column and opens the detail screen; any other
     * message rebuilds the items.
     */
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		if(msg.what == scrollMessageWhat){
		    	// The highlight spans item slots selectedIndex+1 to selectedIndex+2, the +1
		    	// stepping past the hidden first slot. With itemWidth 100 and selectedIndex 2, it
		    	// covers x 300 to 400.
		    	itemView.setGuideRect(itemWidth * (selectedIndex + 1), itemWidth * (selectedIndex + 2), 0, itemView.getHeight(), 0, 0, getResources().getColor(R.color.daily_weather_daily_highlight_bg));
				MultDayWeatherActivity.launch(getContext(),selectedIndex);
    		}else{
    			buildItems();
    		}
    	};
    };

	public WeatherPillarLayout(Context context) {
		this(context, null);
	}
	
	public WeatherPillarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once at construction. It gates the analytics events in onTouchEvent and in the item
		// touch listener.
		promptEnabled = PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true);
		scroller = new Scroller(context);
	}

	@Override
	public void fling(int velocityX) {
		// When the scroll position is inside the hidden first slot, the fling is dropped so it
		// cannot carry the strip further left. The release handling in onTouchEvent animates the
		// strip back instead.
		if(PillatItemView.isChineseLocale()){
			if(getScrollX() < itemWidth){
				return;
			}else{
				super.fling(velocityX);
			}
		}else{
			super.fling(velocityX);
		}
	}

	/**
	 * Runs on a pool thread, fills new lists and posts them to the handler's thread, which swaps
	 * them in and runs buildItems. Any
	 * exception, including an empty result failing at pillars.get(0) or maxTemps.get(-1), is
	 * swallowed and no rebuild is posted.
	 */
	private void loadForecast(BaseArrayList<DailyForecastInfo> result,int todayIndex) {
		try {
			final List<Integer> maxTemps = new ArrayList<Integer>(0);
			final List<Integer> minTemps = new ArrayList<Integer>(0);
			final List<PillarDescriptionBean> pillars = new ArrayList<PillarDescriptionBean>(0);
			for(int i = 0; i < result.size(); i++){
				DailyForecastInfo info = result.get(i);
				// Days before todayIndex are marked as past, and i - todayIndex gives the relative
				// offset used for the date title. With todayIndex 1, the three days get offsets
				// -1, 0 and 1.
				PillarDescriptionBean item = createPillarBean(info, i < todayIndex,i - todayIndex);
				maxTemps.add(info.getMax_int());
				minTemps.add(info.getMin_int());
				pillars.add(item);
			}

			// Orders pillars by the parsed date of comparData. A date string that fails to parse
			// ends the whole load in the catch below.
			Collections.sort(pillars, new Comparator<PillarDescriptionBean>() {
				@Override
				public int compare(PillarDescriptionBean lhs, PillarDescriptionBean rhs) {
					long lhsTime = DateUtils.parseDateOnly(lhs.getComparData()).getTime();
					long rhsTime = DateUtils.parseDateOnly(rhs.getComparData()).getTime();

					if (lhsTime < rhsTime) {
						return -1;
					} else if (lhsTime > rhsTime) {
						return 1;
					} else {
						return 0;
					}
				}
			});

			// Sorted ascending only to read the extremes from both ends. These lists are not kept
			// aligned with the pillars.
			Collections.sort(maxTemps);
			Collections.sort(minTemps);
			
			if(PillatItemView.isChineseLocale()){
				// Inserts the same bean object again at index 0 to fill the hidden leading slot.
				// Because it is one object, the loop below updates both entries at once.
				pillars.add(0, pillars.get(0));
			}
			for(int index = 0; index < pillars.size(); index++){
				final PillarDescriptionBean bean = pillars.get(index);
				// 把所有天的最高气温和最低气温的极值分别传入
				bean.setWeekMaxWeather(maxTemps.get(maxTemps.size()-1));
				bean.setWeekMinWeather(minTemps.get(0));
				bean.setWeekDayMinWeather(maxTemps.get(0));
				bean.setWeekNightMaxWeather(minTemps.get(minTemps.size()-1));
			}
			// The new lists are built locally and swapped in only on the handler's thread, so
			// buildItems never reads lists that are half filled.
			handler.post(new Runnable() {
				@Override
				public void run() {
					WeatherPillarLayout.this.maxTemps = maxTemps;
					WeatherPillarLayout.this.minTemps = minTemps;
					WeatherPillarLayout.this.pillars = pillars;
					buildItems();
				}
			});
		}catch (Exception e){

		}
	}
	
	/**
	 * Returns "" for a null forecast. In Chinese, the literal 微风 comes back unchanged and other
	 * values get the level suffix unless they are the no-data marker. Otherwise that literal
	 * becomes "0-1" and any other value passes through.
	 */
	private String getWindScale(DailyForecastInfo forecast){
		String windScale = "";
		if(forecast == null){
			return windScale;
		}
		windScale = forecast.getSc();
		if(LocaleUtils.isChinese()){
			if("微风".equals(windScale)){
				return windScale;
			}else{
				
				return windScale + (WeatherUtils.isNoDataValue(windScale) ? "" : getContext().getString(R.string.level));
				
			}
		}else{
			if("微风".equals(windScale)){
				return "0-1";
			}else{
				return windScale;
			}
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(PillatItemView.isChineseLocale()){
			//滚动到第一个视图以左，并且停止滚动
			if(!touching && scroller.isFinished() && getScrollX() < itemWidth){
				scrollTo(itemWidth, 0);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.widget.HorizontalScrollView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(PillatItemView.isChineseLocale()){
			int x = getScrollX();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				if(!scroller.isFinished()){
					scroller.forceFinished(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				touching = true;
				break;
			case MotionEvent.ACTION_UP:
				// On release inside the hidden slot, starts a scroll covering the remaining
				// distance. For example, x 40 with itemWidth 100 scrolls by 60, and run() then
				// drives it frame by frame.
				if(x < itemWidth){
					scroller.startScroll(x, 0, itemWidth - x, 0);
					postOnAnimation(this);
                    if(promptEnabled){
                        AnalyticsUtil.onEvent(BaseApplication.getAppContext(),"Home_DailyForecast_RightSlidePrompt");

                    }
				}
				touching = false;
				break;
			// Any other action, such as a cancel, clears touching so that onScrollChanged can snap
			// again.
			default:
				touching = false;
				break;
			}
		}
			
		return super.onTouchEvent(ev);
	}
	
	/**
	 * The base count comes from scale: 6 at 1.3 or more, 7 at 1.1 or more, else 8. The text size
	 * type then subtracts 1 for LARGE or 2 for MAX, so scale 1.2 with MAX gives 5.
	 */
	private static int computeDayCount(float scale){
		int dayCount = 8;
		if(scale >= 1.3f){
			dayCount = 6;
		}else if(scale >= 1.1f){
			dayCount = 7;
		}
		switch (TextSizeManager.textSizeType) {
		case LARGE:
			dayCount = dayCount - 1;
			break;
		case MAX:
			dayCount = dayCount - 2;
			break;
		default:
			break;
		}

		return dayCount;
	}
	
	/**
	 * Applies the same padding formula as setSize. For example, 1080 px with 40 px of total
	 * padding and 8 days gives (1080-40)/8 = 130.
	 */
	public static int computeItemWidth(int widthPixels, float scale){
		int dayCount = computeDayCount(scale);
		int padding = DeviceUtils.getCachedDimenWithSeed(scale, widthPixels, 0) * 2;
		return (widthPixels - padding) / dayCount;
	}
	
	/**
	 * Any text size type not listed in the switch returns 0.
	 */
	public static int computeTextLength(float scale, int baseLength){
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				return DeviceUtils.getScaledDp(scale, baseLength, 17);
			case LARGE:
				return DeviceUtils.getScaledDp(scale, baseLength, 19);
			case MAX:
				return DeviceUtils.getScaledDp(scale, baseLength, 21);
		}
		return 0;
	}

	public void initViews(){
		LinearLayout container = new LinearLayout(getContext());
		itemView = new PillatItemView(getContext(),viewHeight,scale);
		container.addView(itemView);
		addView(container);

		{
            itemView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float x = event.getX();
                    // Every touch event updates this, and the offset of -1 skips the hidden slot:
                    // x 250 with itemWidth 100 gives 1. Because the listener returns false, the
                    // click listener still fires afterwards and reads this value.
                    selectedIndex = (int) x / itemWidth - 1;

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Negative indexes, from touches inside the hidden slot, send no analytics
                        // event. Index 1 and index 2 get their own position labels, and every
                        // other index falls into the multi-day label.
                        if(promptEnabled && selectedIndex>=0){

							HashMap<String,String> map= MapUtils.createHashMap(2);
							map.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
							if (selectedIndex==1){
								map.put("Position","今日");
								AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(),"Home_DailyForecastDetails_Click",map);
							}else if (selectedIndex==2){
								map.put("Position","明天");
								AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(),"Home_DailyForecastDetails_Click",map);
							}else {
								map.put("Position","多天预报");
								AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(),"Home_DailyForecastDetails_Click",map);
							}

                        }
                    }

                    return false;
                }
            });
        }
	}

	private void updateDayCount() {
		this.dayCount = computeDayCount(scale);
	}

	private PillarDescriptionBean createPillarBean(DailyForecastInfo info, boolean beforeToday, int index) {
		PillarDescriptionBean item = new PillarDescriptionBean();
		final String pillarDate = info.getDate();
		item.setComparData(pillarDate);
		Date pillarDateTime = DateUtils.parseDateOnly(pillarDate);
		item.setDataTitle(DateUtils.getRelativeDayLabel(pillarDateTime,index));
		item.setData(DateUtils.formatMonthDay(pillarDateTime));
		item.setBeforeToday(beforeToday);

		item.setHightWeather(WeatherUtils.getLocalizedString(getContext(), info.getCode_d()));
		item.setHightWeatherRes(AppState.hourlyCounterA.getIconRes(info.getCode_d()));
		item.setDayMaxWeather(info.getMax_int());
		item.setDayMinWeather(info.getMin_int());

		// The night icon is looked up with "1" placed before the night code, a key separate from
		// the day lookup.
		item.setLowWeatherRes(AppState.hourlyCounterA.getIconRes("1"+info.getCode_n()));
        item.setLowWeather(WeatherUtils.getLocalizedString(getContext(), info.getCode_n()));

		// When the direction equals the localized variable-wind resource string, a fixed escaped
		// literal is stored. All other directions go through translateWindDirection.
		item.setLowWind(info.getDir().equals(getContext().getString(R.string.heweather_str_bianxiangfeng))?"\u53d8\u5411\u98ce":WeatherUtils.translateWindDirection(info.getDir()));

		item.setLowWindLevel(getWindScale(info));

		// An average AQI that truncates to 0 leaves the label null and the colour 0.
		if((int)info.getAvgAQI() != 0){
			item.setAqiLevel(AqiUtils.getAqiLabel(getContext(), (int)info.getAvgAQI()));
			item.setAqiLevelColor(AqiUtils.getAqiColorForTheme((int)info.getAvgAQI(), beforeToday));
		}
		// Past days get white at alpha 0x60 and all other days opaque white.
		item.setTxtColor(beforeToday ? "#60FFFFFF" : "#FFFFFF");

		return item;
	}

	private void buildItems(){
		try{

			updateDayCount();
			// Requires setSize to have run first; otherwise viewWidth is 0 and every item is 0
			// wide. A null itemView from skipping initViews fails below and is swallowed.
			itemWidth = (viewWidth - padding) / dayCount;
			contentWidth = itemWidth * pillars.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, LayoutParams.MATCH_PARENT);
			itemView.setMultidayWeatherGuideCallback(new PillatItemView.GuideCallback() {

				@Override
				public void onGuideReady(float progress, float dayWidth,
						float weatherTextHeight, float weatherTextDescHeight,
						float windTextHeight, float windHeight, float height,
						float temptureInformTextTopMagin, float weatherCenterMargin) {
					// Once the item view reports its guide is ready, the strip either scrolls to
					// the end or, in Chinese, jumps past the hidden slot. Only then is the outer
					// callback notified.
					if(scrollToEndEnabled){
						smoothScrollTo(itemWidth * pillars.size(), 0);
					}else{
						if (PillatItemView.isChineseLocale()) {
							scrollTo(itemWidth, 0);
						}
					}
					if (guideCallback != null) {
						guideCallback.onGuideReady(progress, dayWidth, weatherTextHeight, weatherTextDescHeight, windTextHeight, windHeight, height, temptureInformTextTopMagin, weatherCenterMargin);
					}
				}
			});
			itemView.setScreenParams(viewHeight,scale);
			itemView.setLayoutParams(params);
			itemView.setPillarData(pillars);
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (FastClickUtil.isFastDoubleClick()) {
			            return;
			        }
					if (!itemClickable) {
						return;
					}
					// Chinese launches with the slot-based index. Other locales pass selectedIndex
					// + 1 to a different activity.
					if(WeatherUtils.isChineseLocale()){
						MultDayWeatherActivity.launch(getContext(),selectedIndex);
					}else{
						MultDayWeatherEnActivity.start(getContext(),selectedIndex + 1);
					}

				}
			});
		}catch (Exception e){

		}
	}

	@Override
	public void run() {
		// Returns false once the animation ends, which stops the reposting loop.
		if(scroller.computeScrollOffset()){
			scroller.isFinished();
			scrollTo(scroller.getCurrX(), 0);
			postOnAnimation(this);
		}
	}

	public void setItemCanClick(boolean itemClickable) {
		this.itemClickable = itemClickable;
	}

	public void refreshItems() {
		if (itemView != null) {
			// Rebuilds only once a load has supplied pillars, so a call before data arrives does
			// nothing.
			if (pillars != null && pillars.size() > 0) {
				buildItems();
			}
		}
	}

	public void setMultidayWeatherGuideCallback(PillatItemView.GuideCallback guideCallback) {
		this.guideCallback = guideCallback;
	}
	public void enableScrollToEnd() {
		scrollToEndEnabled = true;
	}

	public void setSize(int widthPixels, int heightPixels, float scale) {
		viewWidth = widthPixels;
		viewHeight = heightPixels;
		this.scale = scale;
		// Total horizontal padding, twice the cached dimension, subtracted before the width is
		// divided among the days in buildItems.
		padding = DeviceUtils.getCachedDimenWithSeed(scale,widthPixels,0) * 2;
	}

	public void loadForecastAsync(final BaseArrayList<DailyForecastInfo> result, final int todayIndex){
		if(result == null) {
			return;
		}
		// Parsing and sorting run off the UI thread. A null result returns before anything is
		// queued.
		ThreadPoolHelper.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				loadForecast(result, todayIndex);
			}
		});
	}

}
