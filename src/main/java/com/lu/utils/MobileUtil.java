/*
 * Maps lowercase manufacturer keys to display names, filled once in a static initializer.
 * getMobileMap returns the localised map for users LanguageUtils treats as Chinese or Taiwanese.
 * Everyone else gets the smaller map with English values. Callers receive the shared mutable maps
 * themselves.
 */
package com.lu.utils;

import java.util.Map;

public class MobileUtil {
    static Map<String, String> mMobileMap = Maps.newHashMapWithExpectedSize(10);
    static Map<String, String> mMobileMapEn = Maps.newHashMapWithExpectedSize(6);

    static {
        mMobileMap.put("huawei", "华为");
        mMobileMap.put("xiaomi", "小米");
        mMobileMap.put("meizu", "魅族");
        mMobileMap.put("gionee", "金立");
        mMobileMap.put("le", "乐视");
        mMobileMap.put("lenovo", "联想");
        mMobileMap.put("zte", "中兴");
        mMobileMap.put("oppo", "OPPO");
        mMobileMap.put("vivo", "VIVO");
        mMobileMap.put("coolpad", "酷派");

        // Only six of the ten keys are present here, so the other four look up to null outside
        // those locales.
        mMobileMapEn.put("huawei", "huawei");
        mMobileMapEn.put("xiaomi", "xiaomi");
        mMobileMapEn.put("lenovo", "lenovo");
        mMobileMapEn.put("zte", "zte");
        mMobileMapEn.put("oppo", "OPPO");
        mMobileMapEn.put("vivo", "VIVO");
    }

    public static Map<String, String> getMobileMap() {
        if (LanguageUtils.isChinaContainsTWUser()) {
            return mMobileMap;
        } else {
            return mMobileMapEn;
        }
    }
}
