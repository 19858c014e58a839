/*
 * Creates, detects and removes home-screen shortcuts, and records each creation in shared
 * preferences under a caller-supplied key. On API 26+ createShortcut hands off to addShortCut,
 * which asks ShortcutManager to pin the shortcut and passes a broadcast PendingIntent aimed at
 * CreateShotcutReceiver, tagged with that key. Older versions send the launcher INSTALL_SHORTCUT
 * broadcast instead. On API 26+ a shortcut's existence is read only from the preference key. Below
 * that, the launcher's favorites provider is queried through a URI that is resolved once and
 * cached in AUTHORITY, with the key as the fallback answer.
 */
package com.lu.feedback.util;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.receiver.CreateShotcutReceiver;

import java.util.List;

/**
 * 
 * 创建快捷方式的工具类
 * 
 */
public class BaseShortcutUtil {

    /**
     * Despite its name, this holds the full favorites content URI string built by
     * getAuthorityFromPermission(Context), not a bare authority. It is filled on the first
     * isShortCutExist call that finds it empty and reused for the rest of the process.
     */
    private static String AUTHORITY;

    // sharedpreference 保存
    public static final String NEWS_SHORTCUT = "NEWS_SHORTCUT";
    public static final String MINIVIDEO_SHORTCUT = "MINIVIDEO_SHORTCUT";
    /**
     * Preference key set to true whenever any shortcut request is made; hasCreateShortCutFoSp
     * reads it. deleteShortcut clears only the per-shortcut key, so this one stays true.
     */
    public static final String HAS_CREATE_SHORT = "has_create_short";

