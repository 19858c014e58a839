/*
 * Holds the app's shared constants and a few mutable static fields as nested types inside one
 * interface, so callers reach them as AppConstant.X.Y without creating anything. Most members are
 * string keys, default values and remote XML addresses. The keys in SETKEY pair with same-named
 * entries in DefaultValue only by name. The non-final statics in StaticVairable, AdSetting,
 * AdPlace and RecommendAppSetting are process-wide state that any class can read or overwrite,
 * with no ordering or locking enforced here. Every static final field initialized with a literal
 * is a compile-time constant, so its value is copied into each caller when that caller compiles.
 */
package com.lu.recommendapp;

import android.graphics.Bitmap;

import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.share.ShareProgressDialog;

import java.util.List;

/**
 * Declares no fields or methods of its own, only nested types, which an interface makes implicitly
 * public and static. Implementing it therefore adds no members to a class; it only brings the
 * nested type names into scope.
 */
public interface AppConstant {
	
	/**
	 * Every field here is static but not final, so there is one copy per process that any class
	 * can overwrite. isFirstReadNews has no initializer and starts false, as every uninitialized
	 * static boolean does; shareBitmapTemp starts null. Nothing here persists these values, so
	 * they reset when the process restarts. A Bitmap held in shareBitmapTemp stays reachable,
	 * keeping its memory, until someone assigns null or another bitmap.
	 */
	public class StaticVairable{

		/**
		 * 判断是否第一次读新闻
		 */
		public static boolean isFirstReadNews;
		
		/**
		 * 日夜间模式 
		 */
		public static boolean isNightMode = false;

		/**
		 * 是否隐藏广告
		 */
		public static boolean isHideAd = false;
		
		/**
		 * 分享缓存图片
		 */
		public static Bitmap shareBitmapTemp;
	}
	
	/**
	 * Nine setting keys. Seven of them have a same-named default in DefaultValue;
	 * BANNERAD_SWITCH_ZHCN and MARKET_SWITCH have none, so a caller reading those two must supply
	 * its own fallback.
	 */
	public class SETKEY{

		/**
		 * Each value repeats its constant's name. The value, not the name, is what a lookup uses,
		 * so renaming the constant alone changes nothing at runtime.
		 */
		public static final String AD_LOGIC="AD_LOGIC";
		/**
		 * The only key here with a locale suffix; no other locale variant of it is declared.
		 */
		public static final String BANNERAD_SWITCH_ZHCN = "BANNERAD_SWITCH_ZHCN";
		public static final String URL_HOT_WORD="URL_HOT_WORD";
		public static final String URL_SEARCH_GOOGLE="URL_SEARCH_GOOGLE";
		public static final String URL_SEARCH_BAIDU="URL_SEARCH_BAIDU";
		public static final String NEWS_SWITCH="NEWS_SWITCH";
		public static final String NEWS_APK_DOWNLOAD_URL="NEWS_APK_DOWNLOAD_URL";
		/**
		 * Has no counterpart in DefaultValue, unlike most keys in this class.
		 */
		public static final String MARKET_SWITCH="MARKET_SWITCH";
		/**
		 * Spelled APP, while the intent key CALENDAR_APK_DOWNLOAD_URL is spelled APK, so the two
		 * strings differ and are not interchangeable.
		 */
		public static final String CALENDAR_APP_DOWNLOAD_URL = "CALENDAR_APP_DOWNLOAD_URL";

	}

	/**
	 * Plain literal defaults. Most share a name with a SETKEY key, and NEWS_PACKAGENAME and
	 * CALENDAR_PACKAGENAME have no matching key.
	 */
	public class DefaultValue{
		/**
		 * Five segments, each ended by ';'. String.split(";") on this value gives five non-empty
		 * parts, because split drops the trailing empty string left after the last ';'. The format
		 * of each segment is not interpreted anywhere in this file.
		 */
		public static final String AD_LOGIC="2+10x;6+10x;10+10x;2+4x;1+4x;";
		public static final String URL_HOT_WORD="http://www.host.example/weather/getNewsHotWords_realtime";
		/**
		 * %s is a format slot for one argument. For example, String.format(URL_SEARCH_GOOGLE,
		 * "rain") puts the word into the query exactly as given. Nothing here URL-encodes it, so a
		 * term with spaces or '&' goes in as typed.
		 */
		public static final String URL_SEARCH_GOOGLE="http://www.google.com/m?q=%s";
		/**
		 * Takes the same single %s slot as URL_SEARCH_GOOGLE, so both can be filled the same way.
		 */
		public static final String URL_SEARCH_BAIDU="http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID&word=%s";
		/**
		 * A text switch, not a boolean. Compare it with equals, because "off" and "OFF" are
		 * different strings.
		 */
		public static final String NEWS_SWITCH="off";
		public static final String NEWS_APK_DOWNLOAD_URL = "http://download.host.example/APP-INF/com.lu.newsbanner/apk.apk";
		/**
		 * The same text as the folder name inside NEWS_APK_DOWNLOAD_URL above. A change to one
		 * does not update the other.
		 */
		public static final String NEWS_PACKAGENAME = "com.lu.newsbanner";
		/**
		 * Likewise matches the folder name inside CALENDAR_APP_DOWNLOAD_URL, and the two are kept
		 * in step by hand.
		 */
		public static final String CALENDAR_PACKAGENAME = "com.lu.calendar";
		public static final String CALENDAR_APP_DOWNLOAD_URL = "http://download.host.example/APP-INF/com.lu.calendar/apk.apk";
	}
	
