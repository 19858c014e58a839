/*
 * Fetches traffic-restriction data for a city over HTTP and turns its JSON into a TrafficInfo.
 * traRestriction opens a GET to the configured URL with the city id appended, getTraJson reads the
 * body into one string, and parseTraJson maps the top-level fields plus the nested "tomorrow"
 * object through parseTomorrowJson. Any failure along this path gives null.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.ashionweather.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取限行信息
 */
public class WebUtils {
	//地址后面加上城市id
	private static String trafficUrl=ParamUtils.getParamLocal(MyApplication.getContextObject(),"TRAFFIC");

	//从网络上获得限行数据
	public static TrafficInfo traRestriction(String cityID){
		// Returns null on a non-200 status, a timeout, any exception, or unparseable JSON; the
		// connection is always disconnected in finally.
		TrafficInfo ti=null;
		HttpURLConnection conn = null;
		try {
			// trafficUrl is read once when the class loads, and the city id is simply concatenated
			// onto it.
			URL traUrl = new URL(trafficUrl+cityID);
			conn = (HttpURLConnection) traUrl.openConnection();
			// Connecting and reading each give up after 3 seconds.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				String trastr=getTraJson(in);
				ti=parseTraJson(trastr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ti;
	}
	
	
	
	//得到网络获得的限行的json数据
	private static String getTraJson(InputStream in) {
		// Joins the lines with no separators, since readLine drops line endings; it returns null
		// if reading fails, and closes the reader in either case.
		BufferedReader buff=new BufferedReader(new InputStreamReader(in));
		String str = null;
		String result = null;
		StringBuffer sBuffer = new StringBuffer();
		try {
			while((str=buff.readLine())!=null){
				sBuffer.append(str);
			}
			result=sBuffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				buff.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	//解析网络获得的集合数据
	private static TrafficInfo parseTraJson(String trastr) {
		TrafficInfo tf=null;
		try {
			// A null or malformed body throws JSONException here, which is caught so the method
			// returns null.
			JSONObject jsonObject=new JSONObject(trastr);
			JSONObject todayjsob=null;
			// Despite the variable name, this reads the "tomorrow" object, and it is null when
			// that key is missing.
			todayjsob=jsonObject.optJSONObject("tomorrow");
			// optString gives an empty string for missing keys, so these fields are never null.
			String msg=jsonObject.optString("msg");
			String touurl=jsonObject.optString("url");
			String uptime=jsonObject.optString("time");
			tf=new TrafficInfo();
			tf.setMsg(msg);
			tf.setUrl(touurl);
			tf.setTime(uptime);
			//解析明天的数据
			TrafficInfo.TomorrowTra todytra=parseTomorrowJson(todayjsob);
			tf.setTomorrow(todytra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tf;
	}

	//解析明天的限行数据
	private static TrafficInfo.TomorrowTra parseTomorrowJson(JSONObject todayjsob) {
		// Returns null when the "tomorrow" object was absent, leaving tomorrow unset on the
		// TrafficInfo.
		TrafficInfo.TomorrowTra todtra=null;
		if(todayjsob!=null){
			todtra=new TrafficInfo.TomorrowTra();
			String msg=todayjsob.optString("msg");
			String url=todayjsob.optString("url");
			String time=todayjsob.optString("time");
			todtra.setMsg(msg);
			todtra.setUrl(url);
			todtra.setTime(time);
		}
		return todtra;
	}
	
}
