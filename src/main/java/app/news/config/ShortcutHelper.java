/*
 * Decides whether to put a news entry point on the launcher. createShortcutIfNeeded runs a chain
 * of guards: a companion package installed, a widget or shortcut already present, or an earlier
 * request recorded in preferences. Only when all pass does it call requestPinWidget, which asks
 * the launcher to pin AppWidgetProvider_1x1 with a broadcast callback and records the request
 * under the preference key the guard reads. The other helpers report or remove shortcuts, partly
 * through inherited methods, and set or clear dynamic shortcuts depending on locale.
 */
package app.news.config;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.lu.base.BaseApplication;
import com.lu.news.MainActivity;
import com.lu.news.R;
import com.lu.news.newIcon.AppWidgetProvider_1x1;

import java.util.List;

import app.config.AppState;
import app.util.LocaleUtils;
import app.util.PrefsUtils;
import app.stat.AnalyticsUtil;
import ads.control.SameAppPackages;

/**
 * 新闻桌面快捷方式相关逻辑：
 *   - 请求固定新闻小部件（AppWidgetProvider_1x1）
 *   - newsbanner 安装检测 / 是否已创建快捷方式
 *   - 动态 shortcut 刷新
 */
public class ShortcutHelper extends app.helper.ShortcutHelper {

    public static void requestPinWidget() {
        // Widget pinning needs API 26. Below that, or when the launcher does not support it,
        // nothing happens and no preference is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getAppContext());
            ComponentName myProvider = new ComponentName(BaseApplication.getAppContext(), AppWidgetProvider_1x1.class);
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                AppState.isNightMode = true;
                Intent pinnedShortcutCallbackIntent = new Intent();
                pinnedShortcutCallbackIntent.setAction("com.lu.weather.create_news_launcher_con");
                PendingIntent successCallback;
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    successCallback = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    successCallback = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                // The flag is written as soon as the request is made, before the user answers, and
                // createShortcutIfNeeded reads it so it does not ask again.
                PrefsUtils.setBoolean(BaseApplication.getAppContext(), "has_create_shortcut_news_launcher_ionc", true);
            }
        }
    }


    public static void createShortcutIfNeeded(Context context, boolean isSplashActivityOnResume) {
        try {
            //是否安装了News_banner
            String packageNameNewsBanner = SafePrefsReader.getString(context, "NEWS_PACKAGENAME", "com.lu.newsbanner");
            boolean isInstalledSearchBanner = SameAppPackages.isPackageInstalled(context, packageNameNewsBanner);
            if (isInstalledSearchBanner) {
                return;
            }
            //判断是否已经创建news快捷键
            boolean hasCreatedShortcut = hasShortcut();
            if (hasCreatedShortcut) {
                return;
            }
            // The stored flag blocks repeat requests, except when the caller reports that the
            // splash screen is resuming.
            if (!isSplashActivityOnResume && PrefsUtils.getBoolean(BaseApplication.getAppContext(), "has_create_shortcut_news_launcher_ionc", false)) {
                return;
            }
            // The language event is sent only after a pin request; any exception anywhere in the
            // chain is swallowed.
            requestPinWidget();
            if (LocaleUtils.isChinese()) {
                AnalyticsUtil.onEventWithKeyValue(context, "newshome-Clickon", "语言", "中国");
            } else {
                AnalyticsUtil.onEventWithKeyValue(context, "newshome-Clickon", "语言", "外国");
            }

        } catch (Exception e) {
        }
    }


    public static void removeNewsShortcut(Context context) {
        removeShortcut(context, getMainActivityClass(), getShortcutLabel(context), "NEWS_SHORTCUT");
    }

    public static String getShortcutLabel(Context context) {
        return context.getString(R.string.news_name);
    }

    public static Class getMainActivityClass() {
        return MainActivity.class;
    }


    //检测是否已经有快键键
    public static boolean hasShortcut() {
        // True when either the widget reports itself created or the inherited shortcut check finds
        // one.
        return AppWidgetProvider_1x1.isCreated() || hasCreatedShortcut(BaseApplication.getAppContext());

    }


    public static boolean isNewsBannerInstalled(Context mContext) {
        return SameAppPackages.isPackageInstalled(mContext, "com.lu.newsbanner");
    }

    // 中文环境下设置动态快捷方式，否则全部移除
    public static void updateDynamicShortcuts(Context context, List<ShortcutInfo> shortcutInfoList) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // Dynamic shortcuts exist from API 25. Non-Chinese locales have all of them
                // removed, and the given list is ignored.
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    if (LocaleUtils.isChinese()) {
                        shortcutManager.setDynamicShortcuts(shortcutInfoList);
                    } else {
                        shortcutManager.removeAllDynamicShortcuts();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