	/**
	 * Thirteen locale-specific addresses plus thirteen _BACK counterparts. Each _BACK keeps the
	 * same file name on a second host. Nothing in this file chooses between a primary and its
	 * _BACK entry.
	 */
	public class Constants{
		public static final String START_AD_URI_ZHCN="http://www.host.example/backgrounds/housead_zhcn.xml";
		public static final String START_AD_URI_ZHTW="http://www.host.example/backgrounds/housead_zhtw.xml";
		public static final String START_AD_URI_ES="http://www.host.example/backgrounds/housead_es.xml";
		public static final String START_AD_URI_DE="http://www.host.example/backgrounds/housead_de.xml";
		public static final String START_AD_URI_FR="http://www.host.example/backgrounds/housead_fr.xml";
		public static final String START_AD_URI_PT="http://www.host.example/backgrounds/housead_pt.xml";
		public static final String START_AD_URI_AR="http://www.host.example/backgrounds/housead_ar.xml";
		public static final String START_AD_URI_IT="http://www.host.example/backgrounds/housead_it.xml";
		public static final String START_AD_URI_RU="http://www.host.example/backgrounds/housead_ru.xml";
		public static final String START_AD_URI_KO="http://www.host.example/backgrounds/housead_ko.xml";
		public static final String START_AD_URI_JA="http://www.host.example/backgrounds/housead_ja.xml";
		public static final String START_AD_URI_TR="http://www.host.example/backgrounds/housead_tr.xml";
		/**
		 * The English file name has no locale suffix, unlike the other twelve. The matching
		 * RecommendAppSetting entry does carry _en.
		 */
		public static final String START_AD_URI_EN="http://www.host.example/backgrounds/housead.xml";

		/**
		 * Every _BACK name here pairs one-to-one with the primary constant of the same prefix.
		 */
		public static final String START_AD_URI_ZHCN_BACK="http://mirror.example/housead_zhcn.xml";
		public static final String START_AD_URI_ZHTW_BACK="http://mirror.example/housead_zhtw.xml";
		public static final String START_AD_URI_ES_BACK="http://mirror.example/housead_es.xml";
		public static final String START_AD_URI_DE_BACK="http://mirror.example/housead_de.xml";
		public static final String START_AD_URI_FR_BACK="http://mirror.example/housead_fr.xml";
		public static final String START_AD_URI_PT_BACK="http://mirror.example/housead_pt.xml";
		public static final String START_AD_URI_AR_BACK="http://mirror.example/housead_ar.xml";
		public static final String START_AD_URI_IT_BACK="http://mirror.example/housead_it.xml";
		public static final String START_AD_URI_RU_BACK="http://mirror.example/housead_ru.xml";
		public static final String START_AD_URI_KO_BACK="http://mirror.example/housead_ko.xml";
		public static final String START_AD_URI_JA_BACK="http://mirror.example/housead_ja.xml";
		public static final String START_AD_URI_TR_BACK="http://mirror.example/housead_tr.xml";
		public static final String START_AD_URI_EN_BACK="http://mirror.example/housead.xml";
	}
	
	/**
	 * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. The product is computed in int and only then
	 * widened to long. Three days fits under the int limit of 2,147,483,647, but 25 days
	 * (2,160,000,000) would wrap to a negative value unless one operand is written as a long
	 * literal. IS_SHOW_WIFI_CONN_AD is not final: it starts true and any class can switch it off
	 * for the rest of the process.
	 */
	public class AdSetting{
		/**连接WIFI后重复显示广告间隔时间3天     */
		public static final long SHOW_WIFI_CONN_AD_INTER = 3 * 24 * 60 * 60 * 1000;
		/**是否显示链接wifi广告显示  */
		public static boolean IS_SHOW_WIFI_CONN_AD = true;
	}
	
	

	
	/**
	 * Five final labels plus AD_INSTALL_SUCCESS_PLACE, which is not final.
	 */
	public class AdPlace{
		public static final String AD_INSTALL_SUCCESS_BANNER = "BannerAdInstallSuccess";
		public static final String AD_INSTALL_SUCCESS_ADWALL = "AdWallInstallSuccess";
		public static final String AD_INSTALL_SUCCESS_TABAD = "TabAdInstallSuccess";
		public static final String AD_INSTALL_SUCCESS_START = "Start_InstallSuccess";
		public static final String AD_INSTALL_SUCCESS_EXIT = "Exit_InstallSuccess";
		/**
		 * Because this field is not final, it is not a compile-time constant. Readers always see
		 * its current runtime value, which any class may reassign, while the five labels above are
		 * fixed into callers at compile time.
		 */
		public static String AD_INSTALL_SUCCESS_PLACE	= "AdInstallSuccess";
	}
	
	/**
	 * Fourteen primary adwall addresses, fourteen _BACK twins, then fixed file settings and two
	 * mutable statics. APP_DOWNLOAD_PATH is relative and ends in '/', and APP_FILE_TYPE includes
	 * its dot, so "fingerFly/app/downloads/" + "x" + ".apk" joins without extra separators.
	 * recommendAppList and shareProgressDialog start null and hold whatever was last assigned, so
	 * readers must handle null before the first assignment.
	 */
	public class RecommendAppSetting {
		public static final String RECOMMEND_APP_XML_URL =  "http://www.host.example/backgrounds/adwall.xml";
		public static final String RECOMMEND_APP_XML_URL_ZHTW =  "http://www.host.example/backgrounds/adwall_zhtw.xml";
		public static final String RECOMMEND_APP_XML_URL_ES =  "http://www.host.example/backgrounds/adwall_es.xml";
		public static final String RECOMMEND_APP_XML_URL_DE =  "http://www.host.example/backgrounds/adwall_de.xml";
		public static final String RECOMMEND_APP_XML_URL_FR =  "http://www.host.example/backgrounds/adwall_fr.xml";
		public static final String RECOMMEND_APP_XML_URL_PT =  "http://www.host.example/backgrounds/adwall_pt.xml";
		public static final String RECOMMEND_APP_XML_URL_AR =  "http://www.host.example/backgrounds/adwall_ar.xml";
		public static final String RECOMMEND_APP_XML_URL_IT =  "http://www.host.example/backgrounds/adwall_it.xml";
		public static final String RECOMMEND_APP_XML_URL_RU =  "http://www.host.example/backgrounds/adwall_ru.xml";
		public static final String RECOMMEND_APP_XML_URL_KO =  "http://www.host.example/backgrounds/adwall_ko.xml";
		public static final String RECOMMEND_APP_XML_URL_JA =  "http://www.host.example/backgrounds/adwall_ja.xml";
		public static final String RECOMMEND_APP_XML_URL_TR =  "http://www.host.example/backgrounds/adwall_tr.xml";
		/**
		 * Unlike START_AD_URI_EN, this English file name carries an _en suffix.
		 */
		public static final String RECOMMEND_APP_XML_URL_EN =  "http://www.host.example/backgrounds/adwall_en.xml";
		/**
		 * A second English variant beside RECOMMEND_APP_XML_URL_EN. Its file name has a gp_ prefix
		 * instead of a suffix, so there are fourteen addresses for thirteen locales.
		 */
		public static final String RECOMMEND_APP_XML_URL_EN_GP =  "http://www.host.example/backgrounds/gp_adwall_en.xml";

