/*
 * Keeps the app's weather-alert push tag in step with user settings, checks whether the system
 * lets the app post notifications, and detects the text color of the platform's default
 * notification layout. The settings toggles write preferences and then send the current city's
 * getLeaderZh value in one of two ways: through postNotification when UmengPushManager reports it
 * is enabled, or straight to PushTagManager otherwise. A null or empty value there stands for
 * alerts being off. The permission checks branch by API level. Color detection builds a throwaway
 * notification, inflates its content view, and stores the title color in the shared static
 * textColor, using the static appContext that isTextColorVisible replaces first.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.core.app.NotificationCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.service.NotificationService;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.callback2.SuccessCallback;
import app.push.PushTagManager;
import app.push.umeng.UmengPushManager;
import app.stat.PrefsUtil;
import app.util.Logger;
import app.config.AppState;
import androidx.core.content.ContextCompat;

/**
 * 通知栏工具类
 */
public class NotificationUtils {
    /**
     * Last detected notification text color. It stays 0 until detectNotificationTextColor finds a
     * title view or a text view showing appName.
     */
    public static int textColor = 0;
    /**
     * Title given to the probe notification. The fallback scan in detectNotificationTextColor
     * matches text views against this exact string.
     */
    public static String appName = "AshionWeather";
    /**
     * Context used to build and inflate the probe notification. isTextColorVisible overwrites it
     * with its caller's context before each detection.
     */
    public static Context appContext = MyApplication.getAppContext2();
    /**
     * Time of the latest POST_NOTIFICATIONS request. The result callback reads it to measure how
     * quickly a denial came back.
     */
    public static long lastRequestTime = 0;

    public static String getAppName() {
        return appName;
    }

    public static int setTextColor(int color) {
        textColor = color;
        return textColor;
    }

    /**
     * Only stores the flag, which isSportNotifyOn reads with a default of false. No push tag or
     * notification is touched.
     */
    public static void setSportNotifyEnabled(Context context, boolean enable) {
        PrefsUtil.putBooleanApply(context, "sport_notify_key", enable);
    }

    /**
     * Persists the flag and then re-syncs the push tag at once, so the stored setting and the tag
     * change together.
     */
    public static void setWeatherAlertEnabled(Context context, boolean enable) {
        PrefsUtil.putBooleanApply(context, "WEATHER_ALERT_NOTIFY_KEY",
                enable);
        updateWeatherNotification(enable);
    }

    /**
     * On enable, sends the current city's getLeaderZh value; if getCurrentCity returns null,
     * nothing is sent. On disable, syncs a null tag through postNotification or removes all tags
     * directly.
     */
    public static void updateWeatherNotification(boolean enable) {
        if (enable) {
            CityInfo info = getCurrentCity();
            if (info != null) {
                if (UmengPushManager.isUmengEnabled()) {
                    postNotification(info.getLeaderZh());
                } else {
                    PushTagManager.getInstance().setTag(info.getLeaderZh());
                }
            }
        } else {
            if (UmengPushManager.isUmengEnabled()) {
                postNotification(null);
            } else {
                PushTagManager.getInstance().removeTags();
            }
        }
    }

    /**
     * Acts only for the located city or for the city at AppState.currentCityIndex. When
     * notifications are blocked or alerts are off, cityName stays "" and that empty value is still
     * sent, which clears the city tag. For a saved city at the current index, nothing is sent
     * while the city list also holds a "Location" entry, because the located city owns the tag
     * then.
     */
    public static void updateCityNotification(CityInfo cityInfo, int notifyId) {
        if (cityInfo != null) {
            if (cityInfo.isLocation() || notifyId == AppState.currentCityIndex) {
                String cityName = "";
                boolean notificationEnabled = isNotificationEnabled(BaseApplication.getAppContext());
                boolean weatherAlertOn = isWeatherAlertOn(BaseApplication.getAppContext());
                if (notificationEnabled && weatherAlertOn) {
                    if (cityInfo.isLocation()) {
                        cityName = cityInfo.getLeaderZh();
                    } else if (notifyId == AppState.currentCityIndex) {
                        if (WeatherUtils.getCityList().contains("Location")) {
                            return;
                        } else {
                            cityName = cityInfo.getLeaderZh();
                        }
                    }
                }

                if (UmengPushManager.isUmengEnabled()) {
                    postNotification(cityName);
                } else {
                    PushTagManager.getInstance().setTag(cityName);
                }

            }
        }
    }

    /**
     * Returns the cached located city when recent searches contain "Location". Otherwise it looks
     * up, by name, the entry at currentCityIndex, which must lie within the list. Returns null
     * when the list is null or empty.
     */
    public static CityInfo getCurrentCity() {
        CityInfo info = null;
        BaseArrayList<String> recentSearches = AppState.recentSearches;
        if (recentSearches != null
                && recentSearches.size() > 0) {
            if (AppState.recentSearches.contains("Location")) {
                info = AppState.cityInfoCache;
            } else {
                String cityName = AppState.recentSearches
                        .get(AppState.currentCityIndex);
                info = CitySelector.getCityInfo(
                        MyApplication.getAppContext2(),
                        cityName);
            }
        }
        return info;
    }

