/*
 * Maps an app ad id to a Tanx feed id by appending the id's third underscore-separated part to a
 * base id kept in preferences.
 */
package com.lu.figerflyads.tanx;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class TanxUtils {

    /**
     * 给定一个广告id，返回对应的tanx里定义好的id，如果找不到返回null
     */
    public static String getFeedId(final String adId) {
        if (!TextUtils.isEmpty(adId)) {
            String[] str = adId.split("_");
            // At least three parts are required. For example, "a_b_123" splits into three parts
            // and returns the base id followed by "123", while "a_b" returns null.
            if (str != null && str.length > 2) {
                return getBaseTanxId() + str[2];
            }
        }
        return null;
    }

    private static String baseTanxId;

    public static String getBaseTanxId() {
        // The base id is cached only once a non-empty value is read, so while the preference is
        // unset every call reads storage again.
        if (TextUtils.isEmpty(baseTanxId)) {
            baseTanxId = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"TANX_BASE_ID","");
        }
        return baseTanxId;
    }

}
