/*
 * Sets the count on the launcher icon. It finds this app's launch component, resolves which
 * package handles the HOME intent, and hands the count to the first badger in BADGERS whose
 * supported launcher list contains that package. Returns true only when such a badger ran without
 * throwing; any exception, including one from executeBadge, is printed and gives false.
 */
package com.lu.recommendapp.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lu.recommendapp.shortcutbadger.impl.SmartisanHomeBadger;

import java.util.Arrays;
import java.util.List;

/**
 * Sets the count on the app's launcher icon through the badger that supports the current home
 * launcher. Returns false when there is none.
 */
public final class ShortcutBadger {

    /**
     * Only one badger is registered, and Arrays.asList gives a fixed-size list, so supporting
     * another launcher means adding it here.
     */
    private static final List<Badger> BADGERS = Arrays.<Badger>asList(new SmartisanHomeBadger());

    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null) {
                return false;
            }
            ComponentName componentName = launchIntent.getComponent();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // When no home activity resolves, homePackage is null, no supported list matches it,
            // and the method ends with false.
            String homePackage = resolveInfo == null || resolveInfo.activityInfo == null ? null : resolveInfo.activityInfo.packageName;
            for (Badger badger : BADGERS) {
                if (badger.getSupportLaunchers().contains(homePackage)) {
                    badger.executeBadge(context, componentName, badgeCount);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