    /**
     * Runs a fresh detection on every call instead of returning the stored textColor.
     */
    public static int getNotificationTextColor() {
        return detectNotificationTextColor();
    }

    public static int detectNotificationTextColor() {
        ViewGroup viewGroup;
        // Notification.Builder.createContentView exists only from API 24 (N). Earlier versions
        // read contentView from the built compat notification instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
            builder.setContentTitle(appName);
            Notification build = builder.build();
            RemoteViews contentView = build.contentView;
            FrameLayout localView = new FrameLayout(appContext);
            // Applying the RemoteViews inflates the system's own notification layout with the
            // current theme, which is what makes the color reading reflect the real shade.
            viewGroup = (ViewGroup) contentView.apply(appContext,
                    localView);
        } else {
            Notification.Builder builder = new Notification.Builder(appContext);
            builder.setContentTitle(appName);
            RemoteViews contentView = builder.createContentView();
            FrameLayout localView = new FrameLayout(appContext);
            viewGroup = (ViewGroup) contentView.apply(appContext,
                    localView);
        }

        final TextView title = (TextView) viewGroup.findViewById(android.R.id.title);
        // When the layout has no view with the standard title id, every descendant is scanned for
        // text equal to appName. If neither lookup finds a view, the previous textColor is
        // returned unchanged.
        if (title == null) {
            // No standard title view: find the text view showing the app name instead
            traverseViews(viewGroup, new ViewVisitor() {
                @Override
                public void visit(View view) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        String text = textView.getText().toString();
                        if (TextUtils.equals(getAppName(), text)) {
                            setTextColor(
                                    textView.getCurrentTextColor());
                        }
                    }
                }
            });
        } else {
            textColor = title.getCurrentTextColor();
        }

        return textColor;
    }

    /**
     * Depth-first and pre-order: the visitor sees each parent before its children. A null view or
     * a null visitor does nothing.
     */
    public static void traverseViews(View view, ViewVisitor visitor) {
        if (view != null && visitor != null) {
            visitor.visit(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    traverseViews(group.getChildAt(i), visitor);
                }
            }
        }
    }

    /**
     * Gets the notification manager's backing service through the hidden getService method and
     * calls areNotificationsEnabledForPackage on it by reflection. Any exception, such as a
     * missing method or a null service, makes the result true, so a failed check counts as
     * permitted.
     */
    public static boolean areNotificationsEnabled(Context context,
                                                  String appPkgName, int uid) {
        try {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Method sService = manager.getClass().getDeclaredMethod(
                    "getService");
            sService.setAccessible(true);

            Object invoke = sService.invoke(manager);
            Method areNotificationsEnabled = invoke
                    .getClass()
                    .getDeclaredMethod(
                            "areNotificationsEnabledForPackage",
                            new Class[]{String.class, Integer.TYPE});
            areNotificationsEnabled.setAccessible(true);
            return (boolean) areNotificationsEnabled.invoke(invoke, appPkgName,
                    uid);
        } catch (Exception e) {

            return true;
        }
    }

    /**
     * Callback for traverseViews, called once for each view in the tree.
     */
    public interface ViewVisitor {
        void visit(View view);
    }

    /**
     * Returns true only when the detected text color is not similar to black by isSimilarColor.
     * For example, white text gives true, and near-black text gives false.
     */
    public static boolean isTextColorVisible(Context context) {
        appContext = context;
        return !isSimilarColor(Color.BLACK, getNotificationTextColor());
    }

    /**
     * Below API 18 only the app's own show-notification setting counts. From API 18 the system
     * permission must also hold.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return WeatherUtils.isShowNotif(context);
        } else {
            return isNotificationPermitted(context)
                    && WeatherUtils.isShowNotif(context);
        }
    }

    /**
     * Returns true below KitKat, or on API 33+ when POST_NOTIFICATIONS is granted. Otherwise, from
     * O it asks the notification service by reflection. Between KitKat and O it reads the hidden
     * OP_POST_NOTIFICATION code and checks it with checkOpNoThrow, and any reflection failure
     * there yields false.
     */
    public static boolean isNotificationPermitted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        // On API 33+ a missing runtime grant does not return false here. The check falls through
        // to the service query below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return areNotificationsEnabled(context, pkg, uid);
        } else {
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(
                        "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass
                        .getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored.
                int value = (int) opPostNotificationValue
                        .get(Integer.class);
                // Only MODE_ALLOWED counts as permitted. Ignored, errored or default modes all
                // read as false.
                boolean isOpenPush = ((Integer) checkOpNoThrowMethod.invoke(
                        appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                Logger.infoAt("NotificationUtils", "isOpenPush=" + isOpenPush);
                return isOpenPush;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isSportNotifyOn(Context context) {
        return PrefsUtil.getBoolean(context,
                "sport_notify_key", false);
    }

    /**
     * Defaults to true, so alerts count as on until the user turns them off.
     */
    public static boolean isWeatherAlertOn(Context context) {
        return PrefsUtil.getBoolean(context,
                "WEATHER_ALERT_NOTIFY_KEY",
                true);
    }

    /**
     * Alpha is forced to opaque so only RGB matters, and a Euclidean distance under 180 counts as
     * similar. Black against #404040 gives sqrt(3·64²) ≈ 110.9, which is similar. Black against
     * #808080 gives ≈ 221.7, which is not. Black against white gives the maximum, ≈ 441.7.
     */
    public static boolean isSimilarColor(int color1, int color2) {
        color1 = color1 | 0xFF000000;
        color2 = color2 | 0xFF000000;
        int r = Color.red(color1) - Color.red(color2);
        int g = Color.green(color1) - Color.green(color2);
        int b = Color.blue(color1) - Color.blue(color2);
        return (Math.sqrt(r * r + g * g + b * b) < 180.0);
    }

    /**
     * Enabling resends the tag only when the stored alert preference is on. Disabling always
     * clears it, whatever the preference says.
     */
    public static void syncWeatherAlert(boolean enable) {
        if (enable) {
            if (isWeatherAlertOn(BaseApplication.getAppContext())) {
                updateWeatherNotification(enable);
            }
        } else {
            updateWeatherNotification(enable);
        }
    }

    /**
     * On API 33+ this requests the runtime permission and calls the callback only on grant. A
     * denial within 500 ms of the request means no dialog was shown, so the app settings page
     * opens. A slower denial came from the user and is left alone. Below API 33 it opens settings
     * directly, and the callback is never called.
     */
    @SuppressLint("CheckResult")
    public static void requestNotificationPermission(final Activity activity, final int requestCode, final SuccessCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lastRequestTime = System.currentTimeMillis();
            new RxPermissions(activity).request(Manifest.permission.POST_NOTIFICATIONS).subscribe(granted -> {
                if (granted) {
                    if (callback != null)
                        callback.onSuccess();
                } else {
                    // Denied almost immediately: the system dialog was not shown, so open the settings page
                    if (System.currentTimeMillis() - lastRequestTime < 500) {
                        openAppSettings(activity, requestCode);
                    }
                }
            });
        } else {
            openAppSettings(activity, requestCode);
        }
    }

    /**
     * 设置获取Intent对象，分android版本
     *
     * @param intent
     * @param packageName 应用包名
     */
    public static void setAppSettingsIntent(Intent intent, String packageName) {
        // From API 9 this uses the application-details action with a package URI. The FROYO branch
        // instead targets the settings app's InstalledAppDetails activity by class name and passes
        // the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    packageName);
        }
    }

    /**
     * 打开应用设置界面
     *
     * @param requestCode 打开设置界面的请求码，区分不同的请求操作
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        // The settings screen's result returns to the activity's onActivityResult with
        // requestCode.
        Intent intent = new Intent();
        setAppSettingsIntent(intent, activity.getPackageName());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            setAppSettingsIntent(intent, activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Hands the weather for the city at currentCityIndex to NotificationService, and skips the
     * call when the weather map or the city list is empty. Map.get yields null if no weather is
     * cached for that city name.
     */
    public static void notifyWeatherInfo() {
        if (WeatherUtils.getWeatherMap().size() > 0
                && WeatherUtils.getCityList().size() > 0) {
            WeatherInfo mWeatherInfo = WeatherUtils.getWeatherMap().get(
                    WeatherUtils.getCityList().get(
                            AppState.currentCityIndex));
            NotificationService.startUtils(appContext,
                    mWeatherInfo, -1);
        }
    }

    /**
     * Syncs the tag, null included, through UmengPushManager and then clears every PushTagManager
     * tag, so only the Umeng path carries a city tag.
     */
    public static void postNotification(String cityName) {
        UmengPushManager.syncTag(cityName);
        PushTagManager.getInstance().removeTags();
    }

    // ---- the weather screens' names ----

    public static void updateNotifiService() {
        notifyWeatherInfo();
    }

    public static void requestPOST_NOTIFICATIONS(Activity activity, int requestCode, SuccessCallback callback) {
        requestNotificationPermission(activity, requestCode, callback);
    }

    public static boolean isNotifyEnabled_API4_3(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * True when the system notification is dark, i.e. its text color is far from black.
     */
    public static boolean isNotificationBackgroundColorBlack(Context context) {
        return isTextColorVisible(context);
    }
}
