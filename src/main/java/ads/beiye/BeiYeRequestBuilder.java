/*
 * Builds the request bean for a BeiYe ad call from device, display, network and user state.
 * buildFullRequest is the entry point: it sets fixed protocol fields, a timestamp-based MD5 token
 * and a random request id, then calls the helpers for network type, encrypted device info, boot
 * and update marks and the ext block. Screen density fields are filled only in full mode. The
 * static helpers need no instance; getPpi keeps its result in cachedPpi for the life of the
 * process. trackTouchPosition is separate from request building and records touch coordinates on a
 * view into a position bean.
 */
package ads.beiye;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.BeiYeRequestBean;

import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

import app.ads.newuser.NewUserChecker;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import ads.control.CryptoUtil;
import device.oaid.OaidHelper;

public class BeiYeRequestBuilder {
    public Context context;

    /**
     * -1 means not yet measured; getPpi stores its first computed value here and returns that
     * value on every later call.
     */
    public static int cachedPpi = -1;

    public BeiYeRequestBuilder(Context context) {
        this.context = context;
    }

    /**
     * Short form without full mode, so ppi, dpi and density stay unset.
     */
    public BeiYeRequestBean buildRequest(String tagId, String appId, String secretKey, boolean shouldCollectData) {
        return buildFullRequest(tagId, appId, secretKey, shouldCollectData, false);
    }

    public BeiYeRequestBean buildFullRequest(String tagId, String appId, String secretKey, boolean shouldCollectData, boolean fullMode) {
        BeiYeRequestBean requestBean = new BeiYeRequestBean();
        requestBean.setVersion("3.0");
        // One millisecond timestamp string goes into both the time field and the token, the MD5
        // hex of appId, secretKey and that timestamp joined with no separator, so the two always
        // match.
        String timeStamp = "" + System.currentTimeMillis();
        requestBean.setTime(timeStamp);
        requestBean.setToken(md5Hex(appId + secretKey + timeStamp));
        // A UUID with the hyphens removed, 32 hex characters.
        requestBean.setReqid(UUID.randomUUID().toString().replace("-", ""));
        requestBean.setAppid(appId);
        requestBean.setAdspotid(tagId);
        requestBean.setAppver(DeviceInfoCache.getInstance().getVersionName());
        requestBean.setImpsize(1);
        requestBean.setUa(DeviceInfoCache.getInstance().getUserAgent());
        requestBean.setLat(0);
        requestBean.setLon(0);
        requestBean.setSw(context.getResources().getDisplayMetrics().widthPixels);
        requestBean.setSh(context.getResources().getDisplayMetrics().heightPixels);
        if (fullMode) {
            requestBean.setPpi(getPpi(context));
            requestBean.setDpi(getDensityDpi(context));
            requestBean.setDensity(getDensity(context));
        }
        // keep only major.minor of the OS version
        String osVersion = DeviceInfoCache.getInstance().getOsVersion();
        // For example, 11.2.3 becomes 11.2, while 10 splits into a single part and becomes 10.0.
        String[] parts = osVersion.split("\\.");
        if (parts == null || parts.length <= 1) {
            osVersion = osVersion + ".0";
        } else {
            osVersion = parts[0] + "." + parts[1];
        }
        requestBean.setOsv(osVersion);
        requestBean.setOs(2);
        requestBean.setNetwork(getNetworkType());
        requestBean.setDevicetype(1);
        requestBean.setDevice_encinfo(buildEncryptedDeviceInfo());
        requestBean.setDevice(buildDevice());
        BeiYeRequestBean.ExtMessage extMessage = buildExtMessage(shouldCollectData);
        requestBean.setExt(extMessage);
        return requestBean;
    }

