/*
 * Static helpers for runtime permissions and vendor settings screens. The calendar check pairs
 * each granted flag with a real provider query. startAutoPermission matches the device
 * manufacturer name to a vendor launcher, and each vendor launcher falls back to the application
 * details page. Other helpers cover package presence and version, location and phone permissions.
 * Most launchers try explicit components in order inside nested try/catch blocks, because
 * startActivity throws when a component is absent. The only persisted state is one boolean
 * preference that gates the permission guide dialog, and setHideApplyPermissionDialog turns it
 * off.
 */
package com.lu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lu.autoupdate.R;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.AppLocationPermissionLeadDialog;
import com.lu.dialog.SystemLocationPermissionLeadDialog;
import com.lu.listener.OnLocationPermissionLeadClickListener;
import com.lu.listener.PermissionDialogClickListener;

public class PermissionUtils {
    /**
     * check whether having read and write calendar permission.
     * @param context context
     * @return true if both are granted and the calendar providers can be queried
     */
    public static boolean haveCalendarPermission(Context context) {
        boolean success = false;
        // Below API 23 permissions are granted at install time, so no query is made and the result
        // is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            success = true;
        } else {
            PackageManager pkgMagr = context.getPackageManager();
            // A granted flag alone is not enough: the provider must also answer a query. Because
            // of the short-circuit &&, the write check and the events query run only when read has
            // already passed.
            boolean readStatus = (context.checkSelfPermission(Manifest.permission.READ_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) && checkReadCalendar(context);
            boolean writeStatus = readStatus && (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) && checkWriteCalendar(context);
            success = readStatus && writeStatus;
        }
        return success;
    }
    /**
     * A non-null cursor from the calendars table counts as readable, and a null cursor gives
     * false. Any exception thrown by query is not caught here and reaches the caller.
     */
    private static boolean checkReadCalendar(Context context) {
        boolean status = false;
        String calanderURL = "content://com.android.calendar/calendars";
        Uri calendar = Uri.parse(calanderURL);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(calendar, null, null, null, null);
        if (cursor != null) {
            // Only whether a cursor exists matters; its rows are never read.
            status = true;
            cursor.close(); // must close it here
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Same contract as checkReadCalendar, but it probes the events table.
     */
    private static boolean checkWriteCalendar(Context context) {
        boolean status = false;
        String calanderEventURL = "content://com.android.calendar/events";
        Uri calendar = Uri.parse(calanderEventURL);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(calendar, null, null, null, null);
        if (cursor != null) {
            status = true;
            cursor.close(); // must close it here
        } else {
            status = false;
        }
        return status;
    }
    /**
     * Same contract as checkReadCalendar, but it probes the reminders table.
     */
    private static boolean checkRemindCalendar(Context context) {
        boolean status = false;
        String calanderRemainderURL = "content://com.android.calendar/reminders";
        Uri calendar = Uri.parse(calanderRemainderURL);
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(calendar, null, null, null, null);
        if (cursor != null) {
            status = true;
            cursor.close(); // must close it here
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Starts the target screen without FLAG_ACTIVITY_NEW_TASK, so it joins the calling activity's
     * task.
     */
    public static boolean startAutoPermission(Activity activity) {
        return startAutoPermission(activity, false);
    }

    /**
     * 跳转到对应厂商的自启动/权限管理页面.
     */
    public static boolean startAutoPermission(Activity activity, boolean newTask) {
        // The result is whatever the chosen vendor launcher returns. These cases all end at the
        // final return false: an unmatched name on the isYunOS path, an empty name, the generic
        // fallback, and any exception (including one thrown by the fallback itself).
        try {
            SystemConfigure systemConfigure = SystemConfigure.getInstance();
            String factureName = systemConfigure.getMobileFactureName();
            if (DeviceUtil.isYunOS()) {
                // On the isYunOS path only one name is checked; other manufacturers get no screen
                // and return false.
                if (factureName.contains("konka")) {
                    return openKonkaAutoRunActivity(activity, newTask);
                }
            } else {
                // String.contains is case-sensitive and all keys are lower case, so matching
                // depends on the name arriving in lower case. The branches are tested in order, so
                // a name containing two keys takes the earlier one.
                if (!TextUtils.isEmpty(factureName)) {
                    if (factureName.contains("xiaomi")) {
                        return openXiaoMIAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("huawei")) {
                        return openHuaweiAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("oppo")) {
                        return openOppoAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("vivo")) {
                        return openVivoAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("meizu")) {
                        return openMeizuAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("samsung")) {
                        return openSamsungAutoRunActivity(activity, newTask);
                    } else if (factureName.contains("360")) {
                        return open360AutoRunActivity(activity, newTask);
                    } else {
                        // An unrecognized manufacturer gets the app details page but still reports
                        // false.
                        openAppicationDetail(activity, newTask);
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Tries four explicit components in turn and reuses one Intent. Each setClassName replaces the
     * previous target, and a throwing startActivity moves on to the next candidate. Only when all
     * four fail does it open app details and return false.
     */
    private static boolean openVivoAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.vivo.permissionmanager", "com.vivo"
                    + ".permissionmanager.activity.PurviewTabActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            try {
                intent.setClassName("com.vivo.permissionmanager", "com.vivo"
                        + ".permissionmanager.activity.BgStartUpManagerActivity");
                if (newTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
                return true;
            } catch (Exception e1) {
                try {
                    intent.setClassName("com.iqoo.secure",
                            "com.iqoo.secure.MainActivity");
                    if (newTask) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);
                    return true;
                } catch (Exception e2) {
                    try {
                        intent.setClassName("com.iqoo.secure",
                                "com.iqoo.secure.safeguard.PurviewTabActivity");
                        if (newTask) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);
                        return true;
                    } catch (Exception e3) {
                        openAppicationDetail(activity, newTask);
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Single candidate; on failure it opens app details and returns false.
     */
    private static boolean openKonkaAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.aliyun.SecurityCenter",
                    "com.aliyun.SecurityCenter.ui.SecurityCenterActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return false;
        }
    }

    /**
     * Single candidate. It returns true even after falling back to app details, so the caller
     * cannot tell the fallback from the vendor page.
     */
    private static boolean openOppoAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.coloros.safecenter",
                    "com.coloros.privacypermissionsentry.PermissionTopActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return true;
        }
    }

    /**
     * Same single-candidate pattern, also returning true after the fallback.
     */
    private static boolean openMeizuAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.meizu.safe",
                    "com.meizu.safe.permission.PermissionMainActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return true;
        }
    }

    /**
     * Tries the same dashboard activity under two package names before falling back to app
     * details.
     */
    private static boolean openSamsungAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android."+
                    "sm.ui.cstyleboard.SmartManagerDashBoardActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e1) {
            try {
                intent.setClassName("com.samsung.android.sm",
                        "com.samsung.android"+
                                ".sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                if (newTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                openAppicationDetail(activity, newTask);
                return true;
            }
        }
    }

    /**
     * Single candidate with the app details fallback; it returns true either way.
     */
    private static boolean open360AutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.qiku.android.security",
                    "com.qiku.android.security.ui.activity.AppSecurityMainListActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return true;
        }
    }

    /**
     * The platform level picks the activity, all in one package: API 28 and up, API 23 to 27, and
     * below 23 each get a different one, so API 26 takes the middle branch. mActivityName holds
     * the package and mPackageName the class, in the order setClassName(package, class) expects.
     */
    private static boolean openHuaweiAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            String mActivityName;
            String mPackageName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mActivityName = "com.huawei.systemmanager";
                mPackageName = "com.huawei.systemmanager.mainscreen.MainScreenActivity";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mActivityName = "com.huawei.systemmanager";
                mPackageName = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
            } else {
                mActivityName = "com.huawei.systemmanager";
                mPackageName = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity";
            }
            intent.setClassName(mActivityName, mPackageName);
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return true;
        }
    }

    /**
     * Single candidate with the app details fallback; it returns true either way.
     */
    private static boolean openXiaoMIAutoRunActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            openAppicationDetail(activity, newTask);
            return true;
        }
    }

    /**
     * Overload for callers that start the screen within the current task.
     */
    private static void openAppicationDetail(Activity activity) {
        openAppicationDetail(activity, false);
    }

    /**
     * Opens the system details page for this app through a package: URI. There is no try/catch
     * here, so a failed start throws to the caller.
     */
    private static void openAppicationDetail(Activity activity, boolean newTask) {
        Intent intent = new Intent();
        // This literal is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, the action
        // startAppDetails uses.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 判断apk是否安装在手机上
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // An empty or null name returns false without asking PackageManager.
        // GET_UNINSTALLED_PACKAGES also finds packages that were uninstalled but kept their data.
        // A lookup failure throws and becomes false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                context.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Returns 0 for an empty name, a missing package or any other failure, so 0 also means not
     * found. It reads the legacy int versionCode field.
     */
    public static int getApkVersionCode(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            int versionCode = 0;
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    // 申请权限弹框控制
    private static final String SHOW_APPLY_PERMISSION_DIALOG = "SHOW_APPLY_PERMISSION_DIALOG";

    /**
     * 判断当前手机是否需要显示申请权限的引导弹框.
     *
     * @param context             上下文对象
     * @return 状态 true显示，false不显示
     */
    public static boolean isShowApplyPermissionDialog(Context context, boolean isHavePermission) {
        //targetSdkVersion < 23 的不需要弹框引导
        if (context.getApplicationInfo().targetSdkVersion <= 22) {
            // Apps targeting API 22 or lower keep install-time permissions, so no guide dialog is
            // needed.
            return false;
        }
        //只有部分手机需要提示开启
        boolean isShow = DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor") || DeviceUtil.isPhone("samsung") || DeviceUtil.isPhone("xiaomi");

        //6.0版本之后
        boolean targetSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // All four conditions must hold: a matched device brand, a device on API 23+ (the local
        // named targetSdk tests the running platform), the caller's isHavePermission flag, and the
        // stored preference. The preference defaults to true until setHideApplyPermissionDialog
        // writes false.
        return isShow && targetSdk && isHavePermission &&
                SharedPreferenceUtils.getBoolean(context, SHOW_APPLY_PERMISSION_DIALOG, true);
    }

    /**
     * 不再提示访问权限
     */
    public static void setHideApplyPermissionDialog(Context context) {
        // Stores false under the same key, so every later isShowApplyPermissionDialog call returns
        // false.
        SharedPreferenceUtils.saveBoolean(context, SHOW_APPLY_PERMISSION_DIALOG, false);
    }

    /**
     * 打开桌面插件权限.
     */
    public static void OpenDeskWidgetPermission(Activity activity) {
        // Brands in the first check go straight to app details, and two others get
        // launcher-specific shortcut pages. Any other device opens nothing.
        if (DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor") || DeviceUtil.isPhone("xiaomi")) {
            openAppicationDetail(activity);
        } else if (DeviceUtil.isPhone("vivo")) {
            openVivoShotCutActivity(activity);
        } else if (DeviceUtil.isPhone("oppo")) {
            openOppoShotCutActivity(activity);
        }
    }

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, so a real Activity is required; on failure it falls
     * back to app details.
     */
    private static void openOppoShotCutActivity(Activity activity) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.oppo.launcher",
                    "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppicationDetail(activity);
        }
    }

    /**
     * Same single-component pattern, with the app details page on failure.
     */
    private static void openVivoShotCutActivity(Activity activity) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.bbk.launcher2",
                    "com.bbk.launcher2.installshortcut.PurviewActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppicationDetail(activity);
        }
    }

    /**
     * Same single-component pattern, with the app details page on failure.
     */
    private static void openXiaoMIShotCutActivity(Activity activity) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionAppsEditorActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppicationDetail(activity);
        }
    }

    /**
     * Same single-component pattern, with the app details page on failure.
     */
    private static void openHuaWeiShotCutActivity(Activity activity) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.PermissionSettingActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppicationDetail(activity);
        }
    }

    /**
     * 验证权限是否有. 对于6.0以下系统直接返回true
     */
    public static boolean checkPermissions(String... permissions) {
        //只要判断6.0以上的，6.0以下就不要处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 every manifest permission is granted at install.
            return true;
        }
        // Checks against the application context from BaseApplication rather than a caller's
        // context. It returns false at the first denied permission. An empty array, or an
        // exception thrown inside the loop, ends in true.
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(BaseApplication.
                        getContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 定位权限申请.
     * @return 权限
     */
    public static String[] getApplyLocationPermission() {
        // Fine location is added only on API 31+ and only when DeviceUtil.isPhone does not match
        // the brand tested here. So API 30 asks for coarse only, while API 31 on a non-matching
        // device asks for both.
        boolean huawei = DeviceUtil.isPhone("huawei");
        boolean locationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !huawei;
        return locationPermission ? new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        } : new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    /**
     * 系统设置定位开启.
     * @param context 上下文
     * @return 是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        // From API 19, LOCATION_MODE 0 means off and any other mode counts as on. If the setting
        // cannot be read, getInt throws and the result is false. Older releases treat a non-empty
        // allowed-providers string as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return !(Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return !TextUtils.isEmpty(Settings.Secure.
                    getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    /**
     * 定位权限被拒，需要打开应用详情设置.
     * @param activity 上下文
     * @param Theme 样式
     * @param titleId 标题
     * @param contentId 描述
     * @param leftStr 左侧
     * @param rightStr 右侧
     * @param toastText 弹窗
     * @param listener 监听
     * @return 弹框
     */
    public static Dialog showOpenApplicationDetailsDialog(final Activity activity, int Theme,
            int titleId, int contentId,String leftStr,String rightStr,
            int toastText,final PermissionDialogClickListener listener) {

        // Returns null if building or showing the dialog throws, so callers must check for null.
        // Title and content are string resources, while the two button labels are passed as plain
        // strings.
        try {
            final AppLocationPermissionLeadDialog applyPermissionDialog = new AppLocationPermissionLeadDialog(activity, Theme);
            applyPermissionDialog.setTextContent(activity.getString(titleId), activity.getString(contentId), leftStr,rightStr);
            applyPermissionDialog.setOnLocationPermissionLeadClickListener(new OnLocationPermissionLeadClickListener() {

                @Override
                public void clickOpen() {
                    // Order on open: the caller's listener runs, then the details screen opens,
                    // then the toast shows. A null listener only skips the callback.
                    if (listener != null) {
                        listener.clickSetPermission();
                    }
                    startAppDetails(activity);
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
                }
                @Override
                public void clickCancel() {
                    if (listener != null) {
                        listener.clickCancel();
                    }
                }
            });
            applyPermissionDialog.show();
            return applyPermissionDialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 系统定位未开启，需要打开定位设置.
     * @param activity 上下文
     * @param Theme 样式
     * @param titleId 标题
     * @param contentId 描述
     * @param leftStr 左侧
     * @param toastText 弹窗
     * @param listener 监听
     * @return 弹框
     */
    public static Dialog showOpenSystemLocationDetailsDialog(final Activity activity, int Theme,
            int titleId,int contentId,int leftStr,int toastText,final PermissionDialogClickListener listener) {

        // Unlike the app-details variant, every label here is a string resource, and the second
        // button always uses the shared cancel string.
        try {
            final SystemLocationPermissionLeadDialog applyPermissionDialog = new SystemLocationPermissionLeadDialog(activity, Theme);
            applyPermissionDialog.setTextContent(activity.getString(titleId), activity.getString(contentId), activity.getString(leftStr),
                    activity.getString(R.string.cancel));
            applyPermissionDialog.setOnLocationPermissionLeadClickListener(new OnLocationPermissionLeadClickListener() {

                @Override
                public void clickOpen() {
                    if (listener != null) {
                        listener.clickSetPermission();
                    }
                    // Opens the location source settings after notifying the listener.
                    startSettingLocation(activity);
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
                }
                // Cancel does nothing here; the caller's listener is never told.
                @Override
                public void clickCancel() {

                }
            });

            applyPermissionDialog.show();
            return applyPermissionDialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     *直接跳转系统详情.
     */
    public static void startAppDetails(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen. Launch failures
        // are swallowed without any fallback.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as startAppDetails, aimed at the location source settings; failures are
     * swallowed.
     */
    private static void startSettingLocation(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static String getApplyPhoneNumberPermission() {
        //android10以上使用READ_PHONE_NUMBERS权限获取电话号码
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Only API 30 and above get READ_PHONE_NUMBERS; API 29 and below get READ_PHONE_STATE.
            return Manifest.permission.READ_PHONE_NUMBERS;
        }
        return Manifest.permission.READ_PHONE_STATE;
    }
}
