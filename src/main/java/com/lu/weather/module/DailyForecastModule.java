/*
 * Draws a daily forecast strip: each row view gets weekday, date, and day and night weather text
 * and icons, plus wind for some users, and a temperature chart is laid over the FrameLayout.
 * createView scans all days for sign and magnitude range, fills the rows, and registers a one-shot
 * pre-draw listener on the last row. Once the rows have sizes, that listener scales degrees to
 * pixels, builds a point, label and connecting line per day, and adds them. clearView removes
 * those overlay views so the chart can be rebuilt.
 */
package com.lu.weather.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.InitUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.view.LineView;
import com.lu.weather.view.PointView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class DailyForecastModule {
		
	private Activity activity;
	private FrameLayout dailyForcastLayout;	
	private List<View> dailyForcastList;
	private int dailyForcastHalfHeight;
	private int dailyForcastHalfWidth;
	private List<DailyForecastInfo> dailyForecastInfos;
	/**
	 * Largest absolute value among all daily highs and lows; together with absMinTemp, the
	 * smallest, it sets the vertical span. absMinTemp starts at 100 so the first day's value
	 * replaces it.
	 */
	private int absMaxTemp;
	private int absMinTemp = 100;
	private boolean isAllPositive;
	private boolean isAllNegative;
	/**
	 * Pixels per degree, set in the pre-draw listener before any point is placed.
	 */
	private float everyHeight;
	/**
	 * Screen x and chart y of the previous day's points, kept so each line can start where the
	 * last column ended.
	 */
	private int xBeforeBack;
	private float maxYBeforeBack;
	private float minYBeforeBack;
	/**
	 * Offsets in dp, converted through dip2px: labels sit 8 dp left of the point, the high label
	 * 22 dp above and the low label 3 dp below it, and 40 dp is taken off the space area's height.
	 */
	private final int tempTextXOffset = 8;
	private final int tempTextMaxYOffset = 22;
	private final int tempTextMinYOffset = 3;
	private final int spaceYOffset = 40;
	/**
	 * One map per day keyed by fixed names, which are reused when adding and removing the views;
	 * the line list holds one fewer entry than there are days because the first day gets no line.
	 */
	private List<Map<String, LineView>> tempLineViewList;
	private List<Map<String, TextView>> tempTextViewList;
	private List<Map<String, PointView>> tempPointViewList;
	
	public DailyForecastModule(Activity activity, FrameLayout dailyForcastLayout, List<DailyForecastInfo> dailyForecastInfos) {
		this.activity = activity;
		this.dailyForcastLayout = dailyForcastLayout;
		this.dailyForecastInfos = dailyForecastInfos;
	}
	
	public void createView() {
		// Both flags start true and are cleared by any day with a value on the other side of zero;
		// an all-zero forecast leaves both true.
		isAllPositive = true;
		isAllNegative = true;
		for (DailyForecastInfo dailyForecastInfo : dailyForecastInfos) {
			int maxInt = dailyForecastInfo.getMax_int();
			int minInt = dailyForecastInfo.getMin_int();
			if (maxInt > 0 || minInt > 0) {
				isAllNegative = false;
			}
			if (maxInt < 0 || minInt < 0) {
				isAllPositive = false;
			}
			int absMaxInt = Math.abs(maxInt);
			int absMinInt = Math.abs(minInt);
			// Each day contributes its larger and its smaller absolute value, e.g. a max of 5 and
			// a min of -8 give 8 and 5.
			int max = Math.max(absMaxInt, absMinInt);
			int min = Math.min(absMaxInt, absMinInt);
			absMaxTemp = max  > absMaxTemp ? max : absMaxTemp;
			absMinTemp = min < absMinTemp ? min : absMinTemp;
		}
		initDailyForcastList();
		fillDailyForcastLayout();
		// The listener goes on the last row so it fires after layout has given the rows their
		// sizes and screen positions.
		ViewTreeObserver vto = dailyForcastList.get(dailyForcastList.size() - 1).getViewTreeObserver();
		vto.addOnPreDrawListener(onPreDrawListener);
	}
	
	private void fillDailyForcastLayout() {
		// Row i shows entry i of dailyForecastInfos, so that list needs at least as many entries
		// as there are rows; a null entry leaves its row unfilled.
		for (int i = 0; i < dailyForcastList.size(); i++) {
			View view = dailyForcastList.get(i);
			TextView weekdayView = (TextView) view.findViewById(R.id.weekdayView);
			TextView dayWeatherView = (TextView) view.findViewById(R.id.dayWeatherView);
			TextView nightWeatherView = (TextView) view.findViewById(R.id.nightWeatherView);
			TextView dateView = (TextView) view.findViewById(R.id.dateView);
			ImageView dayWeatherImg = (ImageView) view.findViewById(R.id.dayWeatherImg);
			ImageView nightWeatherImg = (ImageView) view.findViewById(R.id.nightWeatherImg);
			DailyForecastInfo dailyForecastInfo = dailyForecastInfos.get(i);
			if (dailyForecastInfo != null) {
				String dateString = dailyForecastInfo.getDate();
				dayWeatherView.setText(Utils.getWeatherWord(activity, dailyForecastInfo.getCode_d()));
				nightWeatherView.setText(Utils.getWeatherWord(activity, dailyForecastInfo.getCode_n()));
				if (Utils.isChinaContainsTWUser()) {
					TextView windRank = (TextView) view.findViewById(R.id.wind_rank);
					TextView windName = (TextView) view.findViewById(R.id.wind_name);
					// No unit is appended when the scale text equals the literal 微风; otherwise the
					// wind_unit string follows the scale.
					String windUnit = TextUtils.equals(dailyForecastInfo.getSc(), "微风") ? "" : MyApplication.getContextObject().getString(R.string.wind_unit);
					windRank.setText(dailyForecastInfo.getSc() + windUnit);
					String windRankString = "-";
					// A direction equal to the wind_rank_none string is shown as a dash instead of
					// a direction name.
					if (TextUtils.equals(dailyForecastInfo.getDir(), MyApplication.getContextObject().getString(R.string.wind_rank_none))) {
						windName.setText(windRankString);	
					} else {
						windName.setText(Utils.getWindDir(dailyForecastInfo.getDir()));						
					}
				}
				Date date = DateUtils.parseDateYYYYMMdd(dateString);
				if (DateUtils.isToday(date)) {
					weekdayView.setText(R.string.today);
				} else {
					weekdayView.setText(DateUtils.getWeekday(date));
				}
				dateView.setText(DateUtils.formatDateMMDD(date));
				// The icon map is built on first use, then looked up by the day code and by the
				// night code remapped through getNightImgPositon.
				if (AppConstant.StaticVariable.weatherImageIdMap == null) {
					InitUtils.initWeatherImageId();
				}
				dayWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(dailyForecastInfo.getCode_d()));
				nightWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(getNightImgPositon(dailyForecastInfo.getCode_n())));
			}
		}
	}
	
	ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		
		@Override
		public boolean onPreDraw() {
			View view = dailyForcastList.get(dailyForcastList.size() - 1);
			// The listener removes itself at once so the chart is built only once; returning true
			// lets this frame draw.
			view.getViewTreeObserver().removeOnPreDrawListener(this);
			View spaceLayout = view.findViewById(R.id.spaceLayout);
			int height = spaceLayout.getHeight() - dip2px(spaceYOffset);
			if (absMaxTemp == 0) {
				everyHeight = height; 
			} else {
				// When every value shares a sign, the span is absMaxTemp - absMinTemp; otherwise
				// it is symmetric around zero, 2 * absMaxTemp. E.g. an available height of 160 px
				// with values from 2 to 10 gives 20 px per degree, while values from -10 to 10
				// give 8.
				everyHeight = (isAllPositive || isAllNegative) ? (float)height / (absMaxTemp - absMinTemp) : (float)height / (absMaxTemp * 2);
			}
			dailyForcastHalfHeight = view.getHeight() / 2;
			dailyForcastHalfWidth = view.getWidth() / 2;
			for (int i = 0; i < dailyForcastList.size(); i++) {
				initLineParams(dailyForcastList.get(i), i);	
			}
			// Lines are added first, then labels, then points, so in the FrameLayout the points
			// draw over the lines.
			for (Map<String, LineView> maps : tempLineViewList) {
				dailyForcastLayout.addView(maps.get("lineViewMax"));
				dailyForcastLayout.addView(maps.get("lineViewMin"));
			}
			for (Map<String, TextView> maps : tempTextViewList) {
				dailyForcastLayout.addView(maps.get("textViewMax"));
				dailyForcastLayout.addView(maps.get("textViewMin"));
			}
			for (Map<String, PointView> maps : tempPointViewList) {
				dailyForcastLayout.addView(maps.get("pointViewMax"));
				dailyForcastLayout.addView(maps.get("pointViewMin"));
			}
			return true;
		}
	};
	
	/**
	 * Returns the y of a temperature, measured from the row's vertical center. For all-positive
	 * data the midpoint of the span sits at the center: with span 2..10 and 20 px per degree, 6
	 * lands on the center and 10 sits 80 px above it. All-negative data adds the midpoint instead,
	 * so -6 lands on the center. Mixed or all-zero data puts zero at the center: at 8 px per
	 * degree, -10 is 80 px below it.
	 */
	private float getPointHeight(int parentY, int temp) {
		float height = 0;
		if (isAllPositive && absMaxTemp != 0) {
			height = dailyForcastHalfHeight - ((float)temp - (float)(absMaxTemp + absMinTemp) / 2) * everyHeight;
		} else if (isAllNegative && absMaxTemp != 0) {
			height = dailyForcastHalfHeight - ((float)temp + (float)(absMaxTemp + absMinTemp) / 2) * everyHeight;
		} else {
			height = dailyForcastHalfHeight - (float)temp * everyHeight;
		}
		return height;
	}

	private void initLineParams(View dailyForcast, int index) {
		int[] location = new int[2];
		dailyForcast.getLocationOnScreen(location);
		// x is the horizontal center of this row on screen.
		int x = location[0] +  dailyForcastHalfWidth;
		DailyForecastInfo dailyForecastInfo = dailyForecastInfos.get(index);
		float max_y = getPointHeight(location[1] , dailyForecastInfo.getMax_int());
		float min_y = getPointHeight(location[1], dailyForecastInfo.getMin_int());
 
		Map<String, TextView> textViewMap = new HashMap<>();
		TextView textViewMax = new TextView(activity);
		textViewMax.setText(dailyForecastInfo.getMax() + "°");
		textViewMax.setTextColor(Color.WHITE);
		textViewMax.setX(x - dip2px(tempTextXOffset));
		textViewMax.setY(max_y - dip2px(tempTextMaxYOffset));
		textViewMap.put("textViewMax", textViewMax);
		TextView textViewMin = new TextView(activity);
		textViewMin.setText(dailyForecastInfo.getMin() + "°");
		textViewMin.setTextColor(Color.WHITE);
		textViewMin.setX(x - dip2px(tempTextXOffset));
		textViewMin.setY(min_y + dip2px(tempTextMinYOffset));
		textViewMap.put("textViewMin", textViewMin);
		if (tempTextViewList == null) {
			tempTextViewList = new ArrayList<>();	
		}
		tempTextViewList.add(textViewMap); 
		
		Map<String, PointView> pointViewMap = new HashMap<>();
		PointView pointViewMax = new PointView(activity);
		pointViewMax.setX(x);
		pointViewMax.setY(max_y);
		pointViewMap.put("pointViewMax", pointViewMax);
		PointView pointViewMin = new PointView(activity);
		pointViewMin.setX(x);
		pointViewMin.setY(min_y);
		pointViewMap.put("pointViewMin", pointViewMin);
		if (tempPointViewList == null) {
			tempPointViewList = new ArrayList<>();
		}
		tempPointViewList.add(pointViewMap);
		 
		// From the second day on, a high line and a low line join the previous day's points to
		// this day's; this relies on the calls coming in index order.
		if (index > 0) {
			Map<String, LineView> lineViewMap = new HashMap<>();
			LineView lineViewMax = new LineView(activity, Color.parseColor(activity.getString(R.color.high_temp_line)));
			lineViewMax.setStartX(xBeforeBack);
			lineViewMax.setStartY(maxYBeforeBack);
			lineViewMax.setStopX(x);
			lineViewMax.setStopY(max_y);
			lineViewMap.put("lineViewMax", lineViewMax);
			LineView lineViewMin = new LineView(activity, Color.parseColor(activity.getString(R.color.low_temp_line)));
			lineViewMin.setStartX(xBeforeBack);
			lineViewMin.setStartY(minYBeforeBack);
			lineViewMin.setStopX(x);
			lineViewMin.setStopY(min_y);
			lineViewMap.put("lineViewMin", lineViewMin);
			if (tempLineViewList == null) {
				tempLineViewList = new ArrayList<>();
			} 
			tempLineViewList.add(lineViewMap);
		} 
		xBeforeBack = x;
		maxYBeforeBack = max_y ;
		minYBeforeBack = min_y ;
	}
	
	/**
	 * Removes every overlay view the pre-draw listener added and drops the lists, so the next
	 * build starts with fresh lists created lazily in initLineParams; any exception is printed and
	 * ignored.
	 */
	public void clearView() {
		try {
			if (tempLineViewList != null) {
				for (Map<String, LineView> maps : tempLineViewList) {
					dailyForcastLayout.removeView(maps.get("lineViewMax"));
					dailyForcastLayout.removeView(maps.get("lineViewMin"));
				}
			}
			if (tempTextViewList != null) {
				for (Map<String, TextView> maps : tempTextViewList) {
					dailyForcastLayout.removeView(maps.get("textViewMax"));
					dailyForcastLayout.removeView(maps.get("textViewMin"));
				}
			}
			if (tempPointViewList != null) {
				for (Map<String, PointView> maps : tempPointViewList) {
					dailyForcastLayout.removeView(maps.get("pointViewMax"));
					dailyForcastLayout.removeView(maps.get("pointViewMin"));
				}
			}
			tempLineViewList = null;
			tempTextViewList = null;
			tempPointViewList = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts dp to pixels, rounding to the nearest: 40 dp at density 2.0 gives 80.5, which
	 * truncates to 80.
	 */
	private int dip2px(float dpValue) {  
        final float scale = activity.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
	
	private void initDailyForecast(List<DailyForecastInfo> dailyForecastInfos) {
		DailyForecastInfo dailyForecastInfo = new DailyForecastInfo();
		dailyForecastInfo.setMax("5");
		dailyForecastInfo.setMin("-2");
		dailyForecastInfo.setMax_int(5);
		dailyForecastInfo.setMin_int(-2);
		
		DailyForecastInfo dailyForecastInfo1 = new DailyForecastInfo();
		dailyForecastInfo1.setMax("7");
		dailyForecastInfo1.setMin("2");
		dailyForecastInfo1.setMax_int(7);
		dailyForecastInfo1.setMin_int(2);

		DailyForecastInfo dailyForecastInfo2 = new DailyForecastInfo();
		dailyForecastInfo2.setMax("3");
		dailyForecastInfo2.setMin("0");
		dailyForecastInfo2.setMax_int(3);
		dailyForecastInfo2.setMin_int(0);
		
		DailyForecastInfo dailyForecastInfo3 = new DailyForecastInfo();
		dailyForecastInfo3.setMax("0");
		dailyForecastInfo3.setMin("-1");
		dailyForecastInfo3.setMax_int(0);
		dailyForecastInfo3.setMin_int(-1);

		DailyForecastInfo dailyForecastInfo4 = new DailyForecastInfo();
		dailyForecastInfo4.setMax("10");
		dailyForecastInfo4.setMin("-10");
		dailyForecastInfo4.setMax_int(10);
		dailyForecastInfo4.setMin_int(-10);
		
		DailyForecastInfo dailyForecastInfo5 = new DailyForecastInfo();
		dailyForecastInfo5.setMax("8");
		dailyForecastInfo5.setMin("-6");
		dailyForecastInfo5.setMax_int(8);
		dailyForecastInfo5.setMin_int(-6);
		
		DailyForecastInfo dailyForecastInfo6 = new DailyForecastInfo();
		dailyForecastInfo6.setMax("5");
		dailyForecastInfo6.setMin("-3");
		dailyForecastInfo6.setMax_int(5);
		dailyForecastInfo6.setMin_int(-3);
		
		dailyForecastInfos.add(dailyForecastInfo);
		dailyForecastInfos.add(dailyForecastInfo1);
		dailyForecastInfos.add(dailyForecastInfo2);
		dailyForecastInfos.add(dailyForecastInfo3);
		dailyForecastInfos.add(dailyForecastInfo4);
		dailyForecastInfos.add(dailyForecastInfo5);
		dailyForecastInfos.add(dailyForecastInfo6);
	}
	
	private void initDailyForcastList() {
		
	}
	
	// 夜间天气代码映射到夜间图标对应的代码
	private String getNightImgPositon(String n_code) {
		// The listed day codes get a leading 1, e.g. 100 becomes 1100; any other code, including
		// null, is returned unchanged.
		String n_new_code = n_code;
		if (TextUtils.equals(n_code, "100")) {
			n_new_code = "1100";
		} else if (TextUtils.equals(n_code, "101")) {
			n_new_code = "1101";
		} else if (TextUtils.equals(n_code, "104")) {
			n_new_code = "1104";
		} else if (TextUtils.equals(n_code, "300")) {
			n_new_code = "1300";
		} else if (TextUtils.equals(n_code, "301")) {
			n_new_code = "1301";
		} else if (TextUtils.equals(n_code, "406")) {
			n_new_code = "1406";
		} else if (TextUtils.equals(n_code, "407")) {
			n_new_code = "1407";
		} else if (TextUtils.equals(n_code, "501")) {
			n_new_code = "1501";
		} else if (TextUtils.equals(n_code, "503")) {
			n_new_code = "1503";
		} else if (TextUtils.equals(n_code, "507")) {
			n_new_code = "1507";
		}
		return n_new_code;
	}
}
