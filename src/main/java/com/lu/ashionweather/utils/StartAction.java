/*
 * Routes a launch Intent from the start screen to the screen it asks for. The caller first passes
 * the intent to doIntent, which tries a deep-link URI, then push extras, then the intent action
 * and the update and notification flags. doIntent returns true once it has opened a target itself;
 * otherwise it has stored the URL, title, start type and action in fields. intoNextActivity then
 * forwards those fields to AddCityActivity, or to MainActivity, and finishes the caller. Most
 * direct jumps need MainActivity.isAlive and no requested restart. destroy nulls the activity that
 * every other method uses, so it must come last.
 */
package com.lu.ashionweather.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.almanac.CalendarUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.PreviewModeActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionUVActivity;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.autoupdate.manager.UpdateManager;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.news.NewsDetailActivity;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.LogUtil;

import java.util.Date;

public class StartAction {

	/**
	 * Context for every startActivity call and for building intents; destroy sets it to null.
	 */
	private FragmentActivity activity;
	/**
	 * When true, none of doIntent's MainActivity.isAlive shortcuts run, so those requests go on
	 * through intoNextActivity.
	 */
	private boolean isNeedRestart; //为true时启动MainActivity前需要销毁之前的MainActivity
	/**
	 * doIntent overwrites this with the "url" extra, which can be null; intoNextActivity passes it
	 * on unchanged.
	 */
	private String notificationUrl="";
	private String notificationTitle="";
	/**
	 * Read from "start_type", or from "notifiType" when that is empty; the SHOW_NEWS_TAB and
	 * SHOW_CALENDAR_TAB actions also set it.
	 */
	private String startType;
	private String intentAction;
	/**
	 * The last intent given to doIntent; it stays null until doIntent runs, and intoNextActivity
	 * reads only its isUpdateManger flag.
	 */
	private Intent intent;

	public StartAction(FragmentActivity activity,boolean isNeedRestart) {
		this.activity = activity;
		this.isNeedRestart=isNeedRestart;
	}

	public void destroy() {
		activity = null;
	}

	/**
	 * 进入下一个界面
	 */
	public void intoNextActivity() {
		// Apart from isFromStartActivity, the extras carry what doIntent saved; without a prior
		// doIntent, url and title are empty and the type and action are null.
		Intent intent = new Intent();
		intent.putExtra("isFromStartActivity", true);

		if (this.intent != null) {
			intent.putExtra("isUpdateManger",
					this.intent.getBooleanExtra("isUpdateManger", false));
		}
		intent.putExtra("url", notificationUrl);
		intent.putExtra("title", notificationTitle);
		intent.putExtra("intent_action", intentAction);
		intent.putExtra("start_type", startType);
		// With no saved city, the user must add one before MainActivity has weather to show.
		if (Utils.getCityList().size() == 0) {
			intent.setClass(activity, AddCityActivity.class);
		} else {
			intent.setClass(activity, MainActivity.class);
            if (isNeedRestart){
                // Closes the existing MainActivity so that the new one replaces it, as
                // isNeedRestart requests.
                ActivityStackManager.finishActivity(MainActivity.class);
                LogUtil.i("启动MainActivity 需要销毁之前的MainActivity");
            }
		}
		activity.startActivity(intent);
		// The calling activity is finished so that Back does not return to it.
		activity.finish();
	}

