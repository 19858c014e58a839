/*
 * Resolves the install channel name once and caches it in shared preferences, so later calls
 * return the cached value. On Honor or Huawei devices, when the switch allows it and the app has
 * not been updated since install, it asks the app market content providers for a channel, trying
 * Honor's provider before Huawei's on Honor devices. If no provider yields a name, the configured
 * channel from SystemConfigure is used instead. Each provider reader pulls a JSON string from a
 * fixed column and reports any non-empty channel it finds as an analytics event.
 */
package com.lu.utils;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;

import org.json.JSONObject;

public class AppTrackUtil {

    /**
     * Preference key under which the resolved channel name is cached.
     */
    private static final String TRACK_CHANNEL_NAME = "AISHANG_TRACK_CHANNEL_NAME";

    private static final String HUAWEI_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final String HONOR_URI = "content://com.hihonor.appmarket.commondata/item/wisepackage";

    /**
     * Column index read from the Huawei provider row; a cursor with 4 or fewer columns is treated
     * as unsupported.
     */
    private static final int INDEX_TRACKID = 4;
    /**
     * Column index read from the Honor provider row; a cursor with 3 or fewer columns is treated
     * as unsupported.
     */
    private static final int WISE_PARAMS = 3;

    private static final String TRACK_CHANNEL_SWITCH = "TRACK_CHANNEL_SWITCH";

    public static String getTrackChannelName() {
        String result = SharedPreferenceUtils.getString(BaseApplication.getContext(), TRACK_CHANNEL_NAME, "");
        // An empty cached value, including a previously saved empty result, triggers resolution
        // again.
        if (TextUtils.isEmpty(result)) {
            if (DeviceUtil.isPhone("honor")) {
                // Equal first-install and last-update times mean the installed package has not
                // been updated, so only the original install is attributed to a provider.
                if (isGetTrackChannel() && SystemConfigure.getInstance().getFirstInstallTime() == SystemConfigure.getInstance().getLastUpdateTime()) {
                    String packageName = BaseApplication.getContext().getPackageName();
                    result = getHonorChannel(packageName);
                    if (TextUtils.isEmpty(result)) {
                        // On Honor devices the Huawei provider is a fallback when the Honor lookup
                        // gives nothing.
                        result = getHuaweiChannel(packageName);
                    }
                }
            } else if (DeviceUtil.isPhone("huawei")) {
                if (isGetTrackChannel() && SystemConfigure.getInstance().getFirstInstallTime() == SystemConfigure.getInstance().getLastUpdateTime()) {
                    String packageName = BaseApplication.getContext().getPackageName();
                    result = getHuaweiChannel(packageName);
                }
            }
            if (TextUtils.isEmpty(result)) {
                result = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
            }
            // The result is saved even when it came from the fallback, so the providers are not
            // queried again once a non-empty name is stored.
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), TRACK_CHANNEL_NAME, result);
        }
        return result;
    }

    private static String getHuaweiChannel(String pkg) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(HUAWEI_URI);
            // The package name goes in as the only selection argument; projection, selection and
            // sort order are left null.
            cursor = BaseApplication.getContext().getContentResolver().query(uri, null, null, new String[]{pkg}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getColumnCount() <= INDEX_TRACKID) {
                    LogUtil.i("华为智能分包 当前手机不支持归因信息");
                } else {
                    String trackid = cursor.getString(INDEX_TRACKID);
                    if (!TextUtils.isEmpty(trackid)) {
                        // JSONObject.getString throws when the key is missing, which ends in the
                        // catch block and a null return.
                        String result = new JSONObject(trackid).getString("channel");

                        if (BaseApplication.isDebug()) {
                            LogUtil.i("华为智能分包: " + result);
                        }

                        if (!TextUtils.isEmpty(result)) {
                            UmengUtils.onEvent(BaseApplication.getContext(), "Honor_Huawei_SubcontractingName", "Huawei", result);
                        }
                        // May return an empty string when the key exists but is blank; the
                        // analytics event is sent only for non-empty names.
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为智能分包 异常" + MyExceptionHandler.getThrowableDetail(e));
            }
        } finally {
            try {
                // The cursor is closed on every path, and any exception from close is ignored.
                if (cursor != null) cursor.close();
            } catch (Exception e) {
            }
        }
        LogUtil.i("华为智能分包 获取为空");
        return null;
    }

    private static String getHonorChannel(String pkg) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(HONOR_URI);
            cursor = BaseApplication.getContext().getContentResolver().query(uri, null, null, new String[]{pkg}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getColumnCount() <= WISE_PARAMS) {
                    LogUtil.i("荣耀智能分包 当前手机不支持归因信息");
                } else {
                    String trackid = cursor.getString(WISE_PARAMS);
                    if (!TextUtils.isEmpty(trackid)) {
                        // Honor stores the channel under a different key from Huawei's.
                        String result = new JSONObject(trackid).getString("itgSctChannel");

                        if (BaseApplication.isDebug()) {
                            LogUtil.i("荣耀智能分包: " + result);
                        }

                        if (!TextUtils.isEmpty(result)) {
                            UmengUtils.onEvent(BaseApplication.getContext(), "Honor_Huawei_SubcontractingName", "Honor", result);
                        }
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("荣耀智能分包 异常" + MyExceptionHandler.getThrowableDetail(e));
            }
        } finally {
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e) {
            }
        }
        LogUtil.i("荣耀智能分包 获取为空");
        return null;
    }

    private static boolean isGetTrackChannel() {
        // Reads a different preference helper from the one caching the name; a missing value
        // counts as "on", and any value other than "on" turns provider lookup off.
        return "on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), TRACK_CHANNEL_SWITCH, "on"));

    }

}