		/**
		 * The base adwall name without any suffix, matching RECOMMEND_APP_XML_URL rather than any
		 * locale entry.
		 */
		public static final String RECOMMEND_APP_XML_URL_BACK =  "http://mirror.example/adwall.xml";
		public static final String RECOMMEND_APP_XML_URL_ZHTW_BACK =  "http://mirror.example/adwall_zhtw.xml";
		public static final String RECOMMEND_APP_XML_URL_ES_BACK =  "http://mirror.example/adwall_es.xml";
		public static final String RECOMMEND_APP_XML_URL_DE_BACK =  "http://mirror.example/adwall_de.xml";
		public static final String RECOMMEND_APP_XML_URL_FR_BACK =  "http://mirror.example/adwall_fr.xml";
		public static final String RECOMMEND_APP_XML_URL_PT_BACK =  "http://mirror.example/adwall_pt.xml";
		public static final String RECOMMEND_APP_XML_URL_AR_BACK =  "http://mirror.example/adwall_ar.xml";
		public static final String RECOMMEND_APP_XML_URL_IT_BACK =  "http://mirror.example/adwall_it.xml";
		public static final String RECOMMEND_APP_XML_URL_RU_BACK =  "http://mirror.example/adwall_ru.xml";
		public static final String RECOMMEND_APP_XML_URL_KO_BACK =  "http://mirror.example/adwall_ko.xml";
		public static final String RECOMMEND_APP_XML_URL_JA_BACK =  "http://mirror.example/adwall_ja.xml";
		public static final String RECOMMEND_APP_XML_URL_TR_BACK =  "http://mirror.example/adwall_tr.xml";
		public static final String RECOMMEND_APP_XML_URL_EN_BACK =  "http://mirror.example/adwall_en.xml";
		/**
		 * Pairs with RECOMMEND_APP_XML_URL_EN_GP and keeps the same gp_ file name.
		 */
		public static final String RECOMMEND_APP_XML_URL_EN_GP_BACK =  "http://mirror.example/gp_adwall_en.xml";

		/**
		 * 应用Logo名字
		 */
		public static final String RECOMMEND_APP_LOGO_NAME = "browser_logo";
		/**
		 * 应用下载保存路径
		 */
		public static final String APP_DOWNLOAD_PATH="fingerFly/app/downloads/";
		/**
		 * 应用安装文件什么类型
		 */
		public static final String APP_FILE_TYPE = ".apk";
		/**
		 * 推荐列表
		 */
		public static List<RecommendAppEntity> recommendAppList;
		/**
		 * 推荐加载提示框
		 */
		public static ShareProgressDialog shareProgressDialog;
	}
	
	/**
	 * Intent 传递参数的key
	 */
	public interface INTENT_EXTRA_KEY{

		/**
		 * Fields in an interface are implicitly public static final, so the modifiers written here
		 * change nothing. Bundle keys are case-sensitive: "Title" here and "title" in PUSH_TITLE
		 * are two separate extras.
		 */
		public static final String TITLE = "Title";
		
		//URL 地址
		public static final String URL = "URL";
		
		//是 智能头条
		public static final String IS_NEWS_ARTICLE = "is_News_Article";
		
		//传递的手机屏幕是否已经裁剪
		public static final String SCREENISSHOTCUT = "ScreenIsShotCut";
		
		//URL 标题
		public static final String ULR_TITLE = "ULR_TITLE";
		
		/**
		 * Read and written only under this exact mixed-case spelling.
		 */
		public static final String IS_SHOW_DAY_NIGHT_FONTSIZE = "is_Show_day_night_fontsize";
		
		public static final String IS_SHOW_COLLECTION = "is_Show_Collection";
		
		/**
		 * Unlike most keys here, this one has no underscore in its value.
		 */
		public static final String IS_SHARE = "isShare";
		
		/**
		 * The generic value "entity" is easy to reuse by accident; any other extra put under the
		 * same string in one Intent replaces it.
		 */
		public static final String ENTITY = "entity";
		
		/**
		 * The ad keys from here to AD_TENGXUN_POSID are camelCase strings, unlike the upper-case
		 * keys of the same ad names in COMMON_AD_KEY.
		 */
		public static final String AD_BAIDU_UNITID = "adBaiduUnitId";
		
		public static final String AD_BAIDU_BANNER_POSID = "adBaiduBannerPosId";
		
		public static final String AD_BAIDU_BANNER4_POSID = "adBaiduBanner4PosId";
		
		public static final String AD_GOOGLE_UNITID = "adGoogleUnitId";
		
		public static final String AD_TENGXUN_APPID = "adTengxunAppId";
		
		public static final String AD_TENGXUN_POSID = "adTengxunPosId";
		
		/**
		 * Only a key; the type of the value put under it is not fixed here.
		 */
		public static final String STATUS_BAR_COLOR = "statusBarColor";
		
		/**
		 * The boolean-style name does not enforce a type; the reader must use the same getter type
		 * the sender used.
		 */
		public static final String IS_WEB_DOWNLOAD = "is_web_download";
		
		public static final String DEEPLINK_URL = "deeplink_url";
		
		public static final String APP_NAME = "appName";
		
		/**
		 * The camelCase values from here to POSITIONID differ from the upper-case ones in
		 * COMMON_AD_KEY. For example, "sogouMid" here and "SOGOU_MID" there are different strings.
		 */
		public static final String MEDIAKEY = "mediaKey";

		public static final String MEDIAID = "mediaId";

		public static final String SOGOUMID = "sogouMid";

		public static final String SOGOUPID = "sogouPid";

		public static final String POSITIONID = "positionId";

