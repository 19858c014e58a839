/*
 * Stores the channel settings for both news sources in one shared-preference string and parses the
 * four named lists out of it on each call. The string is a series of sections, each a marker
 * followed by names joined by "_" and closed by ";". getSubstring cuts one section out and toList
 * splits it into a new list. Nothing is cached, so a value written by setNewsChannel is seen by
 * the next getter.
 */
package com.lu.news.utils.channel;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelConfigUtils {
	private static final String NEWS_CHANNEL_TAG = "NEWS_CHANNEL_TAG";
	
	private static final String UC_MY_CHANNEL = "uc_my_";	                 // UC 我的频道标记
	
	private static final String UC_RECOMMEND_CHANNEL = "uc_recommend_";	     // UC 推荐频道标记
	
	private static final String BAIDU_MY_CHANNEL = "baidu_my_"; 		     // 百度 我的频道标记
	
	private static final String BAIDU_RECOMMEND_CHANNEL = "baidu_recommend_";// 百度 推荐频道标记
	
	/**
	 * This is the name separator inside a section, so a channel name containing "_" or ";" would
	 * be split apart.
	 */
	private static final String LINE_TAG = "_";
	
	// 获取频道设置，未设置时使用默认的频道设置
	private static String getNewsChannel() {
		// The default applies only while nothing is stored under NEWS_CHANNEL_TAG. For example,
		// its baidu_my_ section yields seven names, 生活 through 科技, and 生活 becomes the Baidu
		// default channel name.
		return SharedPreferenceUtils.getString(BaseApplication.getContext(), 
				NEWS_CHANNEL_TAG, 
		    				BAIDU_MY_CHANNEL+"生活"+LINE_TAG
						+"养生"					+LINE_TAG
						+"娱乐"					+LINE_TAG
						+"母婴"					+LINE_TAG
						+"游戏"					+LINE_TAG
						+"汽车"					+LINE_TAG
						+"科技"					+ ";"
							
						+BAIDU_RECOMMEND_CHANNEL+"图集"+LINE_TAG
						+"搞笑"						+LINE_TAG
						+"体育"						+LINE_TAG
						+"时尚"						+LINE_TAG
						+"女人"						+LINE_TAG
						+"动漫"						+LINE_TAG
						+"文化"						+LINE_TAG
						+"手机"						+ ";"	
							
						+UC_MY_CHANNEL+"生活"+LINE_TAG
						+"养生"					+LINE_TAG
						+"娱乐"					+LINE_TAG
						+"科技"					+LINE_TAG
						+"历史"					+LINE_TAG
						+"星座"					+LINE_TAG
						+"美食"					+LINE_TAG
						+"汽车"					+ ";"
						
						+UC_RECOMMEND_CHANNEL+"体育"	+LINE_TAG
						+"健身"								+LINE_TAG
						+"商业"							+LINE_TAG
						+"美文"							+LINE_TAG
						+"数码"							+LINE_TAG
						+"收藏"							+LINE_TAG 
						+"职场"							+LINE_TAG
						+"科学探索"							+LINE_TAG
						+"游戏"							+LINE_TAG
						+"互联网"							+LINE_TAG
						+"时尚"							+LINE_TAG
						+"图片"							+LINE_TAG
						+"旅游"							+LINE_TAG
						+"电影"
						+";");
						
	}

	/**
	 * 设置新闻频道
	 * 
	 * @param channel
	 *            频道设置
	 */
	public static void setNewsChannel(String channel) {
		// The value is stored unchanged, so it must follow the marker, "_" and ";" layout or the
		// getters return empty lists.
		SharedPreferenceUtils.saveString(BaseApplication.getContext(), NEWS_CHANNEL_TAG, channel);
	}
	
	/**
	 * 获取UC我的频道 
	 */
	public static List<String> getUcMyChannel(){
		String channelConfig = getNewsChannel();
		String substring = getSubstring(channelConfig, UC_MY_CHANNEL);
		return toList(substring);
	}
	
	/**
	 * 获取UC推荐频道
	 */
	public static List<String> getUcRecommendChannel(){
		String channelConfig = getNewsChannel();
		String substring = getSubstring(channelConfig, UC_RECOMMEND_CHANNEL);
		return toList(substring);
	}
	
	/**
	 * 获取百度我的频道
	 */
	public static List<String> getBaiduMyChannel(){
		String channelConfig = getNewsChannel();
		String substring = getSubstring(channelConfig, BAIDU_MY_CHANNEL);
		return toList(substring);
	}
	
	/**
	 * 获取百度推荐频道
	 */
	public static List<String> getBaiduRecommendChannel(){
		String channelConfig = getNewsChannel();
		String substring = getSubstring(channelConfig, BAIDU_RECOMMEND_CHANNEL);
		return toList(substring);
	}
	
	private static List<String> toList(String str){
		if (!TextUtils.isEmpty(str)) {
			// split drops trailing empty strings but keeps inner ones, so "a__b" gives [a, "", b];
			// the Baidu and UC converters skip empty names.
			String[] split = str.split(LINE_TAG);
			List<String> list = new ArrayList<String>();
			for (String string : split) {
				list.add(string);
			}
			return list;
		}
		// An empty or null section gives a new empty list, never null.
		return new ArrayList<String>();
	}
	
	/**
	 * 截取开始标记之后到下一个 ";" 之前的内容
	 * 
	 * @param content
	 *            要分析的内容
	 * @param startMarker
	 *            开始标记
	 */
	private static String getSubstring(String content, String startMarker) {
		String strResult = null;
		try {
			// Only the first occurrence of the marker is used.
			if (content.contains(startMarker)) {
				int heardIndex = content.indexOf(startMarker);
				String str = content.substring(heardIndex + startMarker.length());
				int indexof = str.indexOf(";");
				// If no ";" follows the marker, indexOf returns -1 and substring throws. The catch
				// turns that case, and a null content, into a null result.
				return str.substring(0, indexof);
			}
		} catch (Exception e) {
		}
		return strResult;
	}
}
