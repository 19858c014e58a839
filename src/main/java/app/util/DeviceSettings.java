/*
 * Static helpers for runtime permissions, location state, installed version codes and jumps to
 * system settings screens. The two dialog helpers share one pattern. Their StateListener calls the
 * caller's ScreenListener onScreenOff when the dialog shows. When it hides, it calls onScreenOn,
 * opens a settings screen and shows the tipRes toast. Failures are caught and turned into
 * defaults: true, 0, false or null, or nothing happens.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import app.receiver.ScreenListener;
import app.receiver.StateListener;
import app.update.dialog.LocationPermissionDialog;
import app.update.dialog.LocationPermissionDialog2;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;

import androidx.core.content.ContextCompat;

public class DeviceSettings {

    public static void openLocationSettings(Context context) {
        startLocationSourceSettings(context);
    }

    // 判断是否已授权
    public static boolean checkPermissionsGranted(String... permissions) {
        // Runtime permissions exist only from Android M, so on older versions anything declared in
        // the manifest counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            // An empty permission list grants; the first denied permission returns false.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception e) {
            // An exception partway through ends the loop and falls through to the true result
            // below.
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Yields 0 for an empty or null package name and for a package that is not installed, since
     * the lookup failure is caught.
     */
    public static int getVersionCode(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getPhonePermission() {
        // Above Q means API 30 or later, which use READ_PHONE_NUMBERS; older versions use
        // READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return Manifest.permission.READ_PHONE_NUMBERS;
        }
        return Manifest.permission.READ_PHONE_STATE;
    }


    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Any mode other than off, for example high accuracy or battery saving, counts as
                // enabled; a missing setting throws and is reported as disabled.
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                        !=
                        Settings.Secure.LOCATION_MODE_OFF;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Before KitKat this setting is a comma-separated list of allowed providers, so a null
            // or empty list means location is off.
            final String providers = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(providers);
        }
    }

    // 显示权限提示对话框
    public static Dialog showPermissionDialog(final Activity activity, int theme, int title,
                                              int content, String cancel, String ok,
                                              final int tipRes, final ScreenListener listener) {
        try {
            final LocationPermissionDialog dla = new LocationPermissionDialog(activity, theme);
            // Title and content are resource ids resolved here, while the button labels are passed
            // in as literal strings.
            dla.setTexts(activity.getString(title), activity.getString(content), cancel, ok);
            dla.setListener(new StateListener() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onScreenOff();
                    }
                }

                @Override
                public void onHide() {
                    if (listener != null) {
                        listener.onScreenOn();
                    }
                    // This runs whenever the dialog reports it is hidden: the app details page
                    // opens, and the hint toast shows above it.
                    openAppSettings(activity);
                    ToastWrapper.makeTextRes(activity, tipRes, Toast.LENGTH_LONG).show();
                }
            });
            dla.show();
            return dla;
        } catch (Exception e) {
            // A failure to build or show the dialog returns null, so callers must check for null
            // before using the result.
            return null;
        }
    }

    // 显示位置不可用提示对话框
    public static Dialog showThreeButtonDialog(final Activity activity, int theme, int title,
                                               int content, int confirm, final int tipRes,
                                               final ScreenListener listener) {
        try {
            final LocationPermissionDialog2 dla = new LocationPermissionDialog2(activity, theme);
            // The cancel label always comes from R.string.cancel; only the confirm label is chosen
            // by the caller.
            dla.setTexts(activity.getString(title), activity.getString(content),
                    activity.getString(confirm), activity.getString(R.string.cancel));
            dla.setCallback(new StateListener() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onScreenOff();
                    }
                }

                @Override
                public void onHide() {
                    if (listener != null) {
                        listener.onScreenOn();
                    }
                    // This dialog leads to the location source settings rather than the app
                    // details page.
                    DeviceSettings.openLocationSettings(activity);
                    ToastWrapper.makeTextRes(activity, tipRes, Toast.LENGTH_LONG).show();
                }
            });
            dla.show();
            return dla;
        } catch (Exception e) {
        }
        return null;
    }

    // 跳转到应用信息界面
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets a non-Activity context, such as the application, start the settings
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The URI package:<this app's package> selects this app's own details page.
            Uri localUri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(localUri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    // 跳转到位置设置界面
    public static void startLocationSourceSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
