/*
 * Shows install prompts for a news app and a calendar app, and counts calendar tab clicks in
 * preferences to decide when the calendar prompt appears. Each confirm button records an analytics
 * event, fills in a default package or download URL when its own is empty, and passes both to
 * NewsUtils.openRecommendApp. bannerPackage is static state shared by both news dialogs.
 */
package app.news.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.base.BaseApplication;
import com.lu.news.R;

import app.config.AppState;
import ads.control.AppInstallHelper;
import app.update.dialog.ThirdPartyDialog;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;

/**
 * 新闻应用安装对话框集中管理
 */
public class NewsAppInstallDialogs {

	/**
	 * This is the package passed to openRecommendApp by the news dialogs. Either confirm button
	 * sets it to the default package when it is null or empty.
	 */
	public static String bannerPackage = null;

	public static String calendarTabKey = "calenderButton";

	public static String getBannerPackage() {
		return bannerPackage;
	}

	public static String setBannerPackage(String bannerPackage) {
		NewsAppInstallDialogs.bannerPackage = bannerPackage;
		return NewsAppInstallDialogs.bannerPackage;
	}

	/**
	 * The stored default is -1, and -1 % 3 is -1 in Java, so nothing shows before the first
	 * increment. Counts 3, 6 and 9 show the prompt when the calendar package is not installed. The
	 * counter stops at 10, and 10 % 3 is 1, so after that the prompt never shows.
	 */
	public static boolean shouldShowCalendarPrompt(Context context) {
		int clickCount = PrefsUtil.getInt(BaseApplication.getAppContext(), calendarTabKey, -1);
		if (BaseApplication.isInitialized()) {
			Logger.info("日历Tab点击次数：" + clickCount);
		}
		return clickCount % 3 == 0 && !AppInstallHelper.isAppInstalled(context, "com.lu.calendar");
	}

	public static boolean isNewsAppInstalled(Context context) {
		return false;
	}

	/**
	 * Reads with a default of 0, so the first call stores 1. Once the count reaches 10 the write
	 * is skipped and the value stays at 10.
	 */
	public static void incrementCalendarTabClicks() {
		int clicks = PrefsUtil.getInt(BaseApplication.getAppContext(), calendarTabKey, 0) + 1;
		if (clicks <= 10) {
			PrefsUtil.putInt(BaseApplication.getAppContext(), calendarTabKey, clicks);
		}
	}

	public interface DownloadDismissListener {
		void onDismiss();
	}

	public static void showAppDownloadDialog(final Activity activity, final String downloadUrl) {
		if (isNewsAppInstalled(activity)) {
			ThirdPartyDialog dialog = new ThirdPartyDialog(
					activity);
			dialog.setTexts(activity.getString(R.string.label_tips),
					activity.getString(R.string.news_app_download_text),
					activity.getString(R.string.label_install_app));
			dialog.setListeners(new ThirdPartyDialog.CancelListener() {
				@Override
				public void onClick(View v) {
					AnalyticsUtil.onEvent(activity, "news_Client_closed");
				}
			}, new ThirdPartyDialog.ConfirmListener() {
				@Override
				public void onClick(View v) {
					AnalyticsUtil.onEvent(activity, "news_Client_download");
					if (TextUtils.isEmpty(getBannerPackage())) {
						NewsAppInstallDialogs.setBannerPackage("com.lu.newsbanner");
					}
					String url = downloadUrl;
					if (TextUtils.isEmpty(url)) {
						url = "http://download.example/APP-INF/com.lu.newsbanner/apk.apk";
					}
					NewsUtils.openRecommendApp(activity, NewsAppInstallDialogs.getBannerPackage(), url);
				}
			});
			dialog.show();
		}
	}

	public static void showAppDownloadDialogWithCallback(final Activity activity, final DownloadDismissListener listener) {
		// isNewsAppInstalled returns false, so this branch is skipped and onDismiss runs at once;
		// showAppDownloadDialog likewise shows nothing.
		if (isNewsAppInstalled(activity)) {
			ThirdPartyDialog dialog = new ThirdPartyDialog(
					activity);
			dialog.setTexts(activity.getString(R.string.label_tips),
					activity.getString(R.string.news_app_download_text),
					activity.getString(R.string.label_install_app));
			// Touching outside cannot close the dialog, so the cancel button is the path that
			// calls onDismiss; the confirm button does not call it. listener must be non-null.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setListeners(new ThirdPartyDialog.CancelListener() {
				@Override
				public void onClick(View v) {
					AnalyticsUtil.onEvent(activity, "news_Client_closed");
					listener.onDismiss();
				}
			}, new ThirdPartyDialog.ConfirmListener() {
				@Override
				public void onClick(View v) {
					AnalyticsUtil.onEvent(activity, "news_Client_download");
					if (TextUtils.isEmpty(getBannerPackage())) {
						NewsAppInstallDialogs.setBannerPackage("com.lu.newsbanner");
					}
					// SafePrefsReader returns an empty string when the read throws, which is why
					// the empty check below is still needed despite the default.
					String url = SafePrefsReader.getString(activity, "NEWS_APK_DOWNLOAD_URL", "http://download.example/APP-INF/com.lu.newsbanner/apk.apk");
					if (TextUtils.isEmpty(url)) {
						url = "http://download.example/APP-INF/com.lu.newsbanner/apk.apk";
					}
					NewsUtils.openRecommendApp(activity, NewsAppInstallDialogs.getBannerPackage(), url);
				}
			});
			dialog.show();
		} else {
			listener.onDismiss();
		}
	}

	public static void showCalendarInstallDialog(final Activity activity, final String url) {
		// isDebugMode is set before any other step, so while it stays true every later call
		// returns here and the click counter moves at most once. isNightMode is set only when the
		// dialog is actually shown.
		if (AppState.isNightMode || AppState.isDebugMode) {
			return;
		}
		AppState.isDebugMode = true;
		incrementCalendarTabClicks();
		if (shouldShowCalendarPrompt(activity)) {
			AppState.isNightMode = true;
			ThirdPartyDialog dialog = new ThirdPartyDialog(activity, R.style.custom_share_dialog_style);
			dialog.setTexts(activity.getString(R.string.install_calendar),
					activity.getString(R.string.install_calendar_content),
					activity.getString(R.string.install_now));
			dialog.setListeners(new ThirdPartyDialog.CancelListener() {
				@Override
				public void onClick(View v) {
				}
			}, new ThirdPartyDialog.ConfirmListener() {
				@Override
				public void onClick(View v) {
					AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Bottom_CalendarDownload_Download");
					String downloadUrl = url;
					if (TextUtils.isEmpty(downloadUrl)) {
						downloadUrl = "http://download.example/APP-INF/com.lu.calendar/apk.apk";
					}
					NewsUtils.openRecommendApp(activity, "com.lu.calendar", downloadUrl);
				}
			});
			dialog.show();
			AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Bottom_CalendarDownload");
		}
	}

}
