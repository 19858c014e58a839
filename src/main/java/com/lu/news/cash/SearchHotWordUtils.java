/*
 * Fetches the search hot words over HTTP at most once every ten minutes and stores their titles
 * through NewsSearchHotCash. getHotWord compares the last fetch time kept in shared preferences,
 * then initHotWordHttp sends an asynchronous OkHttp request whose body goes to modelResult.
 */
package com.lu.news.cash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lu.recommendapp.utils.AdParameterUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHotWordUtils {
	private static String TIMER_GET_HOTWORD="TIMER_GET_HOTWORD";
	
	public static void getHotWord(Context context){
		//判断热词的时间间隔
		if((System.currentTimeMillis()-SharedPreferenceUtils_Pref.getLong(context, TIMER_GET_HOTWORD,0L))>10*60*1000L){//超过10分钟
			String url=AdParameterUtils.getAdValue(context, "URL_HOT_WORD");//根据后台配置获取地址
			initHotWordHttp(context,url);
		}
	}
	
	
	public static void initHotWordHttp(final Context context,String url) {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		if(TextUtils.isEmpty(url)){
			// A null or empty configured address falls back to this fixed endpoint.
			url="http://www.hotwords.example/weather/getNewsHotWords_realtime";
		}
		final Request request = new Request.Builder().url(url).build();
		final Call call = mOkHttpClient.newCall(request);
		// OkHttp runs these callbacks on a background thread, so modelResult runs off the main
		// thread.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("WSX", "m--onFailure->");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseText = response.body().string();
				modelResult(context,responseText);
			}
		});
		
	}

	private static void modelResult(Context context, String responseText) {
		try {
			// The time is saved before parsing, so a malformed body still blocks refetching for
			// ten minutes, while a network failure does not.
			SharedPreferenceUtils_Pref.saveLong(context, TIMER_GET_HOTWORD, System.currentTimeMillis());
			JSONArray jsonArray=new JSONArray(responseText);
			if(jsonArray!=null&&jsonArray.length()>0){
				List<String> listSearchHotTxt=new ArrayList<String>();
				listSearchHotTxt.clear();
				for(int i=0;i<jsonArray.length();i++){
					// An element without a string title throws JSONException, which skips saving
					// the whole list.
					listSearchHotTxt.add(jsonArray.getJSONObject(i).getString("title"));
				}
				
				NewsSearchHotCash cash=new NewsSearchHotCash(context);
				cash.saveSearchHotList(listSearchHotTxt);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
}