		/**
		 * Named "bundle", so it can carry a nested Bundle inside the Intent's extras under this
		 * single key.
		 */
		public static final String BUNDLE = "bundle";

		/**
		 * The four QRCODE keys repeat their own names as values.
		 */
		public static final String QRCODE_NAME = "QRCODE_NAME";
		
		public static final String QRCODE_DESC = "QRCODE_DESC";
		
		public static final String QRCODE_LOGOID = "QRCODE_LOGOID";
		
		public static final String QRCODE_URL = "QRCODE_URL";

		public static final String APP_LOGO = "applogo";

		/**
		 * The value writes downLoad with a capital L, and only that exact spelling matches.
		 */
		public static final String IS_SHOW_DOWNLOAD_BT = "is_show_downLoad_bt";
		public static final String DIALOG_TITLE = "DIALOG_TITLE";
		public static final String DIALOG_CONTENT = "DIALOG_CONTENT";
		public static final String DIALOG_LEFT_BUTTON = "DIALOG_LEFT_BUTTON";
		public static final String DIALOG_RIGHT_BUTTON = "DIALOG_RIGHT_BUTTON";
		public static final String DIALOG_CLICK_URL = "DIALOG_CLICK_URL";
		public static final String DIALOG_CLICK_URL_TITLE = "DIALOG_CLICK_URL_TITLE";
		/**
		 * The value ends in _app although the constant name does not.
		 */
		public static final String IS_HIDE_ALERT_INSTALL_NEWS = "is_hide_alert_install_news_app";
		public static final String IS_HIDE_AD = "is_hide_ad";
		/**
		 * Spelled APK, while SETKEY uses CALENDAR_APP_DOWNLOAD_URL. The values differ, so one
		 * cannot stand in for the other.
		 */
		public static final String CALENDAR_APK_DOWNLOAD_URL = "CALENDAR_APK_DOWNLOAD_URL";
		/**
		 * The same string as SETKEY.NEWS_APK_DOWNLOAD_URL, though used as an Intent extra key
		 * rather than a setting key.
		 */
		public static final String NEWS_APK_DOWNLOAD_URL = "NEWS_APK_DOWNLOAD_URL";
		/**
		 * Lower-case "title", distinct from TITLE's "Title" because Bundle keys are
		 * case-sensitive.
		 */
		public static final String PUSH_TITLE = "title";
		/**
		 * Lower-case "url", likewise distinct from URL's "URL".
		 */
		public static final String PUSH_URL = "url";
		public static final String CLICK_URL = "CLICK_URL";
		public static final String IS_SHOW_BOTTOM_BANNER_AD = "is_show_bottom_banner_ad";
		public static final String IS_OPEN_READ_MODE = "is_open_read_mode";
		public static final String IS_OPEN_NIGHT_MODE = "is_open_night_mode";

		/**
		 * 是否显示系统 标题栏
		 */
		public static final String IS_VIS_TITLE = "is_vis_title";
		/**
		 * 自定义标题颜色,Color
		 */
		public static final String TITLE_COLOR = "titleColor";
		/**
		 * 自定义标题背景色,Color
		 */
		public static final String TITLE_COLOR_BG = "titleBgColor";

		/**
		 * Sits among the title styling keys but has no type note of its own, unlike its
		 * neighbours.
		 */
		public static final String TITLE_UNDERLINE_COLOR = "underlineColor";
		/**
		 * 自定义标题高度,int
		 */
		public static final String TITLE_HIGHT = "titleHight";
		/**
		 * 后退按钮按下颜色
		 */
		public static final String BACK_BTN_PRESS_COLOR = "btnBackPressColor";
		/**
		 * 后退按钮图片
		 */
		public static final String BACK_BTN_RESID = "backBtnResId";
		/**
		 * 右功能按钮图片
		 */
		public static final String RIGHT_BTN_RESID = "rightBtnResId";
		/**
		 * 是否显示右上角的关闭按钮,boolean
		 */
		public static final String IS_SHOW_TITLE_CLOSE = "is_show_title_close";
		/**
		 * 关闭按钮图片
		 */
		public static final String CLOSE_BTN_RESID = "close_btn_resid";
		
		/**
		 * A separate key from IS_SHOW_TITLE_CLOSE, so setting one does not set the other.
		 */
		public static final String IS_SHOW_TITLE_HIDE = "is_show_title_hide";
		
		public static final String IS_FILTER_AD = "IS_FILTER_AD";
		
		/**
		 * The value is upper case, unlike most keys in this interface.
		 */
		public static final String IS_SHOW_WEBVIEW_TOPPART = "IS_SHOW_WEBVIEW_TOPPART";
		
		public static final String AD_ALGORITHM = "ad_Algorithm";
		/**
		 * Also separate from IS_SHOW_TITLE_CLOSE, so both may be present in one Intent.
		 */
		public static final String IS_ALWAYS_SHOW_TITLE_CLOSE = "is_always_show_title_close";
		//显示分享的图标
		public static final String SHARE_PIC = "share_pic";
		
		/**
		 * 标题栏上使用的资源ID
		 */
		public static final String DRAWABLE_BGID = "DRAWABLE_BGID";
		
		/**
		 * WebView中是否显示 ProgressBar进度 true 显示/false不显示
		 */
		public static final String IS_SHOW_HORIZEON_LINE_PROGRESS = "IS_SHOW_HORIZEON_LINE_PROGRESS";
		
		/**
		 * The value is camelCase, unlike the snake-case IS_ keys around it.
		 */
		public static final String IS_SHOW_STATUSBAR = "isShowStatusbar";
		
		/**
		 * The SHARE_ constants below hold only key names; the ids themselves come from whoever
		 * fills the Intent.
		 */
		public static final String SHARE_QZAPPKEYID = "qZAppKeyId";
		
		/**
		 * The value is spelled "shreTitle". Sender and reader must both use this constant, or the
		 * exact misspelled string, to match.
		 */
		public static final String SHARE_TITLE = "shreTitle";
		
		public static final String SHARE_QZAPPKEYSECRET = "qZAppKeySecret";
		
		public static final String SHARE_WBAPPKEYID = "wBAppKeyId";
		
