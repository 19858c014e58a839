/*
 * Loads the list of inter-app ads from an XML document into the shared list
 * AppConstant.StaticVariable.adsMiddleList. When connected, parseAds downloads the XML and saves a
 * copy to a locale-specific file; when offline, it reads that saved copy instead. It then parses
 * while holding a lock on the list, but only if the list is still empty, and tells the listener
 * whether the list ended up non-empty. parseAdsInfo turns each app element into an AdsInfo, sets
 * its local icon path and starts an icon download when that file is missing.
 */
package com.lu.weather.ads;

import news.util.NewsHelper;
import android.content.Context;

import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.bean.AdsInfo;
import com.lu.figerflyads.listener.TaskExecListener;
import com.lu.figerflyads.utils.DownloadUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.ashionweather.AppConstant;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 应用间广告 xml 解析工具类
 */
public class MiddleXmlUtils {

	/**
	 * 解析 xml 并放入集合中
	 */
	public static void parseAds(Context context, TaskExecListener listener) {
		String xmlString = null;
		// 首先获取XML文件的字符串
		if (NetworkUtils.isNetworkConnected(context)) {
			// getWebXMLContent catches every failure, so a failed download leaves xmlString null.
			xmlString = getWebXMLContent(getXmlUrl(), getXmlUrlBack());
		} else {
			xmlString = getLocXMLContent();
		}

		if (AppConstant.StaticVariable.adsMiddleList == null) {
			// Created lazily so the synchronized block below has an object to lock on.
			AppConstant.StaticVariable.adsMiddleList = new ArrayList<AdsInfo>();
		}
		synchronized (AppConstant.StaticVariable.adsMiddleList) {
			// Parsing only fills an empty list, so a repeat call keeps the earlier entries instead
			// of adding duplicates; the XML is still fetched and saved first.
			if (AppConstant.StaticVariable.adsMiddleList.size() == 0) {
				parseAdsInfo(context, xmlString);
			}
		}
		if (listener != null) {
			// Success means the list holds at least one entry, whether from this call or an
			// earlier one.
			if (!Utils.isCollectionNull(AppConstant.StaticVariable.adsMiddleList)) {
				listener.onTaskExecSuccess();
			} else {
				listener.onTaskExecFail();
			}
		}
	}

