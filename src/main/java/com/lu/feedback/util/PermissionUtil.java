/*
 * Checks runtime permissions and the device location setting, and sends the user to system
 * settings screens. checkPermission first tests every requested permission through havePermission;
 * if any is missing, requestPermission either asks the system with REQUESTCODE (API 23 and up) or,
 * on older versions, shows a FirstTypeDialog whose confirm button opens this app's details
 * settings page and shows a long toast. startAppPermssion chooses between a vendor
 * permission-manager activity and the app details page by Build.BRAND, falling back to the details
 * page when the vendor activity cannot be started. The location helpers read the secure settings
 * and open the location source settings screen.
 */
package com.lu.feedback.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lu.dialog.FirstTypeDialog;
import com.lu.utils.Toast;

/**
 * 权限
 */
public class PermissionUtil {

    /**
     * Passed to requestPermissions; the system delivers the outcome to the activity's
     * onRequestPermissionsResult with this same code, so callers match on it there.
     */
    public static final int REQUESTCODE = 50;

    ActivityCompat.OnRequestPermissionsResultCallback callback = new ActivityCompat.OnRequestPermissionsResultCallback() {

        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String[] permissions, int[] grantResults) {
            switch (requestCode) {
                case 0: {
                    // If request is cancelled,the result arrays are empty
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
        }
    };

    /**
     * True only when every named permission is granted; the loop stops at the first missing one,
     * so for (camera, audio) with camera denied, audio is never checked. With no names the loop
     * does not run and the result is true.
     */
    public static boolean havePermission(Context mContext, String... permissionName) {
        mContext.getPackageManager();
        for (String p : permissionName) {
            if (!havePermission(mContext, p))
                return false;
        }
        return true;
    }

    /**
     * Any result other than PERMISSION_GRANTED, including an app-op denial reported by
     * PermissionChecker, and any exception thrown by the check, counts as not granted.
     */
    public static boolean havePermission(Context context, String permissionName) {
        boolean second = false;
        try {
            second = PermissionChecker.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return second;
    }


    /**
     * True means the permissions were already held; otherwise a request is started and false comes
     * back, so the grant outcome must be read from the permission result callback.
     */
    public static boolean checkPermission(Activity activity, int title, int msg, int ok, final int toastRes,
                                          String... permissionName) {
        return havePermission(activity, permissionName) ? true
                : requestPermission(activity, title, msg, ok, toastRes, permissionName);
    }

    public static boolean requestPermission(final Activity activity, final int title, final int msg, final int ok,
                                            final int toastRes, String... permissionName) {

        // From API 23 the system dialog is used and title, msg, ok and toastRes are ignored; below
        // that, permissions are fixed at install time, so the user is pointed to the settings page
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissionName, REQUESTCODE);
        } else {
            // 获取权限提示dialog
            showOpenApplicationDetailsDialog(activity, title, msg, ok, toastRes);
        }
        // Always false, because neither branch knows the outcome at this point.
        return false;
    }


    /**
     * 判断gps是否打开
     *
     * @param context
     * @return 是否可用
     */
    public static boolean isLocationEnabled(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Any mode other than off counts as enabled; a failed read lands in the catch and
                // reports false.
                int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                result = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            // Below KitKat, location counts as enabled when the allowed-providers string is
            // non-empty.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            result = !TextUtils.isEmpty(locationProviders);
        }
        return result;
    }


    /**
     * Only the confirm click acts: it opens this app's details page, then shows the toastId text.
     * Any exception while building or showing the dialog is swallowed, so nothing appears.
     */
    public static void showOpenApplicationDetailsDialog(final Activity activity, int msgTitle, int msg, int ok, final int toastId) {
        try {
            FirstTypeDialog firstTypeDialog = new FirstTypeDialog(activity);
            firstTypeDialog.setViewData(activity.getString(msgTitle), activity.getString(msg),
                    null, null, activity.getString(ok));
            firstTypeDialog.init(null, null, new FirstTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View text, String content) {

                }

                @Override
                public void onClick(View v) {
                    PermissionUtil.startAppDetails(activity);
                    Toast.makeText(activity, toastId, Toast.LENGTH_LONG).show();
                }
            });
            firstTypeDialog.show();
        } catch (Exception ex) {

        }
    }

    public static void startAppPermssion(Activity activity) {
        String brand = Build.BRAND;  // 手机品牌
        Log.e("EDC", "brand" + brand);
        // The brand is lowercased before comparing, so casing differences still match; every other
        // brand goes straight to the app details page.
        if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
            Log.e("EDC", "huawei");
            getHuaweiPermission(activity);
        } else {
            startAppDetails(activity);
        }

    }

    // 跳转华为设置管理
    private static void getHuaweiPermission(Activity activity) {
        try {
            Log.e("EDC", "getHuaweiPermission");
            // The intent targets an explicit component; if that activity does not exist,
            // startActivity throws and the catch falls back to the app details page.
            Intent intent = new Intent("com.lu.calendar");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanger",
                    "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            activity.startActivity(intent);
        } catch (Exception ex) {
            startAppDetails(activity);
        }
    }

    /**
     * Same dialog flow as showOpenApplicationDetailsDialog, but the confirm click opens the
     * location source settings.
     */
    public static void showOpenSystemLocationDetailsDialog(Activity activity, int msgTitle, int msg, int ok, final int toastId) {
        try {
            FirstTypeDialog firstTypeDialog = new FirstTypeDialog(activity);
            firstTypeDialog.setViewData(activity.getString(msgTitle), activity.getString(msg),
                    null, null, activity.getString(ok));
            firstTypeDialog.init(null, null, new FirstTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View text, String content) {

                }

                @Override
                public void onClick(View v) {
                    PermissionUtil.startSettingLocation(activity);
                    Toast.makeText(activity, toastId, Toast.LENGTH_LONG).show();
                }
            });
            firstTypeDialog.show();
        } catch (Exception ex) {

        }
    }

    /**
     * 跳转到app设置权限界面
     */
    public static void startAppDetails(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI holding this app's own package name selects its details page; failures
            // to start it are swallowed.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    /**
     * 开启GPS设置
     */
    public static void startSettingLocation(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // NEW_TASK lets this start from a non-Activity context, which otherwise throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }
}
