/*
 * Fills the shared AdsSetting.StaticVriable.adsList from a banner ad XML document. parseAds
 * downloads the XML from a primary and a backup URL when online, caching the text on external
 * storage, and reads that cached copy when offline or when the download yields nothing.
 * parseAdsInfo walks the XML with a pull parser, builds one AdsInfo per app element, starts icon
 * downloads for icons not yet on disk and appends each entry to the list. The listener then gets
 * success if the list holds entries, otherwise failure.
 */
package com.lu.figerflyads.utils;

import news.util.NewsHelper;
import android.content.Context;

import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.bean.AdsInfo;
import com.lu.figerflyads.listener.TaskExecListener;
import com.lu.figerflyads.setting.AdsSetting;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlUtils {
	public static void parseAds(Context context, TaskExecListener taskExecListener) {
		String content = null;
		if (NetworkUtils.isNetworkConnected(context)) {
			content = getWebXMLContent(getXmlUrl(), getXmlUrlBack());
		}
		// A failed download and an offline device both end up reading the cached file written by
		// getWebXMLContent.
		if (content == null) {
			content = getLocXMLContent();
		}

		if(AdsSetting.StaticVriable.adsList == null) {
			AdsSetting.StaticVriable.adsList = new ArrayList<>();
		}

		synchronized (AdsSetting.StaticVriable.adsList) {
			// Parsing happens only into an empty list, so later calls keep the first loaded set
			// and fetch content that is then not used.
			if ((AdsSetting.StaticVriable.adsList != null)
					&& (AdsSetting.StaticVriable.adsList.size() == 0)) {
				parseAdsInfo(context, content);
			}
		}

		if(taskExecListener != null) {
            // The outcome depends on the list, not on this call's parse, so entries from an
            // earlier call also count as success.
            if (!Utils.isCollectionNull(AdsSetting.StaticVriable.adsList)){
                taskExecListener.onTaskExecSuccess();
            } else {
                taskExecListener.onTaskExecFail();
            }
		}
	}

	private static String getWebXMLContent(String XML_URL, String XML_URL_BACK) {
		String xml = null;
		InputStream httpIn = null;

		try {
			httpIn = Utils.getHttpInputStream(XML_URL, XML_URL_BACK);
			xml = Utils.getInputStreamContent(httpIn);

			// xml is assigned before this write, so if the cache write throws, the downloaded text
			// is still returned.
			FileUtils.writeStr2SD("fingerFly/app/downloads/ads/bannerad/", LanguageUtils.isChinaContainsTWUser() ? "self_banner_ad" : "self_banner_ad_en", xml, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(httpIn);
		}

		return xml;
	}

	private static String getLocXMLContent(){
		String xml = null;
		InputStream fileIn = null;
		try {
			// The path and the language-dependent file name match those written in
			// getWebXMLContent; a missing file yields null, which parseAdsInfo ignores.
			File file = new File(FileUtils.SDPATH + "fingerFly/app/downloads/ads/bannerad/" + (LanguageUtils.isChinaContainsTWUser() ? "self_banner_ad" : "self_banner_ad_en"));
			if(file.exists()) {
				fileIn = new FileInputStream(file);
				xml = Utils.getInputStreamContent(fileIn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.closeInputStream(fileIn);
		}
		
		return xml;
	}

	public static void parseAdsInfo(Context mContext, String xml) {
		if ((xml != null) && (xml.length() > 0)) {
			try {
				// set after a parse error; events are skipped until the closing "campaign" tag
				boolean innerCampaign = false;
				AdsInfo ads = null;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				// The string is encoded as UTF-8 and the parser is told the same encoding, so
				// non-ASCII text survives the round trip.
				parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")),
						"UTF-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					try {
						if (innerCampaign) {
							// Skip mode ends only at a closing campaign tag; for example, an id
							// tag before any app tag makes ads null, setId throws, and everything
							// up to the next campaign end is skipped.
							if (eventType == XmlPullParser.END_TAG && parser.getName().equals("campaign")) {
								innerCampaign = false;
							}
							eventType = parser.next();
							continue;
						}
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							if (parser.getName().equals("app")) {
								ads = new AdsInfo();
							} else if (parser.getName().equals("id")) {
								// Each field tag advances to its text event and reads it there, so
								// the parser.next at the bottom moves past that text.
								eventType = parser.next();
								String text1 = parser.getText();
								ads.setId(text1);
							} else if (parser.getName().equals("packagename")) {
								eventType = parser.next();
								String text1 = parser.getText();
								ads.setPackagename(text1);
							} else if (parser.getName().equals("icon")) {
								eventType = parser.next();
								String text1 = parser.getText();
								ads.setIconDownloadUrl(text1);
							} else if (parser.getName().equals("url")) {
								eventType = parser.next();
								String text1 = parser.getText();
								ads.setApkDownloadUrl(text1);
							} else if (parser.getName().equals("bakurl")) {
	                            eventType = parser.next();
	                            String text1 = parser.getText();
	                            ads.setApkBakDownloadUrl(text1);
							}
							break;
						case XmlPullParser.END_TAG:
							if (parser.getName().equals("app")) {
								String iconPath = FileUtils.SDPATH + "fingerFly/app/downloads/ads/bannerad/";
								// The icon file name is the md5 of the icon URL, so the same URL
								// maps to the same cached file and is downloaded only once.
								String iconName = NewsHelper.md5(ads.getIconDownloadUrl());
								ads.setIconPath(iconPath);
								ads.setIconName(iconName);
								
								if(!new File(iconPath + iconName).exists()) {
									DownloadUtils.downAdsIcon(ads);
								}
								AdsSetting.StaticVriable.adsList.add(ads);
								// Clearing ads makes a field tag outside an app element throw and
								// enter skip mode instead of overwriting the entry just added.
								ads = null;
							}
							break;
						}
						eventType = parser.next();
					} catch (Exception e) {
						innerCampaign = true;
						// If this next call also throws, the loop ends through the outer catch,
						// keeping the entries already added.
						eventType = parser.next();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String getXmlUrl() {
		// The language check picks between two XML addresses, and getXmlUrlBack makes the same
		// choice for the backup.
		final String XML_URL = LanguageUtils.isChinaContainsTWUser() ? "https://www.adhost.example/xml/bannerad_zhcn.xml"
				: "https://www.adhost.example/xml/bannerad.xml";
		return XML_URL;
	}
	private static String getXmlUrlBack() {
		final String XML_URL_BACK = LanguageUtils.isChinaContainsTWUser() ? "https://mirror.adhost.example/bannerad_zhcn.xml"
				: "https://mirror.adhost.example/bannerad.xml";
		return XML_URL_BACK;
	}
}