		public static final String SHARE_WBAPPKEYSECRET = "wBAppKeySecret";
		
		public static final String SHARE_WXAPPKEY_ID = "wXAppKeyId";
		
		public static final String SHARE_WXAPPKEY_SECRET = "wXAppKeySecret";
		
	}
	
	/**
	 * 广告配置key
	 */
	public interface COMMON_AD_KEY{
		
		/**
		 * 存放SP配置的文件名称
		 */
		public static final String SP_CONFIG_NAME = "pref";
		/**
		 * 天气开屏广告
		 */
		public static final String WEATHER_SPLASH_ADS = "WEATHER_SPLASH_ADS";
		/**
		 * 搜狗广告 媒体id
		 */
		public static final String SOGOU_MID = "SOGOU_MID";
		
		/**
		 * 搜狗广告 媒体id 2
		 */
		public static final String SOGOU_MID_2 = "SOGOU_MID_2";
		
		/**
		 * 搜狗广告 媒体id 1
		 */
		public static final String SOGOU_MID_1 = "SOGOU_MID_1";
		
		
		
		/**
		 * 搜狗广告 分页标签媒体id
		 */
		public static final String SOGOU_MID_LIST = "SOGOU_MID_LIST";
		/**
		 * 搜狗广告 详情页面媒体id
		 */
		public static final String SOGOU_MID_DETAIL = "SOGOU_MID_DETAIL";
		
		
		/**
		 * 搜狗广告 pid
		 */
		public static final String SOGOU_PID = "SOGOU_PID";
		
		/**
		 * MediaManager广告服务端 key
		 */
		public static final String MEDIA_MANAGER_KEY = "MEDIA_MANAGER_KEY";
		
		/**
		 * MediaManager广告服务端 _ ID
		 */
		public static final String MEDIA_MANAGER_ID = "MEDIA_MANAGER_ID";
		
		/**
		 * Positions are numbered 1 to 4, while AD_TOUTIAO_NATIVE_POSID starts at 0, so the two
		 * sets do not line up index for index.
		 */
		public static final String MEDIA_MANAGER_POSITION1 = "MEDIA_MANAGER_POSITION1";
		
		public static final String MEDIA_MANAGER_POSITION2 = "MEDIA_MANAGER_POSITION2";
		
		public static final String MEDIA_MANAGER_POSITION3 = "MEDIA_MANAGER_POSITION3";
		
		public static final String MEDIA_MANAGER_POSITION4 = "MEDIA_MANAGER_POSITION4";

		/**
		 * MediaManager广告 开屏广告_POSITION
		 */
		public static final String MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION = "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION";
		/**
		 * MediaManager广告 开屏广告_POSITION_BACK
		 */
		public static final String MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_BACK = "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_BACK";
		/**
		 * MediaManager广告 开屏广告_POSITION_NEW
		 */
		public static final String MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_NEW = "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_NEW";


		/**
		 * MediaManager广告 首页标题栏右功能广告_POSITION
		 */
		public static final String MEDIA_MANAGER_HOMEPAGE_TITLE_SEARCH_RIGHT_POSITION = "MEDIA_MANAGER_HOMEPAGE_TITLE_SEARCH_RIGHT_POSITION";

		/**
		 * MediaManager 首页右边功能区－顶部 _POSITION
		 */
		public static final String MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION = "MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION";
		
		/**
		 * MediaManager 首页右边功能区－中部 _POSITION
		 */
		public static final String MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION = "MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION";
		
		
		/**
		 * MediaManager广告 分页标签大图_POSITION
		 */
		public static final String MEDIA_MANAGER_LIST_BIG_POSITION = "MEDIA_MANAGER_LIST_BIG_POSITION";
		
		/**
		 * MediaManager广告 分页标签三图_POSITION
		 */
		public static final String MEDIA_MANAGER_LIST_THREE_POSITION = "MEDIA_MANAGER_LIST_THREE_POSITION";
		
		/**
		 * MediaManager广告 分页标签小图_POSITION
		 */
		public static final String MEDIA_MANAGER_LIST_SMALL_POSITION = "MEDIA_MANAGER_LIST_SMALL_POSITION";
		
		/**
		 * MediaManager广告 详情页顶部 _POSITION
		 */
		public static final String MEDIA_MANAGER_DETAIL_TOP_POSITION = "MEDIA_MANAGER_DETAIL_TOP_POSITION";
		
		/**
		 * MediaManager广告 详情页推荐(三图）_POSITION
		 */
		public static final String MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_THREE_PIC_POSITION = "MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_THREE_PIC_POSITION";
		
		/**
		 * MediaManager广告 详情页推荐(小图）_POSITION
		 */
		public static final String MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION = "MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION";
		
		/**
		 * MediaManager广告 详情页banner _POSITION
		 */
		public static final String MEDIA_MANAGER_BANNER_DETAIL_POSITION = "MEDIA_MANAGER_BANNER_DETAIL_POSITION";
		
		/**
		 * MediaManager广告 详情页 _POSITION
		 */
		public static final String MEDIA_MANAGER_DETAIL_POSITION = "MEDIA_MANAGER_DETAIL_POSITION";

		/**
		 * MediaManager 视频播放页 视频卡片－广告位 _POSITION
		 */
		public static final String MEDIA_MANAGER_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION = "MEDIA_MANAGER_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION";
		
		/**
		 * MediaManager广告 开屏底部_POSITION
		 */
		public static final String MEDIA_MANAGER_FLASH_USE_TIMER_BOTTOM_POSITION = "MEDIA_MANAGER_FLASH_USE_TIMER_BOTTOM_POSITION";
		
		/**
		 * MediaManager广告 天气库中的广告位
		 */
		public static final String MEDIA_MANAGER_WEATHER_LIB_TODAY2DAYSCUST = "MEDIA_MANAGER_WEATHER_LIB_TODAY2DAYSCUST";
		
		/**
		 * Part of a set of three weather-library suffixes (TODAY2DAYSCUST, DAYSCUST2WEATHERINFO,
		 * LIVE2NEWS) that recurs under the MEDIA_MANAGER, SOGOU_MID, AD_TOUTIAO_NATIVE and
		 * ADID_NATIVE…BAIDU prefixes.
		 */
		public static final String MEDIA_MANAGER_WEATHER_LIB_DAYSCUST2WEATHERINFO = "MEDIA_MANAGER_WEATHER_LIB_DAYSCUST2WEATHERINFO";
		
