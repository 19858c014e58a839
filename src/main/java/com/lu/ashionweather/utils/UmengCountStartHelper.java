/*
 * Reports pending desktop-skin update results as analytics events, once each. Two preference keys
 * hold a skin value; when a key is non-empty, its value is sent as an event parameter and the key
 * is reset to empty.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;

public class UmengCountStartHelper {

    public static void umengCountSkinUpdate() {
        String skin_name = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "SP_SKIN_UPDATE", "");
        if (!TextUtils.isEmpty(skin_name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "DesktopPlug-in_OldVersionOfNewSkin_UpdateSuccessed",
                    "SkinSize", skin_name);
            // Clearing right after sending means the next call finds the key empty and does not
            // report the same update again.
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SP_SKIN_UPDATE", "");
        }

        String skin_name_setting = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "SP_SKIN_UPDATE_SETTING", "");
        if (!TextUtils.isEmpty(skin_name_setting)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Me_DesktopSkin_OldVersionOfNewSkin_UpdateSuccessed",
                    "Type", skin_name_setting);
            SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SP_SKIN_UPDATE_SETTING", "");
        }
    }

}
