/*
 * Chooses which splash ad to show and keeps the ad list cached in shared preferences. splashAds
 * starts a background download that replaces the cached list, then reads the list cached before
 * that download finishes. It keeps only ads whose show window contains the current time, sorted by
 * start date. It then rotates through them by storing the sid of the last ad shown, so each call
 * returns the ad after the previous one.
 */
package com.lu.weather.utils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.SplashAdsReturnBean;
import com.lu.ashionweather.bean.SplashAdsReturnBean.SplashAdsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SplashAdsUtil {
	
	/**
	 * Preference keys: one holds the ad list as JSON, the other holds the sid of the ad last
	 * returned.
	 */
	static final String SPLASHADS_CACHE = "SPLASHADS_CACHE";
	static final String SPLASHPOS_CACHE = "SPLASHPOS_CACHE";

	
	/**
	 * Returns the next ad in rotation, or null when none is cached or in its window. With active
	 * sids sorted as [7, 9, 12], a stored 9 gives 12, and a stored 12 wraps to 7. A stored sid
	 * that is not in the list, including the default -1, gives the first ad, 7.
	 */
	public static SplashAdsBean splashAds()
	{
		// The refresh runs on its own thread, so its result only affects later calls, not this
		// one.
		cacheSplashAds();
		List<SplashAdsBean> splashAdsList = rightfulCheck();
		
		if(splashAdsList != null && !splashAdsList.isEmpty())
		{
			long position = readCacheSplashPosition();
			int index=-1;
			
			for (int i=0; i < splashAdsList.size(); i++) {
				SplashAdsBean bean = splashAdsList.get(i);
				if(bean.getSid() == position)
				{
					index = i;
					break;
				}
			}
			
			index = index + 1;
			if(index >= splashAdsList.size())
			{
				index = 0;
			}
			cacheSplashPosition(splashAdsList.get(index).getSid());
			
			
			return splashAdsList.get(index);
		}
		
		return null;
	}
	
	
	/**
	 * Returns null when nothing is cached, but an empty list when ads are cached and none is
	 * active now; splashAds treats both as "no ad".
	 */
	private static  List<SplashAdsBean> rightfulCheck()
	{
		
		List<SplashAdsBean> splashAdsList = readCacheSplashAds();
		List<SplashAdsBean> returnList = new ArrayList<SplashAdsBean>();
		
		if(splashAdsList != null && !splashAdsList.isEmpty())
		{
			for (SplashAdsBean bean : splashAdsList) 
			{
				long startTime = bean.getStartShowDate().getTime();
				long endTime = bean.getEndShowDate().getTime();
				long now = System.currentTimeMillis();
				
				// The window includes its start time and excludes its end time.
				if(now >= startTime && now < endTime)
				{
					returnList.add(bean);
				}
			}
			
			// Sorting by start date gives a stable rotation order, so the "next after stored sid"
			// step in splashAds moves through the ads in time order.
			Collections.sort(returnList, new Comparator<SplashAdsBean>() {
				
				@Override
				public int compare(SplashAdsBean arg0, SplashAdsBean arg1) {
					long arg0StartTime = arg0.getStartShowDate().getTime();
					long arg1StartTime = arg1.getStartShowDate().getTime();
					
					if(arg0StartTime < arg1StartTime) return -1;
					else if(arg0StartTime > arg1StartTime) return 1;
					else return 0;
				}
			});
		}
		
		else 
		{
			returnList = null;
		}
			
		
		return returnList;
	}
	
	/**
	 * Returns null when the preference is missing or empty; otherwise the list parsed from the
	 * cached JSON.
	 */
	private static List<SplashAdsBean> readCacheSplashAds()
	{
		String jsonS = com.lu.autoupdate.utils.SharedPreferenceUtils.getString(MyApplication.getContextObject(), SPLASHADS_CACHE, "");
		List<SplashAdsBean> list = null;
		SplashAdsReturnBean bean = null;
		
		if(!TextUtils.isEmpty(jsonS))
		{
			bean = createGson().fromJson(jsonS, SplashAdsReturnBean.class);
			list = bean.getList();
		}
		
		return list;
	}
	

	/**
	 * The same date pattern is used to write and read the cache, so the show dates survive being
	 * stored as text.
	 */
	private static Gson createGson()
	{
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
	}
	

	private static void cacheSplashAds()
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Gson gson = createGson();
					String jsonS1 = HttpUtil.httGet("http://ads.example/weather/splashAds", null);
					SplashAdsReturnBean bean = null;
					bean = gson.fromJson(jsonS1, SplashAdsReturnBean.class);
					
					// A failed or empty response leaves the previous cache untouched, so old ads
					// keep being shown until a non-empty list arrives.
					if(bean == null || bean.getList() == null || bean.getList().isEmpty())
					{	
						return;
					}
					
					String resultJson = createGson().toJson(bean);
					com.lu.autoupdate.utils.SharedPreferenceUtils.saveString(MyApplication.getContextObject(), SPLASHADS_CACHE,
							resultJson);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * Defaults to -1 when no ad has been shown yet.
	 */
	private static long readCacheSplashPosition()
	{
		return com.lu.autoupdate.utils.SharedPreferenceUtils.getLong(MyApplication.getContextObject(), SPLASHPOS_CACHE, -1L);
	}
	
	private static void cacheSplashPosition(long sid)
	{
		com.lu.autoupdate.utils.SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), SPLASHPOS_CACHE, sid);
	}
	
}