		/**
		 * The third member of that set for this prefix.
		 */
		public static final String MEDIA_MANAGER_WEATHER_LIB_LIVE2NEWS = "MEDIA_MANAGER_WEATHER_LIB_LIVE2NEWS";
		
		/**
		 * MediaManager广告 天气顶部无图版原生广告
		 */
		public static final String MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION = "MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION";
		
		/**
		 * A distinct key from the one without _NEW, so each can hold its own value.
		 */
		public static final String MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW = "MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW";
		
		/**
		 * 搜狗广告 首页右边顶部
		 */
		public static final String SOGOU_MID_HOME_RIGHT_TOP_POSITION = "SOGOU_MID_NATIVE_HOME_RIGHT_TOP_POSITION";
		
		/**
		 * 搜狗广告 天气库 媒体id
		 */
		public static final String SOGOU_MID_WEATHER_LIB_TODAY2DAYSCUST_POSID = "SOGOU_MID_WEATHER_LIB_TODAY2DAYSCUST_POSID";
		
		/**
		 * 搜狗广告 天气库 媒体id
		 */
		public static final String SOGOU_MID_WEATHER_LIB_DAYSCUST2WEATHERINFO_POSID = "SOGOU_MID_WEATHER_LIB_DAYSCUST2WEATHERINFO_POSID";
		
		/**
		 * 搜狗广告 天气库 媒体id
		 */
		public static final String SOGOU_MID_WEATHER_LIB_LIVE2NEWS_POSID = "SOGOU_MID_WEATHER_LIB_LIVE2NEWS_POSID";
		
		/**
		 * 搜狗广告 顶部无图版原生广告
		 */
		public static final String SOGOU_MID_WEATHER_TOP_NO_PIC_POSITION = "SOGOU_MID_WEATHER_TOP_NO_PIC_POSITION";
		
		/**
		 * 搜狗广告 底部广告
		 */
		public static final String SOGOU_MID_BOTTOM_BANNER_POSITION = "SOGOU_MID_BOTTOM_BANNER_POSITION";
		
		/**
		 * 搜狗广告 开屏底部广告
		 */
		public static final String SOGOU_MID_FLASH_USE_TIMER_BOTTOM_POSITION = "SOGOU_MID_FLASH_USE_TIMER_BOTTOM_POSITION";
		
		/**
		 * 搜狗广告 详情页小图广告
		 */
		public static final String SOGOU_MID_DETAIL_SMALL_POSITION = "SOGOU_MID_DETAIL_SMALL_POSITION";
		
		/**
		 * 搜狗广告 详情页三图广告
		 */
		public static final String SOGOU_MID_DETAIL_THREE_POSITION = "SOGOU_MID_DETAIL_THREE_POSITION";
		
		/**
		 * 搜狗广告 详情页大图广告
		 */
		public static final String SOGOU_MID_DETAIL_BIG_POSITION = "SOGOU_MID_DETAIL_BIG_POSITION";
		
		/**
		 * 头条广告 开屏
		 */
		public static final String AD_TOUTIAO_OPEN_SCREEN_POSID = "AD_TOUTIAO_OPEN_SCREEN_POSID";
		
		/**
		 * 头条广告APPID
		 */
		public static final String AD_TOUTIAO_APPID = "AD_TOUTIAO_APPID";
		
		/**
		 * 头条广告 首页右边列表顶部
		 */
		public static final String AD_TOUTIAO_NATIVE_HOME_RIGHT_TOP_POSITION = "AD_TOUTIAO_NATIVE_HOME_RIGHT_TOP_POSITION";
		
		/**
		 * 头条广告 顶部无图版原生广告
		 */
		public static final String AD_TOUTIAO_WEATHER_TOP_NO_PIC_POSITION = "AD_TOUTIAO_WEATHER_TOP_NO_PIC_POSITION";
		
		/**
		 * 头条广告 开屏底部
		 */
		public static final String AD_TOUTIAO_FLASH_USE_TIMER_BOTTOM_POSITION = "AD_TOUTIAO_FLASH_USE_TIMER_BOTTOM_POSITION";
		
		/**
		 * 头条广告 分页原生开放平台广告
		 */
		public static final String AD_TOUTIAO_NATIVE_LIST_POSID = "AD_TOUTIAO_NATIVE_LIST_POSID";
		
		/**
		 * 头条广告 分页原生开放平台广告(大图)
		 */
		public static final String AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID = "AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID";
		
		/**
		 * 头条广告 详情页原生开放平台广告
		 */
		public static final String AD_TOUTIAO_NATIVE_DETAIL_POSID = "AD_TOUTIAO_NATIVE_DETAIL_POSID";
		
		/**
		 * 头条广告  详情页三图开放平台广告
		 */
		public static final String AD_TOUTIAO_NATIVE_DETAIL_THREE_POSITION = "AD_TOUTIAO_NATIVE_DETAIL_THREE_POSITION";
		
		/**
		 * 头条广告 详情页小图开放平台广告
		 */
		public static final String AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION = "AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION";
		
		/**
		 * 头条广告 banner   详情页
		 */
		public static final String AD_TOUTIAO_BANNER_DETAIL_POSID = "AD_TOUTIAO_BANNER_DETAIL_POSID";
		
		/**
		 * 头条广告 原生广告位
		 */
		public static final String AD_TOUTIAO_NATIVE_POSID0 = "AD_TOUTIAO_NATIVE_POSID0";
		
		/**
		 * 头条广告 原生广告位
		 */
		public static final String AD_TOUTIAO_NATIVE_POSID1 = "AD_TOUTIAO_NATIVE_POSID1";
		
		/**
		 * 头条广告 原生广告位
		 */
		public static final String AD_TOUTIAO_NATIVE_POSID2 = "AD_TOUTIAO_NATIVE_POSID2";
		
		/**
		 * 头条广告 天气库中的原生广告
		 */
		public static final String AD_TOUTIAO_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_POSID = "AD_TOUTIAO_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_POSID";
		
