/*
 * Decides whether to place a launcher entry for the news feature, and creates it by asking the
 * system to pin a 1x1 widget. createShortcut runs its gating checks in order: a separate news app
 * is installed, an icon already exists, or an automatic attempt was already made. Only if all
 * three pass does it call createNewsLauncherIcon, which stores a preference flag once the pin
 * request is sent. The class also supplies the name and target for the inherited shortcut helpers.
 * It publishes or clears dynamic shortcuts depending on LanguageUtils.isChinaContainsTWUser.
 */
package com.lu.news.utils;

import com.lu.utils.LanguageUtils;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.feedback.util.BaseShortcutUtil;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.news.MainActivity;
import com.lu.news.R;
import com.lu.news.newIcon.AppWidgetProvider_1x1;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.List;

public class ShortcutUtils extends BaseShortcutUtil {
    /**
     * Component name of the alias activity that deleteNewsIconForOther disables and
     * hasInstallShortCutForOther inspects.
     */
    private static final String NEWS_SHORT_CUT_TAG = "com.lu.news.AliasActivity";
    /**
     * Action of the broadcast that the pin request's success callback sends.
     */
    public static final String ACTION_CREATE_NEWSICON = "com.lu.weather.create_news_launcher_con";


    /**
     * 添加新闻快捷方式
     *
     * @param isManualClick True：手动创建，保证一直会显示 flase，自动创建
     */
    public static void createShortcut(Context context, boolean isManualClick) {
        // Any exception from the checks or the request is swallowed, so a failure just means no
        // icon and no analytics event.
        try {
            //首先判断有没有安装新闻应用
            if (SameApkPkgListUtils.isAppAnyPkgInstalled(context,
                    ParamUtils.getParamLocal(context, "NEWS_PACKAGENAME", "com.lu.newsbanner"))) {
                return;
            }
            //已经生成过新闻图标就返回
            if (isCreateNewsLauncherIcon()) {
                return;
            }
            //自动创建且已经创建过就返回
            if (!isManualClick && SharedPreferenceUtils_Pref.getBoolean(BaseApplication.getContext(), "has_create_shortcut_news_launcher_ionc", false)) {
                return;
            }

            // The analytics event below is sent even when this call requests nothing, for example
            // below API 26 or when pinning is unsupported.
            createNewsLauncherIcon();

            //统计值
            if (LanguageUtils.isChinaContainsTWUser()) {
                UmengUtils.onEvent(context, "newshome-Clickon", "语言", "中国");
            } else {
                UmengUtils.onEvent(context, "newshome-Clickon", "语言", "外国");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否生成新闻图标
     *
     * @return ture：表示用Widget 生成了图标 或者自己生成了图标
     */
    public static boolean isCreateNewsLauncherIcon() {
        //首先检查是否安装了新闻桌面图标
        boolean result = AppWidgetProvider_1x1.isCreated() || hasCreateShortCutFoSp(BaseApplication.getContext());
        // Because the || short-circuits, the inherited preference check runs only when
        // AppWidgetProvider_1x1.isCreated() is false.
        if (result) {
            //存在图标就返回
            return true;
        }
        return false;
    }

    /**
     * 如果已经创建快捷方式，就删除
     */
    public static void deleteShortcut(Context context) {
        // Delegates to the inherited helper with MainActivity as target, the localized news name
        // and the NEWS_SHORTCUT tag; hasCreateShortcut uses the same name and tag, so both refer
        // to one shortcut.
        deleteShortcut(context, getStartClazz(), getShortCutName(context), "NEWS_SHORTCUT");
    }

    public static boolean hasCreateShortcut(Context context) {
        return hasCreateShortcut(context, getShortCutName(context), "NEWS_SHORTCUT");
    }

    /**
     * 是否已经安装了别人的独立版新闻app
     *
     * @param context
     * @return
     */
    public static boolean isInStallNewsApp(Context context) {
        // Checks only the fixed default package, while createShortcut uses the configurable
        // NEWS_PACKAGENAME value.
        return SameApkPkgListUtils.isAppAnyPkgInstalled(context, "com.lu.newsbanner");
    }


    private static Class getStartClazz() {
        return MainActivity.class;
    }

    private static int getShortcutIcon() {
        // Users for whom isChinaContainsTWUser is true get logo_news; everyone else gets
        // logo_news_en.
        if (LanguageUtils.isChinaContainsTWUser()) {
            return R.drawable.logo_news;
        } else {
            return R.drawable.logo_news_en;
        }
    }

    private static String getShortCutName(Context context) {
        return context.getString(R.string.news_name);
    }


    /**
     * 删除别人创建的独立版新闻快捷方式
     */
    private static void deleteNewsIconForOther(Context context) {
        try {
            // Disabling the alias component with DONT_KILL_APP removes its launcher entry without
            // stopping this app's process; the inherited restartlauncher call follows so the
            // launcher refreshes its menu.
            context.getPackageManager().
                    setComponentEnabledSetting(new ComponentName(context, NEWS_SHORT_CUT_TAG), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            //并刷新menu
            restartlauncher(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否已经为其他独立新闻版安装的快捷方式
     */
    private static boolean hasInstallShortCutForOther(Context context) {
        // Only an explicitly enabled state counts: a component still in its manifest default state
        // reports COMPONENT_ENABLED_STATE_DEFAULT, so this returns false.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, NEWS_SHORT_CUT_TAG)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }


    public static void createNewsLauncherIcon() {
        //  O=8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //首先检查是否支持Widget生成功能
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getContext());
            ComponentName myProvider = new ComponentName(BaseApplication.getContext(), AppWidgetProvider_1x1.class);
            // Requires both a manager instance and launcher support for pinning; otherwise nothing
            // is requested and no flag is stored.
            if (null != appWidgetManager && appWidgetManager.isRequestPinAppWidgetSupported()) {
                //弹出快捷创建界面
                AppConstant.StaticVairable.isShowCalendarDialog = true;
                //创建Intent，设置Action
                Intent launchIntent = new Intent();
                launchIntent.setAction(ACTION_CREATE_NEWSICON);
                //创建PendingIntent
                PendingIntent pendingIntent = null;
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added there; older versions use only FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(BaseApplication.getContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(BaseApplication.getContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The success broadcast is sent only if the user confirms placing the widget.
                appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent);

                //true ：表示已经创建了图标了
                SharedPreferenceUtils_Pref.saveBoolean(BaseApplication.getContext(), "has_create_shortcut_news_launcher_ionc", true);
            }
        }
    }


    /**
     * 设置动态快捷方式
     *
     * @param context
     * @param shortcuts
     */
    public static void setDynamicShortcuts(Context context, List<ShortcutInfo> shortcuts) {
        try {
            // ShortcutManager exists from API 25, so older devices skip this entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    //如果是中国或者是台湾
                    if (LanguageUtils.isChinaContainsTWUser()) {
                        shortcutManager.setDynamicShortcuts(shortcuts);
                    } else {
                        shortcutManager.removeAllDynamicShortcuts();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