	/**
	 * 从网络获取xml字符串并保存到本地
	 */
	private static String getWebXMLContent(String url, String urlBack) {
		InputStream inputStream = null;
		String xmlString = null;
		try {
			inputStream = Utils.getHttpInputStream(url, urlBack);
			xmlString = Utils.getInputStreamContent(inputStream);
			
			String xmlName = null;
			//定义默认的xml文件名字
			if (Utils.isChinaMainlandUser()) {
				xmlName = "self_middle_ad";
			} else {
				xmlName = "self_middle_ad_en";
			}
			// xmlString is already set, so a failed write still returns the downloaded text. The
			// directory and the locale-based names must stay in step with getLocXMLContent and
			// ProduceMiddleAdsUtils.
			FileUtils.writeStr2SD("fingerFly/app/downloads/ads/middlead/", xmlName, xmlString, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(inputStream);
		}
		return xmlString;
	}

	/**
	 * 获取本地xml文本内容
	 */
	private static String getLocXMLContent() {
		String xmlString = null;
		InputStream inputStream = null;
		try {
			String xmlName = null;
			//定义默认的xml文件名字
			if (Utils.isChinaMainlandUser()) {
				xmlName = "self_middle_ad";
			} else {
				xmlName = "self_middle_ad_en";
			}
			File file = new File(FileUtils.SDPATH
					+ "fingerFly/app/downloads/ads/middlead/", xmlName);
			// If no saved copy exists the result is null, which parseAdsInfo treats as nothing to
			// parse.
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				xmlString = Utils.getInputStreamContent(inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(inputStream);
		}
		return xmlString;
	}

	/**
	 * 解析xml文件
	 */
	@SuppressWarnings("unused")
	public static void parseAdsInfo(Context context, String xmlString) {
		// Null or empty text adds nothing to the list.
		if (xmlString != null && xmlString.length() > 0) {
			try {
				XmlPullParser parser = XmlPullParserFactory.newInstance()
						.newPullParser();
				// 解析读外部的字符串
				parser.setInput(new ByteArrayInputStream(xmlString
						.getBytes("UTF-8")), "UTF-8");
				// Entries are appended directly to the shared list, so callers must hold its lock,
				// as parseAds does.
				int eventType = parser.getEventType();
				// 发生异常后跳过标签，直到 campaign 结束标签
				boolean parseExceptionFlag = false;
				// 临时变量
				AdsInfo adsInfo = null;
				// 循环读取xml文件的标签
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// An exception in one step, such as a field tag arriving before any app tag
					// while adsInfo is null, sets the skip flag. Events are then skipped until a
					// closing campaign tag, and normal parsing resumes after it.
					try {
						if (parseExceptionFlag) {
							if (eventType == XmlPullParser.END_TAG
									&& parser.getName().equals("campaign")) {
								parseExceptionFlag = false;
							}
							eventType = parser.next();
						} else {
							// 开始标签
							switch (eventType) {
							case XmlPullParser.START_TAG:
								if (parser.getName().equals("app")) {
									adsInfo = new AdsInfo();
								} else if (parser.getName().equals("id")) {
									// Moves to the event after the start tag and reads its text,
									// so each field should hold plain text with no nested markup.
									eventType = parser.next();
									String id = parser.getText();
									adsInfo.setId(id);
								} else if (parser.getName().equals("packagename")) {
									eventType = parser.next();
									String packagname = parser.getText();
									adsInfo.setPackagename(packagname);
								} else if (parser.getName().equals("icon")) {
									eventType = parser.next();
									String iconDownloadUrl = parser.getText();
									adsInfo.setIconDownloadUrl(iconDownloadUrl);
								} else if (parser.getName().equals("url")) {
									eventType = parser.next();
									String apkDownloadUrl = parser.getText();
									adsInfo.setApkDownloadUrl(apkDownloadUrl);
								} else if (parser.getName().equals("bakurl")) {
									eventType = parser.next();
									String bakDownloadUrl = parser.getText();
									adsInfo.setApkBakDownloadUrl(bakDownloadUrl);
								}
								break;
							// 结束标签
							case XmlPullParser.END_TAG:
								if (parser.getName().equals("app")) {
									String iconPath = FileUtils.SDPATH
											+ "fingerFly/app/downloads/ads/middlead/";
									// The icon file name is derived with NewsHelper.md5 from the
									// icon URL, so one URL always maps to one cached file.
									String iconName = NewsHelper
											.md5(adsInfo.getIconDownloadUrl());
									adsInfo.setIconPath(iconPath);
									adsInfo.setIconName(iconName);
									// 图标不存在则下载
									File iconFile = new File(iconPath, iconName);
									// A download starts only when the file is missing; the entry
									// is added to the list either way.
									if (!iconFile.exists()) {
										DownloadUtils.downAdsIcon(adsInfo);
									}
									AppConstant.StaticVariable.adsMiddleList.add(adsInfo);
									// Cleared so that a field tag outside the next app element
									// throws and enters skip mode instead of overwriting this
									// entry.
									adsInfo = null;
								}
								break;
							}
							eventType = parser.next();
						}
					} catch (Exception e) {
						parseExceptionFlag = true;
						// Advances past the failing event so the loop cannot repeat it; an error
						// from next() here reaches the outer catch and ends parsing.
						eventType = parser.next();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取xml的网络地址
	 */
	private static String getXmlUrl() {
		String XML_URL = null;
		// The locale picks between two feeds, and getXmlUrlBack uses the same test, so the primary
		// and backup sources stay in the same language.
		if (Utils.isChinaMainlandUser()) {
			XML_URL = "https://www.ads-host.example/backgrounds/bannerad_middle_zhcn.xml";
		} else {
			XML_URL = "https://www.ads-host.example/backgrounds/bannerad_middle.xml";
		}
		return XML_URL;
	}

	private static String getXmlUrlBack() {
		String XML_URL = null;
		if (Utils.isChinaMainlandUser()) {
			XML_URL = "https://www.ads-backup.example/bannerad_middle_zhcn.xml";
		} else {
			XML_URL = "https://www.ads-backup.example/bannerad_middle.xml";
		}
		return XML_URL;
	}

}
