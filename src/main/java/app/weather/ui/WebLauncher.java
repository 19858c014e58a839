/*
 * Builds intents for the in-app web activity. openWeb, openWebHideAd, openWebWithTitleOptions and
 * openWebWithShareOptions form a chain, each fixing one more option: ads shown, title-close
 * listener on, always-close off, ad filter off. startWebActivity then sets every extra, with
 * title-hide off and the six dialog strings empty. startWebActivityWithListener hands its intent
 * to WebActivity.start, and openWebReadMode sets only a few extras. Each starts as a new task, so
 * a non-activity context works.
 */
package app.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.recommendapp.activity.WebActivity;

public class WebLauncher {
    public static void openWeb(Context context, String url, String title, String shareTitle, String imgUrl) {
        // Ads are not hidden.
        openWebHideAd(context, url, title, shareTitle, imgUrl, false);
    }

    public static void openWebHideAd(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd) {
        // The title-close listener flag is true.
        openWebWithTitleOptions(context, url, title, shareTitle, imgUrl, isHideAd, true);
    }

    public static void openWebWithTitleOptions(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter) {
       // Always-show close and the ad filter are both false.
       openWebWithShareOptions(context, url, title, shareTitle, imgUrl, isHideAd, showingTitleListenter, false,false);
    }
    public static void openWebWithShareOptions(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter, boolean isShowTitleClose,boolean IS_FILTER_AD) {
        // Title-hide is false, and all six dialog and help strings are empty.
        startWebActivity(context, url, title, shareTitle, imgUrl, isHideAd, showingTitleListenter,isShowTitleClose, false,IS_FILTER_AD, "", "", "", "", "", "");
    }

    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter, boolean isShowTitleClose, boolean isShowTitleHide,boolean IS_FILTER_AD, String content, String dialogTitle, String cancelText, String okText,  String helpUrl, String helpTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        // imgUrl goes under deeplink_url. Keys are used exactly as written, including spellings
        // such as shreTitle, so renaming one changes what the activity receives.
        intent.putExtra("deeplink_url", imgUrl);
        // Both download URLs are read from remote config on every call; the calendar extra's key
        // differs from its config key.
        intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "NEWS_APK_DOWNLOAD_URL"));
        intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "CALENDAR_APP_DOWNLOAD_URL"));
        // Sharing is always on here, unlike startWebActivityWithListener.
        intent.putExtra("isShare", true);
        intent.putExtra("appName", context.getResources().getString(R.string.app_name));
        intent.putExtra("applogo", R.drawable.share_default);
        intent.putExtra("shreTitle", shareTitle);
        intent.putExtra("share_pic", R.mipmap.webshare);
        // showingTitleListenter fills is_show_title_close, while isShowTitleClose fills
        // is_always_show_title_close.
        intent.putExtra("is_show_title_close", showingTitleListenter);
        intent.putExtra("is_always_show_title_close", isShowTitleClose);
        intent.putExtra("is_show_title_hide", isShowTitleHide);
        intent.putExtra("DIALOG_CONTENT", content);
        intent.putExtra("DIALOG_TITLE", dialogTitle);
        intent.putExtra("DIALOG_LEFT_BUTTON", cancelText);
        intent.putExtra("DIALOG_RIGHT_BUTTON", okText);
        intent.putExtra("DIALOG_CLICK_URL", helpUrl);
        intent.putExtra("DIALOG_CLICK_URL_TITLE", helpTitle);
        intent.putExtra("is_hide_ad", isHideAd);
        intent.putExtra("IS_FILTER_AD", IS_FILTER_AD);
        // NEW_TASK replaces any other flags and lets a non-activity context start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same extras as startWebActivity, except that sharing comes from isShare and read mode is
     * added. The intent goes with onClickListener to WebActivity.start rather than to
     * startActivity.
     */
    public static void startWebActivityWithListener(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter, boolean isShowTitleClose, boolean isShowTitleHide,boolean IS_FILTER_AD, String content, String dialogTitle, String cancelText, String okText,  String helpUrl, String helpTitle,boolean isOpenReadModel,boolean isShare,View.OnClickListener onClickListener) {
        // This list repeats startWebActivity's extras, so a change to one must be copied to the
        // other by hand.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        intent.putExtra("deeplink_url", imgUrl);
        intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "NEWS_APK_DOWNLOAD_URL"));
        intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "CALENDAR_APP_DOWNLOAD_URL"));
        intent.putExtra("isShare", isShare);
        intent.putExtra("appName", context.getResources().getString(R.string.app_name));
        intent.putExtra("applogo", R.drawable.share_default);
        intent.putExtra("shreTitle", shareTitle);
        intent.putExtra("share_pic", R.mipmap.webshare);
        intent.putExtra("is_show_title_close", showingTitleListenter);
        intent.putExtra("is_always_show_title_close", isShowTitleClose);
        intent.putExtra("is_show_title_hide", isShowTitleHide);
        intent.putExtra("DIALOG_CONTENT", content);
        intent.putExtra("DIALOG_TITLE", dialogTitle);
        intent.putExtra("DIALOG_LEFT_BUTTON", cancelText);
        intent.putExtra("DIALOG_RIGHT_BUTTON", okText);
        intent.putExtra("DIALOG_CLICK_URL", helpUrl);
        intent.putExtra("DIALOG_CLICK_URL_TITLE", helpTitle);
        intent.putExtra("is_hide_ad", isHideAd);
        intent.putExtra("IS_FILTER_AD", IS_FILTER_AD);
        intent.putExtra("is_open_read_mode", isOpenReadModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WebActivity.start(context, intent,onClickListener);
    }

    /**
     * Opens in read mode with sharing off and ads hidden. App name, download URLs, share images
     * and dialog extras are not put on this intent.
     */
    public  static void openWebReadMode(Context context, String url, String title, String imgUrl){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        intent.putExtra("deeplink_url", imgUrl);
        intent.putExtra("isShare", false);
        intent.putExtra("is_hide_ad", true);
        intent.putExtra("is_open_read_mode", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
