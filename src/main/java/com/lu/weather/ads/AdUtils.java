/*
 * Static helpers for the ad code: reading the stored ad platform choice, a locale test, an
 * empty-collection test, and fetching a remote text file. getWebXmlContent passes the stream from
 * getHttpInputStream to getInputStreamContent, which reads it as UTF-8 text, then always closes it
 * through closeInputStream. getHttpInputStream issues a GET and tries a second address when the
 * first does not answer with status 200. Failures along that path are printed and come back as a
 * null result rather than an exception.
 */
package com.lu.weather.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Locale;

import app.util.UrlConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class AdUtils {
	
	public static String getSpAdPlatform(Context mContext) {
		// Reads key "adPlatform" from the private "pref" preferences and returns the fixed default
		// when nothing was stored.
		return mContext.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(
				"adPlatform", "baidu");
	}
	
	/**
	 * 判断是否为中国大陆用户
	 * 
	 * @return true 是
	 */
	public static boolean isChinaMainlandUser() {
		boolean flag = false;
		Locale loc = Locale.getDefault();
		// Both parts must match exactly: zh_CN gives true, while zh_TW or en_CN give false.
		if (loc != null && loc.getLanguage().equals("zh")
				&& loc.getCountry().equals("CN")) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 判断集合是否为空
	 */
	public static boolean isCollectionNull(Collection<?> collection) {
		boolean flag = false;
		// Null and empty give the same answer, so callers need one check before iterating.
		if (collection == null || collection.size() == 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns null if the request fails, the final status is not 200, or reading fails.
	 */
	public static String getWebXmlContent(Context context, String url,
			String urlBack) {
		InputStream inputStream = null;
		String xmlString = null;
		try {
			inputStream = getHttpInputStream(url, urlBack);
			xmlString = getInputStreamContent(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeInputStream(inputStream);
		}
		return xmlString;
	}

	public static String getInputStreamContent(InputStream inputStream) {
		String xmlString = null;
		try {
			// 获取网络的文件流
			BufferedReader in = new BufferedReader(new InputStreamReader(
					inputStream, "utf-8"), 8);
			// Decodes through an 8-char buffer and appends "\n" to each line, so CRLF becomes LF
			// and any non-empty result ends with a newline; an empty stream gives "".
			StringBuilder builder = new StringBuilder();
			String str = "";
			while ((str = in.readLine()) != null) {
				builder.append(str + "\n");
			}
			xmlString = builder.toString();
		} catch (Exception e) {
			// Any read error discards the partial text, and the method returns null.
			e.printStackTrace();
		}
		return xmlString;
	}

	public static InputStream getHttpInputStream(String url, String urlBack)
			throws Exception {
		InputStream inputStream = null;
		// 实例化网络请求参数
		BasicHttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时时间
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
		// 生成一个http客户端的对象
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		// 发送请求
		HttpGet get = new HttpGet(UrlConfig.mapHost(url));
		HttpResponse response = httpclient.execute(get);
		// 获取状态码
		int code = response.getStatusLine().getStatusCode();
		// 若状态码不为200则再换地址取
		if (!TextUtils.isEmpty(urlBack) && code != HttpURLConnection.HTTP_OK) {
			get = new HttpGet(UrlConfig.mapHost(urlBack));
			response = httpclient.execute(get);
			code = response.getStatusLine().getStatusCode();
		}
		if (code != HttpURLConnection.HTTP_OK) {
			// Releases the client's connections before throwing, because the caller gets no stream
			// to close.
			httpclient.getConnectionManager().shutdown();
			throw new IOException("HTTP status " + code);
		}
		// 获取服务器响应
		HttpEntity entity = response.getEntity();
		// The caller owns this stream and must close it, as getWebXmlContent does in its finally
		// block.
		inputStream = entity.getContent();
		return inputStream;
	}

	/**
	 * 关闭输入流
	 */
	public static void closeInputStream(InputStream inputStream) {
		// Null is accepted so callers can close in finally even when opening failed; close errors
		// are only printed.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 关闭输出流
	 */
	public static void closeOutputStream(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
