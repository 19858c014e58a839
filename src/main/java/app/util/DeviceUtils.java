/*
 * Static helpers that read device facts (screen sizes and ratios, status and navigation bar
 * heights, identifiers, build strings, package versions and memory) and convert between dp, sp and
 * px. Several width-scaling methods share three static HashMap caches keyed by strings, so a value
 * computed once for a screen width and design size is returned again without recomputing; the maps
 * have no locking. getDeviceId uses the IMEI when one is readable and otherwise a random 15-digit
 * id generated once and kept in preferences under imeiKey. The one-line methods at the end only
 * forward to the methods above under other names.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.lu.base.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import device.oaid.OaidHelper;
import app.stat.PrefsUtil;

public class DeviceUtils {

    /**
     * Cache for getCachedDimenWithSeed, keyed by the string of (designWidth + 95) + ratio; entries
     * are never removed.
     */
    public static HashMap<String, Integer> ratioCache = new HashMap<>();
    /**
     * Shared by getScaledDp and getScaledPx. Their keys use different separators ("_" and "px"),
     * so a dp result and a px result for the same pair do not overwrite each other.
     */
    public static HashMap<String, Integer> pxCache = new HashMap<>();
    /**
     * Cache for getCachedScaledPx, keyed by screenWidth + "_" + designWidth; designWidth is a
     * float there, so keys look like "1080_100.0".
     */
    public static HashMap<String, Integer> floatCache = new HashMap<>();
    /**
     * Brand values for which getAdaptedPx skips the initial-density path, compared by exact,
     * case-sensitive list membership.
     */
    public static final String[] restrictedModels = new String[]{
            "duk-al20"
            , "stk-al00"
    };
    /**
     * Preferences key under which getOrCreateDeviceId stores its generated id and which
     * hasStoredImei tests.
     */
    public static String imeiKey = "IMEI_PHONE_CREATE";

    /**
     * Returns the full display height in px by calling Display.getRealMetrics through reflection.
     */
    public static int getRealScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        try {
            Method declaredMethod = Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class);
            declaredMethod.invoke(display, realDisplayMetrics);
            return realDisplayMetrics.heightPixels;
        } catch (Exception e) {
            // If the reflective lookup or call throws, the height from getScreenHeight
            // (getMetrics) is used instead.
            e.printStackTrace();
            return getScreenHeight(context);
        }
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(Context context) {
        String imei = "";
        try {
            // From API 29 on, an empty string is returned without touching TelephonyManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 10.0
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and up use getImei and older levels use getDeviceId; a SecurityException or
            // other failure is printed and leaves the empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null becomes an empty string, so callers need only test for empty.
        return !TextUtils.isEmpty(imei) ? imei : "";
    }

    /**
     * Converts the refresh rate to whole milliseconds per frame, truncating: 60 Hz gives 16.67,
     * returned as 16, and 90 Hz gives 11. Any exception returns 16.
     */
    public static int getFrameIntervalMs() {
        try {
            WindowManager wm = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            float refreshRate = display.getRefreshRate();
            // 近似一帧的时长 60Hz:16.66ms  30Hz: 33.33ms
            return (int) (1000f / refreshRate);
        } catch (Exception e) {
        }
        return 16;
    }

    /**
     * Uses the deprecated Display.getHeight of the activity's own window manager.
     */
    public static int getWindowHeight(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        return height;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from getMetrics on the default display; getRealScreenHeight falls back to this
        // value.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Used by getNavigationBarHeight as the height to subtract from the real height.
     */
    public static int getDefaultDisplayHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getHeight();
    }

    public static int getAppScreenHeight(Context context) {
        // Reads the application's resource metrics rather than the window manager.
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    //如果是2:1的屏幕type=SCREEN_2_1,否则type=SCREEN_16_9
    public static String getScreenRatioType(Context context) {
        float value;
        int widthPixels = getScreenWidth(context);
        // Height over width: 2340x1080 gives 2.17 and SCREEN_2_1, while 1920x1080 gives 1.78 and
        // SCREEN_16_9. Exactly 1.8 counts as SCREEN_16_9, and a landscape screen gives less than
        // 1.
        value = getScreenHeight(context) * 1.0f / widthPixels;
        if (value > 1.8f) {
            return "SCREEN_2_1";
        }
        return "SCREEN_16_9";
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getSerialNumber() {
        try {
            // Levels above API 26 call Build.getSerial, which throws a SecurityException without
            // the needed permission; the exception is printed and an empty string is returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                return Build.getSerial();
            } else {
                return Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the SIM operator code, or empty when the service is absent or the call throws; a
     * null from getSimOperator is passed through.
     */
    public static String getSimOperator2(Context context) {
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                return telManager.getSimOperator();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Reads the platform dimen status_bar_height from system resources; the context argument is
     * not used.
     */
    public static int getStatusBarHeight(Context context) {
        int sbHeight = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        sbHeight = resources.getDimensionPixelSize(resourceId);
        return sbHeight;
    }

    /**
     * Scales the sp size by scaledDensity and returns bottom minus top plus leading, truncated; at
     * scaledDensity 3, size 14 measures with a 42 px font.
     */
    public static int getTextLineHeight(Context context, int TextSize) {
        TextPaint paint = new TextPaint();
        float mFontSize = TextSize * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(mFontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top + fm.leading);
    }

    /**
     * Same sp-to-px scaling as getTextLineHeight, then measureText of the whole string, truncated.
     */
    public static int getTextWidth(Context context, String s, int TextSize) {
        TextPaint paint = new TextPaint();
        float mFontSize = TextSize * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(mFontSize);
        return (int) (paint.measureText(s));
    }

    /**
     * Rounds each character's width up separately before summing, so the total can exceed
     * measureText: three glyphs of 10.2 px add up to 33, not 30. Null or empty text gives 0.
     */
    public static int measureTextWidth(Paint paint, String text) {
        int widthSum = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                widthSum = widthSum + (int) Math.ceil(widths[j]);
            }
        }
        return widthSum;
    }

    public static int getContentHeight(Context context) {// 小米/红米取真实屏幕高度，其他取应用高度加状态栏高度
        // containsAnyRomTag is a case-sensitive match on the cached model, so these lower-case
        // tags match only a lower-case model string.
        if (containsAnyRomTag(new String[]{"xiaomi", "redmi"})) {// redmi
            return getRealScreenHeight(context);
        } else {
            return getAppScreenHeight(context) + getStatusBarHeight(context);
        }
    }

    public static String getDataDirTimestamp() {// /data/data 的访问时间
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {// 8.1
                // Formats as seconds, a dot, then nanoseconds without zero padding, so 5 ns prints
                // as ".5". Below API 27, or when stat throws, an empty string is returned.
                return Os.stat("/data/data").st_atim.tv_sec + "." + Os.stat("/data/data").st_atim.tv_nsec;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any exception, including NameNotFoundException, reads as not installed.
            PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getHuaweiIdVersion(Context context) {
        // Turns getVersionCode's null for a missing package into an empty string.
        String versionCode = getVersionCode(context, "com.huawei.hwid");
        return versionCode == null ? "" : versionCode;
    }

    /**
     * Uses the legacy int versionCode field; null means the package info could not be found.
     */
    public static String getVersionCode(Context context, String appPkg) {
        try {
            PackageInfo packageInfo = findPackageInfo(context, appPkg);
            if (packageInfo != null) {
                return String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getHuaweiAppMarketVersion(Context context) {
        String versionCode = getVersionCode(context, "com.huawei.appmarket");
        return versionCode == null ? "" : versionCode;
    }

    /**
     * Reads the first line of the kernel's boot_id file; try-with-resources closes both readers.
     */
    public static String getBootId() {
        String bootId = "";
        try (FileReader fr = new FileReader("/proc/sys/kernel/random/boot_id");
             BufferedReader br = new BufferedReader(fr)) {
            // An empty file makes readLine return null, which is returned as is; any read failure
            // yields an empty string.
            bootId = br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            bootId = "";
        }
        return bootId;
    }

    /**
     * Raw height-over-width float from getMetrics; 1920x1080 gives about 1.78.
     */
    public static float getScreenRatio(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (dm.heightPixels * 1.0f) / dm.widthPixels;
    }

    public static boolean isYunOs() {
        String yunOsVersion = null;
        String javaVmName = null;
        try {
            Method get = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class);
            // Both properties are read through the hidden SystemProperties.get by reflection; if
            // that fails, both stay null and the result is false.
            yunOsVersion = (String) get.invoke(null, "ro.yunos.version");
            javaVmName = (String) get.invoke(null, "java.vm.name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when the VM name contains lemur in any letter case, or when the version property is
        // not blank.
        if (javaVmName != null && javaVmName.toLowerCase().contains("lemur")) {
            return true;
        } else if (yunOsVersion != null && yunOsVersion.trim().length() > 0) {
            return true;
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Returns ANDROID_ID, or empty if the call throws; a null from getString is passed
            // through.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * Only the channel is lower-cased, so keyword must already be lower case to match.
     */
    public static boolean isChannelContains(Context context, String keyword) {
        try {
            // A missing or empty channel returns false.
            String channel = getUmengChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                return channel.toLowerCase(Locale.ENGLISH).contains(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isEmui() {
        boolean isEmui = false;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get",
                    new Class<?>[]{String.class});
            // The class is passed as the receiver, which a static method ignores; a non-empty
            // property value means true, and any reflection failure leaves false.
            Object object = getMethod.invoke(classType, "ro.build.version.emui");
            if (object != null) {
                isEmui = !TextUtils.isEmpty(String.valueOf(object));
            }
        } catch (Exception ex) {
        }
        return isEmui;
    }

    public static boolean hasStoredImei() {
        // True once some value is stored under imeiKey, as getOrCreateDeviceId does the first time
        // it runs.
        return !TextUtils.isEmpty(PrefsUtil.getString(BaseApplication.getAppContext(), imeiKey, ""));
    }

    /**
     * Builds one log line with the JVM heap limit, the heap in use (total minus free), the low-RAM
     * flag, and the system's total memory, available memory and low-memory threshold, each
     * formatted by formatBytes. Nothing is logged before the application is initialized.
     */
    public static void logMemoryInfo(String tag) {
        if (BaseApplication.isInitialized()) {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(tag);
            long maxMemory = Runtime.getRuntime().maxMemory();
            strBuf.append("  java 虚拟机 最大内存  ").append(formatBytes(maxMemory));
            long totalMemory = Runtime.getRuntime().totalMemory();
            strBuf.append("  java 虚拟机 已用内存 ").append(formatBytes(totalMemory - Runtime.getRuntime().freeMemory()));
            long freeMemory = Runtime.getRuntime().freeMemory();
            ActivityManager activityManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            boolean low = false;
            // isLowRamDevice exists from API 19, so earlier levels report false.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                low = activityManager.isLowRamDevice();
            }
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalMemorySize = memoryInfo.totalMem;
            long threshold = memoryInfo.threshold;
            long availableMemory = memoryInfo.availMem;
            strBuf.append("当前设备是否是低内存 ").append(low).append("设备 总内存 ")
                    .append(formatBytes(totalMemorySize)).append("设备 空内存 ")
                    .append(formatBytes(availableMemory)).append("低内存 阀值")
                    .append(formatBytes(threshold));
            Logger.info(strBuf.toString());
        }
    }

    /**
     * Divides by 1024 with truncation at each step and stops at the first value below 1024: 1536
     * gives 1K, 5,000,000 gives 4M, and anything from 1024 G up stays in G. Negative values return
     * with B.
     */
    public static String formatBytes(long s) {
        if (s < 1024) {
            return s + "B";
        }
        s = s / 1024;
        if (s < 1024) {
            return s + "K";
        }
        s = s / 1024;
        if (s < 1024) {
            return s + "M";
        }
        s = s / 1024;
        return s + "G";
    }

    public static boolean isXiaomiModel24018() {
        try {
            // True only when both the manufacturer and the model match, each compared ignoring
            // case.
            if (!android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                return false;
            }
            if (android.os.Build.MODEL.equalsIgnoreCase("24018rpacc")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * From API 28 it returns the cached value from OaidHelper; below that it returns the IP
     * address from DeviceInfoCache.
     */
    public static String getRomVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return OaidHelper.getCachedOaid();
        }
        return DeviceInfoCache.getInstance().getIpAddress(BaseApplication.getAppContext());
    }

    public static String getOrCreateDeviceId(Context context) {// 双字符开头
        String deviceId = "";
        String preferData = PrefsUtil.getString(context, imeiKey, "");
        if (!TextUtils.isEmpty(preferData)) {
            deviceId = preferData;
        } else {
            // Runs only when nothing is stored: one random digit written twice, then 13 more, 15
            // digits in all. putStringApply stores it, and later calls read it back instead of
            // generating a new one.
            StringBuilder stringBuilder = new StringBuilder(32);
            Random random = new Random();
            int random10 = random.nextInt(10);
            stringBuilder.append(random10).append(random10);
            int count = 0;
            while (count < 13) {
                stringBuilder.append(random.nextInt(10));
                count++;
            }
            deviceId = stringBuilder.toString();
            PrefsUtil.putStringApply(context, imeiKey, deviceId);
        }
        return deviceId;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to nearest: 45 px at density 2.75 is
     * 16.36 and returns 16.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds positive values to nearest: 10 dp at density 2.75 is 27.5 and returns 28.
     */
    public static int dipToPxWithDensity(Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // Uses scaledDensity, so the user's font scale affects the result.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPxWithDensity(Context context, final float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Uses the system resources' metrics, not a context, and truncates: 1.5 dp at density 2.625 is
     * 3.94 and returns 3.
     */
    public static int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Float form of dpToPx without truncation.
     */
    public static float dpToPxFloat(final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Uses the system scaledDensity, so font scale applies; the result is truncated.
     */
    public static int spToPx(final float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Reaches the window manager service through the hidden WindowManagerGlobal class by
     * reflection and asks it for the initial density of the default display. Any reflection
     * failure returns 0.
     */
    public static int getInitialDisplayDensity() {
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGlobalClass.getMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerService = getWindowManagerServiceMethod.invoke(windowManagerGlobalClass);
            Method getDensityMethod = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            getDensityMethod.setAccessible(true);
            return (int) getDensityMethod.invoke(windowManagerService, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Needs API 24+, a model match and a brand outside restrictedModels. The factor is
     * densityDpi / 160 as a float: 480 dpi gives 3, and 420 dpi gives 2.625, making 10 dp into 26 px.
     * Every other case uses dpToPx.
     */
    public static int getAdaptedPx(final float dp) {
        String brand = DeviceInfoCache.getInstance().getBrand();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (containsRomTag("huawei") && !Arrays.asList(restrictedModels).contains(brand)) {
                int densityDpi = getInitialDisplayDensity();
                if (densityDpi > 0) {
                    // Rounds to nearest, whereas dpToPx truncates: 1.5 dp at 420 dpi gives 4 here
                    // but 3 from dpToPx at the same density.
                    return (int) (dp * (densityDpi / 160f) + 0.5f);
                }
            }
        }
        return dpToPx(dp);
    }

    /**
     * For a ratio of at most 1.5, scales designWidth by screenWidth / 640 and caches the truncated
     * px per key. Otherwise designWidth is treated as dp and converted by dpToPx without caching.
     */
    public static int getCachedScaledPx(float ratio, int screenWidth, float designWidth) {
        if (isSmallRatio(ratio)) {
            String widthType = screenWidth + "_" + designWidth;
            if (floatCache.containsKey(widthType)) {
                Integer cacheValue = floatCache.get(widthType);
                if (cacheValue != null) {
                    return cacheValue;
                }
            }
            // A 720 px wide screen with design 100 gives 112.5, stored and returned as 112.
            int value = (int) (screenWidth * designWidth / 640.0f);
            floatCache.put(widthType, value);
            return value;
        }
        return dpToPx(designWidth);
    }

    /**
     * Same width scaling, but converts the scaled px back to dp with pxToDp at the app density.
     * For a ratio above 1.5, designWidth is returned unchanged.
     */
    public static int getScaledDp(float ratio, int screenWidth, int designWidth) {
        if (isSmallRatio(ratio)) {
            String widthType = screenWidth + "_" + designWidth;
            if (pxCache.containsKey(widthType)) {
                Integer cacheValue = pxCache.get(widthType);
                if (cacheValue != null) {
                    return cacheValue;
                }
            }
            // The int product screenWidth * designWidth is formed before the float division: 720
            // wide, design 32, density 2 gives 36 px and 18 dp.
            int valueDp = pxToDp(BaseApplication.getAppContext(), screenWidth * designWidth / 640.0f);
            pxCache.put(widthType, valueDp);
            return valueDp;
        }
        return designWidth;
    }

    /**
     * Px counterpart of getScaledDp. For a ratio above 1.5 it falls back to dpToPx(designWidth).
     */
    public static int getScaledPx(float ratio, int screenWidth, int designWidth) {
        if (isSmallRatio(ratio)) {
            String widthType = screenWidth + "px" + designWidth;
            if (pxCache.containsKey(widthType)) {
                Integer cacheValue = pxCache.get(widthType);
                if (cacheValue != null) {
                    return cacheValue;
                }
            }
            // 1080 wide with design 24 gives 40.5, truncated to 40.
            int valueSize = (int) (screenWidth * designWidth / 640.0f);
            pxCache.put(widthType, valueSize);
            return valueSize;
        }
        return dpToPx(designWidth);
    }

    /**
     * For a ratio of at most 1.5, returns designWidth * 0.044444446 * (2.7777777 - ratio),
     * truncated and cached. seed is used only as the dp fallback for larger ratios.
     */
    public static int getCachedDimenWithSeed(float ratio, int designWidth, int seed) {
        if (isSmallRatio(ratio)) {
            // Design 90 with ratio 1.5 gives the key "186.5".
            String widthType = String.valueOf((designWidth + 95) + ratio);
            if (ratioCache.containsKey(widthType)) {
                Integer cacheValue = ratioCache.get(widthType);
                if (cacheValue != null) {
                    return cacheValue;
                }
            }
            // Design 90 at ratio 1.5: 90 * 0.0444 is 4.0, times 1.2778 is 5.11, so 5; at ratio 1.0
            // the result is 7.
            int value = (int) (designWidth * (0.044444446f) * (2.7777777f - ratio));
            ratioCache.put(widthType, value);
            return value;
        }
        return dpToPx(seed);
    }

    public static int getNavigationBarHeight(Context context) {
        // The result is 0 whenever the real height and Display.getHeight report the same value.
        return getRealScreenHeight(context) - getDefaultDisplayHeight(context);
    }

    public static boolean isLongScreen(Context context) {
        // True for a height-to-width ratio above 1.8.
        return "SCREEN_2_1".equals(getScreenRatioType(context));
    }

    /**
     * Returns the configured navigation_bar_height dimen even when no bar is shown; a null context
     * or a missing identifier gives 0.
     */
    public static int getNavBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        final int id;
        Resources resources = context.getResources();
        id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    public static boolean isSmallRatio(final float ratio) {
        // Inclusive bound: 1.5 counts as small, 1.51 does not, and a portrait 1920x1080 screen
        // (about 1.78) is not small.
        return ratio <= 1.5f;
    }

    public static void clearKeepScreenOn(Activity activity) {
        try {
            // Any exception, such as a null activity, is swallowed.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
    }

    public static void addKeepScreenOn(Activity activity) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
    }

    public static boolean isForceFsgNavBar(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Settings.Global needs API 17; a missing setting reads as 0, and any non-zero value
            // means true.
            return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        }
        return false;
    }

    public static void setNavBarTransparent(Activity activity) {
        try {
            if (activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Clears translucent navigation and then sets the bar colour to opaque black.
                    // The colour call has its own catch, so a failure there leaves the flag change
                    // in place.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    try {
                        window.setNavigationBarColor(Color.BLACK);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the navigation bar dimen once, up front, and compares every later bottom inset with
     * it. Needs API 20, and replaces any insets listener already set on the decor view.
     */
    public static void addNavInsetsListener(Activity activity, NavInsetsListener listener) {
        if (activity == null) {
            return;
        }
        final int NAV_HEIGHT = DeviceUtils.getNavBarHeight(activity);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int bottom = 0;
                    boolean visible = false;
                    if (insets != null) {
                        bottom = insets.getSystemWindowInsetBottom();
                        // visible is true only when the bottom inset equals the bar height
                        // exactly; null insets report false with 0.
                        visible = bottom == NAV_HEIGHT;
                    }
                    // Insets taller than the bar are not reported to the listener at all.
                    if (listener != null && bottom <= NAV_HEIGHT) {
                        listener.onInsetsChanged(visible, bottom);
                    }
                    // Returns the insets unchanged, so normal dispatch continues.
                    return insets;
                }
            });
        }
    }

    /**
     * Called with whether the bottom inset equals the bar height, and that inset in px.
     */
    public interface NavInsetsListener {
        public void onInsetsChanged(boolean visible, int shadowHeight);
    }

    /**
     * A null or empty package name, a null context or manager, and any lookup exception all return
     * null.
     */
    public static PackageInfo findPackageInfo(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            if (context != null) {
                PackageManager pkgManager = context.getPackageManager();
                if (pkgManager != null) {
                    return pkgManager.getPackageInfo(pkg, PackageManager.GET_META_DATA);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Case-sensitive substring test on the model cached in DeviceInfoCache; an empty model gives
     * false.
     */
    public static boolean containsRomTag(String tag) {
        String value = DeviceInfoCache.getInstance().getModel();
        if (!TextUtils.isEmpty(value)) {
            return value.contains(tag);
        }
        return false;
    }

    public static boolean containsAnyRomTag(String[] tagArray) {
        String value = DeviceInfoCache.getInstance().getModel();
        // A null or empty array, or an empty model, gives false; otherwise it returns true on the
        // first tag found.
        if (!TextUtils.isEmpty(value) && tagArray != null && tagArray.length > 0) {
            for (int i = 0, len = tagArray.length; i < len; ++i) {
                String tag = tagArray[i];
                if (value.contains(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same substring test as containsRomTag, but against the cached brand.
     */
    public static boolean containsSystemTag(String tag) {
        String value = DeviceInfoCache.getInstance().getBrand();
        if (!TextUtils.isEmpty(value)) {
            return value.contains(tag);
        }
        return false;
    }

    /**
     * getImei is always empty from API 29, so newer devices get the generated id from preferences.
     */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        return TextUtils.isEmpty(imei) ? getOrCreateDeviceId(context) : imei;
    }

    public static String getManufacturer() {
        try {
            return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        try {
            return Build.BRAND.toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        try {
            return Build.MODEL.toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getReleaseVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the channel from the manifest meta-data under the key shown.
     */
    public static String getUmengChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // A null meta-data bundle throws here and is caught, returning empty; a missing key
            // makes getString return null.
            return applicationInfo.metaData.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static boolean isTabletRatio(Context context) {
        int screenWidth = getScreenWidth(context);
        int screenHeight = getScreenHeight(context);
        // Width over height, the inverse of getScreenRatio: 1200x1920 is 0.625 and false,
        // 1536x2048 is 0.75 and true. A landscape screen also exceeds 0.65.
        float screenRitio = screenWidth * 1.0f / screenHeight;
        if (screenRitio > 0.65) {
            return true;
        }
        return false;
    }

    /**
     * @return UA
     */
    public static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            // Prefers WebSettings.getDefaultUserAgent from API 17 and falls back to the http.agent
            // system property.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            // Escapes control characters and every character from 0x7f up as a backslash, u and
            // four hex digits, so a tab becomes backslash u0009. A null userAgent throws here, is
            // caught, and null is returned.
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        } catch (Exception e) {
        }
        return null;
    }

    // ---- the names callers use for the conversions and scalings above ----

    public static int dp2px(float dp) { return dpToPx(dp); }
    /**
     * Same as dp2px(float): system density, truncated.
     */
    public static int dipToPx(float dp) { return dpToPx(dp); }
    /**
     * The context overloads round to nearest through dipToPxWithDensity, unlike the context-free
     * forms, which truncate.
     */
    public static int dp2px(Context context, float dp) { return dipToPxWithDensity(context, dp); }
    public static int dip2px(Context context, float dp) { return dipToPxWithDensity(context, dp); }
    public static int dipToPx(Context context, float dp) { return dipToPxWithDensity(context, dp); }
    public static int dpToPx(Context context, float dp) { return dipToPxWithDensity(context, dp); }
    public static int toPx(Context context, float dp) { return dipToPxWithDensity(context, dp); }

    /** Sizes in px scaled to the screen width (see getCachedScaledPx). */
    public static int scaleHeight(float ratio, int screenWidth, float design) { return getCachedScaledPx(ratio, screenWidth, design); }
    /**
     * Both float-design forms use getCachedScaledPx and floatCache.
     */
    public static int scaleSize(float ratio, int screenWidth, float design) { return getCachedScaledPx(ratio, screenWidth, design); }
    /**
     * Int-design forms go through getScaledPx and share pxCache with getScaledDp.
     */
    public static int scaleWidth(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    public static int scaleByWidth(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    public static int getScaledSize(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    public static int getDimen(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    public static int getSideMargin(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    public static int getContentPadding(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }
    /**
     * This three-argument dip2px scales by screen width rather than converting dp by density.
     */
    public static int dip2px(float ratio, int screenWidth, int design) { return getScaledPx(ratio, screenWidth, design); }

    /** Text sizes in sp scaled to the screen width (see getScaledDp). */
    public static int scaleTextSize(float ratio, int screenWidth, int design) { return getScaledDp(ratio, screenWidth, design); }
    /**
     * Returns dp when the ratio is small, and the design value itself otherwise.
     */
    public static int getScaledTextSize(float ratio, int screenWidth, int design) { return getScaledDp(ratio, screenWidth, design); }
    public static int getTextSize(float ratio, int screenWidth, int design) { return getScaledDp(ratio, screenWidth, design); }

    /** A screen whose height-to-width ratio is at most 1.5. */
    public static boolean isWideScreen(float ratio) { return isSmallRatio(ratio); }

    /**
     * textSize is in sp.
     */
    public static int measureTextWidth(Context context, String text, int textSize) { return getTextWidth(context, text, textSize); }

    /**
     * Substring match, not equality; channel must already be lower case.
     */
    public static boolean isChannel(Context context, String channel) { return isChannelContains(context, channel); }

    /**
     * Ignores the context and tests the lower-cased Build.BRAND, so an argument with upper-case
     * letters does not match.
     */
    public static boolean isBrand(Context context, String brand) { return getBrand().contains(brand); }

    public static String getScreenType(Context context) { return getScreenRatioType(context); }

    /**
     * Height from getMetrics, not the real display height.
     */
    public static int getDeviceHeight(Context context) { return getScreenHeight(context); }

    /**
     * Only applies setNavBarTransparent.
     */
    public static void initActivity(Activity activity) { setNavBarTransparent(activity); }
}
