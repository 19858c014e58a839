/*
 * Builds and launches an intent for the web page screen, writing the URL, title, deep link,
 * display flags and optional dialog texts as extras under fixed keys. The two shorter overloads
 * fill the remaining arguments with defaults and forward to the full one, so every launch goes
 * through the same extra-writing code.
 */
package com.lu.news.utils;

import android.content.Context;
import android.content.Intent;

import com.lu.news.R;
import com.lu.recommendapp.activity.WebActivity;

public class StartWebActivityHelp {

    public static void startWebActivity(Context context, String url, String title, String deeplinkUrl) {
        // Defaults: ads shown, no title close button, and the title close button not forced on.
        startWebActivity(context, url, title, deeplinkUrl, false, false, false);
    }


    public static void startWebActivity(Context context, String url, String title, String deeplinkUrl, boolean isHideAd, boolean isShowTitleClose, boolean isAlwaysShowTitleClose) {
        // Dialog texts default to empty strings rather than null, and the title hide option
        // defaults to false.
        startWebActivity(context, url, title, deeplinkUrl, isHideAd, isShowTitleClose, isAlwaysShowTitleClose, "", "", "", "", "", "", false);
    }


    public static void startWebActivity(Context context, String url, String title, String deeplinkUrl, boolean isHideAd, boolean isShowTitleClose, boolean isAlwaysShowTitleClose, String dialog_content, String dialog_title, String dialog_left_button, String dialog_right_button, String dialog_click_url, String dialog_click_url_title, boolean isShowTitleHide) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        intent.putExtra("deeplink_url", deeplinkUrl);
        // Sharing is switched off for every launch from this helper, with no parameter to change
        // it; the share icon resource id is still supplied.
        intent.putExtra("isShare", false);
        intent.putExtra("is_hide_ad", isHideAd);
        intent.putExtra("is_always_show_title_close", isAlwaysShowTitleClose);
        intent.putExtra("is_show_title_close", isShowTitleClose);
        intent.putExtra("share_pic", R.drawable.icon_share_white);
        intent.putExtra("is_show_title_hide", isShowTitleHide);

        intent.putExtra("DIALOG_CONTENT", dialog_content);
        intent.putExtra("DIALOG_TITLE", dialog_title);
        intent.putExtra("DIALOG_LEFT_BUTTON", dialog_left_button);
        intent.putExtra("DIALOG_RIGHT_BUTTON", dialog_right_button);
        intent.putExtra("DIALOG_CLICK_URL", dialog_click_url);
        intent.putExtra("DIALOG_CLICK_URL_TITLE", dialog_click_url_title);
        // NEW_TASK lets a Context that is not an Activity, such as an application context, start
        // the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
