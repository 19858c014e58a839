/*
 * Fetches a news feed as JSON, caches the raw text in shared preferences and turns it into
 * NewsInfo objects, and also loads news images into views or onto external storage. getNewsList
 * calls request only when the device is connected, overwrites the cached JSON only with a non-null
 * response that differs, then always parses whatever is cached, so an offline or failed fetch
 * falls back to the last stored feed. setImageToImageView runs getBitmap on a new thread and hands
 * the result to a Handler. downLoadImage keeps one file per id and stores the image URL under the
 * id key to decide when to download again.
 */
package com.lu.weather.utils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import app.util.NetworkUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsUtils {
	/**
	 * Sends a GET with a 3-second connect timeout and returns the whole body as a UTF-8 string
	 * with line breaks dropped, or null on any non-200 status or any exception.
	 */
	public static String request(String httpUrl) {
		String result = null;
		HttpClient httpclient = null;
		try {
			final BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams
					.setConnectionTimeout(httpParams, 3 * 1000);
			httpclient = new DefaultHttpClient(httpParams);
			// A raw space is not valid in a request URI, so spaces are sent as %20.
			final HttpGet httpReqest = new HttpGet(httpUrl.replaceAll(" ",
					"%20"));
			final HttpResponse response = httpclient.execute(httpReqest);
			if (response.getStatusLine().getStatusCode() == 200) {
				final HttpEntity entity = response.getEntity();
				final BufferedReader reader = new BufferedReader(
						new InputStreamReader(entity.getContent(), "UTF-8"));
				final StringBuffer sb = new StringBuffer();
				String line = "";
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
				result = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpclient != null) {
				// Runs in finally so the client created by this call releases its connections on
				// both success and failure.
				httpclient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * 加载网络新闻
	 * 
	 * @param context
	 */
	public static NewsList getNewsList(final Context context) {
		String newsListJson = SharedPreferenceUtils.getString(context,
				AppConstant.StaticVariable.NEWSJSON, "");
		if (NetworkUtils.isNetworkConnected(context)) {
			// The cached value is replaced by the response, which is null if the request failed.
			newsListJson = NewsUtils.request(AppConstant.StaticVariable.NEWS_URL);
		}
		// A null result from a failed fetch, or content identical to the cache, leaves preferences
		// untouched.
		if (newsListJson != null && !TextUtils.equals(newsListJson, SharedPreferenceUtils.getString(
				context, AppConstant.StaticVariable.NEWSJSON, ""))) {
			SharedPreferenceUtils.saveString(context, AppConstant.StaticVariable.NEWSJSON,
					newsListJson);
		}
		// Parsing re-reads the stored value; with no cache and no network this is "", the
		// JSONArray constructor throws and the result is null.
		NewsList newsList = parseNewsListJson(SharedPreferenceUtils.getString(
				context, AppConstant.StaticVariable.NEWSJSON, ""));
		return newsList;
	}

	/**
	 * 解析Json获取NewsList
	 * 
	 * @param jsonsString
	 */
	private static NewsList parseNewsListJson(String jsonsString) {
		NewsList newsList = null;
		try {
			// Input that is empty or not a JSON array throws here; the catch turns that into a
			// null NewsList.
			JSONArray newsJsonArray = new JSONArray(jsonsString);
			ArrayList<NewsInfo> newsInfoArrayList = parseNewsJsonArray(newsJsonArray);
			newsList = new NewsList();
			// parseNewsJsonArray returns null for an empty array, so the list set here can be
			// null.
			newsList.setNewsInfos(newsInfoArrayList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsList;
	}

	/**
	 * 解析Json获取List<NewsInfo>
	 * 
	 * @param newsJsonArray
	 */
	private static ArrayList<NewsInfo> parseNewsJsonArray(
			JSONArray newsJsonArray) {
		ArrayList<NewsInfo> newsInfoArrayList = null;
		// An empty array yields null rather than an empty list.
		if (newsJsonArray != null && newsJsonArray.length() > 0) {
			newsInfoArrayList = new ArrayList<NewsInfo>();
			for (int i = 0; i < newsJsonArray.length(); i++) {
				NewsInfo newsInfo = new NewsInfo();
				JSONObject jsonObject = newsJsonArray.optJSONObject(i);
				// The opt getters give 0 or "" for missing fields instead of throwing.
				newsInfo.setId(jsonObject.optInt("id"));
				newsInfo.setUrlImage(jsonObject.optString("urlImage"));
				newsInfo.setTitle(jsonObject.optString("title"));
				newsInfo.setUrlDetail(jsonObject.optString("urlDetail"));
				newsInfo.setType(jsonObject.optString("type"));
				newsInfoArrayList.add(newsInfo);
			}
		}
		return newsInfoArrayList;
	}

	/**
	 * Opens the URL with a 3-second read timeout, follows redirects and decodes the stream;
	 * returns null if decoding fails or any exception is thrown.
	 */
	public static Bitmap getBitmap(String url) {
		URL imageURL = null;
		Bitmap bitmap = null;
		try {
			imageURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) imageURL
					.openConnection();
			conn.setReadTimeout(3 * 1000);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmap = BitmapFactory.decodeStream(is, null, bitmapOptions);
			} finally {
				// The stream is closed and the connection dropped even when decoding throws.
				is.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static void setImageToImageView(final ImageView imageView,
			final String imgURL) {

		// A Handler built with no Looper argument binds to the calling thread's Looper, so this
		// must run on a thread that has one, and the view is updated on that thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bitmap bitmap = (Bitmap) msg.obj;
				imageView.setImageBitmap(bitmap);
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = getBitmap(imgURL);
				Message msg = new Message();
				msg.obj = bitmap;
				// A null bitmap is still sent, and setImageBitmap(null) clears the view.
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Returns true when a file for this id is present on external storage, or was just downloaded;
	 * returns false when there is no SD card or the download fails.
	 */
	public static boolean downLoadImage(Context mContext,String id, String urlImage ){
		boolean isSuccess = false;
		if (com.lu.downloadapp.utils.FileUtils.isSDcardExist()) {
			String path = "weatherApp/app/downloads/newsList/";
			String fileName = "news_image_" + id;
			File file = new File(com.lu.downloadapp.utils.FileUtils.SDPATH + path + fileName);
			// When offline, any existing file counts as success and the URL is not checked.
			if (!NetworkUtils.isNetworkConnected(mContext) && file.exists()) {
				isSuccess = true;
			} else {
				String oldUrlImage = SharedPreferenceUtils.getString(MyApplication.getContextObject(),id, "");
				// The URL stored under the id key is compared to urlImage; if it is the same and
				// the file exists, the download is skipped.
				if (file.exists() && TextUtils.equals(oldUrlImage, urlImage)) {
					isSuccess = true;
				}else{
					File fileTemp = null;
					try {
						HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlImage)
								.openConnection();
						httpURLConnection.setConnectTimeout(3000);
						httpURLConnection.setReadTimeout(10000);
						httpURLConnection.setInstanceFollowRedirects(true);
						InputStream inputStream = httpURLConnection.getInputStream();
						try {
							// Writing to a ".temp" file and then renaming it means an interrupted
							// download does not replace the final file.
							fileTemp = com.lu.downloadapp.utils.FileUtils.write2SD(path, fileName + ".temp", inputStream);
							fileTemp.renameTo(file);
						} finally {
							inputStream.close();
							httpURLConnection.disconnect();
						}
						// The URL is recorded only after the file is written, so a failure keeps
						// the old record.
						SharedPreferenceUtils.saveString(MyApplication.getContextObject(), id, urlImage);
						isSuccess = true;
					} catch (Exception e) {
						// The partial temp file is removed when any step throws.
						if (fileTemp != null) {
							fileTemp.delete();
						}
						e.printStackTrace();
					}
				}
			}
		}
		return isSuccess;
	}
}
