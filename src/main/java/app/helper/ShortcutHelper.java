/*
 * Tracks, and removes, a home-screen shortcut for a given activity, using a caller-supplied
 * preference key as the record of creation. From Android O on, isShortcutCreated trusts only that
 * flag. Below O, it queries the launcher's favorites table by title through a content URI.
 * getLauncherUri finds that URI in three steps and caches it in the static launcherUri: a provider
 * guarded by the generic launcher permission, then a permission derived from the default home
 * package, then a default chosen by SDK level.
 */
package app.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.util.List;

import app.stat.PrefsUtil;

public class ShortcutHelper {

    /**
     * Filled lazily by checkShortcutExists and shared by every later call in the process.
     */
    public static String launcherUri;

    /**
     * 删除快捷方式
     */
    public static void removeShortcut(Context context, Class roomMainActClass, String shortcutName, String shortcutCreatedPrefKey) {
        try {
            // Nothing is sent unless the existence check, or on Android O and above the flag
            // alone, says the shortcut was made.
            if (!isShortcutCreated(context, shortcutName, shortcutCreatedPrefKey)) {
                return;
            }
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.setClass(context, roomMainActClass);
            // The launcher matches the shortcut to remove by name and by its intent, so both must
            // equal those used at creation.
            Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            context.sendBroadcast(intent);
            // Cleared only after the broadcast is sent, so a failure before this point leaves the
            // flag set.
            PrefsUtil.putBooleanCommit(context, shortcutCreatedPrefKey, false);
        } catch (Exception e) {
            BaseApplication.isInitialized();
        }
    }

    public static String getLauncherUri(Context context) {
        String permission = "com.android.launcher.permission.READ_SETTINGS";
        String authority = findProviderAuthority(permission, context);
        if (authority == null || authority.trim().equals("")) {
            // The permission name is built from the home package. If getHomePackage returns "",
            // the string becomes ".permission.READ_SETTINGS" and normally matches nothing.
            authority = findLauncherAuthority(context, getHomePackage(context) + ".permission.READ_SETTINGS");
        }
        // findProviderAuthority signals no match with null and findLauncherAuthority with "", and
        // isEmpty covers both.
        if(TextUtils.isEmpty(authority)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                authority = "com.android.launcher.settings";
            }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    /**
     * Scans installed packages in list order and returns the first provider whose read or write
     * permission equals the given one. No match or any exception gives null.
     */
    public static String findProviderAuthority(String permission, Context context) {
        if (permission == null) {
            return null;
        }
        try {
            List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packInfos != null) {
                for (PackageInfo pkg : packInfos) {
                    ProviderInfo[] providers = pkg.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (permission.equals(provider.readPermission)) {
                                return provider.authority;
                            }
                            if (permission.equals(provider.writePermission)) {
                                return provider.authority;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns "" rather than null when the home activity cannot be resolved.
     */
    public static String getHomePackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        String homePackage = "";
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            homePackage = "";
        } else {
            // With no default home chosen, HOME resolves to the system chooser in the "android"
            // package, which is not a launcher, so it is treated as unknown.
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                homePackage = "";
            } else {
                homePackage = resolveInfo.activityInfo.packageName;
            }
        }

        return homePackage;
    }

    public static String findLauncherAuthority(Context context, String permission) {
        if (TextUtils.isEmpty(permission))
            return "";
        try {
            List<PackageInfo> packInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packInfoList == null)
                return "";
            for (PackageInfo pkgInfo : packInfoList) {
                ProviderInfo[] providerInfoArray = pkgInfo.providers;
                if (providerInfoArray != null) {
                    for (ProviderInfo providerInfo : providerInfoArray) {
                        if (permission.equals(providerInfo.readPermission) || permission.equals(providerInfo.writePermission)) {
                            // Unlike findProviderAuthority, a permission match counts only if the
                            // authority also contains ".launcher.settings". Every failure returns
                            // "".
                            if (!TextUtils.isEmpty(providerInfo.authority)
                                    && providerInfo.authority.contains(".launcher.settings")) {

                                return providerInfo.authority;
                            }
                        }
                    }
                }
            }
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Uses a fixed key, separate from the per-call keys the other methods take.
     */
    public static boolean hasCreatedShortcut(Context mContext) {
        return PrefsUtil.getBoolean(mContext, "has_create_short", false);
    }

    /**
     * 是否创建了快捷方式
     */
    public static boolean isShortcutCreated(Context mContext, String shotcutTitle, String shortcutCreatedPrefKey) {
        // From Android O on, the favorites table is not queried at all and only the stored flag
        // counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PrefsUtil.getBoolean(mContext, shortcutCreatedPrefKey, false);
        }
        return checkShortcutExists(mContext, shotcutTitle, shortcutCreatedPrefKey);
    }

    public static boolean checkShortcutExists(Context mContext, String shotcutTitle, String shortcutCreatedPrefKey) {
        if (mContext == null || TextUtils.isEmpty(shotcutTitle)) {
            return false;
        }
        // The URI is worked out once. Because getLauncherUri never returns empty, the cache is set
        // on the first call.
        if (TextUtils.isEmpty(launcherUri)) {
            launcherUri = getLauncherUri(mContext);
        }
        ContentResolver cr = mContext.getContentResolver();
        Cursor c = null;
        if (!TextUtils.isEmpty(launcherUri)) {
            try {
                Uri uri = Uri.parse(launcherUri);
                // Matches rows whose title equals the trimmed shortcut name.
                c = cr.query(uri, null, "title=?", new String[]{shotcutTitle.trim()}, null);
                if (c != null) {
                    if (c.getCount() > 0) {
                        return true;
                    }
                }
                // No matching row still counts as created when the flag says so.
                return PrefsUtil.getBoolean(mContext, shortcutCreatedPrefKey, false);
            } catch (Exception e) {
                // A query that throws, for example without permission to read the provider, also
                // falls back to the flag.
                return PrefsUtil.getBoolean(mContext, shortcutCreatedPrefKey, false);
            } finally {
                // Runs after the returns above, so the cursor is closed on every path that opened
                // it.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
        return false;
    }

}
