/*
 * Builds suggestion-lookup URLs from a search term and URL-encodes terms.
 */
package com.lu.news.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchUtils {

	/**
	 * 获取联想词汇的url
	 * @param key
	 * @return
     */
	public static String getSearchRelInfoUrl(String key, String weburl) {
		String sear = "";
		if (!TextUtils.isEmpty(weburl)) {
			// Every literal %s is replaced, and the key is inserted unencoded; a null or empty
			// template returns "".
			sear = weburl.replace("%s", key);
		}
		return sear;
	}

	/**
	 * 获取联想词汇的url
	 * @param key
	 * @return
     */
	public static String getSearchRelInfo(String key) {
		// The key is appended as given, without encoding.
		return "http://sugs.m.sm.cn/api?wd=" + key + "&vd=YOUR_VD_ID";
	}


	/**
	 * 把字符串按 UTF-8 进行 URL 编码，出错时返回原串
	 *
	 * @return
	 */
	public static String encodeUTF_8(String str) {
		try {
			// Uses form encoding, so "a b" becomes "a+b".
			str = URLEncoder.encode(str,
					"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return str;
	}
}