		/**
		 * Same weather-library suffix pattern as the MEDIA_MANAGER set, under the
		 * AD_TOUTIAO_NATIVE prefix.
		 */
		public static final String AD_TOUTIAO_NATIVE_WEATHER_LIB_DAYSCUST2WEATHERINFO_POSID = "AD_TOUTIAO_NATIVE_WEATHER_LIB_DAYSCUST2WEATHERINFO_POSID";
		
		/**
		 * The set ends with LIVE2NEWS here as well.
		 */
		public static final String AD_TOUTIAO_NATIVE_WEATHER_LIB_LIVE2NEWS_POSID = "AD_TOUTIAO_NATIVE_WEATHER_LIB_LIVE2NEWS_POSID";
		
		
		
		/**
		 * 谷歌广告 中部原生广告
		 */
		public static final String ADID_NATIVE_MIDDLE_GOOGLE = "ADID_NATIVE_MIDDLE_GOOGLE";
		
		/**
		 * 谷歌广告 资讯中部原生广告
		 */
		public static final String ADID_NATIVE_MIDDLE_NEWS_GOOGLE = "ADID_NATIVE_MIDDLE_NEWS_GOOGLE";
		
		/**
		 * 谷歌广告 原生banner
		 */
		public static final String ADID_NATIVE_BANNER_GOOGLE = "ADID_NATIVE_BANNER_GOOGLE";
		
		/**
		 * 谷歌广告 banner
		 */
		public static final String ADID_BANNER_GOOGLE = "ADID_BANNER_GOOGLE";
		
		/**
		 * 谷歌广告 中部原生广告 2
		 */
		public static final String ADID_NATIVE_MIDDLE_2_GOOGLE = "ADID_NATIVE_MIDDLE_2_GOOGLE";
		
		/**
		 * 谷歌广告 中部原生广告 3
		 */
		public static final String ADID_NATIVE_MIDDLE_3_GOOGLE = "ADID_NATIVE_MIDDLE_3_GOOGLE";
		
 		/**
 		 * 百度广告 banner
 		 */
 		public static final String ADID_BANNER_BAIDU = "ADID_BANNER_BAIDU";
 		
 		/**
 		 * 百度广告 banner 位置
 		 */
 		public static final String ADID_BANNER_POS_BAIDU = "ADID_BANNER_POS_BAIDU";
 		
 		/**
 		 * 百度广告 列表 banner 位置
 		 */
 		public static final String ADID_BANNER_POS_BAIDU_LIST = "ADID_BANNER_POS_BAIDU_LIST";
 		
 		/**
 		 * 百度广告 详情 banner 位置
 		 */
 		public static final String ADID_BANNER_POS_BAIDU_DETAIL = "ADID_BANNER_POS_BAIDU_DETAIL";
 		
 		/**
 		 * 百度广告 天气-顶部无图片原生
 		 */
 		public static final String ADID_BAIDU_WEATHER_TOP_NO_PIC_POSITION = "ADID_BAIDU_WEATHER_TOP_NO_PIC_POSITION";
 		
 		/**
 		 * 百度广告 首页右边广告
 		 */
 		public static final String ADID_NATIVE_HOME_RIGHT_TOP_BAIDU = "ADID_NATIVE_HOME_RIGHT_TOP_BAIDU";
 		
 		/**
 		 * 百度广告 首页资讯广告
 		 */
 		public static final String ADID_NATIVE_HOME_NEWS_BAIDU = "ADID_NATIVE_HOME_NEWS_BAIDU";
 		
 		/**
 		 * 百度广告 天气库中的原生广告
 		 */
 		public static final String ADID_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_BAIDU = "ADID_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_BAIDU";
 		
 		/**
 		 * 百度广告 天气库中的原生广告
 		 */
 		public static final String ADID_NATIVE_WEATHER_LIB_DAYSCUST2WEATHERINFO_BAIDU = "ADID_NATIVE_WEATHER_LIB_DAYSCUST2WEATHERINFO_BAIDU";
 		
 		/**
 		 * 百度广告 天气库中的原生广告
 		 */
 		public static final String ADID_NATIVE_WEATHER_LIB_LIVE2NEWS_BAIDU = "ADID_NATIVE_WEATHER_LIB_LIVE2NEWS_BAIDU";
 		
 		/**
 		 * 百度广告 原生banner
 		 */
 		public static final String ADID_NATIVE_BANNER_BAIDU = "ADID_NATIVE_BANNER_BAIDU";
 		
 		/**
 		 * 百度广告 原生banner 2
 		 */
 		public static final String ADID_NATIVE_BANNER_2_BAIDU = "ADID_NATIVE_BANNER_2_BAIDU";
 		
 		/**
 		 * 百度广告 原生banner 3
 		 */
 		public static final String ADID_NATIVE_BANNER_3_BAIDU = "ADID_NATIVE_BANNER_3_BAIDU";
 		
 		/**
 		 * 百度广告 原生banner 4
 		 */
 		public static final String ADID_NATIVE_BANNER_4_BAIDU = "ADID_NATIVE_BANNER_4_BAIDU";
 		
 		/**
 		 * 百度广告 原生banner 5
 		 */
 		public static final String ADID_NATIVE_BANNER_5_BAIDU = "ADID_NATIVE_BANNER_5_BAIDU";
 		
 		/**
 		 * 百度广告 开屏中部原生广告
 		 */
 		public static final String ADID_NATIVE_FLASH_USE_TIMER_MIDDLE_BAIDU = "ADID_NATIVE_FLASH_USE_TIMER_MIDDLE_BAIDU";
 		
 		/**
 		 * 腾讯广告 APPID
 		 */
 		public static final String AD_GDT_APPID = "AD_GDT_APPID";
 		
 		/**
 		 * 腾讯广告 banner APPID
 		 */
 		public static final String ADID_BANNER_GDT_APPID = "ADID_BANNER_GDT_APPID";
 		
 		/**
 		 * 腾讯广告 banner POSID
 		 */
 		public static final String ADID_BANNER_GDT_POSID = "ADID_BANNER_GDT_POSID";
 		
