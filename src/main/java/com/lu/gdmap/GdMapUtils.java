/*
 * Turns an AMapLocation into a multi-line text report for logs, and saves and reads a test result
 * code in shared preferences. All timestamp formatting goes through one static SimpleDateFormat
 * that is created lazily and reused.
 */
package com.lu.gdmap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GdMapUtils {

    /**
     * Created on the first formatUTC call with Locale.CHINA; each later call reapplies the
     * requested pattern.
     */
    private static SimpleDateFormat sdf = null;

    private static final String TEST_LOCATION_RESULT_CODE = "TEST_LOCATION_RESULT_CODE";

    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_ONLY_LOTLON = -100;

    /**
     * A null location returns the fixed text "location is null". Error code 0 selects the branch
     * with coordinates and address fields, and any other code lists the error code, info and
     * detail. Both branches end with the current callback time.
     */
    public static String getLocationStr(AMapLocation amapLocation) {
        if (null == amapLocation)  {
            return "location is null";
        }
        StringBuilder sb = new StringBuilder();
        //errCode等于0代表定位成功，其他的为定位失败
        if(amapLocation.getErrorCode() == 0){
            //定位成功回调信息，设置相关消息
            sb.append("定位成功\n");
            sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
            sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
            sb.append("精    度    : " + amapLocation.getAccuracy() + "米\n");
            sb.append("提供者    : " + amapLocation.getProvider() + "\n");

            sb.append("国    家    : " + amapLocation.getCountry() + "\n");
            sb.append("省            : " + amapLocation.getProvince() + "\n");
            sb.append("市            : " + amapLocation.getCity() + "\n");
            sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
            sb.append("区            : " + amapLocation.getDistrict() + "\n");
            sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
            sb.append("地    址    : " + amapLocation.getAddress() + "\n");
            sb.append("street    : " + amapLocation.getStreet() + "\n");
            sb.append("poi    : " + amapLocation.getPoiName() + "\n");
            sb.append("aoi    : " + amapLocation.getAoiName() + "\n");
            // Formatted in the formatter's default time zone, since no zone is set on it.
            sb.append("定位时间: " + formatUTC(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败\n");
            sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
            sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
            sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * 格式化时间
     * @param timeMillis time parameter must be a millisecond.
     * @param strPattern  time display format
     * @return a time String  formatted.
     */
    private static String formatUTC(long timeMillis, String strPattern) {
        // A null or empty pattern falls back to the same "yyyy-MM-dd HH:mm:ss" pattern.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        // If construction throws, sdf stays null and "NULL" is returned; the next call tries to
        // construct it again.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        return sdf == null ? "NULL" : sdf.format(timeMillis);
    }


    /**
     * Stored under TEST_LOCATION_RESULT_CODE. getLocationCode returns 0, equal to
     * LOCATION_SUCCESS, when nothing has been saved.
     */
    public static void saveLocationCode(int code){
        SharedPreferenceUtils.saveInt(BaseApplication.getContext(),TEST_LOCATION_RESULT_CODE,code);
    }

    public static int getLocationCode(){
        return SharedPreferenceUtils.getInt(BaseApplication.getContext(),TEST_LOCATION_RESULT_CODE,0);
    }

}