    //创建快捷方式Action
    public static final String ACTION_CREATE_LAUNCHER_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    //删除快捷方式Action
    public static final String ACTION_DELETE_LAUNCHER_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    /**
     * 创建快捷方式
     * @param context
     * @param clazz 跳转的类CLass
     * @param icon
     * @param shortName
     * @param flag 存储的key
     */
    protected static void createShortcut(Context context, Class clazz, int icon,
                                         String shortName, String flag) {
        // Any exception, such as a bad icon resource id or a missing system service, is swallowed
        // here. Callers get no signal, and the key is not saved when the failure comes before the
        // save.
        try {
            // 判断是否存在图标
            if (hasCreateShortcut(context, shortName, flag))
                return;

            // From API 26 the INSTALL_SHORTCUT broadcast is not used; pinning goes through
            // ShortcutManager instead.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                addShortCut(context,clazz,icon,shortName,flag);
            }else{
                Intent intentCopy = new Intent(Intent.ACTION_MAIN);
                // 设置要跳转的Activity
                intentCopy.setClass(context, clazz);
                // 需要设置为false避免重复生成快捷方式
                final boolean shortcut_repeat = false;
                Intent intent = new Intent(ACTION_CREATE_LAUNCHER_SHORTCUT);
                // The "duplicate" extra set to false asks the launcher not to add a second icon
                // with the same name.
                intent.putExtra("duplicate", shortcut_repeat);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortName);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentCopy);
                // The icon is passed as a resource reference, so the launcher loads it from this
                // app's package rather than receiving a bitmap.
                Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                        .fromContext(context, icon);
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
                context.sendBroadcast(intent);
                // The broadcast returns no result, so the saved key records only that a request
                // was sent, not that the launcher added the icon.
                saveCreateShortCutFoSp(context,flag);
            }
        } catch (Exception e) {
        }
    }


    public static void addShortCut(Context context, Class clazz, int icon, String shortName, String flag) {
        // The key is checked again because this method is public and can be called directly,
        // skipping hasCreateShortcut.
        boolean flag_has_create_short = SharedPreferenceUtils.getBoolean(context, flag, false);
        if(flag_has_create_short)
            return;
        ShortcutManager shortcutManager = (ShortcutManager)context.getSystemService(Context.SHORTCUT_SERVICE);
        // If the launcher cannot pin shortcuts, nothing happens and no key is saved, so a later
        // call will try again.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent intent = new Intent(context, clazz);
            intent.setAction(Intent.ACTION_VIEW);
            // shortName serves as both the shortcut id and its label, so two requests with the
            // same name refer to the same shortcut id.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, shortName).setIcon(Icon.createWithResource(context, icon))
                            .setShortLabel(shortName).setIntent(intent).build();

            // The callback broadcast carries the preference key under SHORTCUT_FROM, so the
            // receiver can tell which shortcut was pinned.
            Intent pinnedShortcutCallbackIntent = new Intent(context, CreateShotcutReceiver.class);
            pinnedShortcutCallbackIntent.putExtra("SHORTCUT_FROM", flag);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // replace its extras. From API 31 a mutability flag must be given, hence
            // FLAG_IMMUTABLE there.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, Build.VERSION.SDK_INT>=Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT
                            :PendingIntent.FLAG_UPDATE_CURRENT);

            shortcutManager.requestPinShortcut(pinShortcutInfo,
                                               successCallback. getIntentSender());
            // The key is saved as soon as the pin request is made, before the user answers the
            // system dialog, so a declined dialog still leaves it true.
            saveCreateShortCutFoSp(context,flag);
        }
    }


    /**
     * Below API 26 the answer comes from the launcher database, falling back to the key. From API
     * 26 only the key counts and shortName is ignored.
     */
    protected static boolean hasCreateShortcut(Context context, String shortName, String flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return SharedPreferenceUtils.getBoolean(context, flag, false);//从sp里面读取
        }else{
            return isShortCutExist(context, shortName, flag);
        }
    }

    /**
     * 删除快捷方式
     * @param context
     * @param clazz
     * @param shortName
     * @param flag
     */
    protected static void deleteShortcut(Context context, Class clazz, String shortName, String flag) {
        try {
            // 判断是否存在图标
            if (!hasCreateShortcut(context, shortName, flag))
                return;
            // The uninstall broadcast must carry the same name and target intent as the install
            // broadcast so the launcher can match the icon.
            Intent intentCopy = new Intent(Intent.ACTION_MAIN);
            // 设置要删除的Activity
            intentCopy.setClass(context, clazz);
            Intent intent = new Intent(ACTION_DELETE_LAUNCHER_SHORTCUT);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortName);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentCopy);
            context.sendBroadcast(intent);
            // The key is cleared whether or not the launcher actually removed the icon.
            SharedPreferenceUtils.saveBoolean(context,flag,false);
        } catch (Exception e) {
            // The exception is swallowed, so the stored key keeps its previous value.
            BaseApplication.isDebug();
        }
    }

    /**
     * Queries a fixed favorites URI for rows whose title equals the trimmed name and returns true
     * when at least one row matches. It returns false when the provider is absent and the query
     * yields null.
     */
    private static boolean hasShortcut(Context context, String shortCutName) {
        boolean isInstallShortcut = false;
        ContentResolver cr = context.getContentResolver();
        final String uriStr;
        uriStr = "content://com.android.launcher.settings/favorites?notify=true";
        final Uri CONTENT_URI = Uri.parse(uriStr);
        Cursor c = cr.query(CONTENT_URI, new String[] {
                "title", "iconResource"
        }, "title=?", new String[] {
                shortCutName.trim()
        }, null);
        if (c != null && c.getCount() > 0) {
            isInstallShortcut = true;
        }
        return isInstallShortcut;
    }

    /**
     * Walks the providers of every installed package in the order the package manager lists them.
     * It returns the authority of the first provider whose read or write permission equals the
     * given permission. It returns null when the permission is null, nothing matches, or the scan
     * throws.
     */
    private static String getAuthorityFromPermission(String permission,
                                                     Context context) {
        if (permission == null)
            return null;
        List<PackageInfo> packInfos = null;
        try {
            packInfos = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_PROVIDERS);
            if (packInfos == null)
                return null;
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (permission.equals(provider.readPermission))
                            return provider.authority;
                        if (permission.equals(provider.writePermission))
                            return provider.authority;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Finds every package that handles the HOME intent and asks ActivityManager to kill its
     * background processes. Only processes that are in the background are affected.
     */
    protected static void restartlauncher(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> homes = pm.queryIntentActivities(homeIntent, 0);
        for (ResolveInfo resolveInfo : homes) {
            if (resolveInfo.activityInfo != null) {
                ((ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE))
                        .killBackgroundProcesses(resolveInfo.activityInfo.packageName);
            }
        }
    }


    /**
     * 判断是否存在快捷方式
     **/
    public static boolean isShortCutExist(Context context, String title, String flag) {
        boolean ret = false;
        // A null context or an empty title gives false right away, without reading the preference
        // key.
        if (context == null || TextUtils.isEmpty(title))
            return ret;
        // Resolved lazily on the first call; getAuthorityFromPermission(Context) always returns a
        // non-empty URI, so later calls reuse it.
        if (TextUtils.isEmpty(AUTHORITY))
            AUTHORITY = getAuthorityFromPermission(context);
        final ContentResolver resolver = context.getContentResolver();
        if (!TextUtils.isEmpty(AUTHORITY)) {
            try {
                // Asks for all columns of rows whose title equals the trimmed title; one matching
                // row is enough for a true result.
                final Cursor c = resolver.query(Uri.parse(AUTHORITY), null,
                        "title=?", new String[] {
                                title.trim()
                        }, null);
                if (null != c && c.getCount() > 0) {
                    c.close();
                    return true;
                }
                //数据库没有找到再从sp里面读取
                ret=SharedPreferenceUtils.getBoolean(context,flag,false);
                if (null != c && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                //查询失败时采用sp
                ret = SharedPreferenceUtils.getBoolean(context, flag,
                        false);
                return ret;
            }
        }
        return ret;
    }


    /**
     * resolveActivity for HOME gives the default launcher. An empty string is returned when
     * nothing resolves.
     */
    public static String getCurrentLauncherPackageName(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(
                intent, 0);
        if (res == null || res.activityInfo == null) {
            return "";
        }
        // 未选定默认桌面时解析到的是系统的选择界面，不返回包名
        if (res.activityInfo.packageName.equals("android")) {
            return "";
        } else {
            return res.activityInfo.packageName;
        }
    }


    /**
     * Same provider scan as the private overload, but it also requires the authority to contain
     * ".launcher.settings". This skips providers guarded by the permission that are not launcher
     * settings. It returns "" rather than null on a miss or error.
     */
    public static String getThirdAuthorityFromPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission))
            return "";
        List<PackageInfo> packInfos = null;
        try {
            packInfos = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_PROVIDERS);
            if (packInfos == null)
                return "";
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (permission.equals(provider.readPermission)
                                || permission.equals(provider.writePermission)) {
                            if (!TextUtils.isEmpty(provider.authority)
                                    && provider.authority
                                    .contains(".launcher.settings")) {
                                return provider.authority;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }


    /**
     * Resolves in three steps. First the standard launcher READ_SETTINGS permission. Then a
     * permission built from the current launcher package, so "a.b" gives
     * "a.b.permission.READ_SETTINGS". Last, a default chosen by SDK level.
     */
    public static String getAuthorityFromPermission(Context context) {
        String AUTHORITY = getAuthorityFromPermission(
                "com.android.launcher.permission.READ_SETTINGS", context);
        if (AUTHORITY == null || AUTHORITY.trim().equals("")) {
            // With no default launcher this is empty, so the permission becomes
            // ".permission.READ_SETTINGS".
            String curPkgName = getCurrentLauncherPackageName(context);
            String curPermission = curPkgName + ".permission.READ_SETTINGS";
            AUTHORITY = getThirdAuthorityFromPermission(context, curPermission);
        }
        if (TextUtils.isEmpty(AUTHORITY)) {
            // 按系统版本使用默认的Launcher authority
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                AUTHORITY = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                AUTHORITY = "com.android.launcher2.settings";
            } else {
                AUTHORITY = "com.android.launcher3.settings";
            }
        }
        final String uriStr = "content://" + AUTHORITY + "/favorites?notify=true";
        return uriStr;
    }

    /**
     * 是否有创建快捷方式
     *
     */
    public static boolean hasCreateShortCutFoSp(Context context) {
        return SharedPreferenceUtils.getBoolean(context, HAS_CREATE_SHORT,false);
    }
    /**
     * Writes both the global HAS_CREATE_SHORT key and the per-shortcut key, so
     * hasCreateShortCutFoSp turns true after the first shortcut of any kind.
     */
    private static void saveCreateShortCutFoSp(Context context, String flag) {
        SharedPreferenceUtils.saveBoolean(context, HAS_CREATE_SHORT,
                true);
        SharedPreferenceUtils.saveBoolean(context, flag, true);
    }
}