 		/**
 		 * 腾讯广告 底部banner
 		 */
 		public static final String AD_GDT_BOTTOM_BANNER_POSID = "AD_GDT_BOTTOM_BANNER_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_HOME_RIGHT_TOP_POSID = "AD_GDT_HOME_RIGHT_TOP_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID = "AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_LIFEINDEX_NEWS_POSID = "AD_GDT_LIFEINDEX_NEWS_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_NEWS_LIST_BIG_POSID = "AD_GDT_NEWS_LIST_BIG_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_NEWS_LIST_SMALL_POSID = "AD_GDT_NEWS_LIST_SMALL_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_OPEN_SCREEN_POSID = "AD_GDT_OPEN_SCREEN_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID = "AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_24HOUR_MULTSDAYSCUST_POSID = "AD_GDT_24HOUR_MULTSDAYSCUST_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_WEATHER_TOP_NO_PIC_POSID = "AD_GDT_WEATHER_TOP_NO_PIC_POSID";
 		
 		/**
 		 * 腾讯广告
 		 */
 		public static final String AD_GDT_UCNEWS_DETAIL_BIG_POSID = "AD_GDT_UCNEWS_DETAIL_BIG_POSID";
		
		
		/**
		 * This value and the three uc_ values below are lower case, unlike the rest of this
		 * interface.
		 */
		public static final String SHAREDIALOG_AD = "sharedialog_ad";
		
		/**
		 * UC 汽车频道 顶部广告
		 */
		public static final String UC_CAR_TOP_AD = "uc_car_top_ad";
		
		/**
		 * UC 房产频道 顶部广告
		 */
		public static final String UC_REALESTATE_TOP_AD = "uc_realestate_top_ad";
		
		/**
		 * UC 本地频道 顶部广告
		 */
		public static final String UC_LOCAL_TOP_AD = "uc_local_top_ad";
		
		/**
		 * MediaManager广告 设置界面中部位置
		 */
		public static final String MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION = "MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION";

	}
	
	/**
	 * IntentAction
	 */
	public interface IntentAction{
		
		/**<p>
		 * Google中定义的广播是CONNECTIVITY_ACTION——>这是返回一个Connectivity网络的类型
         * </p>
		 */
		public static final String NET_CONN_CHANGE="android.net.conn.CONNECTIVITY_CHANGE";
		
	}

	/**
	 * Ten comes back as requestCode in onActivityResult. It must differ from every other request
	 * code used by the same activity, or the results cannot be told apart.
	 */
	public class INTENT_REQUEST_CODE{
		/**
		 * 应用市场请求code
		 */
		public static final int APP_MARKET=10;
	}

	/**
	 * 统计
	 */
	public interface UM_KEY{
		
		/**
		 * The value "SHARE_CHANNEL" differs from the constant name, and consumers receive the
		 * value.
		 */
		public static final String SHARE_MEDIA = "SHARE_CHANNEL";
		
		/**
		 * The value is non-ASCII text, passed through exactly as written.
		 */
		public static final String COUNTRY = "国家";
	}
	
	/**
	 * Label strings, many in Chinese. The value, not the constant name, is what any consumer
	 * receives.
	 */
	public interface UM_ID{
		
		/**
		 * The three values from here are the same tab words that the nested constant class spells
		 * in English with a weather_ prefix.
		 */
		public static final String NEWS = "资讯";
		
		public static final String WEATHER = "天气";
		
		public static final String SET = "设置";
		
		/**
		 * 短信
		 */
		public static final String MEDIA_SMS = "短信";

		/**
		 * 微信
		 */
		public static final String MEDIA_WEXIN = "微信";

		/**
		 * 朋友圈
		 */
		public static final String MEDIA_WEIXIN_CIRCLE = "微信朋友圈";

		/**
		 * 新浪微博
		 */
		public static final String MEDIA_SINA = "微博";

		/**
		 * QQ
		 */
		public static final String MEDIA_QQ = "qq";


		/**
		 * 空间
		 */
		public static final String MEDIA_QZONE = "空间";
		
		/**
		 * 侧滑显示
		 */
		public static final String MY_SIDE_SHOW = "my_side_show";
		
		/**
		 * 侧滑点击
		 */
		public static final String MY_SIDE_CLICK = "my_side_click";
		
		/**
		 * 资讯天气窗口显示次数
		 */
		public static final String WINDOW_SHOW = "window_show";
		
		/**
		 * 资讯天气窗口关闭次数
		 */
		public static final String WINDOW_CLOSE = "window_close";
		
		/**
		 * 资讯天气窗口点击次数
		 */
		public static final String WINDOW_CLICK = "window_click";
		
		/**
		 * 侧滑页的按钮显示次数
		 * */
		public static final String INFORMATION_SIDE_SHOW = "information_side_show";
		
		/**
		 * 侧滑页的按钮点击次数
		 */
		public static final String INFORMATION_SIDE_CLICK = "information_side_click";
		
		/**
		 * "Getposition" is a prefix of GET_POSITION_OK's value, so compare the whole string, not
		 * startsWith.
		 */
		public static final String GET_POSITION = "Getposition";
		
		/**
		 * Differs from GET_POSITION only by the trailing "ok".
		 */
		public static final String GET_POSITION_OK = "Getpositionok";
		
		/**
		 * 底部广告位统计
		 */
		public static final String BOTTOM_NAVIGATION_AD = "底部导航栏广告";
		
		/**
		 * A non-ASCII value, like BOTTOM_NAVIGATION_AD above it.
		 */
		public static final String BEI_YE_SPLASH_AD = "倍业直客广告";
		
		public static final String TOUTIAO_FLASH_AD = "头条开屏广告";
		
		/**
		 * A class nested in an interface is implicitly static, so it is reached as
		 * AppConstant.UM_ID.constant.WEATHER_NEWS with no instance.
		 */
		public class constant{
			
			/**
			 * The three values share a weather_ prefix followed by a lower-case tab word.
			 */
			public static final String WEATHER_NEWS = "weather_news";
			
			public static final String WEATHER_WEATHER = "weather_weather";
			
			public static final String WEATHER_SET = "weather_set";
		}
	}
	
	
}
