/*
 * Builds and starts the WebActivity Intent. The two shorter methods fill in defaults and pass
 * through to startWebActivityWithDialog, the only one that creates the Intent, so every launch
 * carries the same full set of extras.
 */
package app.news.config;

import android.content.Context;
import android.content.Intent;

import com.lu.news.R;
import com.lu.recommendapp.activity.WebActivity;

/**
 * 封装启动 WebActivity 的样板代码。
 *   - {@link #startWebActivity}：URL + Title + deeplink；
 *   - {@link #startWebActivityWithFlags}：需要开关（hide_ad / show_title_*）的场景；
 *   - {@link #startWebActivityWithDialog}：需要额外 DIALOG_* 字段的场景。
 */
public class WebLauncher {

    /**
     * 启动 WebActivity，只带 URL、Title 和 deeplink_url。
     */
    public static void startWebActivity(Context context, String url, String title, String deeplinkUrl) {
        // The ad is shown and both title-close switches are off.
        startWebActivityWithFlags(context, url, title, deeplinkUrl, false, false, false);
    }

    /**
     * 启动 WebActivity，带开关配置（但不带 DIALOG_*）。
     */
    public static void startWebActivityWithFlags(Context context,
                                                 String url,
                                                 String title,
                                                 String deeplinkUrl,
                                                 boolean isHideAd,
                                                 boolean isShowTitleClose,
                                                 boolean isAlwaysShowTitleClose) {
        // All six DIALOG_* extras are sent as empty strings rather than omitted, and
        // is_show_title_hide is false.
        startWebActivityWithDialog(context, url, title, deeplinkUrl, isHideAd,
                isShowTitleClose, isAlwaysShowTitleClose, "", "", "", "", "", "", false);
    }

    /**
     * 启动 WebActivity，带全部 extras。
     */
    public static void startWebActivityWithDialog(Context context,
                                                  String url,
                                                  String title,
                                                  String deeplinkUrl,
                                                  boolean isHideAd,
                                                  boolean isShowTitleClose,
                                                  boolean isAlwaysShowTitleClose,
                                                  String dialogContent,
                                                  String dialogTitle,
                                                  String dialogLeftBtn,
                                                  String dialogRightBtn,
                                                  String dialogClickUrl,
                                                  String dialogClickUrlTitle,
                                                  boolean isShowTitleHide) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        intent.putExtra("deeplink_url", deeplinkUrl);
        // Sharing is always off here whatever the caller wants, while share_pic still carries the
        // white share icon's resource id.
        intent.putExtra("isShare", false);
        intent.putExtra("is_hide_ad", isHideAd);
        intent.putExtra("is_always_show_title_close", isAlwaysShowTitleClose);
        intent.putExtra("is_show_title_close", isShowTitleClose);
        intent.putExtra("share_pic", R.drawable.icon_share_white);
        intent.putExtra("is_show_title_hide", isShowTitleHide);

        // The dialog strings are added even when empty, so the receiver always finds these keys.
        intent.putExtra("DIALOG_CONTENT", dialogContent);
        intent.putExtra("DIALOG_TITLE", dialogTitle);
        intent.putExtra("DIALOG_LEFT_BUTTON", dialogLeftBtn);
        intent.putExtra("DIALOG_RIGHT_BUTTON", dialogRightBtn);
        intent.putExtra("DIALOG_CLICK_URL", dialogClickUrl);
        intent.putExtra("DIALOG_CLICK_URL_TITLE", dialogClickUrlTitle);
        // setFlags replaces any other flags; NEW_TASK lets a non-Activity context start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