	/**
	 * 显示预览模式页面
	 */
	public void intoPreviewModePage() {
		// Uses the same city check as intoNextActivity, but the caller is not finished, and
		// AddCityActivity learns through IS_FROM_PREVIEW where it came from.
		if (Utils.getCityList().size() == 0) {
			Intent intent = new Intent(activity,AddCityActivity.class);
			intent.putExtra("IS_FROM_PREVIEW",true);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, PreviewModeActivity.class);
			activity.startActivity(intent);
		}
	}


	/**
	 * 获取推送通知
	 */
	public boolean doIntent(Intent intent, long delay){
		// Stored even when null, so intoNextActivity always reads the latest intent.
		this.intent=intent;
		if (intent == null) {
			return false;
		}

		Uri data = intent.getData();
		// A data URI takes priority: startLink returns true after opening its target, or false on
		// any exception so that the checks below still run.
		if(data!=null) {
			if(startLink(data))
				return true;
		}

		/**
		 * 推送中携带URL信息。直接打开通知
		 */
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			notificationUrl = bundle.getString("url");
			notificationTitle = bundle.getString("title", "");
			startType = bundle.getString("start_type");
			// start_type wins; notifiType is read only when start_type is missing or empty.
			if(TextUtils.isEmpty(startType)){
				startType=bundle.getString("notifiType");
			}
			if("NOTIFICATION_WEATHER".equals(startType)){ //点击通知栏打开界面
				Utils.addNotificationClickUM("NOTIFICATION_WEATHER");
			}
			// With MainActivity running and delay 0, the voice, alert and VIP types act at once.
			// With any delay, an alert type returns false here before the tab and URL checks run.
			if(!isNeedRestart&&MainActivity.isAlive){//如果已经启动MainActivity 没有延时直接进入
				if(delay==0){
					if("NOTIFICATION_WEATHER_VOICE".equals(startType)) { //播放语音
						app.weather.ui.AudioPlaybackHelper.playOrResume(activity);
						return true;
					}else if(AppConstant.Constant.SERVER_ALERT.equals(startType)) { //预警
						AlarmsActivity.launchWithWeather(activity);
						return true;
					}else if(AppConstant.Constant.WIDGET_SKIN_VIP.equals(startType)) { //VIP购买
						LoginUtils.toLogin(activity,activity,"桌面皮肤到期购买vip");
						return true;
					}
				}else {
					if(AppConstant.Constant.SERVER_ALERT.equals(startType))
						return false; //预警特殊处理
				}
			}
			//检测捷径跳转
			if("SHOW_NEWS_TAB".equals(startType)){
				UmengUtils.onEvent(BaseApplication.getContext(),"LongPressIcon_Frequency","LongPressIcon_IntoTheWeather","今日热点");
				UmengUtils.onEvent(BaseApplication.getContext(),"desktopnews-Clickon");
				if(!isNeedRestart&&MainActivity.isAlive){//如果已经启动MainActivity 直接打开特定页面
					DynamicShortcutsUtils.showMainActivityNewsTable(activity,startType);
					return true;
				}
			}
			if("SHOW_CALENDAR_TAB".equals(startType)){
				UmengUtils.onEvent(BaseApplication.getContext(),"LongPressIcon_Frequency","LongPressIcon_IntoTheWeather","查日历");
				if(!isNeedRestart&&MainActivity.isAlive){//如果已经启动MainActivity 直接打开特定页面
					DynamicShortcutsUtils.showMainActivityCalendarTable(activity,startType);
					return true;
				}
			}
			// The web page opens here only with MainActivity running and delay 0; otherwise the
			// URL reaches it through intoNextActivity's extras.
			if(!isNeedRestart&&MainActivity.isAlive&&!TextUtils.isEmpty(notificationUrl)&&delay==0){//如果已经启动MainActivity 且有url 直接打开网页
				if(BaseApplication.isDebug()){
					LogUtil.i("startActivity 直接打开通知 "+notificationUrl);
				}
				startWebActivityFromPush();
				return true;
			}
		}
		/**
		 * 根据intent的action跳转
		 */
		intentAction = intent.getAction();
		// Because && short-circuits, inToActivityFromShortCut runs only when no restart is
		// requested and MainActivity is alive.
		if(!isNeedRestart&&MainActivity.isAlive&&DynamicShortcutsUtils.inToActivityFromShortCut(intentAction,activity)){
			return true;
		}
		//检测捷径跳转
		if("SHOW_NEWS_TAB".equals(intentAction)){
			// Setting startType lets the tab request reach intoNextActivity when it cannot be
			// handled here.
			startType="SHOW_NEWS_TAB";
			if(!isNeedRestart&&MainActivity.isAlive){//如果已经启动MainActivity 直接打开特定页面
				DynamicShortcutsUtils.showMainActivityNewsTable(activity,startType);
				return true;
			}
		}
		if("SHOW_CALENDAR_TAB".equals(intentAction)){
			startType="SHOW_CALENDAR_TAB";
			if(!isNeedRestart&&MainActivity.isAlive){//如果已经启动MainActivity 直接打开特定页面
				DynamicShortcutsUtils.showMainActivityCalendarTable(activity,startType);
				return true;
			}
		}
		if(BaseApplication.isDebug()){
			LogUtil.i("startActivity 推送通知 "+notificationUrl);
		}
		// 静默下载完成后弹出更新
		if(intent.getBooleanExtra("isUpdateManger", false)
				&& UpdateManager.isSilienceDownOver()){
			UpdateManager manager = new UpdateManager(activity,
					activity.getPackageName(), activity.getResources().getString(
					R.string.type_ashion_weather),R.drawable.weather_logo, StartActivity.class.getName());
			manager.update();
			return true;
		}
		//通知栏点击
		if(intent.getBooleanExtra("IsFromWeatherNotifi", false)){
			// A weather-notification tap opens nothing new when MainActivity is alive, not
			// restarting and delay is 0; it just reports the intent as handled.
			if(!isNeedRestart&&MainActivity.isAlive&&delay==0){
				LogUtil.i("点击通知栏进入");
				return true;
			}
		}
		// false means nothing has been opened yet; the fields set above are ready for
		// intoNextActivity.
		return false;
	}

	private void startWebActivityFromPush(){
		// Opens notificationUrl with notificationTitle in the web screen, then logs a news-detail
		// click event.
		StartWebActivityUtils.startWebActivity(activity,notificationUrl,notificationTitle,"","",false,true,true,true);
		UmengUtils.onEvent(MyApplication.getContextObject(),"newsDetails-Clickon");
	}

	/**
	 * 直接链接跳转
	 */
	private boolean startLink(Uri uri){
		// If the "from" parameter is missing, the switch on a null String throws
		// NullPointerException, which the catch turns into false.
		try{
			Intent tempIntent = new Intent();
			String from = uri.getQueryParameter("from");
			switch (from){
				case "deeplink":
					// 携带参数的跳转
					if (uri.getQuery().contains("index")){
						String startStypes = uri.getQueryParameter("index");
						Bundle tempbundle = new Bundle();
						String url ="";
						// Each index value picks a target screen. LifeIndexDetailActivity serves
						// several values and is told which one through the "index" extra; unknown
						// values open MainActivity.
						switch (startStypes){
							case "Warning":
								tempIntent.setClass(activity, AlarmsActivity.class);
								break;
							case "AirQuality":
								tempIntent.setClass(activity, AqiNewActivity.class);
								break;
							case "MeteoroDetail":
								tempIntent.setClass(activity, MeteoroDetailAddUCActivity.class);
								break;
							case "Travelling":
								tempIntent.setClass(activity, LifeIndexDetailActivity.class);
								tempIntent.putExtra("index","Travelling");
								break;
							case "Dressing":
								tempIntent.setClass(activity, SuggestionDressActivity.class);
								break;
							case "Washing":
								tempIntent.setClass(activity, LifeIndexDetailActivity.class);
								tempIntent.putExtra("index","Washing");
								break;
							// Calendar, Horoscope and Fishing all open NewsDetailActivity with the
							// same share and ad extras and differ only in URL and title. The share
							// title embeds CalendarUtils.oneDay for today's year, month and day.
							case "CalendarBean":
								tempIntent.setClass(activity, NewsDetailActivity.class);
								// The page URL comes from the locally stored CALENDAR parameter.
								url = ParamUtils.getParamLocal(activity, "CALENDAR");
								tempIntent.putExtra("URL", url);//加载url
								tempIntent.putExtra("Title", BaseApplication.getContext().getResources().getString(R.string.suggestion_calendar));//标题
								tempIntent.putExtra("shreTitle","我通过#爱尚天气#为您播报，今天，"+
										CalendarUtils.oneDay(DateUtils.formatDateyyyy
												(new Date(System.currentTimeMillis())),DateUtils.formatDateMM(new Date(System.currentTimeMillis())),DateUtils.formatDatedd(new Date(System.currentTimeMillis())))+"。");
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);//是否有广告
								tempIntent.putExtra("is_vis_title", true);//可见
								tempIntent.putExtra("is_News_Article", false);
								tempIntent.putExtra("NEWS_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"NEWS_APK_DOWNLOAD_URL"));
								tempIntent.putExtra("CALENDAR_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"CALENDAR_APP_DOWNLOAD_URL"));
								tempIntent.putExtra("is_hide_alert_install_news_app", com.lu.figerflyads.utils.Utils.isHideAlertInstallNews());
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
								tempIntent.putExtra("appName", MyApplication.getContextObject().getString(R.string.type_ashion_weather));
								tempIntent.putExtra("applogo", R.drawable.weather_logo_share);
								tempIntent.putExtra("isShare", true);//打开分享
								tempIntent.putExtra("ScreenIsShotCut", true);//截图分享
								// setFlags replaces every flag set earlier on this intent with
								// NEW_TASK alone.
								tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								break;
							case "Moving":
								tempIntent.setClass(activity, LifeIndexDetailActivity.class);
								tempIntent.putExtra("index","Moving");
								break;
							case "Trafficking":
							    tempIntent.setClass(activity, LifeIndexDetailActivity.class);
							    tempIntent.putExtra("index","Trafficking");
								break;
							case "UV":
								// SuggestionUVActivity reads its type from a nested Bundle under
								// "bundle", not from a top-level extra.
								tempbundle.putString("type", "2");
								tempIntent.putExtra("bundle", tempbundle);
								tempIntent.setClass(activity, SuggestionUVActivity.class);
								break;
							case "Horoscope":
								tempIntent.setClass(activity, NewsDetailActivity.class);
								// The page URL comes from the locally stored HOROSCOPE parameter.
								url = ParamUtils.getParamLocal(activity, "HOROSCOPE");
								tempIntent.putExtra("URL", url);//加载url
								tempIntent.putExtra("Title", "星座运势");//标题
								tempIntent.putExtra("shreTitle","我通过#爱尚天气#为您播报，今天，"+
										CalendarUtils.oneDay(DateUtils.formatDateyyyy
												(new Date(System.currentTimeMillis())),DateUtils.formatDateMM(new Date(System.currentTimeMillis())),DateUtils.formatDatedd(new Date(System.currentTimeMillis())))+"。");
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);//是否有广告
								tempIntent.putExtra("is_vis_title", true);//可见
								tempIntent.putExtra("is_News_Article", false);
								tempIntent.putExtra("NEWS_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"NEWS_APK_DOWNLOAD_URL"));
								tempIntent.putExtra("CALENDAR_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"CALENDAR_APP_DOWNLOAD_URL"));
								tempIntent.putExtra("is_hide_alert_install_news_app", com.lu.figerflyads.utils.Utils.isHideAlertInstallNews());
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
								tempIntent.putExtra("appName", MyApplication.getContextObject().getString(R.string.type_ashion_weather));
								tempIntent.putExtra("applogo", R.drawable.weather_logo_share);
								tempIntent.putExtra("isShare", true);//打开分享
								tempIntent.putExtra("ScreenIsShotCut", true);//截图分享
								tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								break;
							case "Living":
								tempIntent.setClass(activity, LifeIndexDetailActivity.class);
								tempIntent.putExtra("index","Living");
								break;
							case "VideoWeather":
								tempIntent.setClass(activity, MainActivity.class);
								// Goes to MainActivity with an index extra naming the section to
								// show.
								tempIntent.putExtra("index","VideoWeather");
								break;
							case "Fishing":
								tempIntent.setClass(activity, NewsDetailActivity.class);
								// Unlike Calendar and Horoscope, this URL is a fixed literal, not
								// a stored parameter.
								url = "http://e.sportsweather.cn/fishing/#/";
								tempIntent.putExtra("URL", url);//加载url
								tempIntent.putExtra("Title", "钓鱼指数");//标题
								tempIntent.putExtra("shreTitle","我通过#爱尚天气#为您播报，今天，"+
										CalendarUtils.oneDay(DateUtils.formatDateyyyy
												(new Date(System.currentTimeMillis())),DateUtils.formatDateMM(new Date(System.currentTimeMillis())),DateUtils.formatDatedd(new Date(System.currentTimeMillis())))+"。");
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);//是否有广告
								tempIntent.putExtra("is_vis_title", true);//可见
								tempIntent.putExtra("is_News_Article", false);
								tempIntent.putExtra("NEWS_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"NEWS_APK_DOWNLOAD_URL"));
								tempIntent.putExtra("CALENDAR_APK_DOWNLOAD_URL",ParamUtils.getParamLocal
										(activity,"CALENDAR_APP_DOWNLOAD_URL"));
								tempIntent.putExtra("is_hide_alert_install_news_app", com.lu.figerflyads.utils.Utils.isHideAlertInstallNews());
								tempIntent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
								tempIntent.putExtra("appName", MyApplication.getContextObject().getString(R.string.type_ashion_weather));
								tempIntent.putExtra("applogo", R.drawable.weather_logo_share);
								tempIntent.putExtra("isShare", true);//打开分享
								tempIntent.putExtra("ScreenIsShotCut", true);//截图分享
								tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								break;
							case "Associator":
								tempIntent.setClass(activity, AssociatorActivity.class);
								// addFlags keeps any flags already set, unlike the setFlags calls
								// in the news cases.
								tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								break;
							default:
								tempIntent.setClass(activity, MainActivity.class);
								break;
						}
					} else {
						// A deeplink without index in its query opens MainActivity.
						tempIntent.setClass(activity, MainActivity.class);
						tempIntent.setClass(activity, MainActivity.class);
					}
					break;
				default:
					// Any other from value also opens MainActivity.
					tempIntent.setClass(activity, MainActivity.class);
					break;
			}

			// The screen starts before the analytics call, and true is returned only if neither
			// step throws.
			toStartActivity(tempIntent);
			addUmlinkStart(uri);
			return true;
		}catch (Exception e){
			return  false;
		}
	}
	/**
	 * Unlike intoNextActivity, this does not finish the calling activity.
	 */
	private void toStartActivity(Intent intent){
		intent.putExtra("isFromStartActivity", true);
		activity.startActivity(intent);
	}
	/**
	 * Logs a Deeplink_click event with the index value, or with "startActivity" when the query has
	 * no index; the Associator index also logs a member-centre event.
	 */
	private void addUmlinkStart(Uri uri){
		// 携带参数的跳转
		if (uri.getQuery().contains("index")) {
			UmengUtils.onEvent(MyApplication.getContextObject(), "Deeplink_click", "index", uri.getQueryParameter("index"));
			String startStypes = uri.getQueryParameter("index");
			switch (startStypes) {
				case "Associator":
					UmengUtils.onEvent(MyApplication.getContextObject(), "Member_Centre", "Member", "华为deeplink");
					break;
			}
		}else {
			UmengUtils.onEvent(MyApplication.getContextObject(), "Deeplink_click", "index", "startActivity");
		}
	}
}
