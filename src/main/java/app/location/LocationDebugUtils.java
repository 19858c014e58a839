/*
 * Debug helpers that format timestamps and render a location as a multi-line log report. They also
 * read and write test overrides kept in preferences: a forced result code and a replacement
 * latitude,longitude pair. The result listener applies these overrides to real fixes.
 */
package app.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.stat.PrefsUtil;

public class LocationDebugUtils {
    /**
     * Created lazily once and reused; each later call re-applies its pattern to this one shared
     * instance.
     */
    public static SimpleDateFormat dateFormat;

    /**
     * A null or empty format falls back to yyyy-MM-dd HH:mm:ss. If construction throws, the field
     * stays null, "NULL" is returned, and the next call tries to construct again.
     */
    public static String formatTime(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable ignore) {
            }
        } else {
            dateFormat.applyPattern(format);
        }
        return dateFormat == null ? "NULL" : dateFormat.format(time);
    }

    /**
     * 0 means no override, and -100 means substitute the test coordinates. Any other value is
     * forced onto a successful fix as its error code.
     */
    public static int getTestResultCode() {
        return PrefsUtil.getInt(BaseApplication.getAppContext(), "TEST_LOCATION_RESULT_CODE", 0);
    }

    /**
     * Error code 0 gets coordinates, accuracy, provider and address fields; any other code gets
     * the code, error info and detail. Both forms end with the callback time.
     */
    public static String describeLocation(AMapLocation l) {
        if (l == null) {
            return "location is null";
        }

        StringBuilder lbs = new StringBuilder();

        if (l.getErrorCode() == 0) {
            lbs.append("定位成功\n");
            lbs.append("定位类型: " + l.getLocationType() + "\n");
            lbs.append("经    度    : " + l.getLongitude() + "\n");
            lbs.append("纬    度    : " + l.getLatitude() + "\n");
            lbs.append("精    度    : " + l.getAccuracy() + "米" + "\n");
            lbs.append("提供者    : " + l.getProvider() + "\n");

            lbs.append("国    家    : " + l.getCountry() + "\n");
            lbs.append("省            : " + l.getProvince() + "\n");
            lbs.append("市            : " + l.getCity() + "\n");
            lbs.append("城市编码 : " + l.getCityCode() + "\n");
            lbs.append("区            : " + l.getDistrict() + "\n");
            lbs.append("区域 码   : " + l.getAdCode() + "\n");
            lbs.append("地    址    : " + l.getAddress() + "\n");
            lbs.append("street    : " + l.getStreet() + "\n");
            lbs.append("poi    : " + l.getPoiName() + "\n");
            lbs.append("aoi    : " + l.getAoiName() + "\n");
            lbs.append("定位时间: " + formatTime(l.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            lbs.append("定位失败\n");
            lbs.append("错误码:" + l.getErrorCode() + "\n");
            lbs.append("错误信息:" + l.getErrorInfo() + "\n");
            lbs.append("错误描述:" + l.getLocationDetail() + "\n");
        }

        lbs.append("回调时间: " + formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

        return lbs.toString();
    }

    public static String getTestLatLon() {
        return PrefsUtil.getString(BaseApplication.getAppContext(), "TEST_LOCATION_LAT_LON", "");
    }

    /**
     * Either part empty clears the override to the empty string. Otherwise it is stored joined by
     * a comma, e.g. "31.2" and "121.5" become "31.2,121.5", which the listener later splits on the
     * comma.
     */
    public static void setTestLatLon(String lat, String lon) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "TEST_LOCATION_LAT_LON", "");
        } else {
            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "TEST_LOCATION_LAT_LON", lat + "," + lon);
        }
    }

    public static void setTestResultCode(int code) {
        PrefsUtil.putInt(BaseApplication.getAppContext(), "TEST_LOCATION_RESULT_CODE", code);
    }

}