    /**
     * Returns the lowercase 32-character hex MD5 of input, two characters per digest byte, or null
     * if hashing throws.
     */
    public final String md5Hex(String input) {
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] bytes = input.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] md5 = digest.digest();
            int len = md5.length;
            char[] out = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte b = md5[i];
                // The unsigned shift and mask take the high nibble of a signed byte: 0xAB is -85,
                // widened to 0xFFFFFFAB, shifted to 0x0FFFFFFA and masked to 0xA, so that byte
                // becomes a then b.
                out[k++] = hexChars[b >>> 4 & 0xF];
                out[k++] = hexChars[b & 0xF];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 0 = unknown/none, 1 = wifi, 2 = 2G, 3 = 3G, 4 = 4G
    public final Integer getNetworkType() {
        // A missing connectivity service, no active network or an unconnected one gives 0, and so
        // does any exception, including a null subtype name reaching the default branch.
        try {
            int networkType = 0;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return networkType;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return networkType;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subTypeName = networkInfo.getSubtypeName();
                // Listed mobile subtype codes are grouped into 2, 3 and 4; any other code falls
                // back to the subtype name, where TD-SCDMA, WCDMA or CDMA2000 count as 3 and the
                // rest as 0.
                switch (networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 3;
                    case 13:
                        return 4;
                    default:
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            return 3;
                        }
                        return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Falls back to DeviceUtils.getOrCreateDeviceId when the cached IMEI is null or empty.
     */
    public final String getImei() {
        String imei = DeviceInfoCache.getInstance().getImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getOrCreateDeviceId(context);
        }
        return imei;
    }

    /**
     * Fills channel and package names, the five user-type flags as new or old, and the HMS and AG
     * version codes; suplist codes are added only when withSuplist is true.
     */
    public final BeiYeRequestBean.ExtMessage buildExtMessage(boolean withSuplist) {
        BeiYeRequestBean.ExtMessage extMessage = new BeiYeRequestBean.ExtMessage();
        extMessage.setChannelName(DeviceInfoCache.getInstance().getChannelName(BaseApplication.getAppContext()));
        extMessage.setPackageName(BaseApplication.getAppContext().getPackageName());
        extMessage.setUserType(getUserType());
        extMessage.setUserType2(getUserType2());
        extMessage.setUserTypeMins(getUserTypeMins());
        extMessage.setUserTypeMins2(getUserTypeMins2());
        extMessage.setUserTypeVIP(getUserTypeVip());
        String verCodeHms = DeviceInfoCache.getInstance().getHmsVersionCode(BaseApplication.getAppContext());
        String verCodeAg = DeviceInfoCache.getInstance().getAgVersionCode(BaseApplication.getAppContext());
        extMessage.setVerCodeOfHms(verCodeHms);
        extMessage.setVerCodeOfAG(verCodeAg);
        if (withSuplist) {
            extMessage.setSuplist(DeviceInfoCache.getInstance().getCodes());
        }
        return extMessage;
    }

    public final String getUserType() {
        return NewUserChecker.isNewUserByDay() ? "new" : "old";
    }

    public final String getUserType2() {
        return NewUserChecker.isNewUserByDay2() ? "new" : "old";
    }

    public final String getUserTypeMins() {
        return NewUserChecker.isNewUserByMins() ? "new" : "old";
    }

    public final String getUserTypeMins2() {
        return NewUserChecker.isNewUserByMins2() ? "new" : "old";
    }

    public final String getUserTypeVip() {
        return NewUserChecker.isNewUserByDayVip() ? "new" : "old";
    }

    public final String buildEncryptedDeviceInfo() {
        BeiYeRequestBean.DeviceEncinfo deviceEncinfo = new BeiYeRequestBean.DeviceEncinfo();
        deviceEncinfo.setCarrier(DeviceInfoCache.getInstance().getCarrier(context));
        deviceEncinfo.setAndroidid(getAndroidId());
        deviceEncinfo.setOaid(OaidHelper.getCachedOaid());
        // IMEI is read only below Android 10 (API 29); on later versions the field stays unset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deviceEncinfo.setImei(getImei());
        }
        deviceEncinfo.setIp(DeviceInfoCache.getInstance().getIpAddress(context));
        deviceEncinfo.setMake(DeviceInfoCache.getInstance().getManufacturer());
        deviceEncinfo.setModel(DeviceInfoCache.getInstance().getModel());
        // The device fields are serialized to JSON, and the request carries the string returned by
        // CryptoUtil.aesEncrypt, not the JSON itself.
        String json = new Gson().toJson(deviceEncinfo);
        return CryptoUtil.aesEncrypt(json, "YOUR_ENC_KEY_16B", false);
    }

    public final String randomHexDigit() {
        // Builds a new Random for every digit, so each randomHexString call creates 16 of them.
        Random random = new Random();
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int index = random.nextInt(16);
        return String.valueOf(digits[index]);
    }

    public final String randomHexString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            buffer.append(randomHexDigit());
        }
        return buffer.toString();
    }

    // pads the id with random hex digits up to 16 characters
    public final String getAndroidId() {
        // An empty id becomes 16 random hex digits. A shorter id is padded with random digits, so
        // a 14-character id gets 2 appended and the result can change between calls. An id of 16
        // or more characters is returned unchanged.
        String androidId = DeviceInfoCache.getInstance().getAndroidId(context);
        if (TextUtils.isEmpty(androidId)) {
            androidId = randomHexString();
        } else {
            int appendLength = 16 - androidId.length();
            if (appendLength > 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(androidId);
                for (; appendLength > 0; appendLength--) {
                    buffer.append(randomHexDigit());
                }
                androidId = buffer.toString();
            }
        }
        return androidId;
    }

    /**
     * Boot and update marks are copied from DeviceInfoCache into the device block without checks.
     */
    public final BeiYeRequestBean.Device buildDevice() {
        String bootMark = DeviceInfoCache.getInstance().getBootMark();
        String updateMark = DeviceInfoCache.getInstance().getUpdateMark();
        BeiYeRequestBean.Device device = new BeiYeRequestBean.Device();
        device.setBoot_mark(bootMark);
        device.setUpdate_mark(updateMark);
        return device;
    }

    /**
     * Pixels per inch along the diagonal. Example: 1080 by 1920 pixels at an xdpi and ydpi of 480
     * gives sides of 2.25 and 4.0 inches, a diagonal of 4.589 inches and 2202.9 pixels, so 480. A
     * throwable returns 0 and leaves the cache unset.
     */
    public static int getPpi(Context context) {
        try {
            if (cachedPpi >= 0) {
                return cachedPpi;
            }
            DisplayMetrics dm = getDisplayMetrics2(context);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            float widthInches = (float) widthPixels / dm.xdpi;
            float heightInches = (float) heightPixels / dm.ydpi;
            double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
            double diagonalPixels = Math.sqrt((widthPixels * widthPixels) + (heightPixels * heightPixels));
            cachedPpi = (int) (diagonalPixels / diagonalInches);
            return cachedPpi;
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * On API 17 and up getRealMetrics gives the full display size including system bars, while
     * older versions get the app-visible metrics. If anything throws, the fresh DisplayMetrics is
     * returned without those values filled in.
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return displayMetrics;
    }

    /**
     * Both density getters read the context's resource metrics, not the real display metrics that
     * getPpi uses, and return 0 if that read throws.
     */
    public static int getDensityDpi(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Installs a touch listener that fills the returned bean as events arrive, so the bean stays
     * empty until the view is touched; it replaces any touch listener already set on the view.
     */
    public static BeiYeReportPositionBean trackTouchPosition(final View view) {
        final BeiYeReportPositionBean position = new BeiYeReportPositionBean();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and up coordinates are relative to the view and truncated to int; other
                // actions, such as a move, only refresh the size.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float downX = event.getX();
                        float downY = event.getY();
                        position.setDown_x((int) downX);
                        position.setDown_y((int) downY);
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        position.setUp_x((int) upX);
                        position.setUp_y((int) upY);
                        break;
                }
                position.setWidth(view.getWidth());
                position.setHeight(view.getHeight());
                // Returning false leaves the event unconsumed, so click handling on the view still
                // runs.
                return false;
            }
        });
        return position;
    }
}
