/*
 * Performs blocking HTTP GET requests and returns the response body as a string. The map overload
 * appends its entries as a query string and passes the full URL to the single-argument overload.
 * That overload opens the connection, reads the body as UTF-8 when the status is 200, and returns
 * an empty string otherwise. Neither overload throws: failures are printed and give an empty
 * string.
 */
package com.lu.weather.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil {

	public static String httGet(String url, Map<String, String> params) {

		try {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(url).append("?");
			if (params != null) {
				String[] keys = params.keySet().toArray(new String[params.keySet().size()]);
				for (int i = 0; i < keys.length; i++) {
					String key = keys[i];
					// Keys and values are appended as given, without URL encoding, in the map's
					// iteration order, with '&' between pairs but not after the last. With null or
					// empty params the URL still ends in '?'.
					stringBuffer.append(key).append("=").append(params.get(key)).append(i == keys.length - 1 ? "" : "&");
				}
			}
			return httGet(stringBuffer.toString());
		} catch (Exception e) {
			System.out.println("发送 get : " + e);
		}
		return "";
	}

	/**
	 * Asks url as it is. Any non-200 status or exception gives "".
	 */
	public static String httGet(String url) {
		HttpURLConnection conn = null;
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			// Allows 3 s to connect and 30 s per read; a timeout lands in the catch and gives an
			// empty string.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = conn.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				try {
					String json = null;
					StringBuffer result = new StringBuffer();
					// Lines are joined without line breaks. Reading stops at the end of the stream
					// or at the first empty line, whichever comes first.
					while (!TextUtils.isEmpty(json = bufferedReader.readLine())) {
						result.append(json);
					}
					return result.toString();
				} finally {
					inputStream.close();
					inputStreamReader.close();
					bufferedReader.close();
				}
			}
		} catch (Exception e) {
			System.out.println("发送 get : " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return "";
	}

}
