package com.lu.ashionweather.ads;

import news.util.NewsHelper;
import android.content.Context;

import com.lu.ashionweather.AppConstant;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.bean.AdsInfo;
import com.lu.figerflyads.listener.TaskExecListener;
import com.lu.figerflyads.utils.DownloadUtils;
import com.lu.figerflyads.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MiddleXmlUtils {
	private static String getXmlUrl() {
		String XML_URL = "https://www.weather-ads.example/backgrounds/bannerad_middle.xml";
		if (LanguageUtils.isChinaContainsTWUser())
			XML_URL = "https://www.weather-ads.example/backgrounds/bannerad_middle_zhcn.xml";

		return XML_URL;
	}

	private static String getXmlUrlBack() {
		String XML_URL = "https://ads-mirror.example/bannerad_middle.xml";
		if (LanguageUtils.isChinaContainsTWUser())
			XML_URL = "https://ads-mirror.example/bannerad_middle_zhcn.xml";

		return XML_URL;
	}

	public static void parseAds(Context context, TaskExecListener listener) {
		String xml = null;
		if (NetworkUtils.isNetworkConnected(context))
			xml = getWebXMLContent(getXmlUrl(), getXmlUrlBack());
		if (xml == null)
			xml = getLocXMLContent();

		if (AppConstant.StaticVariable.adsMiddleList == null)
			AppConstant.StaticVariable.adsMiddleList = new ArrayList<AdsInfo>();

		synchronized (AppConstant.StaticVariable.adsMiddleList) {
			if (AppConstant.StaticVariable.adsMiddleList.size() == 0) {
				parseAdsInfo(context, xml);
			}
		}

		if (listener != null)
			if (!Utils.isCollectionNull(AppConstant.StaticVariable.adsMiddleList)) {
				listener.onTaskExecSuccess();
			} else {
				listener.onTaskExecFail();
			}
	}

	private static String getWebXMLContent(String XML_URL, String XML_URL_BAK) {
		String xml = null;
		InputStream httpIn = null;
		try {
			httpIn = Utils.getHttpInputStream(XML_URL, XML_URL_BAK);
			xml = Utils.getInputStreamContent(httpIn);
			String fileName = "self_middle_ad";
			if (!LanguageUtils.isChinaContainsTWUser())
				fileName += "_en";
			FileUtils.writeStr2SD("skyApp/app/downloads/ads/middlead/", fileName, xml, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(httpIn);
		}

		return xml;
	}

	private static String getLocXMLContent() {
		String xml = null;
		InputStream fin = null;
		try {
			String fileName = "self_middle_ad";
			if (!LanguageUtils.isChinaContainsTWUser())
				fileName += "_en";
			File file = new File(FileUtils.SDPATH
					+ "skyApp/app/downloads/ads/middlead/" + fileName);
			if (file.exists()) {
				fin = new FileInputStream(file);
				xml = Utils.getInputStreamContent(fin);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(fin);
		}

		return xml;
	}

	/**
	 * 解析xml得到 AdsInfo 列表，存入 adsMiddleList
	 * 
	 * @param context
	 * @param xmlStr
	 *            xml内容
	 */
	public static void parseAdsInfo(Context context, String xmlStr) {
		if (xmlStr != null && xmlStr.length() > 0) {
			try {
				// 解析出错后跳过，直到当前 campaign 结束
				boolean flag = false;
				XmlPullParser parser = XmlPullParserFactory.newInstance()
						.newPullParser();
				parser.setInput(new ByteArrayInputStream(xmlStr.getBytes("UTF-8")),
						"UTF-8");
				int eventType = parser.getEventType();
				AdsInfo adsInfo = null;
				String id, packagename, iconUrl, iconName, iconPath, downloadUrl;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					try {
						if (flag) {
							if (eventType == XmlPullParser.END_TAG
									&& parser.getName().equals("campaign"))
								flag = false;
						} else
							switch (eventType) {
							case XmlPullParser.START_TAG:
								if (parser.getName().equals("app"))
									adsInfo = new AdsInfo();
								else if (parser.getName().equals("id")) {
									eventType = parser.next();
									id = parser.getText();
									adsInfo.setId(id);
								} else if (parser.getName().equals("packagename")) {
									eventType = parser.next();
									packagename = parser.getText();
									adsInfo.setPackagename(packagename);
								} else if (parser.getName().equals("icon")) {
									eventType = parser.next();
									iconUrl = parser.getText();
									adsInfo.setIconDownloadUrl(iconUrl);
								} else if (parser.getName().equals("url")) {
									eventType = parser.next();
									downloadUrl = parser.getText();
									adsInfo.setApkDownloadUrl(downloadUrl);

								} else if (parser.getName().equals("bakurl")) {
									eventType = parser.next();
									downloadUrl = parser.getText();
									adsInfo.setApkBakDownloadUrl(downloadUrl);
								}
								break;
							case XmlPullParser.END_TAG:
								if (parser.getName().equals("app")) {
									iconName = NewsHelper.md5(adsInfo
											.getIconDownloadUrl());
									iconPath = FileUtils.SDPATH
											+ "skyApp/app/downloads/ads/middlead/";
									adsInfo.setIconPath(iconPath);
									adsInfo.setIconName(iconName);

									File file = new File(iconPath + iconName);
									// 检测本地应用图标是否已经存在，如果不存在，下载
									if (!file.exists()) {
										DownloadUtils.downAdsIcon(adsInfo);
									}

									AppConstant.StaticVariable.adsMiddleList.add(adsInfo);
									adsInfo = null;
								}
								break;
							}
						eventType = parser.next();
					} catch (Exception e) {
						flag = true;
						eventType = parser.next();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
